package com.selviro.ai.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Saves the bitmap as PNG to filesDir + dir + name + ".png" (dir like "/images/ai/") and
     * returns its path, or null when it could not be written.
     */
    public static String saveBitmap(String name, String dir, Bitmap bitmap, Context context) {
        if (bitmap == null || context == null) {
            return null;
        }
        File folder = new File(context.getFilesDir() + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
