// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

import java.util.ArrayList;
import java.util.List;

/** Conversation memory: the last n question/answer rounds. */
public class Memory {
    private final int window;
    private final List<String[]> rounds = new ArrayList<>();

    private Memory(int window) {
        this.window = Math.max(0, window);
    }

    public static Memory windowMemory(int n) {
        return new Memory(n);
    }

    synchronized List<String[]> snapshot() {
        return new ArrayList<>(rounds);
    }

    synchronized void add(String question, String answer) {
        rounds.add(new String[]{question, answer});
        while (rounds.size() > window) {
            rounds.remove(0);
        }
    }

    synchronized void clear() {
        rounds.clear();
    }
}
