/*
 * Gives implementing classes default toast methods that pass text, a string resource id or any
 * object to ToastUtils.show.
 */
package com.selviro.suoaiheadset.action;

import com.hjq.toast.ToastUtils;

public interface ToastAction {
    default void toast(CharSequence txt) {
        ToastUtils.show(txt);
    }

    default void toast(int txt) {
        ToastUtils.show(txt);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }


}
