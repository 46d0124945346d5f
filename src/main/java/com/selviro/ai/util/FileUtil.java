package com.selviro.ai.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies the content behind uri into dirPath, keeping its display name (or a time-based name
     * when the provider gives none). Returns the copy, or null when the copy failed.
     */
    public static File saveUriToPath(Context context, Uri uri, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = queryDisplayName(context.getContentResolver(), uri);
        if (StringUtil.isNullOrEmpty(name)) {
            name = "import_" + System.currentTimeMillis();
        }
        // A display name can't lead out of the folder.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
    }

    /**
     * Deletes the file; returns whether it is gone. A null or empty path returns false.
     */
    public static boolean deleteFile(String path) {
        if (StringUtil.isNullOrEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    private static String queryDisplayName(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
