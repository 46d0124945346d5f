/*
 * Shows a grid of 30 color swatches and keeps at most one of them selected. The constructors lead
 * into initView, which builds the rounded background, inflates the swatch layout as child 0, lays
 * a hidden shade view over it as child 1, and routes every swatch click to onClick. A click clears
 * all selections, selects the tapped swatch and reports the matching ColorSelectorEnum to the
 * listener. setCurrentSelected changes the selection from code without calling the listener, and
 * setTouchEnable shows or hides the shade to block or allow taps.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeImageView;
import com.jaygoo.widget.Utils;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.enums.ColorSelectorEnum;

/**
 * Swatch views ivColor1 to ivColor30 map one-to-one onto COLOR_1 to COLOR_30, in both onClick and
 * setCurrentSelected. A new swatch needs an id in the layout, a field, a lookup, a listener, an
 * onClick branch and a switch case, or it will be clickable in one path and not the other.
 */
public class ColorSelectorView extends ShapeFrameLayout implements View.OnClickListener {

    /**
     * Set by setOnColorSelectListener and may stay null, so every callback site checks it first.
     * Only user clicks reach it, never setCurrentSelected.
     */
    private OnColorSelectListener onColorSelectListener;
    /**
     * Sits at child index 1, above the content, because FrameLayout draws and hit-tests later
     * children on top. When VISIBLE it receives the taps meant for the swatches.
     */
    private View                  shadeView;
    /**
     * Each swatch is found by id in the inflated content. If an id is missing from the layout,
     * findViewById gives null and the following setOnClickListener call throws.
     */
    private ShapeImageView        ivColor1;
    private ShapeImageView        ivColor2;
    private ShapeImageView        ivColor3;
    private ShapeImageView        ivColor4;
    private ShapeImageView        ivColor5;
    private ShapeImageView        ivColor6;
    private ShapeImageView        ivColor7;
    private ShapeImageView        ivColor8;
    private ShapeImageView        ivColor9;
    private ShapeImageView        ivColor10;
    private ShapeImageView        ivColor11;
    private ShapeImageView        ivColor12;
    private ShapeImageView        ivColor13;
    private ShapeImageView        ivColor14;
    private ShapeImageView        ivColor15;
    private ShapeImageView        ivColor16;
    private ShapeImageView        ivColor17;
    private ShapeImageView        ivColor18;
    private ShapeImageView        ivColor19;
    private ShapeImageView        ivColor20;
    private ShapeImageView        ivColor21;
    private ShapeImageView        ivColor22;
    private ShapeImageView        ivColor23;
    private ShapeImageView        ivColor24;
    private ShapeImageView        ivColor25;
    private ShapeImageView        ivColor26;
    private ShapeImageView        ivColor27;
    private ShapeImageView        ivColor28;
    private ShapeImageView        ivColor29;
    private ShapeImageView        ivColor30;

