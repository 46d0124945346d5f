// Stand-in for the zxing-lite library (com.king.zxing), whose served build needs unserved CameraX and view libraries: only what this app calls.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.util.CodeUtils;

/** Decodes the formats named in the config's hints, in the config's scan area of each frame. */
public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config != null ? config : new DecodeConfig();
    }

    @Override
    public void analyze(Bitmap frame, OnAnalyzeListener<Result> listener) {
        LuminanceSource source = CodeUtils.luminance(frame);
        if (!config.isFullAreaScan()) {
            int width = source.getWidth();
            int height = source.getHeight();
            float ratio = Math.max(0f, Math.min(1f, config.getAreaRectRatio()));
            int size = Math.max(1, (int) (Math.min(width, height) * ratio));
            int left = clamp((width - size) / 2 + config.getAreaRectHorizontalOffset(), width - size);
            int top = clamp((height - size) / 2 + config.getAreaRectVerticalOffset(), height - size);
            source = source.crop(left, top, size, size);
        }
        Result result = CodeUtils.decode(source, config.getHints());
        if (result != null) {
            listener.onSuccess(new AnalyzeResult<>(frame, result));
        } else {
            listener.onFailure(NotFoundException.getNotFoundInstance());
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
