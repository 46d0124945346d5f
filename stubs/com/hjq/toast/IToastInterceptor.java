// Stand-in for the Toaster library (com.hjq.toast), which no registry serves: only what this app calls.
package com.hjq.toast;

/**
 * Sees every toast text before it is shown.
 */
public interface IToastInterceptor {

    /** Returns true to drop the toast. */
    boolean intercept(CharSequence text);
}
