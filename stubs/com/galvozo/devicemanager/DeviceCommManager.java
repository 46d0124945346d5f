// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Command;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Frames requests for the device link, matches responses to requests by sequence number, and
 * hands device info, notifications and responses to the registered handlers. Everything that
 * comes back is dispatched on the main thread.
 */
public class DeviceCommManager {

    private static final String TAG = "DeviceCommManager";

    public static final long REQUEST_TIMEOUT_MS = 3000;
    public static final int DEFAULT_MAX_PACKET_SIZE = 20;

    public interface RequestCallback {
        void onComplete(Request request, Object result);

        void onTimeout(Request request);
    }

    /** Carries frames to the device. */
    public interface CommDelegate {
        void sendData(byte[] data);
    }

    public interface DeviceInfoCallback<T> {
        void onDeviceInfo(T info);
    }

    public interface NotificationCallback<T> {
        void onNotification(T notification);
    }

    /** Told when the device answers a request with an error code instead of a response. */
    public interface ResponseErrorHandler {
        void onResponseError(int errorCode);
    }

    private static final class Registration<T> {
        final Class<? extends PayloadHandler<T>> handlerClass;
        final Object callback;

        Registration(Class<? extends PayloadHandler<T>> handlerClass, Object callback) {
            this.handlerClass = handlerClass;
            this.callback = callback;
        }
    }

    private static final class Pending {
        final Request request;
        final RequestCallback callback;
        final Runnable timeout;

