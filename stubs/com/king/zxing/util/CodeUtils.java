// Stand-in for the zxing-lite library (com.king.zxing), whose served build needs unserved CameraX and view libraries: only what this app calls.
package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeFormatManager;

import java.util.Map;

public class CodeUtils {

    private CodeUtils() {
    }

    /** Decodes a QR code in the whole bitmap; null if there is none. */
    public static String parseQRCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        Result result = decode(luminance(bitmap), DecodeFormatManager.QR_CODE_HINTS);
        return result != null ? result.getText() : null;
    }

    /** The bitmap's pixels as a zxing luminance source. */
    public static LuminanceSource luminance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }

    /**
     * Decodes with zxing, first with the hybrid binarizer (good for uneven light), then with the
     * global histogram one; null if neither finds a code.
     */
    public static Result decode(LuminanceSource source, Map<DecodeHintType, ?> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException ignored) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
