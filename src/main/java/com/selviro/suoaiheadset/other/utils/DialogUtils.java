/*
 * Static helpers that build and show the app's MessageDialog and TipsDialog in one call. Every
 * MessageDialog helper sets setCancelable(false), and the showTip and showTipStatus variants also
 * pass null to setCancel. The TipsDialog helpers pair a message with a success, warning or error
 * icon. The overloads differ in whether text comes as a String or a resource ID, and in which of
 * title, button texts, animation and listener they set.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.ui.dialog.MessageDialog;
import com.selviro.suoaiheadset.ui.dialog.TipsDialog;

public class DialogUtils {
    /**
     * Message as plain text; title and button texts keep the builder's defaults.
     */
    public static void showConfirm(Context context, String message, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                // 内容必须要填写
                .setMessage(message)
                .setListener(listener)
                .setCancelable(false)
                .show();
    }

    public static void showConfirm(Context context, int resID, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                // 内容必须要填写
                .setMessage(resID)
                .setListener(listener)
                .setCancelable(false)
                .show();
    }

    public static void showConfirm(Context context, int titleResId, int resId, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setTitle(titleResId)
                // 内容必须要填写
                .setMessage(resId)
                .setCancelable(false)
                .setListener(listener)
                .show();
    }

    /**
     * Sets custom confirm and cancel texts, with all four texts given as resource IDs.
     */
    public static void showConfirm(Context context, int titleResId, int messageResId, int confirmResId, int cancelResId, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setTitle(titleResId)
                // 内容必须要填写
                .setMessage(messageResId)
                // 确定按钮文本
                .setConfirm(confirmResId)
                // 取消按钮文本
                .setCancel(cancelResId)
                .setCancelable(false)
                .setListener(listener)
                .show();
    }

    /**
     * Title from a resource and body as plain text; no listener is set.
     */
    public static void showTip(Context context, int tipResId, String tipContent) {
        new MessageDialog.Builder(context)
                .setTitle(tipResId)
                .setMessage(tipContent)
                .setCancelable(false)
                .setCancel(null)
                .show();
    }

    public static void showTip(Context context, int tipResId) {
        new MessageDialog.Builder(context)
                .setMessage(tipResId)
                .setCancelable(false)
                .setCancel(null)
                .show();
    }

    /**
     * Message and confirm text from resources, shown with the ANIM_IOS animation.
     */
    public static void showTipStatus(Context context, boolean isWarning, int messageResId, int confirmResId, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setMessage(messageResId)
                .setConfirm(confirmResId)
                .setAnimStyle(AnimAction.ANIM_IOS)
                .setCancelable(false)
                .setCancel(null)
                .setListener(listener)
                .show();
    }

    public static void showTip(Context context, int titleResId, int contentResId, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(contentResId)
                .setCancelable(false)
                .setCancel(null)
                .setListener(listener)
                .show();
    }

    public static void showTip(Context context, int titleResId, int contentResId, int confirmResId, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(contentResId)
                .setAnimStyle(AnimAction.ANIM_IOS)
                .setConfirm(confirmResId)
                .setCancelable(false)
                .setCancel(null)
                .setListener(listener)
                .show();
    }

    /**
     * Passes an empty dismiss listener, so the three-argument form gets a non-null one.
     */
    public static void showSucceed(Context context, int log) {
        showSucceed(context, log, listener -> {
        });
    }

    /**
     * Success tip with the tips_finish_ic icon; the listener is added without a null check, unlike
     * in showError.
     */
    public static void showSucceed(Context context, int log, BaseDialog.OnDismissListener dismissListener) {
        new TipsDialog.Builder(context)
                .setIcon(R.drawable.tips_finish_ic)// 成功图标
                .setMessage(log)
                .addOnDismissListener(dismissListener)
                .show();
    }

    public static void showWarning(Context context, int tipContent) {
        new TipsDialog.Builder(context)
                .setIcon(R.drawable.tips_warning_ic)// 警告图标
                .setMessage(tipContent)
                .show();
    }

    /**
     * Passes an empty dismiss listener, as showSucceed does.
     */
    public static void showError(Context context, int message) {
        showError(context, message, listener -> {
        });
    }

    /**
     * Resolves the resource ID to text with StringUtils.getString and delegates to the String
     * form.
     */
    public static void showError(Context context, int message, BaseDialog.OnDismissListener dismissListener) {
        showError(context, StringUtils.getString(message), dismissListener);
    }

    /**
     * Only this form checks the listener: a null one is skipped rather than added.
     */
    public static void showError(Context context, String messageTxt, BaseDialog.OnDismissListener dismissListener) {
        TipsDialog.Builder builder = new TipsDialog.Builder(context)
                .setIcon(R.drawable.tips_error_ic)// 失败图标
                .setMessage(messageTxt);
        if (dismissListener != null) {
            builder.addOnDismissListener(dismissListener);
        }
        builder.show();
    }
}
