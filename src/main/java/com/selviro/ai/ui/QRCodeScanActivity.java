package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.selviro.ai.R;
import com.selviro.suoaiheadset.other.utils.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR code through the camera or from a picture picked in the album
 */
public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    // Request code for picking a photo from the album
    public final static  int    REQUEST_CODE_PHOTO = 0X02;
    private static final String TAG                = "QRCodeScanActivity";
    // thread pool
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // scan result
    private       String          authText;

    @Override
    public void initUI() {
        super.initUI();
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_photo_pick).setOnClickListener(view -> {
            // Open the system album
            startPickPhoto();
        });
    }


    @Override
    public void initCameraScan(CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        // Only QR codes are decoded, and only inside a frame 80% of the preview size. Zero offsets
        // keep that frame centred.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new MultiFormatAnalyzer(config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_auth;
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // When identify the code successfully, no need to resolve the code again
        getCameraScan().setAnalyzeImage(false);

        authText = result.getResult().getText();

        callbackResult();

        finish();
    }

    @Override
    protected void onDestroy() {
        // The result is set again here, so it carries whatever authText holds at this point, which
        // is null if nothing was read.
        callbackResult();
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Callback result
     */
    private void callbackResult() {
        LogUtil.debug(TAG, "scanResult = " + authText);
        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, authText);
        // RESULT_OK is sent even when authText is null, so callers must check the SCAN_RESULT
        // extra.
        setResult(RESULT_OK, intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Process the picture picked in the album
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                parsePhoto(data);
            }
        }
    }

    /**
     * open the album
     */
    private void startPickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    private void parsePhoto(Intent data) {
        final Uri uri = data.getData();
        try {
            // The bitmap is loaded on the main thread; only decoding runs on the executor.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // Images may be large, so the QR code is decoded off the main thread
            asyncThread(() -> {
                String result = CodeUtils.parseQRCode(bitmap);
                // authText is overwritten with whatever the decoder returns for the picked image.
                authText = result;
                callbackResult();
                finish();
            });
        } catch (Exception e) {
            // A failure to load the image is only logged, and the screen stays open for another
            // try.
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous parsing thread
     *
     * @param runnable The logic to resolve the two-dimensional code
     */
    private void asyncThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
