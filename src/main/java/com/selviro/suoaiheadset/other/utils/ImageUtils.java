/*
 * Turns image files and bitmaps into the forms the app needs: decoding a file, cutting a centred
 * region, scaling to a target box, compressing to JPEG bytes, and joining byte arrays. The crop
 * and resize methods each decode the file themselves and throw IllegalArgumentException when
 * decoding yields null, so callers get either a bitmap or an exception. The byte helpers work on
 * plain arrays and never touch bitmaps.
 */
package com.selviro.suoaiheadset.other.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * bitmap转byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 70; the whole encoded image is held in memory, and a null bitmap
            // gives null instead of bytes.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            return baos.toByteArray();
        }

        return null;
    }

    /**
     * 裁剪图片
     */
    public static Bitmap cropImage(String filePath, int maxWidth, int maxHeight){
        // 加载原始图片
        Bitmap src=BitmapFactory.decodeFile(filePath);
        if(src==null) throw new IllegalArgumentException(""+filePath);
        // 获取剪切区域宽高
        int srcWidth=src.getWidth();
        int srcHeight=src.getHeight();
        // Clamping keeps the cut inside the source: a request of 800x600 on a 640x480 image
        // becomes 640x480, so for non-negative requests the offsets below are never negative.
        maxWidth=maxWidth>srcWidth?srcWidth:maxWidth;
        maxHeight=maxHeight>srcHeight?srcHeight:maxHeight;
        // 得到剪切之后的bitmap
        Bitmap bitmap = Bitmap.createBitmap(src, (srcWidth-maxWidth)/2, (srcHeight-maxHeight)/2, maxWidth, maxHeight);
        //  回收原始图片,提供内存使用效率; a crop of the whole image is the source itself and stays
        if (bitmap != src) src.recycle();
        return bitmap;
    }

    /**
     * 按指定宽高设置按比例缩小剪切
     */
    public static Bitmap resizeImage(String filePath, int maxWidth, int maxHeight){
        // 加载原始图片
        Bitmap src=BitmapFactory.decodeFile(filePath);
        if(src==null) throw new IllegalArgumentException(""+filePath);
        // 获取原始图片的宽高比
        float aspectRatio = src.getWidth() / (float) src.getHeight();
        // 指定剪切区域宽高
        int finalWidth= maxWidth, finalHeight= maxHeight;
        // 获取原始图片宽高
        int srcWidth = src.getWidth(), srcHeight = src.getHeight();
        // 定义剪切位置
        int x=0,y=0;
        float scale,dx=0,dy=0;
        // A source wider than the target box is scaled to the box height, and its width overflow
        // is split between both sides; otherwise it is scaled to the box width, and its height
        // overflow is split. Example: 2000x1000 into 500x500 has ratio 2 > 1, so scale is 0.5, x
        // is 1000, dx is 250, and the cut starts at source x 500 with size 1000x1000, scaled to
        // 500x500.
        if (aspectRatio > finalWidth / (float) finalHeight) {
            scale = finalHeight / (float) src.getHeight();
            x = (int) (aspectRatio * finalHeight);
            // Integer division drops the half pixel of an odd overflow before the value becomes a
            // float.
            dx = (x - finalWidth) / 2;
        } else {
            scale = finalWidth / (float) src.getWidth();
            y = (int) (finalWidth / aspectRatio);
            dy = (y - finalHeight) / 2;
        }
        Matrix matrix = new Matrix();
        // 将图片按指定宽高进行等比例缩放
        matrix.postScale(scale, scale);
        // 执行图片缩放操作
        // dx and dy are in scaled pixels; the source is cut in its own pixels
        return Bitmap.createBitmap(src, Math.max(0, (int) (dx / scale)), Math.max(0, (int) (dy / scale)),
                (int) Math.min(src.getWidth(), finalWidth / scale),
                (int) Math.min(src.getHeight(), finalHeight / scale), matrix, true);
    }

    //路径转Bitmap
    public static Bitmap pathToBitmap(String path){
        return BitmapFactory.decodeFile(path);
    }


    /**
     * The result is one byte longer than right, with left at index 0 and right shifted by one.
     */
    public static byte[] concatenate(byte left, byte[] right) {
        byte[] result = new byte[right.length + 1];
        result[0] = left;
        System.arraycopy(right, 0, result, 1, right.length);
        return result;
    }

    /**
     * Nulls are rejected up front with a named message, not left to fail inside arraycopy; the
     * result holds first, then second.
     */
    public static byte[] appendByteArrays(byte[] first, byte[] second) {
        if (first == null) {
            throw new IllegalArgumentException("First array cannot be null");
        }
        if (second == null) {
            throw new IllegalArgumentException("Second array cannot be null");
        }

        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
