package com.selviro.suoaiheadset.http.model;

import com.hjq.http.config.IRequestServer;
import com.selviro.suoaiheadset.other.AppConfig;

/**
 *    desc   : 服务器配置
 */
public class RequestServer implements IRequestServer {

    /**
     * From AppConfig.getHostUrl(): BuildConfig.HOST_URL unless the "suoai.host.url" system
     * property overrides it. Read on every request, so a changed property takes effect at once.
     */
    @Override
    public String getHost() {
        return AppConfig.getHostUrl();
    }
}
