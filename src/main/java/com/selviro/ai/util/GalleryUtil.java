/*
 * Copies image files into the shared MediaStore image collection and can first fetch an image from
 * an http(s) URL or a base64 data: URL. downloadImageAndAddToGallery runs download and then
 * addImageToGallery on a new thread, writing into a cache file, and posts the outcome to the main
 * thread. addImageToGallery inserts a MediaStore row, streams the file into it and deletes the row
 * again if the copy fails.
 */
package com.selviro.ai.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Puts images into the phone's gallery (Pictures/AI).
 */
public class GalleryUtil {

    private static final String ALBUM = "AI";

    public interface OnDownloadListener {
        void onDownloadFinished(boolean isSuccess, String filePath);
    }

    /**
     * Copies the image file into the gallery. Returns the gallery uri, or null when it failed.
     */
    public static Uri addImageToGallery(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        String name = file.getName();
        // The MIME type comes from the lowercased extension, so "photo.JPG" gives "jpg" and
        // image/jpeg; a name with no extension or an unknown one falls back to image/png.
        String ext = MimeTypeMap.getFileExtensionFromUrl(name);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime == null ? "image/png" : mime);
        // From Android 10 the row goes under Pictures/AI and is marked pending, which hides it
        // from other apps until the flag is cleared after the copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + ALBUM);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // Deleting the inserted row on a failed copy keeps an empty entry out of the
                // gallery.
                resolver.delete(uri, null, null);
                return null;
            }
            copy(in, out);
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing IS_PENDING publishes the finished image; below Android 10 nothing was
            // marked pending.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        return uri;
    }

    /**
     * Fetches an http(s) or data: image into the cache folder and adds it to the gallery. The
     * listener runs on the main thread with the cached file's path.
     */
    public static void downloadImageAndAddToGallery(Context context, String url, OnDownloadListener listener) {
        // The application context lets the worker thread run without holding the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The cache file is named by time and always ends in .png, whatever its content, and
            // it stays in the cache after the gallery copy.
            File file = new File(appContext.getCacheDir(), "download_" + System.currentTimeMillis() + ".png");
            // The gallery step runs only after a successful download, and the path reported is the
            // cache file, not the gallery entry.
            boolean ok = download(url, file) && addImageToGallery(appContext, file) != null;
            if (listener != null) {
                mainHandler.post(() -> listener.onDownloadFinished(ok, ok ? file.getAbsolutePath() : null));
            }
        }).start();
    }

    private static boolean download(String url, File target) {
        if (url == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            if (url.startsWith("data:")) {
                int comma = url.indexOf(',');
                // Only base64 data URLs are accepted: for data:image/png;base64,... the part
                // before the comma ends in ;base64, and the rest is decoded; a data URL without
                // ;base64 returns false.
                if (comma < 0 || !url.substring(0, comma).endsWith(";base64")) {
                    return false;
                }
                out.write(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
                return true;
            }
            Request request = new Request.Builder().url(url).build();
            // execute blocks until the response arrives, which is why this runs on the worker
            // thread; a non-2xx status or a missing body returns false.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return false;
                }
                copy(body.byteStream(), out);
                return true;
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
