/*
 * Starts an activity of a given class from a caller activity.
 */
package com.selviro.ai.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    /**
     * Starts the given screen from the activity.
     */
    public static void jump(Activity activity, Class<?> target) {
        // A null activity or class makes the call do nothing.
        if (activity == null || target == null) {
            return;
        }
        activity.startActivity(new Intent(activity, target));
    }
}
