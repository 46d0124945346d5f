// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.config;

import java.util.Map;

public interface IRequestInterceptor {

    /**
     * Called before every request; params and headers may be changed in place.
     */
    void interceptArguments(IRequestApi api, Map<String, Object> params, Map<String, String> headers);
}
