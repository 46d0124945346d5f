/*
 * Drives the first app start to the privacy dialog and clicks one of its two buttons, then checks
 * the stored consent flag, the JVM-wide default crash handler and where the splash screen went.
 * The handler is cleared before each test and put back after. That way a non-null handler after
 * agreeing can only have been set by the app, and the rejection test can expect it to stay null.
 */
package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: the first start asks for privacy consent; agreeing starts the SDKs and enters, rejecting leaves. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Rule
    public final AccountFlow flow = new AccountFlow();

    /**
     * Whatever handler was in place before the test, possibly null; restoreCrashHandler puts it
     * back.
     */
    private Thread.UncaughtExceptionHandler mHandler;

    @Before
    public void keepCrashHandler() {
        // initSdk registers crash handlers (CrashHandler, Bugly) JVM-wide: start without one, restore after.
        mHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(mHandler);
    }

    @Test
    public void agreeingStoresConsentStartsTheSdksAndShowsLogin() {
        // The dialog is expected to be showing as soon as startApp returns, with no further
        // idling.
        SplashActivity splash = AccountFlow.startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(MyUtils.isAgreePrivacy());

        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        AccountFlow.idle();

        assertTrue(MyUtils.isAgreePrivacy());
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler());
        // Agreeing must finish the splash, and the test then follows it to the login screen
        // through AccountFlow.next.
        assertTrue(splash.isFinishing());
        LoginActivity login = AccountFlow.next(splash, LoginActivity.class);
        assertTrue(login.findViewById(R.id.stv_login).isShown());
    }

    @Test
    public void rejectingMovesTheAppAwayWithoutConsent() {
        SplashActivity splash = AccountFlow.startApp();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        // exit() ends the process 300 ms later: the looper is not let run that far.

        assertTrue(shadowOf(splash).isTaskMovedToBack());
        assertFalse(MyUtils.isAgreePrivacy());
        // Still null here, so the reject path did not install the handlers that agreeing installs.
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
    }
}
