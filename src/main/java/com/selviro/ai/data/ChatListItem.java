/*
 * Everything except the playing flag is fixed in the constructor and read through getters: the
 * spoken text, its translation, both language codes, the speaker and a time. getSrc and getTrans
 * turn a null value into an empty string, so a view can show them without a null check. The
 * language codes, the id and the role come back as given and may be null.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/**
 * One line of a voice or conversation translation: what was said, its translation and who said
 * it. The playing flag is not cached (transient).
 */
public class ChatListItem {
    private String id;
    private String src;
    private String srcLang;
    private String trans;
    private String transLang;
    private Role role;
    private long time;
    /**
     * This is the only field with a setter. Because it is transient, Java serialisation and Gson
     * skip it, so an item restored from either reads false.
     */
    private transient boolean playing;

    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.srcLang = srcLang;
        this.trans = trans;
        this.transLang = transLang;
        this.role = role;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src == null ? "" : src;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTrans() {
        return trans == null ? "" : trans;
    }

    public String getTransLang() {
        return transLang;
    }

    public Role getRole() {
        return role;
    }

    public long getTime() {
        return time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