    /**
     * Both shorter constructors pass null attrs and a 0 style down to the three-argument form, so
     * initView runs exactly once whichever one is used.
     */
    public ColorSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public ColorSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs after super so that the shape builder and the child list from ShapeFrameLayout
     * already exist.
     */
    public ColorSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The order of steps matters: the content must be added at index 0 before the shade at index
     * 1, because clearSelectState casts getChildAt(0) and the shade must stack on top.
     */
    private void initView() {
        // The rounded corner (radius 10 through dp2px) and solid fill only take effect once
        // buildBackgroundDrawable is called at the end of the chain.
        getShapeDrawableBuilder()
                .setRadius(Utils.dp2px(getContext(), 10))
                .setSolidColor(Color.parseColor("#EDFEFA"))
                .buildBackgroundDrawable();

        // Padding insets the inflated grid from the rounded edge, 20 on left and right and 16 on
        // top and bottom, each scaled through dp2px. The shade is laid out inside the same
        // padding, so it covers the grid but not the border strip.
        setPadding(Utils.dp2px(getContext(), 20),
                Utils.dp2px(getContext(), 16),
                Utils.dp2px(getContext(), 20),
                Utils.dp2px(getContext(), 16));

        // With a null root the layout's own root layout parameters are discarded, which is why
        // explicit parameters are passed to addView on the next line.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_color_selector, null);
        // -1 is MATCH_PARENT for both width and height. Index 0 is where clearSelectState expects
        // this ConstraintLayout, so the layout root must stay a ConstraintLayout or that cast
        // fails.
        addView(contentView, 0, new FrameLayout.LayoutParams(-1, -1));

        // 阴影层
        shadeView = new View(getContext());
        // MATCH_PARENT in both directions so the shade covers the whole grid.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // Eight-digit form is AARRGGBB: the same tint as the background with alpha 0x88 (136 of
        // 255, about 53%), so the swatches show through faded.
        shadeView.setBackgroundColor(Color.parseColor("#88EDFEFA"));
        // Index 1 places the shade above the content view at index 0.
        addView(shadeView, 1, layoutParams);
        // Starts GONE, so the widget accepts taps until setTouchEnable(false) is called.
        shadeView.setVisibility(GONE);

        // Lookups run on contentView, the inflated subtree that holds the swatch ids.
        ivColor1 = contentView.findViewById(R.id.iv_color_1);
        ivColor2 = contentView.findViewById(R.id.iv_color_2);
        ivColor3 = contentView.findViewById(R.id.iv_color_3);
        ivColor4 = contentView.findViewById(R.id.iv_color_4);
        ivColor5 = contentView.findViewById(R.id.iv_color_5);
        ivColor6 = contentView.findViewById(R.id.iv_color_6);
        ivColor7 = contentView.findViewById(R.id.iv_color_7);
        ivColor8 = contentView.findViewById(R.id.iv_color_8);
        ivColor9 = contentView.findViewById(R.id.iv_color_9);
        ivColor10 = contentView.findViewById(R.id.iv_color_10);
        ivColor11 = contentView.findViewById(R.id.iv_color_11);
        ivColor12 = contentView.findViewById(R.id.iv_color_12);
        ivColor13 = contentView.findViewById(R.id.iv_color_13);
        ivColor14 = contentView.findViewById(R.id.iv_color_14);
        ivColor15 = contentView.findViewById(R.id.iv_color_15);
        ivColor16 = contentView.findViewById(R.id.iv_color_16);
        ivColor17 = contentView.findViewById(R.id.iv_color_17);
        ivColor18 = contentView.findViewById(R.id.iv_color_18);
        ivColor19 = contentView.findViewById(R.id.iv_color_19);
        ivColor20 = contentView.findViewById(R.id.iv_color_20);
        ivColor21 = contentView.findViewById(R.id.iv_color_21);
        ivColor22 = contentView.findViewById(R.id.iv_color_22);
        ivColor23 = contentView.findViewById(R.id.iv_color_23);
        ivColor24 = contentView.findViewById(R.id.iv_color_24);
        ivColor25 = contentView.findViewById(R.id.iv_color_25);
        ivColor26 = contentView.findViewById(R.id.iv_color_26);
        ivColor27 = contentView.findViewById(R.id.iv_color_27);
        ivColor28 = contentView.findViewById(R.id.iv_color_28);
        ivColor29 = contentView.findViewById(R.id.iv_color_29);
        ivColor30 = contentView.findViewById(R.id.iv_color_30);

        // All swatches share this one listener and onClick tells them apart by view id.
        ivColor1.setOnClickListener(this);
        ivColor2.setOnClickListener(this);
        ivColor3.setOnClickListener(this);
        ivColor4.setOnClickListener(this);
        ivColor5.setOnClickListener(this);
        ivColor6.setOnClickListener(this);
        ivColor7.setOnClickListener(this);
        ivColor8.setOnClickListener(this);
        ivColor9.setOnClickListener(this);
        ivColor10.setOnClickListener(this);
        ivColor11.setOnClickListener(this);
        ivColor12.setOnClickListener(this);
        ivColor13.setOnClickListener(this);
        ivColor14.setOnClickListener(this);
        ivColor15.setOnClickListener(this);
        ivColor16.setOnClickListener(this);
        ivColor17.setOnClickListener(this);
        ivColor18.setOnClickListener(this);
        ivColor19.setOnClickListener(this);
        ivColor20.setOnClickListener(this);
        ivColor21.setOnClickListener(this);
        ivColor22.setOnClickListener(this);
        ivColor23.setOnClickListener(this);
        ivColor24.setOnClickListener(this);
        ivColor25.setOnClickListener(this);
        ivColor26.setOnClickListener(this);
        ivColor27.setOnClickListener(this);
        ivColor28.setOnClickListener(this);
        ivColor29.setOnClickListener(this);
        ivColor30.setOnClickListener(this);
        // The shade gets a click listener so that, when visible, it consumes taps instead of
        // letting them reach the swatches below. Its id matches no branch in onClick, so such a
        // tap does nothing.
        shadeView.setOnClickListener(this);
    }

