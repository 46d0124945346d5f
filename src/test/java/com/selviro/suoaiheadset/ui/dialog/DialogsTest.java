/*
 * Shows MessageDialog and PrivacyDialog in a bare AppCompatActivity, under a plain Application
 * instead of the app's own, then clicks their buttons and records each callback's name in a list.
 * Every test idles the main looper after show() and after the click, so showing and dismissing
 * take effect before the asserts. Afterwards the list must hold exactly one expected entry, so a
 * repeated or wrong callback fails.
 */
package com.selviro.suoaiheadset.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** CommonDialog subclasses show in an activity, and their buttons call back and close them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Initialises the utility library with the test application before any activity or dialog
        // is built.
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() creates its views, so the activity and
        // its dialogs use AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @Test
    public void messageDialogConfirmCallsBackAndDismisses() {
        List<String> calls = new ArrayList<>();
        MessageDialog.Builder builder = new MessageDialog.Builder(activity)
                .setMessage("message")
                .setListener(dialog -> calls.add("confirm"));
        BaseDialog dialog = builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        builder.findViewById(R.id.tv_ui_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // List equality compares elements in order only, so the ArrayList matches List.of with one
        // "confirm" and nothing else.
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyDialogAgreeCallsConfirm() {
        List<String> calls = new ArrayList<>();
        // Listener records both callbacks, so the reject test can tell cancel from confirm.
        PrivacyDialog.Builder builder = new PrivacyDialog.Builder(activity).setListener(new Listener(calls));
        BaseDialog dialog = builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        builder.findViewById(R.id.tv_ui_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyDialogRejectCallsCancel() {
        List<String> calls = new ArrayList<>();
        PrivacyDialog.Builder builder = new PrivacyDialog.Builder(activity).setListener(new Listener(calls));
        BaseDialog dialog = builder.show();
        shadowOf(Looper.getMainLooper()).idle();

        builder.findViewById(R.id.tv_ui_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), calls);
        assertFalse(dialog.isShowing());
    }

    /**
     * Appends "confirm" or "cancel" to the list it was given; the dialog argument is not used.
     */
    private static final class Listener implements PrivacyDialog.OnListener {

        private final List<String> calls;

        Listener(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onConfirm(BaseDialog dialog) {
            calls.add("confirm");
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            calls.add("cancel");
        }
    }
}
