/*
 * Contract for a chat model keyed by session id that sends prompts, merges messages, caches the
 * conversation list and reports list changes and finished chats through callbacks.
 */
package com.selviro.ai.model;

import androidx.annotation.NonNull;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

public interface AIChatModel {

    void onClean();

    void setChatMsgListener(IDataCallback<List<AIChatListItem>> dataCallback);

    void setChatEndListener(IDataCallback<String> dataCallback);

    void fetchCacheList();

    void saveCacheList();

    void clearCacheList();

    AIChatListItem getChatListItem(@NonNull String sid);

    boolean isChatting();

    boolean chat(@NonNull String sid,@NonNull String content);

    void addChatMsg(@NonNull String sid,int roleType,@NonNull String content);

    /**
     * Single-method callback used both for list snapshots and for the sid of a finished chat.
     */
    interface IDataCallback<T> {
        void onResult(T data);
    }
}
