// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

/** Model domain and endpoint; the local engine answers the same whatever they name. */
public class LLMConfig {
    private String domain;
    private String url;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }

    public String getDomain() {
        return domain;
    }
}
