// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import sim.speech.Engine;
import sim.speech.ToneCodec;

/**
 * Wake-word engine. Keywords come from a text file of "keyword;" lines (loadData), are compiled
 * into a .bin file (preProcess, here the keywords in UTF-8) and chosen by index
 * (specifyDataSet). A session (start) takes 16 kHz mono 16-bit PCM through write; read checks
 * what has been heard, and each new occurrence of a keyword is reported through the ability's
 * AiListener as key "func_wake_up" with a JSON value {"keyword","start","end"} (times in ms).
 * Hearing is sim.speech.ToneCodec, so keywords are detected in speech made by the stand-in TTS;
 * other sound never wakes it. initEntry creates workDir and reports AUTH 0: there is no account
 * here to check the credentials against. Calls before initEntry return ERROR_NOT_INIT.
 */
public class AiHelper {

    public static final int ERROR_NOT_INIT = 18500;
    public static final int ERROR_NO_DATA = 18501;
    public static final int ERROR_BAD_HANDLE = 18502;
    public static final int ERROR_IO = 18503;

    private static final AiHelper INSTANCE = new AiHelper();

    private final ExecutorService callbackThread = Engine.newCallbackThread("AIKit");
    private final Map<String, AiListener> listeners = new HashMap<>();
    private final Map<Integer, List<String>> keywordSets = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private CoreListener coreListener;
    private List<String> activeKeywords = Collections.emptyList();
    private boolean initialised;
    private File logFile;
    private int nextHandle = 1;

    private AiHelper() {
    }

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized void registerListener(CoreListener listener) {
        coreListener = listener;
    }

    public synchronized void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public synchronized void initEntry(Context context, BaseLibrary.Params params) {
        int code = 0;
        if (context == null || params == null || params.workDir == null) {
            code = ERROR_NOT_INIT;
        } else {
            File dir = new File(params.workDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                code = ERROR_IO;
            }
        }
        initialised = code == 0;
        CoreListener listener = coreListener;
        int result = code;
        if (listener != null) {
            callbackThread.execute(() -> listener.onAuthStateChange(ErrType.AUTH, result));
        }
    }

