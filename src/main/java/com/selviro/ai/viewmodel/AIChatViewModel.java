/*
 * Wraps a chat model and a speech recognition model and exposes lazily created LiveData whose
 * getters also register the matching model listeners. It also plays text-to-speech for one chat
 * message at a time. playTTS first stops the current playback and, once that stop completes,
 * creates a helper for the given sid under ttsLock. The helper finds the message through the
 * model, listens to the TTSManager singleton, and flips the item's playing flag, posting it to the
 * play-state LiveData. onCleared cleans up the model and stops playback.
 */
package com.selviro.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.response.ASRData;
import com.selviro.ai.manager.TTSManager;
import com.selviro.ai.model.AIChatModel;
import com.selviro.ai.model.AIChatModelImplIf;
import com.selviro.ai.model.ASRModel;
import com.selviro.ai.model.ASRModelImplIf;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.MultiLanguageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AIChatViewModel extends ViewModel {
    public static final String TAG = "AIChatViewModel";
    private final AIChatModel model;
    private MutableLiveData<List<AIChatListItem>> aiChatListLiveData;
    /**
     * Holds at most one playback helper. It is replaced only while ttsLock is held.
     */
    private volatile AIChatTTSHelper curTTSItem = null;
    private final Object ttsLock = new Object();
    private MutableLiveData<AIChatListItem> aiChatListItemPlayStateChangeLiveData;

    private MutableLiveData<String> aiChatEndLiveData;
    private final ASRModel asrModel;
    private MutableLiveData<ASRData> asrDataLiveData;

    public AIChatViewModel() {
        // Both branches build the same implementation.
        if (MultiLanguageUtil.isChinese(ContextUtil.getAppContext())) {
            model = new AIChatModelImplIf();
        } else {
            model = new AIChatModelImplIf();
        }
        asrModel = new ASRModelImplIf();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        model.onClean();
        stopTTS();
    }

    public MutableLiveData<List<AIChatListItem>> getAiChatListLiveData() {
        if (aiChatListLiveData == null) {
            aiChatListLiveData = new MutableLiveData<>();
            // The model's list updates reach this LiveData only after this getter has run once.
            model.setChatMsgListener(list -> {
                aiChatListLiveData.postValue(list);
            });
        }
        return aiChatListLiveData;
    }

    /**
     * No listener is attached here. notifyPlayStateChanged reads the field directly, so play-state
     * changes are not posted until this getter has been called.
     */
    public MutableLiveData<AIChatListItem> getAiChatListItemPlayStateChangeLiveData() {
        if (aiChatListItemPlayStateChangeLiveData == null) {
            aiChatListItemPlayStateChangeLiveData = new MutableLiveData<>();
        }
        return aiChatListItemPlayStateChangeLiveData;
    }

    public MutableLiveData<String> getAiChatEndLiveData() {
        if (aiChatEndLiveData == null) {
            aiChatEndLiveData = new MutableLiveData<>();
            // As with the list, end texts are forwarded only after the first call of this getter.
            model.setChatEndListener(endText -> {
                aiChatEndLiveData.postValue(endText);
            });
        }
        return aiChatEndLiveData;
    }

    public MutableLiveData<ASRData> getAsrDataLiveData() {
        if (asrDataLiveData == null) {
            asrDataLiveData = new MutableLiveData<>();
            asrModel.setASRTextListener(new ASRModel.IDataCallback<ASRData>() {

                @Override
                public void onResult(ASRData data) {
                    asrDataLiveData.postValue(data);
                }
            });
        }
        return asrDataLiveData;
    }

    /**
     * 获取缓存列表
     */
    public void fetchCacheList() {
        model.fetchCacheList();
    }

    /**
     * 保存列表
     */
    public void saveCacheList() {
        model.saveCacheList();
    }

    /**
     * 清除缓存列表
     */
    public void clearCacheList() {
        model.clearCacheList();
    }

    public void addNewMsg(String sid, int role, String msg) {
        model.addChatMsg(sid, role, msg);
    }

    /**
     * 是否还在连接中
     *
     * @return true连接中
     */
    public boolean isChatting() {
        return model.isChatting();
    }

    public boolean chat(String sid, String msg) {
        return model.chat(sid, msg);
    }

    /**
     * 开始语音识别
     */
    public void startASR() {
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

    /**
     * 播放合成
     *
     * @param sid 会话id
     */
    public void playTTS(String sid) {
        // The callback runs either at once inside stopTTS, when nothing is playing, or through
        // TTSManager.stopTTS's completion. Re-entering ttsLock from the same thread is allowed
        // because Java monitors are reentrant.
        stopTTS(() -> {
            synchronized (ttsLock) {
                curTTSItem = new AIChatTTSHelper(this, sid);
                curTTSItem.startPlay();
            }
        });
    }

    /**
     * 停止合成播放
     */
    public void stopTTS() {
        stopTTS(null);
    }

    /**
     * curTTSItem is cleared as soon as stopping is requested, before the stop completes. The
     * replacement helper is assigned later, in the callback.
     */
    private void stopTTS(Runnable completionCallback) {
        synchronized (ttsLock) {
            if (curTTSItem != null) {
                //停止当前合成播放，停止后再执行回调的runnable
                curTTSItem.stopPlay(completionCallback);
                curTTSItem = null;
            } else if (completionCallback != null) {
                //没有需要停止的合成任务，直接调用回调的runnable
                completionCallback.run();
            }
        }
    }

    /**
     * Static, and holds the view model only weakly, so registering it with the TTSManager
     * singleton does not keep the view model strongly reachable.
     */
    private static class AIChatTTSHelper implements TTSManager.TTSCallbackListener {
        private final WeakReference<AIChatViewModel> vm;
        /**
         * The sid of the message being played, used for each lookup in the model.
         */
        private final String curTag;

        public AIChatTTSHelper(AIChatViewModel vm, String curTag) {
            this.vm = new WeakReference<>(vm);
            this.curTag = curTag;
        }

        @Override
        public void onPlayStart() {
            LogUtil.debug(TAG, "onPlayStart--->" + curTag);
            notifyPlayStateChanged(true);
        }

        @Override
        public void onPlayEnd() {
            LogUtil.debug(TAG, "onPlayEnd--->" + curTag);
            // Unregisters itself when playback ends, whether the end comes from TTSManager or from
            // stopPlay.
            TTSManager.getInstance().removeTTSCallbackListener(this);
            notifyPlayStateChanged(false);
        }

        public void startPlay() {
            LogUtil.debug(TAG, "startPlay--->" + curTag);
            AIChatViewModel viewModel = vm.get();
            AIChatModel model = viewModel == null ? null : viewModel.model;
            AIChatListItem chatListItem = model == null ? null :
                    model.getChatListItem(curTag);
            // If the view model is gone or the sid has no item, nothing is registered or played. A
            // later stopPlay still calls onPlayEnd, and that finds nothing to change.
            if (chatListItem == null) return;
            TTSManager.getInstance().addTTSCallbackListener(this);
            //语种默认用中文
            TTSManager.getInstance().playTTS(chatListItem.getMsg()
                    , "cn");
        }

        public void stopPlay(Runnable completionCallback) {
            LogUtil.debug(TAG, "stopPlay--->" + curTag);
            //回调一次会话结束的状态
            onPlayEnd();
            // Passes the caller's completion through, so a queued playTTS starts only after this
            // stop finishes.
            TTSManager.getInstance().stopTTS(completionCallback);
        }

        private void notifyPlayStateChanged(boolean isPlaying) {
            LogUtil.debug(TAG, "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + curTag);
            AIChatViewModel viewModel = vm.get();
            AIChatModel model = viewModel == null ? null : viewModel.model;
            MutableLiveData<AIChatListItem> playStateChangeLiveData =
                    viewModel == null ? null : viewModel.aiChatListItemPlayStateChangeLiveData;
            AIChatListItem chatListItem = model == null ? null :
                    model.getChatListItem(curTag);
            // Posts only on a real change. After stopPlay sets playing to false, a further
            // onPlayEnd for the same item finds it already false and posts nothing.
            if (playStateChangeLiveData != null && chatListItem != null
                    && chatListItem.isPlaying() != isPlaying) {
                // Changes the item object the model holds and posts that same object.
                chatListItem.setPlaying(isPlaying);
                playStateChangeLiveData.postValue(chatListItem);
            }
        }
    }

}
