/*
 * Requests a set of runtime permissions through XXPermissions and runs the task only when every
 * one is granted.
 */
package com.selviro.suoaiheadset.aop;

import android.app.Activity;

import com.hjq.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.selviro.suoaiheadset.other.PermissionCallback;

import java.util.List;

/**
 * 在函数运行前判断申请(多个)权限
 */
public class PermissionsHelper {
    public static void request(Activity activity, String[] permissions, Runnable onGranted) {

        // Skips the request when the activity is absent, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        XXPermissions.with(activity)
                .permission(permissions)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Partial grants (all false) do not run the task.
                        if (all && onGranted != null) {
                            try {
                                onGranted.run();
                            } catch (Throwable t) {
                                // A failure in the task is reported to Bugly as a caught exception
                                // instead of propagating into the permission callback.
                                CrashReport.postCatchedException(t);
                            }
                        }
                    }
                });

    }
}
