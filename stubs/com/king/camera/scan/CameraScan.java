// Stand-in for the camera-scan library (com.king.camera.scan), whose served build needs unserved CameraX and view libraries: only what this app calls.
// There is no camera device here: this scanner opens no camera and shows no preview. Frames reach the analyzer only
// through analyzeFrame(Bitmap), called by code.
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.king.camera.scan.analyze.Analyzer;

/**
 * Runs frames through an analyzer and hands a found result to the scan callback on the main
 * thread, with a beep if asked.
 */
public class CameraScan<T> {

    /** Intent extra key under which a scanning screen returns its result. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;
    private boolean playBeep;
    private boolean started;
    private ToneGenerator toneGenerator;

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** Whether frames are analysed; while false, analyzeFrame drops them. */
    public CameraScan<T> setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    /** Starts accepting frames (no camera is opened). */
    public void startCamera() {
        started = true;
    }

    /** Stops accepting frames and frees the beep. */
    public void release() {
        started = false;
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /**
     * Analyses one frame on the calling thread. A result goes to the scan callback on the main
     * thread; a frame without a code is dropped, as with a live preview.
     */
    public void analyzeFrame(Bitmap frame) {
        if (!started || !analyzeImage || analyzer == null || frame == null) return;
        analyzer.analyze(frame, new Analyzer.OnAnalyzeListener<T>() {
            @Override
            public void onSuccess(AnalyzeResult<T> result) {
                runOnMain(() -> deliver(result));
            }

            @Override
            public void onFailure(Exception e) {
                // no code in this frame: wait for the next one
            }
        });
    }

    private void deliver(AnalyzeResult<T> result) {
        // the scanner may have been stopped while the frame was being analysed
        if (!started || !analyzeImage) return;
        if (playBeep) beep();
        if (callback != null) callback.onScanResultCallback(result);
    }

    private void beep() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no audio output: the scan result still goes through
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface OnScanResultCallback<T> {

        void onScanResultCallback(AnalyzeResult<T> result);
    }
}
