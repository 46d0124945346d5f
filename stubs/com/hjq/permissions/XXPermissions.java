// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry serves: only what this app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Checks runtime permissions and requests the missing ones through a headless Fragment of the
 * calling FragmentActivity. Permissions added in a later Android version than the device's count
 * as granted, as the system grants them implicitly.
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.XXPermissions";

    /** Runtime permissions and the SDK level that introduced them. */
    private static final Map<String, Integer> NEW_PERMISSIONS = new HashMap<>();

    static {
        NEW_PERMISSIONS.put("android.permission.ACCESS_BACKGROUND_LOCATION", Build.VERSION_CODES.Q);
        NEW_PERMISSIONS.put("android.permission.ACCESS_MEDIA_LOCATION", Build.VERSION_CODES.Q);
        NEW_PERMISSIONS.put("android.permission.ACTIVITY_RECOGNITION", Build.VERSION_CODES.Q);
        NEW_PERMISSIONS.put("android.permission.BLUETOOTH_SCAN", Build.VERSION_CODES.S);
        NEW_PERMISSIONS.put("android.permission.BLUETOOTH_CONNECT", Build.VERSION_CODES.S);
        NEW_PERMISSIONS.put("android.permission.BLUETOOTH_ADVERTISE", Build.VERSION_CODES.S);
        NEW_PERMISSIONS.put("android.permission.POST_NOTIFICATIONS", Build.VERSION_CODES.TIRAMISU);
        NEW_PERMISSIONS.put("android.permission.NEARBY_WIFI_DEVICES", Build.VERSION_CODES.TIRAMISU);
        NEW_PERMISSIONS.put("android.permission.READ_MEDIA_IMAGES", Build.VERSION_CODES.TIRAMISU);
        NEW_PERMISSIONS.put("android.permission.READ_MEDIA_VIDEO", Build.VERSION_CODES.TIRAMISU);
        NEW_PERMISSIONS.put("android.permission.READ_MEDIA_AUDIO", Build.VERSION_CODES.TIRAMISU);
    }

    private final Context mContext;
    private final LinkedHashSet<String> mPermissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            mPermissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        Integer since = NEW_PERMISSIONS.get(permission);
        // On a system older than the one listed, this stub counts the permission as granted
        // outright. The library instead checks an older equivalent for some of them, such as
        // ACCESS_FINE_LOCATION for BLUETOOTH_SCAN before Android 12, and the app's notification
        // setting for POST_NOTIFICATIONS.
        if (since != null && Build.VERSION.SDK_INT < since) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls back at once when everything is granted; otherwise asks the user for the missing
     * permissions. The context must be a FragmentActivity.
     */
    public void request(OnPermissionCallback callback) {
        // This stub never checks that the requested permissions are declared in the manifest. The
        // library checks this in debug builds and throws when one is missing.
        List<String> requested = new ArrayList<>(mPermissions);
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (!isGranted(mContext, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        // This stub needs the context itself to be a FragmentActivity. The library also accepts a
        // plain Activity, or a context that wraps one.
        if (!(mContext instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to request permissions");
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRequested = requested;
        fragment.mMissing = missing;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Asks once when created, reports the result and removes itself. It is retained across
     * configuration changes; recreated after a process death, it has no callback left and just
     * removes itself.
     */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 1024;

        private List<String> mRequested;
        private List<String> mMissing;
        private OnPermissionCallback mCallback;
        private boolean mAsked;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (mCallback == null) {
                remove();
                return;
            }
            if (!mAsked) {
                mAsked = true;
                requestPermissions(mMissing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : mRequested) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // Refused without a rationale to show: the system will not ask again.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            remove();
            if (!granted.isEmpty()) {
                callback.onGranted(Collections.unmodifiableList(granted), denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(Collections.unmodifiableList(denied), never);
            }
        }

        private void remove() {
            FragmentManager manager = getParentFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
