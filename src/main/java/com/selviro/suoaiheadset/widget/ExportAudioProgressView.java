/*
 * Draws a circular progress ring: a full background ring, then an arc from the top whose sweep is
 * 3.6 degrees per progress point, with either the percentage text or a bitmap in the middle.
 * Colors, text size, ring radius and stroke width are read once in init from styled attributes,
 * with fallbacks. setProgress stores the value, and at 100 or more it switches to the completed
 * state, which pins progress to 100 and shows the success bitmap. Below 100 it clears the bitmap
 * so the text shows again. One Paint is shared by all drawing steps, so each step sets its own
 * color, style and stroke width first.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;

public class ExportAudioProgressView extends View {


    private Bitmap mCenterBitmap;       //中间显示的图片
    private int mProgressBgColor;       //圆环的背景颜色
    private int mProgressColor;         //圆环的进度条颜色
    private int mWidth;
    private int mHeight;
    private float mTextSize;
    private float mCircleRadius;
    private float mCircleStrokeWidth;
    private float  mCenterTextY;
    private int mTextColor;
    private Paint mPaint;
    /**
     * At this value the sweep is 100 × 3.6 = 360 degrees, a closed ring.
     */
    private final int MAX_PROGRESS = 100; //设置最大的进度值为 100,所以可以直接显示百分比
    private int progress;

    public ExportAudioProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ExportAudioProgressView(Context context) {
        this(context, null);
    }

    public ExportAudioProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExportAudioProgressView);
        // The indices are positions in R.styleable.ExportAudioProgressView.
        mProgressBgColor = typedArray.getColor(R.styleable.ExportAudioProgressView_eapProgressBgColor, Color.parseColor("#DFDFDF"));
        mProgressColor = typedArray.getColor(R.styleable.ExportAudioProgressView_eapProgressColor, Color.parseColor("#21DBB0"));
        mTextColor = typedArray.getColor(R.styleable.ExportAudioProgressView_eapTextColor, Color.parseColor("#21DBB0"));
        // Sizes are read as whole pixels; the fallbacks convert 12sp, 24dp and 3dp for the current
        // display.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ExportAudioProgressView_eapTextSize, DisplayUtil.spToPx(context, 12));
        mCircleRadius = typedArray.getDimensionPixelSize(R.styleable.ExportAudioProgressView_eapRingRadius, DisplayUtil.dpToPx(context, 24f));
        mCircleStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ExportAudioProgressView_eapCircleStrokeWidth, DisplayUtil.dpToPx(context, 3));
        // The TypedArray must be recycled once all attributes have been read.
        typedArray.recycle();

        //准备画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The text size must be set before the font metrics below are read, since those metrics
        // depend on it.
        mPaint.setTextSize(mTextSize);

        //准备文字
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Reduces to the font's full height minus its descent, and drawCenterText puts the
        // baseline at (height + this) / 2. For example, with top -30, bottom 8 and descent 7 this
        // gives 31, so in a 100-pixel view the baseline sits at 65.5.
        mCenterTextY = Math.abs(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;

        // Decoded once here, so successful() only swaps a reference.
        mSuccessfulBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_progress_ok);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawing code uses these sizes, and until the first size change they are 0.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is read; the view is always square and uses the width for both
        // sides.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            defaultSize = widthSize;
        } else {
            // For example, a radius of 24 px and a stroke of 3 px give 2 × 27 = 54 px before
            // padding.
            defaultSize = mCircleRadius > 0 ?
                    // 自适应大小时，计算宽高要加上描边，否则会造成显示不全的情况
                    (int) (2 * (mCircleRadius + mCircleStrokeWidth)) :
                    // 使用默认尺寸
                    DisplayUtil.dpToPx(getContext(), 20);
        }
        // Start and end padding are added in every mode, including when the width was given
        // exactly, and the same total is used for the height.
        defaultSize = defaultSize + getPaddingStart() + getPaddingEnd();
        setMeasuredDimension(defaultSize, defaultSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画第一层的弧形
        drawBottomLayer(canvas);

        // The bitmap replaces the text; it is set only by the completed state and cleared by
        // reset.
        if (mCenterBitmap!=null) {
            // Scaled on each draw to fit within a third of the view's width and height, then
            // centered.
            Bitmap scaledBitmap = scaleBitmap(mCenterBitmap, mWidth/3, mHeight/3);
            canvas.drawBitmap(scaledBitmap, mWidth / 2f - scaledBitmap.getWidth() / 2f, mHeight / 2f - scaledBitmap.getHeight() / 2f, mPaint);
        }else {
            //画中间的进度百分比文字
            drawCenterText(canvas);
        }

        //画第二层的弧形
        drawTopLayer(canvas);


    }



    /**
     * 画第二层的弧形
     */
    private void drawTopLayer(Canvas canvas) {
        //画笔设置颜色
        mPaint.setColor(mProgressColor);
        // Style and stroke width are set again because drawCenterText leaves the shared paint in
        // FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        // The bounds are inset by the stroke width on every side, so the stroke, which is centered
        // on the path, stays clear of the view edges. The sweep starts at -90 degrees (the top)
        // and runs clockwise, so progress 25 gives 90 degrees, a quarter ring.
        mPaint.setStrokeWidth(mCircleStrokeWidth);

        //画弧形
        canvas.drawArc(
                mCircleStrokeWidth,                // 左
                mCircleStrokeWidth,                // 上
                mWidth - mCircleStrokeWidth,       // 右
                mHeight - mCircleStrokeWidth,      // 下
                -90f,
                progress * 3.6f,
                false,
                mPaint
        );

    }

    /**
     * 画中间的进度百分比文字
     */
    private void drawCenterText(Canvas canvas) {
        // Values above 100 draw no text.
        if (progress>100)return;
        //画笔颜色
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Paint.Style.FILL);

        //计算文字长度
        String text = progress+"%";
        // The measured width is used to center the text horizontally.
        float v = mPaint.measureText(text);

        //画文字
        canvas.drawText(text, (mWidth - v) / 2, (mHeight + mCenterTextY) / 2, mPaint);
    }



    private Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // Taking the smaller ratio keeps the aspect ratio: for example, a 200×100 bitmap fitted
        // into 60×60 gives min(0.3, 0.6) = 0.3 and a 60×30 result.
        float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        // A bitmap that already fits is returned unchanged and is never enlarged.
        if (scale >= 1) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    /*****************************进度更新*****************************************/

    private Bitmap mSuccessfulBitmap;

    /**
     * 画第一层的弧形
     */
    private void drawBottomLayer(Canvas canvas) {

        //画笔设置颜色
        mPaint.setColor(mProgressBgColor);
        // The background ring is drawn first, so the progress arc painted last lies on top of it.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleStrokeWidth);

        //画弧形
        canvas.drawArc(mCircleStrokeWidth,                // 左
                mCircleStrokeWidth,                // 上
                mWidth - mCircleStrokeWidth,       // 右
                mHeight - mCircleStrokeWidth,      // 下
                -90f,
                360f,
                false,
                mPaint);
    }

    private void updateUiByState(Bitmap bitmap) {
        //根据状态设置UI
        mCenterBitmap = bitmap;
        // Completion always shows as a full ring, whatever value led here.
        progress = MAX_PROGRESS;
        //最后执行一次重绘view的方法
        invalidate();
    }

    public void successful() {
        updateUiByState(mSuccessfulBitmap);
    }


    /******************************************** 对外开放设置进度的方法 *****************************/

    public void reset() {
        // Only the bitmap is cleared; progress keeps its value, so the next draw shows it as text.
        mCenterBitmap = null;
        invalidate();
    }



    public boolean setProgress(int p) {
        progress = p;
        // For example, setProgress(150) stores 150, then successful() sets it to 100 and the
        // method returns true.
        if (progress >= 100) {
            successful();
            return true;
        }
        // Below 100, any success bitmap from an earlier run is cleared and the view is redrawn.
        reset();
        return false;
    }

    public void failed() {

    }



}
