package com.selviro.ai.data;

/**
 * One message of the AI chat or drawing screen. role 0 is the user and 1 the assistant; type 0 is
 * text and 1 an image kept at filePath. The playing flag is not cached (transient).
 */
public class AIChatListItem {
    private String sid;
    private int role;
    private String msg = "";
    private int type;
    private String filePath;
    private transient boolean playing;

    public AIChatListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getSid() {
        return sid;
    }

    public int getRole() {
        return role;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