        Pending(Request request, RequestCallback callback, Runnable timeout) {
            this.request = request;
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Byte, Registration<?>> deviceInfoCallbacks = new HashMap<>();
    private final Map<Byte, Registration<?>> notificationCallbacks = new HashMap<>();
    private final Map<Byte, Class<? extends PayloadHandler<?>>> responseCallables = new HashMap<>();
    private final Map<Integer, Pending> pendingRequests = new HashMap<>();

    private volatile CommDelegate commDelegate;
    private volatile ResponseErrorHandler responseErrorHandler;
    private volatile int maxPacketSize = DEFAULT_MAX_PACKET_SIZE;
    private int sequence;

    public void setCommDelegate(CommDelegate commDelegate) {
        this.commDelegate = commDelegate;
    }

    public void setResponseErrorHandler(ResponseErrorHandler responseErrorHandler) {
        this.responseErrorHandler = responseErrorHandler;
    }

    public void setMaxPacketSize(int maxPacketSize) {
        this.maxPacketSize = maxPacketSize;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    /** What one frame can carry after its header. */
    public int getMaxPayloadSize() {
        return maxPacketSize - Command.HEADER_SIZE;
    }

    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    /**
     * Sends at once; the callback gets the response (converted by the response callable
     * registered for the command, else the raw payload) or, after REQUEST_TIMEOUT_MS without one,
     * onTimeout. Without a comm delegate nothing is sent and the request times out.
     */
    public void sendRequest(Request request, RequestCallback callback) {
        byte[] payload = request.getPayload();
        byte[] frame = new byte[Command.HEADER_SIZE + payload.length];
        final int seq;
        synchronized (this) {
            seq = sequence;
            sequence = (sequence + 1) & 0xFF;
            Runnable timeout = () -> onRequestTimeout(seq);
            pendingRequests.put(seq, new Pending(request, callback, timeout));
            mainHandler.postDelayed(timeout, REQUEST_TIMEOUT_MS);
        }
        frame[0] = (byte) seq;
        frame[1] = Command.TYPE_REQUEST;
        frame[2] = request.getCommand();
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, Command.HEADER_SIZE, payload.length);
        CommDelegate delegate = commDelegate;
        if (delegate != null) {
            delegate.sendData(frame);
        } else {
            Log.w(TAG, "no link, not sent: " + request);
        }
    }

    private void onRequestTimeout(int seq) {
        Pending pending;
        synchronized (this) {
            pending = pendingRequests.remove(seq);
        }
        if (pending != null && pending.callback != null) {
            pending.callback.onTimeout(pending.request);
        }
    }

    /** A frame received from the device. */
    public void handleData(byte[] data) {
        if (data == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final byte[] copy = data.clone();
            mainHandler.post(() -> handleData(copy));
            return;
        }
        if (data.length < Command.HEADER_SIZE) {
            return;
        }
        int length = (data[3] & 0xFF) | ((data[4] & 0xFF) << 8);
        if (data.length < Command.HEADER_SIZE + length) {
            Log.w(TAG, "short frame dropped");
            return;
        }
        int seq = data[0] & 0xFF;
        byte type = data[1];
        byte command = data[2];
        byte[] payload = Arrays.copyOfRange(data, Command.HEADER_SIZE, Command.HEADER_SIZE + length);
        if (type == Command.TYPE_RESPONSE || type == Command.TYPE_ERROR) {
            Pending pending;
            synchronized (this) {
                pending = pendingRequests.get(seq);
                if (pending == null || pending.request.getCommand() != command) {
                    return;
                }
                pendingRequests.remove(seq);
                mainHandler.removeCallbacks(pending.timeout);
            }
            if (type == Command.TYPE_ERROR) {
                ResponseErrorHandler errorHandler = responseErrorHandler;
                if (errorHandler != null) {
                    errorHandler.onResponseError(payload.length > 0 ? payload[0] & 0xFF : -1);
                }
                return;
            }
            if (command == Command.DEVICE_INFO) {
                dispatchDeviceInfo(payload);
            }
            if (pending.callback != null) {
                Class<? extends PayloadHandler<?>> callable = responseCallables.get(command);
                pending.callback.onComplete(pending.request, callable != null ? convert(callable, payload) : payload);
            }
        } else if (type == Command.TYPE_NOTIFICATION) {
            if (command == Command.DEVICE_INFO) {
                dispatchDeviceInfo(payload);
            }
            deliver(notificationCallbacks.get(command), payload, false);
        }
    }

    private void dispatchDeviceInfo(byte[] payload) {
        int i = 0;
        while (i + 2 <= payload.length) {
            byte tag = payload[i];
            int length = payload[i + 1] & 0xFF;
            if (i + 2 + length > payload.length) {
                break;
            }
            byte[] value = Arrays.copyOfRange(payload, i + 2, i + 2 + length);
            deliver(deviceInfoCallbacks.get(tag), value, true);
            i += 2 + length;
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Registration<?> registration, byte[] value, boolean deviceInfo) {
        if (registration == null) {
            return;
        }
        Object result = convert(registration.handlerClass, value);
        if (deviceInfo) {
            ((DeviceInfoCallback<Object>) registration.callback).onDeviceInfo(result);
        } else {
            ((NotificationCallback<Object>) registration.callback).onNotification(result);
        }
    }

    private static Object convert(Class<? extends PayloadHandler<?>> handlerClass, byte[] value) {
        try {
            return handlerClass.getConstructor(byte[].class).newInstance((Object) value).call();
        } catch (Exception e) {
            Log.w(TAG, "payload handler " + handlerClass.getSimpleName() + " failed", e);
            return null;
        }
    }

    public <T> void registerDeviceInfoCallback(byte tag, Class<? extends PayloadHandler<T>> handlerClass,
                                               DeviceInfoCallback<T> callback) {
        deviceInfoCallbacks.put(tag, new Registration<>(handlerClass, callback));
    }

    public void unregisterDeviceInfoCallback(byte tag) {
        deviceInfoCallbacks.remove(tag);
    }

    public <T> void registerNotificationCallback(byte command, Class<? extends PayloadHandler<T>> handlerClass,
                                                 NotificationCallback<T> callback) {
        notificationCallbacks.put(command, new Registration<>(handlerClass, callback));
    }

    public void unregisterNotificationCallback(byte command) {
        notificationCallbacks.remove(command);
    }

    public void registerResponseCallable(byte command, Class<? extends PayloadHandler<?>> handlerClass) {
        responseCallables.put(command, handlerClass);
    }

    public void unregisterResponseCallable(byte command) {
        responseCallables.remove(command);
    }

    /**
     * Forgets the requests in flight without calling their callbacks, and returns the sequence and
     * packet size to their start values. Registered handlers stay.
     */
    public synchronized void reset() {
        for (Pending pending : new ArrayList<>(pendingRequests.values())) {
            mainHandler.removeCallbacks(pending.timeout);
        }
        pendingRequests.clear();
        sequence = 0;
        maxPacketSize = DEFAULT_MAX_PACKET_SIZE;
    }
}
