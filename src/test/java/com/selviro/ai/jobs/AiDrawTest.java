/*
 * Draws a picture through the home's diagram tile and follows it to the gallery, under native
 * graphics so saved bitmaps decode to real pixels. The rule connects the PID 31 headset. The test
 * sends a prompt and waits for the reply item with a file path, then checks that the file decodes
 * to 1024 by 1024. It lays out the list so the reply's view can be clicked, saves from the browse
 * screen, and compares the MediaStore image with the file byte for byte.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/** AI drawing from the home's diagram tile: a prompt, the generated picture saved, browsed and put in the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiDrawTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void promptGivesAPictureThatIsBrowsedAndSavedToTheGallery() throws Exception {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_diagram);
        AIDrawActivity draw = AiJobs.next(home, AIDrawActivity.class);

        ((EditText) draw.findViewById(R.id.et_input)).setText("a red boat at sea");
        AiJobs.click(draw, R.id.iv_send);
        AiJobs.await(() -> {
            List<AIChatListItem> items = AiJobs.items(draw, R.id.rv_conv);
            // Two items: the prompt, then the reply, whose file path stays empty until the picture
            // is saved.
            return items.size() == 2 && !items.get(1).getFilePath().isEmpty();
        }, 60);
        List<AIChatListItem> items = AiJobs.items(draw, R.id.rv_conv);
        assertEquals("a red boat at sea", items.get(0).getMsg());
        File picture = new File(items.get(1).getFilePath());
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(1024, saved.getWidth());
        assertEquals(1024, saved.getHeight());

        RecyclerView list = draw.findViewById(R.id.rv_conv);
        // Without a measure and layout the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the generated picture; clicking it starts ImageBrowseActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageBrowseActivity browse = AiJobs.next(draw, ImageBrowseActivity.class);
        AiJobs.click(browse, R.id.iv_save);

        ContentResolver resolver = browse.getContentResolver();
        // No selection is given, so the first row is taken as the saved picture; this relies on
        // the gallery holding no other image.
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The actual path is the failure message, so a wrong folder shows what was stored.
            assertTrue(row.getString(1), row.getString(1).startsWith("Pictures/AI"));
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = resolver.openInputStream(image)) {
                // Equal bytes show that the gallery copy is the file on disk, unchanged.
                assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
            }
        }
    }
}
