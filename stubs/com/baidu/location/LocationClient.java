// Stand-in for the Baidu Location SDK (com.baidu.location), a location service that cannot be had here: only what this app calls.
// The position comes from Java system properties, read when start() runs and for each later fix: baidu.location.latitude, baidu.location.longitude
// (decimal degrees) and baidu.location.address. Without a valid latitude and longitude a fix fails with
// BDLocation.TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Makes location fixes after start() and hands each to the registered listeners on the main
 * thread: one fix, or one every scan span (at least 1000 ms) until stop().
 */
public class LocationClient {

    public static final String PROPERTY_LATITUDE = "baidu.location.latitude";
    public static final String PROPERTY_LONGITUDE = "baidu.location.longitude";
    public static final String PROPERTY_ADDRESS = "baidu.location.address";

    private static volatile boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable nextFix = new Runnable() {
        @Override
        public void run() {
            deliver(locate());
        }
    };

    /** The user's consent to the location privacy terms; a client cannot be made without it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient: privacy terms not agreed (call setAgreePrivacy(true) first)");
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Reads the position now and hands the fix to the listeners from the main looper. */
    public void start() {
        if (started) return;
        started = true;
        final BDLocation location = locate();
        mainHandler.post(() -> deliver(location));
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver(BDLocation location) {
        if (!started) return;
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            // a listener may stop the client while the fix is handed out
            if (!started) return;
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            mainHandler.postDelayed(nextFix, option.scanSpan);
        }
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        double latitude = parse(System.getProperty(PROPERTY_LATITUDE), 90);
        double longitude = parse(System.getProperty(PROPERTY_LONGITUDE), 180);
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (option.needAddress) {
            location.setAddrStr(System.getProperty(PROPERTY_ADDRESS));
        }
        return location;
    }

    /** The value in decimal degrees, or NaN if it is missing, not a number or beyond the limit. */
    private static double parse(String value, double limit) {
        if (value == null) return Double.NaN;
        try {
            double degrees = Double.parseDouble(value.trim());
            return Math.abs(degrees) <= limit ? degrees : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
