// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.config;

public interface IRequestServer {

    /**
     * Base URL that every api path is resolved against, e.g. "http://host:port/".
     */
    String getHost();
}
