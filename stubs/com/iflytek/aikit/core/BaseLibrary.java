// Stand-in for the iFlytek AIKit engine (com.iflytek.aikit), a native wake-word engine no registry serves: only what this app calls, run on this machine (see sim.speech).
package com.iflytek.aikit.core;

/** Holder of the engine's start parameters. */
public class BaseLibrary {

    /**
     * Of these fields, this stub's AiHelper reads only workDir. appId, apiKey, apiSecret,
     * customDeviceId and authInterval are stored but never checked, while the AIKit engine uses
     * the credentials to authorise the device.
     */
    public static class Params {
        final String appId;
        final String apiKey;
        final String apiSecret;
        final String workDir;
        final String customDeviceId;
        final int authInterval;

        private Params(Builder b) {
            appId = b.appId;
            apiKey = b.apiKey;
            apiSecret = b.apiSecret;
            workDir = b.workDir;
            customDeviceId = b.customDeviceId;
            authInterval = b.authInterval;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String appId;
            private String apiKey;
            private String apiSecret;
            private String workDir;
            private String customDeviceId;
            private int authInterval;

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                this.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                this.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                this.workDir = workDir;
                return this;
            }

            public Builder customDeviceId(String customDeviceId) {
                this.customDeviceId = customDeviceId;
                return this;
            }

            public Builder authInterval(int seconds) {
                this.authInterval = seconds;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
