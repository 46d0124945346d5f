/*
 * Checks ImageUtils.resizeImage and cropImage on PNG files written to a temporary folder.
 * picture() paints the outer quarters of the width red and the middle half blue. Sampling a few
 * pixels then shows which part of the source survived. Native graphics mode gives Bitmap real
 * pixel storage, so setPixel, compress, decode and getPixel keep exact colours.
 */
package com.selviro.suoaiheadset.other.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The picture cuts behind the box's wallpaper: resized to the screen and cut from the middle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Red outer quarters, blue middle. */
    private String picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Example: for width 100, columns 0 to 24 and 75 to 99 are red and columns 25 to
                // 74 are blue.
                bitmap.setPixel(x, y, x < width / 4 || x >= width * 3 / 4 ? Color.RED : Color.BLUE);
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded colours equal Color.RED and Color.BLUE exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aSmallWidePictureIsEnlargedAndCutFromItsMiddle() throws IOException {
        // The picture is 100 by 50 and is asked to fit 304 by 240, which is taller than its 2:1
        // shape.
        Bitmap box = ImageUtils.resizeImage(picture(100, 50), 304, 240);
        int middle = box.getHeight() / 2;
        // Red at both edges and blue in the centre show that the cut is centred and still reaches
        // into the outer quarters.
        assertEquals(Color.RED, box.getPixel(0, middle));
        assertEquals(Color.BLUE, box.getPixel(box.getWidth() / 2, middle));
        assertEquals(Color.RED, box.getPixel(box.getWidth() - 1, middle));
    }

    @Test
    public void cuttingTheWholePictureGivesAUsableBitmap() throws IOException {
        // The requested 60 by 30 is wider than the 40 by 30 picture; the result keeps width 40 and
        // must not come back recycled.
        Bitmap whole = ImageUtils.cropImage(picture(40, 30), 60, 30);
        assertFalse(whole.isRecycled());
        assertEquals(40, whole.getWidth());
    }
}
