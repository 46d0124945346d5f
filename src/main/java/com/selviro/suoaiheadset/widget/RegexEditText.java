/*
 * Adds no behaviour to the library RegexEditText it extends; the three constructors only forward
 * their arguments, so every input limit comes from the parent class.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's regex-limited edit text (verification code fields); see
 * {@link com.hjq.widget.view.RegexEditText#setInputRegex}.
 */
public class RegexEditText extends com.hjq.widget.view.RegexEditText {

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
