// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

import java.util.HashMap;
import java.util.Map;

/** Parameters, custom data (files by key and index) and an audio payload of one call. */
public class AiRequest {
    final Map<String, Object> params;
    final String customKey;
    final String customPath;
    final int customIndex;
    final AiAudio payload;

    private AiRequest(Builder b) {
        params = new HashMap<>(b.params);
        customKey = b.customKey;
        customPath = b.customPath;
        customIndex = b.customIndex;
        payload = b.payload;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();
        private String customKey;
        private String customPath;
        private int customIndex;
        private AiAudio payload;

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder customText(String key, String path, int index) {
            customKey = key;
            customPath = path;
            customIndex = index;
            return this;
        }

        public Builder payload(AiAudio audio) {
            payload = audio;
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
