// Part of the stand-in for the iFlytek speech services (com.iflytek.sparkchain, com.iflytek.aikit), which no registry serves.
package sim.speech;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-in image generation draws. No image model is available here, so the picture is
 * rendered from the prompt itself: a gradient in two colours taken from the prompt's hash, one
 * circle per word (place, size and colour from the word's characters) and the prompt text
 * written across the lower part. The same prompt always gives the same PNG.
 */
public final class ImageRenderer {

    private ImageRenderer() {
    }

    public static byte[] render(String prompt, int width, int height) {
        String text = prompt == null ? "" : prompt.trim();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int hash = text.hashCode();
        int c1 = Color.HSVToColor(new float[]{Math.floorMod(hash, 360), 0.55f, 0.95f});
        int c2 = Color.HSVToColor(new float[]{Math.floorMod(hash >> 9, 360), 0.65f, 0.55f});
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width, height, c1, c2, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);

        for (String word : words(text)) {
            int h = word.hashCode();
            float cx = Math.floorMod(h, width);
            float cy = Math.floorMod(h >> 11, height * 2 / 3);
            float r = Math.min(width, height) * (0.05f + 0.02f * Math.min(word.length(), 8));
            paint.setColor(Color.HSVToColor(120, new float[]{Math.floorMod(h >> 5, 360), 0.6f, 1f}));
            canvas.drawCircle(cx, cy, r, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 16f);
        float y = height * 0.72f;
        for (String line : wrap(text, paint, width * 0.9f)) {
            canvas.drawText(line, width * 0.05f, y, paint);
            y += paint.getTextSize() * 1.2f;
            if (y > height) {
                break;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.split("[\\s,，。.!！?？、]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    private static List<String> wrap(String text, Paint paint, float maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            line.append(text.charAt(i));
            if (paint.measureText(line.toString()) > maxWidth && line.length() > 1) {
                line.setLength(line.length() - 1);
                lines.add(line.toString());
                line.setLength(0);
                line.append(text.charAt(i));
            }
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }
}
