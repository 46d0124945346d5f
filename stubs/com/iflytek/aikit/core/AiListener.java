// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

import java.util.List;

public interface AiListener {
    void onResult(int handleID, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext);

    void onError(int handleID, int err, String msg, Object usrContext);
}
