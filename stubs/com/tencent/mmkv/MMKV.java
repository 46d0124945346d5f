// Stand-in for MMKV (com.tencent.mmkv), whose served build needs a native library that cannot load here: only what this app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    private MMKV() {
    }

    /** Creates the storage root, "mmkv" under the app's files dir, and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("cannot create " + root);
        }
        return root.getAbsolutePath();
    }
}
