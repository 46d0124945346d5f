// Stand-in for the camera-scan library (com.king.camera.scan), whose served build needs unserved CameraX and view libraries: only what this app calls.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

/**
 * Analyses one frame. There is no camera here, so a frame is a Bitmap handed over by code
 * (see CameraScan#analyzeFrame).
 */
public interface Analyzer<T> {

    void analyze(Bitmap frame, OnAnalyzeListener<T> listener);

    interface OnAnalyzeListener<T> {

        void onSuccess(AnalyzeResult<T> result);

        void onFailure(Exception e);
    }
}
