/*
 * Adds a clear button to a text field by placing a system icon in the right compound drawable
 * slot. Text changes and focus changes both call refreshClearIcon, which shows the icon only while
 * the field is focused and not empty; a tap released over the icon empties the field, and that
 * text change hides the icon again.
 */
package com.selviro.suoaiheadset.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // The icon is a square 1.2 times the text size: 40 px text gives a 48 px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        // The first refresh leaves the icon hidden, because a new view is not focused yet.
        refreshClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable; the hit area runs from the right padding's inner edge back
        // by the icon's width, so width 600, padding 20 and a 48 px icon take releases with x at
        // 532 or more.
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Earlier events of the gesture still went to super; only the release over the icon is
            // consumed here.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void refreshClearIcon() {
        // Focus changes can arrive from the super constructor, before mClearDrawable is set.
        if (mClearDrawable == null) {
            return;
        }
        Editable text = getText();
        boolean show = isFocused() && text != null && text.length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Skips the update when the icon is already in the wanted state, so most keystrokes do not
        // reset the drawables.
        if ((drawables[2] != null) == show) {
            return;
        }
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
