// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    private EasyHttp() {}

    /**
     * A POST request tied to the owner: once it is destroyed, no callback is delivered. The
     * owner may be null.
     */
    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
