/*
 * Speaks text through the SparkChain online TTS engine and plays the returned raw audio with
 * AudioPlayer while holding audio focus. playTTS(text, lang) queues a request on a single worker
 * thread. processNextTTS starts the next request only when the isTts flag shows nothing is
 * playing. The flag is cleared and the queue drained further when the engine sends its final
 * chunk, reports an error, or fails to start. stopTTS stops the last engine and empties the queue,
 * and registered listeners are told of each start and end.
 */
package com.selviro.ai.manager;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;
import com.selviro.ai.constant.LanguageConstant;
import com.selviro.ai.util.AudioPlayer;
import com.selviro.suoaiheadset.other.utils.LogUtil;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTSManager {

    public static final String TAG = TTSManager.class.getSimpleName();
    private final AudioPlayer audioPlayer = new AudioPlayer();

    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * True from the moment playback starts until end, error, start failure or stopTTS. It is
     * volatile so that isTts() and the unsynchronized stopTTS task see the current value.
     */
    private volatile boolean isTts;
    private final Queue<TTSRequest> ttsQueue = new ConcurrentLinkedQueue<>();

    private final Set<TTSCallbackListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Cache of the last engine and its speaker. A request with the same speaker reuses the engine,
     * and stopTTS stops whichever engine was built last.
     */
    private String lastLanguageSpokesman;
    private OnlineTTS lastTTS;

    private static final class SingleTon {
        public static final TTSManager instance = new TTSManager();
    }

    public static TTSManager getInstance() {
        return SingleTon.instance;
    }

    private TTSManager() {
        super();
    }

    /**
     * Drops the request if something is playing at call time. Otherwise it plays directly on the
     * worker without entering the queue, and playTTS drops it if playback began in the meantime.
     */
    public synchronized void playTTSNoQueue(String tranStr, String tranLang) {
        if (isTts) {
            return;
        }
        singleThreadExecutor.execute(() -> {
            playTTS(tranStr, tranLang, SettingsManager.getInstance().getTtsSpeed());
        });
    }

    /**
     * Speed is read when the task runs on the worker, not at call time, and the request joins the
     * tail of the queue.
     */
    public synchronized void playTTS(String tranStr, String tranLang) {
        singleThreadExecutor.execute(() -> {
            TTSRequest request = new TTSRequest(tranStr, tranLang, SettingsManager.getInstance().getTtsSpeed());
            ttsQueue.add(request);
            processNextTTS();
        });
    }

    /**
     * Starts at most one request. If that request is rejected for empty text or an unknown
     * language, playTTS calls back here, so invalid requests are skipped in turn until one plays
     * or the queue is empty.
     */
    private synchronized void processNextTTS() {
        if (isTts || ttsQueue.isEmpty()) {
            return;
        }
        TTSRequest nextRequest = ttsQueue.poll();
        if (nextRequest != null) {
            playTTS(nextRequest.tranStr, nextRequest.tranLang, nextRequest.speed);
        }
    }

    public synchronized void playTTS(String tranStr, String tranLang, int speed) {
        String languageSpokesman = LanguageConstant.getLanguageSpokesman(tranLang);

        if (isTts || TextUtils.isEmpty(tranStr)) {
            LogUtil.error(TAG, "is TTS or text is null");
            processNextTTS();
            return;
        }

        if (TextUtils.isEmpty(languageSpokesman)) {
            LogUtil.debug(TAG, "languageSpokesman is null");
            processNextTTS();
            return;
        }

        AudioSourceManager.getInstance().requestAudioFocus();

        LogUtil.debug(TAG, "playTTS tranStr = " + tranStr + " languageSpokesman = " + languageSpokesman);
        audioPlayer.startPlayer();
        isTts = true;

        OnlineTTS tts;
        if (lastLanguageSpokesman == null || lastTTS == null || !lastLanguageSpokesman.equals(languageSpokesman)) {
            tts = new OnlineTTS(languageSpokesman);
            lastLanguageSpokesman = languageSpokesman;
            lastTTS = tts;
        } else {
            tts = lastTTS;
        }

        LogUtil.info(TAG, "TTS = " + lastTTS);

        // Captured for the callback, which slices each result chunk into pieces no larger than
        // this.
        int minBufferSize = audioPlayer.getMinBufferSize();
        LogUtil.debug(TAG, "AudioPlayer getMinBufferSize " + minBufferSize);

        // Fired before the engine starts, so a failure from aRun still pairs it with
        // notifyPlayEnd.
        notifyPlayStart();

        tts.registerCallbacks(new TTSCallbacks() {
            public void onResult(TTS.TTSResult ttsResult, Object o) {
                byte[] audio = ttsResult.getData();
                int length = audio.length;
                int step = Math.min(minBufferSize, length);
                // Ceiling division: with length 10000 and step 4096 this gives 3 slices, played as
                // 4096, 4096 and a final 1808 bytes. An empty chunk makes step 0, so nothing is
                // played.
                int slicesNum = (step != 0) ? ((length % step) == 0 ? (length / step) : (length / step + 1)) : 0;
                for (int i = 0; i < slicesNum; i++) {
                    if (i == slicesNum - 1) {
                        audioPlayer.play(audio, i * step, length - (i * step));
                        continue;
                    }
                    audioPlayer.play(audio, i * step, step);
                }
                // Status 2 marks the final chunk. The flag is cleared before processNextTTS so the
                // next request can start, which means listeners get the next onPlayStart before
                // this onPlayEnd.
                if (ttsResult.getStatus() == 2) {
                    LogUtil.debug(TAG, "TTS end normal");
                    audioPlayer.stopPlayer();
                    AudioSourceManager.getInstance().abandonAudioFocus();
                    isTts = false;
                    processNextTTS();
                    notifyPlayEnd();
                }
            }

            public void onError(TTS.TTSError error, Object o) {
                Log.d("SparkChain", "TTS.TTSError error " + error.getCode());
                audioPlayer.stopPlayer();
                AudioSourceManager.getInstance().abandonAudioFocus();
                isTts = false;
                processNextTTS();
                notifyPlayEnd();
            }
        });

        // 16-bit linear PCM at 16 kHz with raw encoding, so the bytes go straight to AudioPlayer.
        tts.auf("audio/L16;rate=16000");
        tts.aue("raw");
        tts.pitch(40);
        tts.speed(speed);
        tts.bgs(0);
        int ret = tts.aRun(tranStr, TAG);
        LogUtil.debug("SparkChain", "tts.arun ret:" + ret);
        // A non-zero return is treated as a failure and gets the same cleanup as onError.
        if (ret != 0) {
            audioPlayer.stopPlayer();
            AudioSourceManager.getInstance().abandonAudioFocus();
            isTts = false;
            processNextTTS();
            notifyPlayEnd();
        }
    }

    public void stopTTS() {
        stopTTS(null);
    }

    /**
     * Runs on the worker, so it takes effect after play tasks already submitted. It fires
     * onPlayEnd even when nothing was playing, and it runs the optional runnable last.
     */
    public void stopTTS(Runnable runnable) {
        // 提交清理任务到单线程池中
        singleThreadExecutor.execute(() -> {
            if (lastTTS != null) {
                LogUtil.info(TAG, "stopTTS = " + lastTTS);
                lastTTS.stop();
            }
            isTts = false;
            ttsQueue.clear();
            audioPlayer.stopPlayer();
            AudioSourceManager.getInstance().abandonAudioFocus();
            notifyPlayEnd();
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    public boolean isTts() {
        return isTts;
    }

    public void setVoiceCommunication(boolean isVoiceCommunication) {
        audioPlayer.setVoiceCommunication(isVoiceCommunication);
    }

    /**
     * The set is copy-on-write, so null and duplicate listeners are ignored, and a listener may
     * remove itself during a notification without disturbing the loop.
     */
    public synchronized void addTTSCallbackListener(TTSCallbackListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTTSCallbackListener(TTSCallbackListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private synchronized void notifyPlayStart() {
        for (TTSCallbackListener listener : listeners) {
            listener.onPlayStart();
        }
    }

    private synchronized void notifyPlayEnd() {
        for (TTSCallbackListener listener : listeners) {
            listener.onPlayEnd();
        }
    }

    public interface TTSCallbackListener {
        void onPlayStart();

        void onPlayEnd();
    }

    /**
     * One queued request; its speed is fixed at the moment it is queued.
     */
    private static class TTSRequest {
        String tranStr;
        String tranLang;
        int speed;

        TTSRequest(String tranStr, String tranLang, int speed) {
            this.tranStr = tranStr;
            this.tranLang = tranLang;
            this.speed = speed;
        }
    }
}
