/*
 * Checks that AppActivity's startActivityForResult with a callback delivers the returned code and
 * data to that callback. HostActivity is the smallest AppActivity that can be set up.
 * PickerActivity is only a target that the shadow package manager must know so the intent
 * resolves. Robolectric records the start instead of launching it, and receiveResult then plays
 * the result back to the host as if PickerActivity had finished.
 */
package com.selviro.suoaiheadset.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.selviro.suoaiheadset.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AppActivity hands the result of an activity started for a result to that start's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppActivityTest {

    public static class HostActivity extends AppActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place for anything built during
            // AppActivity's creation.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.about_activity;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Never actually created; only its class name is needed for the intent.
     */
    public static class PickerActivity extends Activity {
    }

    @Test
    public void resultReachesTheCallbackOfItsStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this entry, the explicit intent to PickerActivity would not resolve in the
        // test's package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, PickerActivity.class));
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // One-element arrays let the lambda write its results. The code starts at 0, which differs
        // from RESULT_OK (-1), so a match below proves the callback ran.
        int[] resultCode = {0};
        Intent[] resultData = {null};

        host.startActivityForResult(new Intent(host, PickerActivity.class), (code, data) -> {
            resultCode[0] = code;
            resultData[0] = data;
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric looks up the request code of the started intent and calls the host's
        // onActivityResult with it, the result code and the data.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("picked", "left"));

        assertEquals(Activity.RESULT_OK, resultCode[0]);
        assertNotNull(resultData[0]);
        assertEquals("left", resultData[0].getStringExtra("picked"));
    }
}
