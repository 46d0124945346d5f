// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns responses into results and failures into the exceptions shown to listeners. Both run on
 * the OkHttp worker thread.
 */
public interface IRequestHandler {

    /**
     * @param type the type argument of the listener that asked for the result
     */
    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(IRequestApi api, Exception e);
}
