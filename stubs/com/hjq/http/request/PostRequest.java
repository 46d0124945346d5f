// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what this app calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the api's fields as a JSON object body to host + api path, with OkHttp, and reports
 * back on the main thread.
 */
public final class PostRequest {

    private static final String TAG = "EasyHttp";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final LifecycleOwner mOwner;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        Type type = getResultType(listener);

        Call call;
        try {
            call = config.getClient().newCall(buildRequest(config));
        } catch (RuntimeException e) {
            // A bad host or api path: reported like any other failure, without a call.
            Exception error = handler.requestFail(mApi, e);
            runOnMain(() -> {
                if (isAlive()) {
                    callback.onFail(error);
                }
            });
            return;
        }

        runOnMain(() -> {
            if (!isAlive()) {
                call.cancel();
                return;
            }
            callback.onStart(call);
        });

        call.enqueue(new Callback() {

            private int mRetriesLeft = config.getRetryCount();

            @Override
            public void onFailure(Call current, IOException e) {
                if (mRetriesLeft > 0 && !current.isCanceled() && isAlive()) {
                    mRetriesLeft--;
                    log(config, "retry " + current.request().url() + " after " + e);
                    // This stub sends the request again at once. The library waits its configured
                    // retry time before each new try.
                    current.clone().enqueue(this);
                    return;
                }
                log(config, "failed " + current.request().url() + ": " + e);
                deliverFail(call, callback, handler.requestFail(mApi, e));
            }

            @Override
            public void onResponse(Call current, Response response) {
                log(config, "response " + response.code() + " " + current.request().url());
                Object result;
                try {
                    result = handler.requestSucceed(mApi, response, type);
                } catch (Exception e) {
                    deliverFail(call, callback, handler.requestFail(mApi, e));
                    return;
                } finally {
                    response.close();
                }
                runOnMain(() -> {
                    if (!isAlive()) {
                        return;
                    }
                    callback.onSucceed(result);
                    callback.onEnd(call);
                });
            }
        });
    }

    private Request buildRequest(EasyConfig config) {
        if (mApi == null) {
            throw new IllegalStateException("api(..) has not been set");
        }
        Map<String, Object> params = new LinkedHashMap<>();
        JsonElement tree = GSON.toJsonTree(mApi);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(mApi, params, headers);
        }

        HttpUrl host = HttpUrl.get(config.getServer().getHost());
        HttpUrl url = host.resolve(mApi.getApi());
        if (url == null) {
            throw new IllegalArgumentException("bad api path: " + mApi.getApi());
        }
        // This stub always sends the parameters as a JSON body. The library sends a form body by
        // default, unless the api asks for JSON.
        String body = GSON.toJson(params);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body, JSON));
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        log(config, "POST " + url + " " + body);
        return builder.build();
    }

    private void deliverFail(Call call, OnHttpListener<Object> callback, Exception error) {
        runOnMain(() -> {
            if (!isAlive()) {
                return;
            }
            callback.onFail(error);
            callback.onEnd(call);
        });
    }

    private boolean isAlive() {
        return mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static void log(EasyConfig config, String message) {
        if (config.isLogEnabled()) {
            Log.d(TAG, message);
        }
    }

    /**
     * The T of the listener: the type argument given to HttpCallback or OnHttpListener on the
     * listener's class or one of its superclasses, or Object when none is concrete.
     */
    private static Type getResultType(Object listener) {
        Class<?> clazz = listener.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
            for (Type interfaceType : clazz.getGenericInterfaces()) {
                if (interfaceType instanceof ParameterizedType
                        && ((ParameterizedType) interfaceType).getRawType() == OnHttpListener.class) {
                    Type argument = ((ParameterizedType) interfaceType).getActualTypeArguments()[0];
                    if (argument instanceof Class || argument instanceof ParameterizedType) {
                        return argument;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }
}
