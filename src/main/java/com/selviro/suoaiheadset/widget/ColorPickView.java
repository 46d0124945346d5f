/*
 * Circular hue wheel the user drags a thumb over to pick a color. init reads the radii, renders
 * the wheel once into bitmapBack and starts an "RGB" HandlerThread. Touch moves the thumb, samples
 * the bitmap pixel under it for the thumb fill and colorStr, and posts the ARGB to the listener on
 * the UI thread; lifting the finger also sends an "up" callback. The setColor methods go the other
 * way: they look up a hex color's position on the background thread, then move the thumb on the UI
 * thread. Attach and detach restart and quit that thread.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.utils.RGBUtils;

public class ColorPickView extends View {
    /**
     * Inset in px between the bitmap edge and the painted wheel, fixed at 26 in init.
     */
    private int interval;
    /**
     * Outer radius in px; it is also the center coordinate and half the view's fixed size.
     */
    private int bigCircle;
    private int thumbRadius;
    private int thumbBorderRadius;
    /**
     * Brightness passed to rgbAndBrightNess when the thumb fill is derived from a sampled color;
     * starts at 100.
     */
    private int mBright = 100;
    private int length;

    private Context context;
    private Paint mPaint;

    private Paint mCenterPaint;

    private Paint mCenterPerPaint;

    private Point mCenterPoint;
    private Point thumbPosition;
    /**
     * Last sampled color as "#rrggbb"; stays empty until the first touch or setColorCallback.
     */
    private String colorStr = "";
    private OnColorChangedListener listener;
    private Bitmap bitmapBack;
    private HandlerThread handlerThread;
    /**
     * Runs color-to-position lookups off the UI thread.
     */
    private Handler handler;

    private Paint brightPaint;

    public ColorPickView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.color_picker);
        try {
            bigCircle = typedArray.getDimensionPixelOffset(R.styleable.color_picker_cpWheelRadius, 100);
            thumbRadius = typedArray.getDimensionPixelOffset(R.styleable.color_picker_cpThumbRadius, 5);
            thumbBorderRadius = typedArray.getDimensionPixelOffset(R.styleable.color_picker_cpThumbBorderRadius, 7);
        } finally {
            typedArray.recycle();
        }
        // The center is (bigCircle, bigCircle), the middle of the 2·bigCircle square bitmap; the
        // thumb starts there.
        mCenterPoint = new Point(bigCircle, bigCircle);
        thumbPosition = new Point(mCenterPoint);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mCenterPaint = new Paint();
        mCenterPerPaint = new Paint();
        mCenterPerPaint.setColor(Color.WHITE);

        brightPaint = new Paint();
        brightPaint.setColor(Color.TRANSPARENT);

        interval = 26;
        bitmapBack = createColorBitmap(2 * bigCircle, 2 * bigCircle);

        handlerThread = new HandlerThread("RGB");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景图
        canvas.drawBitmap(bitmapBack, 0, 0, null);
        //绘制鼠标点击外边小圆
        canvas.drawCircle(thumbPosition.x, thumbPosition.y, thumbBorderRadius, mCenterPerPaint);
        //绘制鼠标点选小园
        canvas.drawCircle(thumbPosition.x, thumbPosition.y, thumbRadius, mCenterPaint);
    }

    /**
     * The 13 stops run 360, 330, ... 30, then 360 again (i = 12 gives 360 − 0), so the sweep
     * closes on red with hue falling around the circle. With default bigCircle 100 the bitmap is
     * 200×200 and the painted disc has radius 74; pixels outside it stay transparent.
     */
    private Bitmap createColorBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colorS = new int[13];
        float[] hsv = new float[]{0, 1, 1};
        for (int i = 0; i < colorS.length; i++) {
            hsv[0] = 360 - i * 30 % 360;
            int color = Color.HSVToColor(hsv);
            colorS[i] = color;
        }
        colorS[12] = colorS[0];

        //梯度渲染器
        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colorS, null);
        // White at the center fading to transparent white at bigCircle; drawn over the hues, it
        // whitens the middle so saturation rises toward the edge.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2,
                bigCircle, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader mComposeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        mPaint.setShader(mComposeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, bigCircle - interval, mPaint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press farther than bigCircle − thumbRadius from the center (95 px with defaults) is
        // consumed with no thumb move or callback. Every other event ends in getRGB and a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                length = getLength(event.getX(), event.getY(), mCenterPoint.x, mCenterPoint.y);
                if (length > bigCircle - thumbRadius) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                length = getLength(event.getX(), event.getY(), mCenterPoint.x, mCenterPoint.y);
                if (length <= bigCircle - thumbRadius) {
                    thumbPosition.set((int) event.getX(), (int) event.getY());
                } else {
                    // Outside that radius the thumb is projected along the finger's angle to
                    // bigCircle − thumbRadius − 25 (70 px with defaults), which lies inside the 74
                    // px painted disc.
                    thumbPosition = getBorderPoint(mCenterPoint, new Point((int) event.getX(), (int) event.getY()), bigCircle - thumbRadius - 25);
                }
                // Sample the pixel under the new thumb position so the fill matches it; getRGB
                // below refreshes colorStr.
                mCenterPaint.setColor(RGBUtils.rgbAndBrightNess(toColorStr(bitmapBack.getPixel(thumbPosition.x, thumbPosition.y)), mBright));
                break;
            case MotionEvent.ACTION_UP:
                // getUpRGB posts before getRGB, so on lift the listener gets onColorUpChange
                // first, then onColorChange; both report the raw touch point, not the thumb
                // position.
                getUpRGB((int) event.getX(), (int) event.getY());
                break;
        }
        getRGB((int) event.getX(), (int) event.getY());
        invalidate();
        return true;
    }

    private void getRGB(int x, int y) {
        // Samples at the thumb. Between the wheel edge and bigCircle - thumbRadius the bitmap is
        // transparent, so a sample there is alpha 0, black.
        int targetColor = bitmapBack.getPixel(thumbPosition.x, thumbPosition.y);
        int r = Color.red(targetColor);
        int g = Color.green(targetColor);
        int b = Color.blue(targetColor);
        int alpha = Color.alpha(targetColor);
        colorStr = toColorStr(targetColor);
        if (listener != null)
            post(() -> listener.onColorChange(alpha, r, g, b, x, y));
    }

    private void getUpRGB(int x, int y) {
        int targetColor = bitmapBack.getPixel(thumbPosition.x, thumbPosition.y);
        int r = Color.red(targetColor);
        int g = Color.green(targetColor);
        int b = Color.blue(targetColor);
        int alpha = Color.alpha(targetColor);
        colorStr = toColorStr(targetColor);
        if (listener != null)
            post(() -> listener.onColorUpChange(alpha, r, g, b, x, y));
    }

    /** "#rrggbb" of a sampled pixel, its alpha left out. */
    private static String toColorStr(int color) {
        return "#" + RGBUtils.toBrowserHexValue(Color.red(color)) + RGBUtils.toBrowserHexValue(Color.green(color))
                + RGBUtils.toBrowserHexValue(Color.blue(color));
    }

    /** Puts the thumb on (x, y), or 25 px inside the wheel's edge when (x, y) lies beyond it. */
    private void moveThumb(int x, int y) {
        length = getLength(x, y, mCenterPoint.x, mCenterPoint.y);
        if (length <= bigCircle - thumbRadius) {
            thumbPosition.set(x, y);
        } else {
            thumbPosition = getBorderPoint(mCenterPoint, new Point(x, y), bigCircle - thumbRadius - 25);
        }
    }

    /**
     * Euclidean distance truncated to int; for example (103, 104) against (100, 100) gives 5.
     */
    private static int getLength(float x1, float y1, int x2, int y2) {
        return (int) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Since the center's x and y are both bigCircle, both coordinates are offset from bigCircle by
     * radius·cos and radius·sin of the angle.
     */
    private static Point getBorderPoint(Point coreCirclePoint, Point point, int radius) {
        float radian = getRadian(coreCirclePoint, point);
        return new Point(coreCirclePoint.x + (int) (radius * Math.cos(radian)), coreCirclePoint.x + (int) (radius * Math.sin(radian)));
    }

    /**
     * acos gives 0..π from the horizontal; the sign flips when point2 is above point1 on screen,
     * so a point straight above gives −π/2, which getBorderPoint maps to sin = −1, upward.
     */
    public static float getRadian(Point point1, Point point2) {
        float x = point2.x - point1.x;
        float y = point2.y - point1.y;
        int flag = point2.y < point1.y ? -1 : 1;
        float radian = (float) Math.acos(x / (float) Math.sqrt(x * x + y * y));
        return radian * flag;
    }

    /**
     * Moves the thumb to the given hex color and fires both listener callbacks with the found
     * coordinates; the fill is the exact parsed color, not one adjusted by mBright.
     */
    public void setColorCallback(String color) {
        // The lookup runs on the "RGB" thread; view state is updated on the UI thread.
        handler.post(() -> {
            Point point= RGBUtils.getColorPickerCoordinates(bitmapBack, RGBUtils.hexToRgb(color));
            int x = point.x;
            int y = point.y;
            // A result with either coordinate 0 is treated as not found and leaves the view
            // unchanged.
            if (x == 0 || y == 0) return;
            post(() -> {
                moveThumb(x, y);
                // parseColor throws on strings it cannot parse.
                mCenterPaint.setColor(Color.parseColor(color));
                getRGB(x, y);
                getUpRGB(x, y);
                invalidate();
            });
        });
    }

    /**
     * Like setColorCallback but silent: no listener call, colorStr keeps its old value, and the
     * fill goes through rgbAndBrightNess with mBright.
     */
    public void setColorNoCallback(String color) {
        handler.post(() -> {
            Point point= RGBUtils.getColorPickerCoordinates(bitmapBack, RGBUtils.hexToRgb(color));
            int x = point.x;
            int y = point.y;
            if (x == 0 || y == 0) return;
            post(() -> {
                moveThumb(x, y);
                mCenterPaint.setColor(RGBUtils.rgbAndBrightNess(color,mBright));
                invalidate();
            });
        });
    }

    public String getColorStr() {
        return colorStr;
    }

    /**
     * Only stored; it shapes the next fill computed on a drag or in setColorNoCallback and does
     * not redraw.
     */
    public void setBright(int bright) {
        this.mBright = bright;
    }

    /**
     * 设置白光亮度
     */
    public void setPickBrightNess(int brightNess, int colorSelect) {
        // Maps brightness 0..100 to alpha 255..0, for example 40 gives round(60 × 2.55) = 153.
        int alphaPercent2 = (int) Math.round((100 - brightNess) * 2.55);
        int color = RGBUtils.alphaToColor(alphaPercent2, R.color.black);
        brightPaint.setColor(color);
        mCenterPaint.setColor(colorSelect);
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored so the view always matches the 2·bigCircle bitmap.
        setMeasuredDimension(bigCircle * 2, bigCircle * 2);
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        listener = onColorChangedListener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach reuses the thread started in init; a new one is made only after a
        // detach has cleared it.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("RGB");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Quitting the looper drops lookups that have not yet run, so a setColor call made just
        // before detach may never apply.
        handlerThread.quit();
        handlerThread = null;
    }

    /**
     * Both methods receive the sampled pixel's alpha and RGB plus the touch point or the looked-up
     * coordinates, and always run on the UI thread.
     */
    public interface OnColorChangedListener {

        void onColorChange(int alpha, int red, int green, int blue, int x, int y);

        void onColorUpChange(int alpha, int red, int green, int blue, int x, int y);
    }

}
