// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

public class LLMFactory {

    /** Text chat with the given memory (null: no memory). */
    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(memory == null ? Memory.windowMemory(0) : memory, 0, 0);
    }

    /** Image generation of width x height pixels, answered as PNG bytes. */
    public static LLM imageGeneration(int width, int height) {
        return new LLM(null, width, height);
    }
}
