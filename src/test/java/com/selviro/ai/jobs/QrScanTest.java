/*
 * Checks that the QR scan screen decodes a picture picked from the album and finishes with its
 * text. The test draws a QR code into a bitmap and stores it as a PNG through MediaStore. It then
 * clicks the album button, answers the pick intent with the stored URI, and waits for the activity
 * to finish with the text in its result. Native graphics mode gives bitmaps real pixels that
 * survive the PNG round trip. The shadow class makes getBitmap return those decoded pixels.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.camera.scan.CameraScan;
import com.selviro.ai.R;
import com.selviro.ai.ui.QRCodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** QR scan from the album: the picked picture is decoded and its text handed back. No screen opens this one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QrScanTest.PictureFromTheStore.class)
public class QrScanTest {

    /** Robolectric answers MediaStore's getBitmap with a blank picture; Android decodes the stored one, as here. */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureFromTheStore {
        /**
         * Opens the stored content and decodes it, so the scan sees the pixels the test wrote;
         * try-with-resources closes the stream.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void aPictureFromTheAlbumGivesItsText() throws Exception {
        // At 300 by 300 the matrix gives one entry per pixel of the bitmap below.
        BitMatrix code = new QRCodeWriter().encode("LIC-31-ABCDEF", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set entries become black pixels and the rest white, giving a plain two-colour
                // code for the decoder.
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // setup runs the activity through create, start and resume, so its views exist before the
        // click.
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        ContentResolver resolver = scan.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "code.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The row is inserted first to obtain a URI, and the PNG bytes are then written to it. The
        // quality of 100 does not matter, because PNG is lossless.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        scan.findViewById(R.id.tv_photo_pick).performClick();
        // Robolectric only records the pick screen, so the test answers it itself below.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the URI to the activity's result callback, as a gallery app
        // would.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The result is read only once the activity is finishing, so the test waits for that
        // first.
        AiJobs.await(scan::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("LIC-31-ABCDEF", shadowOf(scan).getResultIntent().getStringExtra(CameraScan.SCAN_RESULT));
    }
}
