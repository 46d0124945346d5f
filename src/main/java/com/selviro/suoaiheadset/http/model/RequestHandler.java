package com.selviro.suoaiheadset.http.model;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.selviro.suoaiheadset.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : 请求处理类
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    /**
     * A non-2xx status fails. A listener typed String gets the raw body, one typed Object gets
     * the body as HttpData, and any other type is parsed from the body with Gson. The HttpData
     * code is left for the caller to judge.
     */
    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException(mApplication.getString(R.string.http_server_error, response.code()));
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return text;
        }
        Type target = type == Object.class ? HttpData.class : type;
        Object result;
        try {
            result = mGson.fromJson(text, target);
        } catch (JsonParseException e) {
            throw new IllegalStateException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        if (result == null) {
            // An empty body gives no object at all.
            throw new IllegalStateException(mApplication.getString(R.string.http_data_explain_error));
        }
        return result;
    }

    /**
     * Network-level failures are replaced by the network hint when the device is offline, so the
     * toast a listener shows is readable; everything else is passed on unchanged.
     */
    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        if (e instanceof IOException && !isNetworkAvailable()) {
            return new IOException(mApplication.getString(R.string.common_network_hint), e);
        }
        return e;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = ContextCompat.getSystemService(mApplication, ConnectivityManager.class);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
