/*
 * Collects finished conversation-translation messages keyed by id, publishes list snapshots, and
 * saves them as JSON under "conv_trans_cache". Repeated ids are merged by joining their source and
 * translated texts. getChatListLiveData creates the LiveData and restores the cache.
 * clearChatList, addNewMsg and setChatListItemPlayState use the field without creating it, so the
 * getter must be called before them.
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
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConvTransViewModel extends ViewModel {
    public static final String TAG = "ConvTransViewModel";
    private MutableLiveData<List<ChatListItem>> chatListLiveData;
    /**
     * Insertion order is display order. A replaced id keeps its first position.
     */
    private final Map<String, ChatListItem> chatListItemMap = new LinkedHashMap<>();

    public MutableLiveData<List<ChatListItem>> getChatListLiveData() {
        if (chatListLiveData == null) {
            chatListLiveData = new MutableLiveData<>();
            // The cache is restored once, when the LiveData is first created.
            initChatList();
        }
        return chatListLiveData;
    }

    /**
     * 保存对话列表
     */
    public void saveChatList(){
        List<ChatListItem> value = getChatListLiveData().getValue();
        if (value == null || value.isEmpty()) return;
        SpUtil.getInstance().putString("conv_trans_cache", GsonUtil.toJson(value
                ,new TypeToken<List<ChatListItem>>() {
                }.getType()));
    }

    /**
     * 初始化缓存列表
     */
    public void initChatList(){
        String cache = SpUtil.getInstance().getString("conv_trans_cache",
                "");
        // An absent or empty cache leaves the list without a value.
        if (TextUtils.isEmpty(cache)) return;
        List<ChatListItem> object = GsonUtil.fromJson(cache
                , new TypeToken<List<ChatListItem>>() {
                }.getType());
        chatListLiveData.postValue(object);
        // A later cached item with a duplicate id overwrites the earlier one in the map.
        for (ChatListItem item : object) {
            chatListItemMap.put(item.getId(), item);
        }
    }

    public void clearChatList(){
        SpUtil.getInstance().putString("conv_trans_cache", "");
        chatListItemMap.clear();
        chatListLiveData.postValue(new ArrayList<>());
    }

    public void addNewMsg(String id, String src, String srcLang, String trans,
                          String transLang, Role role, int result) {
        if (TextUtils.isEmpty(id) || role == null) return;

        // Result 0, or a message with both texts empty, is dropped before anything else is
        // checked.
        if (result == 0 || (TextUtils.isEmpty(src) && TextUtils.isEmpty(trans))) {
            // 0 为无效消息
            return;
        }

        // Only result 2 reaches the list. Any other non-zero value, such as 1, is ignored.
        if (result != 2) {
            // 未结束消息不更新列表
            return;
        }

        // Merges by concatenation. For example, an existing src "Good " plus an incoming src
        // "morning" gives "Good morning". The same is done for trans.
        ChatListItem item = chatListItemMap.get(id);
        if (item != null) {
            src = item.getSrc() + src;
            trans = item.getTrans() + trans;
        }

        // Applied after merging, so it acts on the start of the combined translation, not just the
        // new piece.
        trans = StringUtil.removeLeadingPunctuationAndSpaces(trans);

        // A new object replaces the old one with a fresh timestamp. This code does not copy over a
        // playing flag set on the old object.
        ChatListItem newItem = new ChatListItem(id, src, srcLang, trans, transLang, role,
                System.currentTimeMillis());
        // 更新列表
        chatListItemMap.put(id, newItem);
        chatListLiveData.postValue(new ArrayList<>(chatListItemMap.values()));
    }

    public ChatListItem getChatListItem(String id) {
        if (TextUtils.isEmpty(id)) return null;
        return chatListItemMap.get(id);
    }

    public void setChatListItemPlayState(String id, boolean playState) {
        if (TextUtils.isEmpty(id)) return;
        ChatListItem item = chatListItemMap.get(id);
        if (item == null) return;
        // Changes the item in place, then posts a new list so observers receive a different list
        // instance.
        item.setPlaying(playState);
        chatListLiveData.postValue(new ArrayList<>(chatListItemMap.values()));
    }
}
