/*
 * Keeps an ordered list of image-chat messages keyed by session id, relays speech recognition
 * results, and saves the list as JSON in shared preferences under "ai_draw_cache". The map is the
 * source of truth. Every change rebuilds a fresh list from the map's values and posts it to the
 * list LiveData. getCacheList loads the map from the cache, so later additions append after the
 * restored items. The ASR listener is registered only when getAsrDataLiveData is first called.
 */
package com.selviro.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.response.ASRData;
import com.selviro.ai.model.ASRModel;
import com.selviro.ai.model.ASRModelImplIf;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.ai.util.MultiLanguageUtil;
import com.selviro.ai.util.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIChatImageViewModel extends ViewModel {
    /**
     * Insertion order gives the display order. Putting an existing sid again replaces its value
     * but keeps its original position.
     */
    private Map<String, AIChatListItem> aiChatListItemMap = new LinkedHashMap<>();
    private MutableLiveData<List<AIChatListItem>> aiChatListLiveData;
    private MutableLiveData<ASRData> asrDataLiveData;
    private final ASRModel asrModel = new ASRModelImplIf();

    public MutableLiveData<List<AIChatListItem>> getAiChatListLiveData() {
        if (aiChatListLiveData == null) {
            aiChatListLiveData = new MutableLiveData<>();
        }
        return aiChatListLiveData;
    }

    public MutableLiveData<ASRData> getAsrDataLiveData() {
        if (asrDataLiveData == null) {
            asrDataLiveData = new MutableLiveData<>();
            // Registered once, together with the LiveData creation, so repeated getter calls never
            // add more listeners.
            asrModel.setASRTextListener(new ASRModel.IDataCallback<ASRData>() {

                @Override
                public void onResult(ASRData data) {
                    // postValue can be called from any thread, which suits a callback whose thread
                    // this code does not fix.
                    asrDataLiveData.postValue(data);
                }
            });
        }
        return asrDataLiveData;
    }

    /**
     * 获取缓存列表
     */
    public void getCacheList() {
        String cache = SpUtil.getInstance().getString("ai_draw_cache",
                "");
        // A missing or empty cache returns early and leaves both the map and the LiveData
        // untouched.
        if (TextUtils.isEmpty(cache)) return;
        List<AIChatListItem> chatListItems = GsonUtil.fromJson(cache
                , new TypeToken<List<AIChatListItem>>() {
                }.getType());
        getAiChatListLiveData().postValue(new ArrayList<>(chatListItems));
        // If two cached items share a sid, the later one wins in the map, but the list posted
        // above still contains both.
        for (AIChatListItem item : chatListItems) {
            aiChatListItemMap.put(item.getSid(), item);
        }
    }

    /**
     * 保存列表
     */
    public void saveCacheList() {
        // Reads the LiveData's current value, so a postValue issued just before may not be visible
        // yet.
        List<AIChatListItem> value = getAiChatListLiveData().getValue();
        // An empty list is never written here. Clearing relies on clearCacheList writing the empty
        // string itself.
        if (value == null || value.isEmpty()) return;
        SpUtil.getInstance().putString("ai_draw_cache", GsonUtil.toJson(value
                , new TypeToken<List<AIChatListItem>>() {
                }.getType()));

    }

    /**
     * 清空缓存列表
     */
    public void clearCacheList() {
        aiChatListItemMap.clear();
        // The empty string makes the next getCacheList return early.
        SpUtil.getInstance().putString("ai_draw_cache", "");
        getAiChatListLiveData().postValue(new ArrayList<>());
    }

    /**
     * 发送自己的消息
     */
    public void addUserMsg(String sid, String prompt) {
        // Passes 0 where addSystemImage passes 1.
        AIChatListItem item = new AIChatListItem(sid, 0
                , prompt);
        // Reusing a sid replaces the entry in place. For example, addUserMsg("a", "cat") followed
        // by addSystemImage("a", path, "cat") leaves a single item for "a" in its first position.
        aiChatListItemMap.put(sid, item);
        getAiChatListLiveData().postValue(new ArrayList<>(aiChatListItemMap.values()));
    }

    /**
     * 添加生成的图片消息
     * @param sid
     * @param filePath
     */
    public void addSystemImage(String sid, String filePath
            , String originText) {
        AIChatListItem item = new AIChatListItem(sid, 1);
        item.setMsg(originText);
        item.setType(1);
        item.setFilePath(filePath);
        aiChatListItemMap.put(sid, item);
        getAiChatListLiveData().postValue(new ArrayList<>(aiChatListItemMap.values()));
    }

    /**
     * 开始语音识别
     */
    public void startASR() {
        // The recognition language code follows the app context's locale check: "zh_cn" or
        // otherwise "en_us".
        if (MultiLanguageUtil.isChinese(ContextUtil.getAppContext())) {
            asrModel.startASR("zh_cn");
        } else {
            asrModel.startASR("en_us");
        }
    }

    /**
     * 结束语音识别
     */
    public void stopASR() {
        asrModel.stopASR();
    }
}