    /**
     * Deselects every direct child of the ConstraintLayout at child 0, not only swatches, so any
     * other direct child in that layout loses its selected state as well. Views nested deeper than
     * one level are not reached.
     */
    private void clearSelectState() {
        // Relies on the content being child 0. Reordering the addView calls makes this cast fail
        // at the first selection.
        ConstraintLayout constraintLayout = (ConstraintLayout) getChildAt(0);
        int childCount = constraintLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = constraintLayout.getChildAt(i);
            childAt.setSelected(false);
        }
    }

    /**
     * Handles taps on swatches and on the shade. Any view without a matching id, such as the
     * shade, falls through every branch and changes nothing.
     */
    @Override
    public void onClick(View v) {
        // Swatch ids come from the same R.id values used for the lookups, so each id matches
        // exactly one branch below.
        int id = v.getId();
        // Example: tapping iv_color_2 while swatch 5 is selected clears swatch 5, selects swatch 2
        // and reports COLOR_2. Tapping an already selected swatch selects it again and reports it
        // again.
        if (R.id.iv_color_1 == id) {
            // Clearing before selecting keeps a single swatch selected. Reversing the two calls
            // would clear the swatch that was just tapped.
            clearSelectState();
            ivColor1.setSelected(true);
            // The selection changes even when no listener is set. The callback runs after the
            // selected state is updated, so a listener that reads the views sees the new choice.
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_1);
        } else if (R.id.iv_color_2 == id) {
            clearSelectState();
            ivColor2.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_2);
        } else if (R.id.iv_color_3 == id) {
            clearSelectState();
            ivColor3.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_3);
        } else if (R.id.iv_color_4 == id) {
            clearSelectState();
            ivColor4.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_4);
        } else if (R.id.iv_color_5 == id) {
            clearSelectState();
            ivColor5.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_5);
        } else if (R.id.iv_color_6 == id) {
            clearSelectState();
            ivColor6.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_6);
        } else if (R.id.iv_color_7 == id) {
            clearSelectState();
            ivColor7.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_7);
        } else if (R.id.iv_color_8 == id) {
            clearSelectState();
            ivColor8.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_8);
        } else if (R.id.iv_color_9 == id) {
            clearSelectState();
            ivColor9.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_9);
        } else if (R.id.iv_color_10 == id) {
            clearSelectState();
            ivColor10.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_10);
        } else if (R.id.iv_color_11 == id) {
            clearSelectState();
            ivColor11.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_11);
        } else if (R.id.iv_color_12 == id) {
            clearSelectState();
            ivColor12.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_12);
        } else if (R.id.iv_color_13 == id) {
            clearSelectState();
            ivColor13.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_13);
        } else if (R.id.iv_color_14 == id) {
            clearSelectState();
            ivColor14.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_14);
        } else if (R.id.iv_color_15 == id) {
            clearSelectState();
            ivColor15.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_15);
        } else if (R.id.iv_color_16 == id) {
            clearSelectState();
            ivColor16.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_16);
        } else if (R.id.iv_color_17 == id) {
            clearSelectState();
            ivColor17.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_17);
        } else if (R.id.iv_color_18 == id) {
            clearSelectState();
            ivColor18.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_18);
        } else if (R.id.iv_color_19 == id) {
            clearSelectState();
            ivColor19.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_19);
        } else if (R.id.iv_color_20 == id) {
            clearSelectState();
            ivColor20.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_20);
        } else if (R.id.iv_color_21 == id) {
            clearSelectState();
            ivColor21.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_21);
        } else if (R.id.iv_color_22 == id) {
            clearSelectState();
            ivColor22.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_22);
        } else if (R.id.iv_color_23 == id) {
            clearSelectState();
            ivColor23.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_23);
        } else if (R.id.iv_color_24 == id) {
            clearSelectState();
            ivColor24.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_24);
        } else if (R.id.iv_color_25 == id) {
            clearSelectState();
            ivColor25.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_25);
        } else if (R.id.iv_color_26 == id) {
            clearSelectState();
            ivColor26.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_26);
        } else if (R.id.iv_color_27 == id) {
            clearSelectState();
            ivColor27.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_27);
        } else if (R.id.iv_color_28 == id) {
            clearSelectState();
            ivColor28.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_28);
        } else if (R.id.iv_color_29 == id) {
            clearSelectState();
            ivColor29.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_29);
        } else if (R.id.iv_color_30 == id) {
            clearSelectState();
            ivColor30.setSelected(true);
            if (null != onColorSelectListener) onColorSelectListener.onColorSelect(ColorSelectorEnum.COLOR_30);
        }
    }

    /**
     * Replaces any previous listener. Passing null stops the callbacks while taps still move the
     * selection.
     */
    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    /**
     * true hides the shade so swatches take taps again. false shows it over the grid, so taps hit
     * the shade and are ignored. Selection and listener are left as they are.
     */
    public void setTouchEnable(boolean enable) {
        shadeView.setVisibility(enable ? GONE : VISIBLE);
    }

    /**
     * Sets the selection from code, for example to restore a saved choice, and never calls the
     * listener, so it cannot loop back into whatever code set it.
     */
    public void setCurrentSelected(ColorSelectorEnum cse) {
        clearSelectState();
        // The clear runs before this check, so passing null leaves no swatch selected.
        if (null == cse) return;
        // Each enum constant selects only its matching swatch. A constant with no case here would
        // leave everything cleared.
        switch (cse) {
            case COLOR_1:
                ivColor1.setSelected(true);
                break;
            case COLOR_2:
                ivColor2.setSelected(true);
                break;
            case COLOR_3:
                ivColor3.setSelected(true);
                break;
            case COLOR_4:
                ivColor4.setSelected(true);
                break;
            case COLOR_5:
                ivColor5.setSelected(true);
                break;
            case COLOR_6:
                ivColor6.setSelected(true);
                break;
            case COLOR_7:
                ivColor7.setSelected(true);
                break;
            case COLOR_8:
                ivColor8.setSelected(true);
                break;
            case COLOR_9:
                ivColor9.setSelected(true);
                break;
            case COLOR_10:
                ivColor10.setSelected(true);
                break;
            case COLOR_11:
                ivColor11.setSelected(true);
                break;
            case COLOR_12:
                ivColor12.setSelected(true);
                break;
            case COLOR_13:
                ivColor13.setSelected(true);
                break;
            case COLOR_14:
                ivColor14.setSelected(true);
                break;
            case COLOR_15:
                ivColor15.setSelected(true);
                break;
            case COLOR_16:
                ivColor16.setSelected(true);
                break;
            case COLOR_17:
                ivColor17.setSelected(true);
                break;
            case COLOR_18:
                ivColor18.setSelected(true);
                break;
            case COLOR_19:
                ivColor19.setSelected(true);
                break;
            case COLOR_20:
                ivColor20.setSelected(true);
                break;
            case COLOR_21:
                ivColor21.setSelected(true);
                break;
            case COLOR_22:
                ivColor22.setSelected(true);
                break;
            case COLOR_23:
                ivColor23.setSelected(true);
                break;
            case COLOR_24:
                ivColor24.setSelected(true);
                break;
            case COLOR_25:
                ivColor25.setSelected(true);
                break;
            case COLOR_26:
                ivColor26.setSelected(true);
                break;
            case COLOR_27:
                ivColor27.setSelected(true);
                break;
            case COLOR_28:
                ivColor28.setSelected(true);
                break;
            case COLOR_29:
                ivColor29.setSelected(true);
                break;
            case COLOR_30:
                ivColor30.setSelected(true);
                break;
        }
    }

    /**
     * Receives the constant for the swatch the user tapped, once per tap, after the view's
     * selected state has been updated.
     */
    public interface OnColorSelectListener {
        void onColorSelect(ColorSelectorEnum colorSelectorEnum);
    }
}