    /** Logs to path/aikit.log; the folder is created. */
    public synchronized void setLogInfo(LogLvl level, int mode, String path) {
        // Here every level except OFF logs every line, and mode is ignored, unlike the AIKit
        // engine, which filters its log by level.
        if (path == null || level == LogLvl.OFF) {
            logFile = null;
            return;
        }
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            logFile = new File(dir, "aikit.log");
        }
    }

    /** Reads the keyword file of request.customText into data set customIndex. */
    public synchronized int loadData(String ability, AiRequest request) {
        if (!initialised) {
            return ERROR_NOT_INIT;
        }
        if (request.customPath == null) {
            return ERROR_NO_DATA;
        }
        List<String> keywords = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(request.customPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String kw = line.replace(";", "").trim();
                if (!kw.isEmpty()) {
                    keywords.add(kw);
                }
            }
        } catch (IOException e) {
            log("loadData " + ability + " failed: " + e.getMessage());
            return ERROR_NO_DATA;
        }
        if (keywords.isEmpty()) {
            return ERROR_NO_DATA;
        }
        keywordSets.put(request.customIndex, keywords);
        log("loadData " + ability + " set " + request.customIndex + " " + keywords);
        return 0;
    }

    /** Writes the compiled keyword set customIndex to request.customPath. */
    public synchronized int preProcess(String ability, AiRequest request) {
        if (!initialised) {
            return ERROR_NOT_INIT;
        }
        List<String> keywords = keywordSets.get(request.customIndex);
        if (keywords == null || request.customPath == null) {
            return ERROR_NO_DATA;
        }
        File bin = new File(request.customPath);
        File parent = bin.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return ERROR_IO;
        }
        try (OutputStream out = new FileOutputStream(bin)) {
            for (String kw : keywords) {
                byte[] b = kw.getBytes(StandardCharsets.UTF_8);
                out.write(b.length);
                out.write(b);
            }
        } catch (IOException e) {
            return ERROR_IO;
        }
        return 0;
    }

    public synchronized int specifyDataSet(String ability, String key, int[] indexes) {
        if (!initialised) {
            return ERROR_NOT_INIT;
        }
        List<String> keywords = new ArrayList<>();
        for (int index : indexes) {
            List<String> set = keywordSets.get(index);
            if (set == null) {
                return ERROR_NO_DATA;
            }
            keywords.addAll(set);
        }
        activeKeywords = keywords;
        return 0;
    }

    public synchronized AiHandle start(String ability, AiRequest request, Object usrContext) {
        if (!initialised) {
            return new AiHandle(0, ERROR_NOT_INIT);
        }
        if (activeKeywords.isEmpty()) {
            return new AiHandle(0, ERROR_NO_DATA);
        }
        int id = nextHandle++;
        sessions.put(id, new Session(id, ability, new ArrayList<>(activeKeywords), usrContext));
        log("start " + ability + " handle " + id + " keywords " + activeKeywords);
        return new AiHandle(id, 0);
    }

    /**
     * In this stub a failure comes back only as a return code, and no listener's onError or
     * onEvent is ever called, whereas the AIKit engine also reports errors through
     * AiListener.onError.
     */
    public synchronized int write(AiRequest request, AiHandle handle) {
        Session session = handle == null ? null : sessions.get(handle.getId());
        if (session == null) {
            return ERROR_BAD_HANDLE;
        }
        AiAudio audio = request.payload;
        if (audio != null && audio.getData() != null) {
            session.decoder.feed(audio.getData(), 0, audio.getData().length);
        }
        return 0;
    }

    /** Reports keywords heard since the last read. */
    public synchronized int read(String ability, AiHandle handle) {
        Session session = handle == null ? null : sessions.get(handle.getId());
        if (session == null) {
            return ERROR_BAD_HANDLE;
        }
        String heard = session.heard.toString() + session.partial;
        for (String kw : session.keywords) {
            int from = session.reportedUpTo;
            int at = heard.indexOf(kw, from);
            if (at >= 0) {
                session.reportedUpTo = at + kw.length();
                String value = "{\"keyword\":\"" + kw.replace("\"", "") + "\",\"start\":" + session.partialStartMs
                        + ",\"end\":" + session.decoder.samplesFed() * 1000 / ToneCodec.SAMPLE_RATE + "}";
                List<AiResponse> out = new ArrayList<>();
                out.add(new AiResponse("func_wake_up", value.getBytes(StandardCharsets.UTF_8)));
                log("wake up " + kw + " handle " + session.id);
                AiListener listener = listeners.get(session.ability);
                if (listener != null) {
                    int id = session.id;
                    Object ctx = session.usrContext;
                    callbackThread.execute(() -> listener.onResult(id, out, ctx));
                }
                break;
            }
        }
        return 0;
    }

    public synchronized int end(AiHandle handle) {
        if (handle == null || sessions.remove(handle.getId()) == null) {
            return ERROR_BAD_HANDLE;
        }
        return 0;
    }

    private void log(String line) {
        if (logFile == null) {
            return;
        }
        try (Writer w = new FileWriter(logFile, true)) {
            w.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
            // logging is best effort
        }
    }

    private static final class Session {
        final int id;
        final String ability;
        final List<String> keywords;
        final Object usrContext;
        final StringBuilder heard = new StringBuilder();
        String partial = "";
        long partialStartMs;
        int reportedUpTo;
        final ToneCodec.Decoder decoder;

        Session(int id, String ability, List<String> keywords, Object usrContext) {
            this.id = id;
            this.ability = ability;
            this.keywords = keywords;
            this.usrContext = usrContext;
            decoder = new ToneCodec.Decoder(new ToneCodec.Listener() {
                @Override
                public void onPartial(String text, long startMs) {
                    partial = text;
                    partialStartMs = startMs;
                }

                @Override
                public void onSentence(String text, long startMs, long endMs) {
                    heard.append(text);
                    partial = "";
                }

                @Override
                public void onUnknownSound(long startMs, long endMs, double levelDb) {
                }
            });
        }
    }
}
