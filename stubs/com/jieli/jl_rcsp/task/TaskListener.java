// Stand-in for the JieLi RCSP protocol library (com.jieli.jl_rcsp), which no registry serves: only what this app calls.
package com.jieli.jl_rcsp.task;

/** Called on the main thread. */
public interface TaskListener {

    void onBegin();

    /** @param progress percent of the file the device has taken */
    void onProgress(int progress);

    void onFinish();

    /** @param opCode the RCSP op code that failed, or -1 when the task failed before sending */
    void onError(int opCode, String errMsg);

    void onCancel(int reason);
}
