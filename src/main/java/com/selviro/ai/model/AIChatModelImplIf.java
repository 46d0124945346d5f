/*
 * Streams replies from a SparkChain text-generation LLM into an in-memory list of chat items, one
 * per session id, and persists that list as JSON under one shared-preferences key. chat() starts
 * an asynchronous run with the sid as user context. The LLM callbacks cast that context back to
 * the sid and feed each content chunk into addChatMsg, which merges it into that sid's item and
 * pushes a fresh copy of all items to the list listener. A final status clears the chatting flag
 * and reports the sid to the end listener. fetchCacheList, saveCacheList and clearCacheList load,
 * store and wipe the same key.
 */
package com.selviro.ai.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIChatModelImplIf implements AIChatModel {
    public static final String TAG = "AIChatModelImplIf";

    private IDataCallback<List<AIChatListItem>> chatListListener;
    private IDataCallback<String> chatEndListener;

    /**
     * Keyed by sid, so insertion order sets the display order. Putting an existing sid again keeps
     * its first position, so a session stays in place as chunks arrive.
     */
    private final Map<String/*sid*/, AIChatListItem> aiChatListItemMap = new LinkedHashMap<>();

    /**
     * Set when a run starts and cleared on the final result, on an error callback, or when arun
     * fails to start.
     */
    private boolean isChatting = false;

    private final LLM llm;
    @Override
    public void onClean() {
        // Stops any generation in flight and leaves the item map and listeners as they are.
        if (llm != null) {
            llm.stop();
        }
    }


    public AIChatModelImplIf() {
        LLMConfig llmConfig = LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        // The window memory of 5 lets the LLM carry recent conversation context, which
        // clearCacheList discards with clearHistory.
        llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
        // Registered once, so every run reports through this one llmCallbacks instance, and runs
        // are told apart by the usrContext sid.
        llm.registerLLMCallbacks(llmCallbacks);
    }

    @Override
    public void fetchCacheList() {
        String st = SpUtil.getInstance().getString("ai_chat_cache", "");
        // clearCacheList stores an empty string, so after a clear nothing is loaded here.
        if (TextUtils.isEmpty(st)) {
            return;
        }
        List<AIChatListItem> chatListItemList = GsonUtil.fromJson(st, new TypeToken<List<AIChatListItem>>() {
        }.getType());
        // Entries are merged into the existing map rather than replacing it, and a sid that
        // appears twice keeps the later item.
        for (AIChatListItem aiChatListItem : chatListItemList) {
            aiChatListItemMap.put(aiChatListItem.getSid(), aiChatListItem);
        }

        notifyChatList(new ArrayList<>(aiChatListItemMap.values()));
    }

    @Override
    public void saveCacheList() {
        List<AIChatListItem> chatListItemList = new ArrayList<>(aiChatListItemMap.values());
        // With no items nothing is written, so a cache saved earlier stays in place. Only
        // clearCacheList empties the stored value.
        if (chatListItemList.isEmpty()){
            return;
        }
        String st = GsonUtil.toJson(chatListItemList, new TypeToken<List<AIChatListItem>>(){}.getType());
        SpUtil.getInstance().putString("ai_chat_cache", st);
    }

    @Override
    public void clearCacheList() {
        if (llm != null) {
            // Clearing the LLM history along with the list keeps later answers from using context
            // of the discarded conversation.
            llm.clearHistory();
        }
        aiChatListItemMap.clear();
        SpUtil.getInstance().putString("ai_chat_cache", "");
        // Listeners get an empty list so the display empties too.
        notifyChatList(new ArrayList<>());
    }

    @Override
    public AIChatListItem getChatListItem(@NonNull String sid) {
        // An empty sid yields null without touching the map.
        if (TextUtils.isEmpty(sid)) {
            return null;
        }
        return aiChatListItemMap.get(sid);
    }

    @Override
    public boolean isChatting() {
        return isChatting;
    }

    /**
     * Synchronized so two callers cannot start runs at the same moment. It returns true once arun
     * accepts the request, and the reply arrives later through llmCallbacks under the same sid.
     */
    @Override
    public synchronized boolean chat(@NonNull String sid, @NonNull String content) {



        isChatting = true;


        String locationStr = " 当前位置：" + SettingsManager.getInstance().getSimpleLocation().getAddressStr();
        // Only prompts that contain the weather keyword get the location suffix built from
        // SettingsManager appended to the text.
        if (isNeedAddLocation(content)) {
            content += locationStr;
        }

        // A nonzero code means the run never started, so no callback will clear the flag and it is
        // reset here.
        int ret = llm.arun(content, sid);
        if (ret != 0) {
            LogUtil.error(TAG, "chat failed: " + ret);
            isChatting = false;
            return false;
        }
        return true;
    }

    @Override
    public void addChatMsg(@NonNull String sid, int roleType, @NonNull String content) {
        AIChatListItem aiChatListItem = aiChatListItemMap.get(sid);
        // This is the streaming merge: when the sid's message is the generating-content
        // placeholder, the chunk replaces it, and otherwise it is appended. For example, stored
        // "Hel" plus chunk "lo" becomes "Hello".
        if (aiChatListItem != null && !aiChatListItem.getMsg().equals(ContextUtil.getAppContext().getString(R.string.generating_content))) {
            content = aiChatListItem.getMsg() + content;
        }
        // A new item is built on each call, so the roleType of the latest call applies to the
        // whole merged message.
        aiChatListItem = new AIChatListItem(sid, roleType, content);
        aiChatListItemMap.put(sid, aiChatListItem);

        // Listeners get a new list copy, not a view of the map.
        notifyChatList(new ArrayList<>(aiChatListItemMap.values()));
    }

    private boolean isNeedAddLocation(String content) {
        if (content.contains("天气")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setChatMsgListener(IDataCallback<List<AIChatListItem>> dataCallback) {
        chatListListener = dataCallback;
    }

    @Override
    public void setChatEndListener(IDataCallback<String> dataCallback) {
        chatEndListener = dataCallback;
    }

    private void notifyChatEnded(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        // Copying the field to a local keeps the null check and the call on the same reference.
        IDataCallback<String> listener = chatEndListener;
        if (listener == null) {
            return;
        }

        listener.onResult(sid);
    }

    private void notifyChatList(List<AIChatListItem> chatListItemList) {
        if (chatListItemList == null) {
            return;
        }
        IDataCallback<List<AIChatListItem>> listener = chatListListener;
        if (listener == null) {
            return;
        }

        listener.onResult(chatListItemList);
    }

    private final LLMCallbacks llmCallbacks = new LLMCallbacks() {
        @Override
        public void onLLMResult(LLMResult llmResult, Object usrContext) {
            LogUtil.debug(TAG, "onLLMResult sid:" + llmResult.getSid());

            // 获取返回的数据
            String content = llmResult.getContent();
            LogUtil.error(TAG, "onLLMResult:" + content);
            // 获取当前的状态值
            int status = llmResult.getStatus();


            // The sid passed to arun comes back here as usrContext.
            String sid = (String) usrContext;


            //记录回答信息
            if (content != null) {
                // Each chunk is stored as role 1 and merged with what the sid already holds.
                addChatMsg(sid,1, content);
            }

            // status为2代表大模型结果返回结束
            if (status == 2) {
                // Status 2 is the last packet of the run, so token counts are logged, then the
                // flag is cleared and the end listener gets the sid.
                LogUtil.error(TAG, "completionTokens:" + llmResult.getCompletionTokens() + "promptTokens:" + llmResult.getPromptTokens() + "totalTokens:" + llmResult.getTotalTokens());
                //本次对话已完成
                isChatting = false;
                notifyChatEnded(sid);
            }
        }

        // event为相应的数据状态码，数据为对应的信息
        @Override
        public void onLLMEvent(LLMEvent event, Object usrContext) {
            LogUtil.debug(TAG, "onLLMEvent\n");

            Log.w(TAG, "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
        }

        // 大模型回包过程中产生的异常
        @Override
        public void onLLMError(LLMError error, Object usrContext) {
            LogUtil.debug(TAG, "onLLMError\n");
            LogUtil.debug(TAG, "onLLMError sid:" + error.getSid());
            // 错误码与错误描述
            LogUtil.error(TAG, "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
            //记录失败描述信息

            String sid = (String) usrContext;
            String content = ContextUtil.getAppContext().getString(R.string.generate_error_content);
            // The error text goes through the same merge. It replaces the placeholder, or it is
            // appended after any partial reply already received.
            addChatMsg(sid,1, content);
            // On this path only the chatting flag is reset, and notifyChatEnded is not called.
            isChatting = false;
        }
    };
}
