// Stand-in for the JieLi image converter (com.jieli.bmp_convert), which no registry serves: only what this app calls.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts an image file into the raw form the device shows. Type 1 is RGB565: width and height
 * (2 bytes each, big endian), then each pixel as 2 bytes, little endian, row by row.
 */
public class BmpConvert {

    public static final int TYPE_RGB565 = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Converts at once; the listener hears about it on the main thread. */
    public void bitmapConvert(int type, String inFilePath, String outFilePath, OnConvertListener listener) {
        if (listener != null) {
            mHandler.post(() -> listener.onStart(inFilePath));
        }
        boolean ok = type == TYPE_RGB565 && convert(inFilePath, outFilePath);
        if (listener != null) {
            ConvertResult result = new ConvertResult(ok);
            mHandler.post(() -> listener.onStop(result, outFilePath));
        }
    }

    private static boolean convert(String inFilePath, String outFilePath) {
        if (inFilePath == null || outFilePath == null) return false;
        Bitmap bitmap = BitmapFactory.decodeFile(inFilePath);
        if (bitmap == null) return false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[4 + pixels.length * 2];
        out[0] = (byte) (width >> 8);
        out[1] = (byte) width;
        out[2] = (byte) (height >> 8);
        out[3] = (byte) height;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            out[4 + i * 2] = (byte) rgb565;
            out[5 + i * 2] = (byte) (rgb565 >> 8);
        }
        File file = new File(outFilePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
