/*
 * Checks the active network through the application's ConnectivityManager, shows a toast when
 * offline, and gates a Runnable on that check.
 */
package com.selviro.suoaiheadset.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.ActivityManager;

/**
 * 在函数运行前判断是否有网络
 */
public class NetUtils {
    /**
     * 检测网络是否可用
     */
    public static boolean checkNet() {
        Application application = ActivityManager.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager cm = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Both a missing active network and one that is not connected count as offline.
                if (info == null || !info.isConnected()) {
                    ToastUtils.show(R.string.common_network_hint);
                    return false;
                }
            }
        }
        // When the application or the ConnectivityManager is unavailable, the check passes instead
        // of blocking the task.
        return true;
    }

    /**
     * 在网络可用时执行任务
     */
    public static void runWithNet(Runnable runnable) {
        if (checkNet()) {
            // A null runnable is skipped without error.
            if (runnable != null) runnable.run();
        }
    }
}
