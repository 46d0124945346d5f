// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {
    void onLLMResult(LLMResult result, Object usrContext);

    void onLLMEvent(LLMEvent event, Object usrContext);

    void onLLMError(LLMError error, Object usrContext);
}
