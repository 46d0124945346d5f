/*
 * Keeps the voice translation chat list for the screen: messages are held in an id-keyed ordered
 * map, published as a fresh list copy through LiveData, and saved as JSON under one preference
 * key. The getter creates the LiveData lazily and restores the cached list, so the getter must run
 * before clearChatList or addNewMsg use the field.
 */
package com.selviro.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.ai.util.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoiceTransViewModel extends ViewModel {
    // 聊天列表内容
    private MutableLiveData<List<ChatListItem>> chatListLiveData;
    /**
     * Insertion-ordered, so a re-sent id keeps its first position while its item is replaced.
     */
    private final Map<String, ChatListItem> chatListItemMap = new LinkedHashMap<>();

    public MutableLiveData<List<ChatListItem>> getChatListLiveData() {
        if (chatListLiveData == null) {
            chatListLiveData = new MutableLiveData<>();
            initChatList();
        }
        return chatListLiveData;
    }

    public void saveChatList() {

        List<ChatListItem> list = getChatListLiveData().getValue();

        // An empty list is not written, so clearing depends on clearChatList blanking the key
        // itself.
        if (list == null || list.isEmpty()) return;
        SpUtil.getInstance().putString("voice_trans_cache", GsonUtil.toJson(list, new TypeToken<List<ChatListItem>>() {
        }.getType()));
    }

    public void initChatList() {

        String cache = SpUtil.getInstance().getString("voice_trans_cache", "");
        if (TextUtils.isEmpty(cache)) return;

        List<ChatListItem> list = GsonUtil.fromJson(cache, new TypeToken<List<ChatListItem>>() {
        }.getType());

        // postValue delivers later on the main thread, so getValue called right after may still be
        // null.
        chatListLiveData.postValue(list);
        for (ChatListItem item : list) {
            chatListItemMap.put(item.getId(), item);
        }

    }

    public void clearChatList() {
        SpUtil.getInstance().putString("voice_trans_cache", "");
        chatListItemMap.clear();
        chatListLiveData.postValue(new ArrayList<>());
    }

    public void addNewMsg(String id, String src, String srcLang, String trans, String transLang, Role role) {

        if (TextUtils.isEmpty(id)) return;

        if (TextUtils.isEmpty(src) && TextUtils.isEmpty(trans)) return;

        ChatListItem item = chatListItemMap.get(id);
        if (item != null) {
            // Streamed pieces are appended: existing src "Hel" plus new "lo" gives "Hello"; null
            // parts count as empty.
            src = (item.getSrc() == null ? "" : item.getSrc()) + (src == null ? "" : src);
            trans = (item.getTrans() == null ? "" : item.getTrans()) + (trans == null ? "" : trans);
        }

        ChatListItem chatListItem = new ChatListItem(id, src, srcLang, trans, transLang, role, System.currentTimeMillis());

        chatListItemMap.put(id, chatListItem);

        chatListLiveData.postValue(new ArrayList<>(chatListItemMap.values()));

    }


    public ChatListItem getChatListItem(String id) {
        if (TextUtils.isEmpty(id)) return null;
        return chatListItemMap.get(id);
    }

}
