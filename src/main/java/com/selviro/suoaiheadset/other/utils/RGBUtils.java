/*
 * Converts between "#RRGGBB" strings and packed colour ints, scales brightness, applies alpha to a
 * colour resource, and finds the closest pixel on a colour-picker bitmap. Every string input goes
 * through hexToRgb, so an unreadable string becomes black throughout. Every colour returned by
 * hexToRgb and rgbAndBrightNess is fully opaque.
 */
package com.selviro.suoaiheadset.other.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Colour strings are "#RRGGBB". A string that cannot be read counts as black.
 */
public class RGBUtils {

    /**
     * 0..255 转两位大写十六进制，例如 10 为 "0A"
     */
    public static String toBrowserHexValue(int number) {
        // Masking keeps the low byte, so -1 gives "FF" and 300 gives "2C". Single digits are
        // padded, so 10 gives "0A".
        String hex = Integer.toHexString(number & 0xFF).toUpperCase();
        return hex.length() < 2 ? "0" + hex : hex;
    }

    /**
     * r、g、b 转 "#RRGGBB"；只取每个值的低 8 位，所以有符号的 byte 也可以直接传入
     */
    public static String rgbToHex(int r, int g, int b) {
        return "#" + toBrowserHexValue(r) + toBrowserHexValue(g) + toBrowserHexValue(b);
    }

    /**
     * "#RRGGBB" 转 {r, g, b}
     */
    public static int[] hexToRgbArray(String hex) {
        int color = hexToRgb(hex);
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    /**
     * "#RRGGBB"（# 可省略）转不透明的颜色值
     */
    public static int hexToRgb(String hex) {
        if (hex == null) {
            return Color.BLACK;
        }
        String value = hex.trim();
        // The leading # is optional; only six hex digits are accepted after it.
        if (value.startsWith("#")) {
            value = value.substring(1);
        }
        if (value.length() != 6) {
            return Color.BLACK;
        }
        try {
            // The alpha byte is forced to 0xFF, since the string carries none.
            return 0xFF000000 | Integer.parseInt(value, 16);
        } catch (NumberFormatException e) {
            return Color.BLACK;
        }
    }

    /**
     * 按亮度 0..100 把颜色按比例调暗，返回不透明的颜色值
     */
    public static int rgbAndBrightNess(String hex, int brightness) {
        int color = hexToRgb(hex);
        // Brightness is clamped to 0..100 and scales each channel. "#C86432" (200, 100, 50) at 50
        // gives (100, 50, 25).
        float factor = Math.max(0, Math.min(100, brightness)) / 100f;
        return Color.rgb(Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }

    /**
     * 颜色资源加上透明度 alpha（0..255）
     */
    public static int alphaToColor(int alpha, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(Utils.getApp(), colorRes);
        int clamped = Math.max(0, Math.min(255, alpha));
        // The resource's own alpha is replaced, not combined. An alpha of 128 gives 0x80 in the
        // top byte.
        return (clamped << 24) | (color & 0x00FFFFFF);
    }

    /**
     * 在取色盘位图中找与 color 最接近的不透明像素的位置；位图为空或没有不透明像素时返回 (0, 0)
     */
    public static Point getColorPickerCoordinates(Bitmap bitmap, int color) {
        Point point = new Point(0, 0);
        if (bitmap == null || bitmap.isRecycled()) {
            return point;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // All pixels are read into one array in row order, which is faster than calling getPixel
        // per pixel.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        long best = Long.MAX_VALUE;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                // Only fully opaque pixels are candidates.
                if (Color.alpha(pixel) != 0xFF) {
                    // 盘外与抗锯齿边缘不算
                    continue;
                }
                int dr = Color.red(pixel) - red;
                int dg = Color.green(pixel) - green;
                int db = Color.blue(pixel) - blue;
                // Squared RGB distance, with no square root needed for comparing. The maximum is 3
                // × 255², so it never overflows.
                long distance = (long) dr * dr + (long) dg * dg + (long) db * db;
                // The strict < keeps the first pixel in row order among equal distances.
                if (distance < best) {
                    best = distance;
                    point.set(x, y);
                    // An exact match cannot be beaten, so the search stops here.
                    if (distance == 0) {
                        return point;
                    }
                }
            }
        }
        return point;
    }
}
