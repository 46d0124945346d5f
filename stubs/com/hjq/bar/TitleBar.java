// Stand-in for the TitleBar library (com.hjq.bar), which no registry serves: only what this app calls.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back view on the left, a centred title and an optional view on the right, with
 * an optional bottom line. Its look comes from the style set with {@link #setDefaultStyle}.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;

    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to FrameLayout in this stub, so XML attributes such as app:title
     * are ignored and the bar is set up from the style alone, unlike the TitleBar library, which
     * also reads the title, side texts and icons from the layout.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITitleBarStyle style = sDefaultStyle != null ? sDefaultStyle : new ITitleBarStyle() {};

        if (getMinimumHeight() == 0) {
            setMinimumHeight(style.getTitleBarHeight(context));
        }
        if (getBackground() == null) {
            setBackground(style.getTitleBarBackground(context));
        }
        int padding = style.getChildHorizontalPadding(context);

        mLeftView = newTextView(context, style.getLeftTitleColor(context), style.getLeftTitleSize(context));
        mLeftView.setPadding(padding, 0, padding, 0);
        mLeftView.setCompoundDrawablePadding(padding / 2);
        setLeftIcon(style.getBackButtonDrawable(context));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = newTextView(context, style.getTitleColor(context), style.getTitleSize(context));
        mTitleView.getPaint().setFakeBoldText(true);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        mRightView = newTextView(context, style.getRightTitleColor(context), style.getRightTitleSize(context));
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setCompoundDrawablePadding(padding / 2);
        mRightView.setVisibility(GONE);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mLineView = new View(context);
        mLineView.setBackgroundColor(style.getLineColor(context));
        mLineView.setVisibility(style.isLineVisible(context) ? VISIBLE : GONE);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    private static TextView newTextView(Context context, int color, float sizePx) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the centred title clear of the left and right views.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.max(visibleWidth(mLeftView), visibleWidth(mRightView));
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * side;
        if (available > 0 && mTitleView.getMeasuredWidth() > available) {
            mTitleView.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTitleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private static int visibleWidth(View view) {
        return view.getVisibility() == GONE ? 0 : view.getMeasuredWidth();
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setLeftTitle(int id) {
        return setLeftTitle(getResources().getString(id));
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        updateVisibility(mLeftView);
        return this;
    }

    /** Null removes the back icon. */
    public TitleBar setLeftIcon(Drawable drawable) {
        setStartIcon(mLeftView, drawable);
        updateVisibility(mLeftView);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        updateVisibility(mRightView);
        return this;
    }

    public TitleBar setRightIcon(Drawable drawable) {
        setStartIcon(mRightView, drawable);
        updateVisibility(mRightView);
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    private static void setStartIcon(TextView view, Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /** A side view is shown only while it has a text or an icon. */
    private static void updateVisibility(TextView view) {
        boolean empty = TextUtils.isEmpty(view.getText())
                && view.getCompoundDrawablesRelative()[0] == null;
        view.setVisibility(empty ? GONE : VISIBLE);
    }

    /**
     * A "<" chevron in one colour, drawn with a stroke, so the library needs no image resource.
     */
    public static class BackArrowDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;

        public BackArrowDrawable(int color, int size, int strokeWidth) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float inset = mPaint.getStrokeWidth();
            float left = getBounds().left + inset;
            float top = getBounds().top + inset;
            float right = getBounds().right - inset;
            float bottom = getBounds().bottom - inset;
            float tip = left + (right - left) / 4;
            mPath.reset();
            mPath.moveTo(right - (right - left) / 4, top);
            mPath.lineTo(tip, (top + bottom) / 2);
            mPath.lineTo(right - (right - left) / 4, bottom);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize * 8 / 5;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
