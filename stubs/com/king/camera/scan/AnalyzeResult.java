// Stand-in for the camera-scan library (com.king.camera.scan), whose served build needs unserved CameraX and view libraries: only what this app calls.
package com.king.camera.scan;

import android.graphics.Bitmap;

/** What an analyzer found in one frame: the frame and the decoded result. */
public class AnalyzeResult<T> {

    private final Bitmap bitmap;
    private final T result;

    public AnalyzeResult(Bitmap bitmap, T result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public T getResult() {
        return result;
    }
}
