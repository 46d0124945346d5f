// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.config;

/**
 * One endpoint. getApi() is the path resolved against the server host; the object's own
 * non-transient fields become the request parameters.
 */
public interface IRequestApi {

    String getApi();
}
