// Stand-in for the Baidu Map SDK (com.baidu.mapapi), a map service that cannot be had here: only what this app calls.
// No map is rendered: the view shows a marker and the coordinates of the centre it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LatLng center;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFEDEAE2);
        markerPaint.setColor(0xFFE53935);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /** The point shown in the middle of the view; null for none. */
    public void setCenter(LatLng center) {
        this.center = center;
        invalidate();
    }

    public LatLng getCenter() {
        return center;
    }

    /** The host's lifecycle, forwarded by the screen; there is no map engine here to pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (center == null) {
            canvas.drawText("No location", x, y, textPaint);
            return;
        }
        float radius = 8 * density;
        canvas.drawCircle(x, y - radius, radius, markerPaint);
        canvas.drawLine(x, y - radius, x, y, markerPaint);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", center.latitude, center.longitude),
                x, y + 3 * radius, textPaint);
    }
}
