/*
 * Callback for a two-button dialog: onConfirm for the confirm action and onCancel for the cancel
 * action.
 */
package com.selviro.suoaiheadset.sleep_ear.dialog;

public interface OnCommonDialogListener {

    void onConfirm();

    void onCancel();

}
