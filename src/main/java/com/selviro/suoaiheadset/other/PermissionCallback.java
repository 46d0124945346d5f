/*
 * Base permission callback that leaves the granted case to subclasses and, on denial, toasts the
 * never-ask-again message when never is true, otherwise the denied one.
 */
package com.selviro.suoaiheadset.other;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;
import com.selviro.suoaiheadset.R;

import java.util.List;

/**
 *    desc   : 权限申请回调：被拒绝时提示用户，永久拒绝时提示去系统设置中开启
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ToastUtils.show(never ? R.string.common_permission_never : R.string.common_permission_denied);
    }
}
