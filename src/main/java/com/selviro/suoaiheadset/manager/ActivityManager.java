/*
 * Tracks live activities through the application's lifecycle callbacks: creation and resumption
 * move an activity to the end of a list, destruction removes it, so the last entry is the top one.
 * init must run before tracking starts, and calling it again moves the registration to the new
 * Application.
 */
package com.selviro.suoaiheadset.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in order, the most recently created or resumed one last.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile together with the double check in getInstance creates the instance once and lets
     * every thread see it fully built.
     */
    private static volatile ActivityManager sInstance;

    /**
     * Holds each activity at most once, since moveToTop removes before it adds.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * The activity last created or resumed that is not destroyed yet, or null if none.
     */
    @Nullable
    public Activity getTopActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivities() {
        // Iterating over a copy keeps removals from the list during the loop from breaking it; the
        // list is then cleared without waiting for onActivityDestroyed.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    private void moveToTop(Activity activity) {
        // With [A, B] and A resumed, remove gives [B] and add gives [B, A], so A becomes the top.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }
}
