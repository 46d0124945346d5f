// Stand-in for the Toaster library (com.hjq.toast), which no registry serves: only what this app calls.
package com.hjq.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Builds the view of every toast. The view is a TextView, or contains one with the id
 * android.R.id.message, which receives the text.
 */
public interface IToastStyle {

    View createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
