/*
 * Masks typed text and lets a tap on the trailing eye icon switch between masked and plain text.
 * The constructor sets a password input type, puts the icon in the end compound-drawable slot and
 * calls applyVisibility to start masked. onTouchEvent flips mVisible when a release lands on the
 * icon, and applyVisibility turns that flag into the transformation method and the icon's alpha.
 * mVisible is the only state the methods share.
 */
package com.selviro.suoaiheadset.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Password field: the text is masked, and the eye icon at its end shows or hides it. The icon is
 * faded while the text is hidden.
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * Null when the drawable cannot be loaded; then no icon is shown and every touch goes to
     * normal EditText handling.
     */
    private final Drawable mEyeDrawable;
    private boolean mVisible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        if (mEyeDrawable != null) {
            // mutate gives this view its own drawable state, so the setAlpha calls below fade only
            // this icon and not other users of the same resource.
            mEyeDrawable.mutate();
            // The icon is a square 1.2 times the text size, e.g. 40 px text gives a 48 px icon.
            int size = (int) (getTextSize() * 1.2f);
            mEyeDrawable.setBounds(0, 0, size, size);
            Drawable[] drawables = getCompoundDrawables();
            // setCompoundDrawables uses the bounds already set on the drawable, which is why
            // setBounds comes first; the start, top and bottom drawables are kept and only the end
            // slot is replaced.
            setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        }
        applyVisibility();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the icon's left edge to the view's right edge, e.g. width 600,
        // right padding 20 and a 48 px icon accept x >= 532; only the release toggles.
        if (mEyeDrawable != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEyeDrawable.getBounds().width()) {
            mVisible = !mVisible;
            applyVisibility();
            // Consuming the release keeps the EditText from also handling it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void applyVisibility() {
        // Saved because swapping the transformation method can move the cursor; -1 means there is
        // no selection, so nothing is restored.
        int selection = getSelectionEnd();
        setTransformationMethod(mVisible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (selection >= 0) {
            setSelection(selection);
        }
        if (mEyeDrawable != null) {
            // Fully opaque (255) while the text is shown, faded to 100 while it is masked.
            mEyeDrawable.setAlpha(mVisible ? 255 : 100);
        }
    }
}
