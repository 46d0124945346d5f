/*
 * Runs AuthManager's start call against a local AiServiceServer. It waits on a latch for either
 * callback while idling the main looper, then checks the fail code, the auth state and the request
 * the server recorded.
 */
package com.selviro.ai.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selviro.ai.LocalServer;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.ContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sim.aiserver.AiServiceServer;

/** The licence server refuses the device, and AuthManager reports the server's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthManagerTest {

    private AiServiceServer server;

    @Before
    public void setUp() throws Exception {
        // ContextUtil and SpUtil get the application before the server starts and before
        // AuthManager is used in the test.
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.setAppContext(app);
        SpUtil.getInstance().init(app, "shared_preferences_ai");
        // A new server is started for each test and stopped in tearDown, so no recorded requests
        // carry over.
        server = LocalServer.startAndRoute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startAuthIsRefusedByTheLicenceServer() throws Exception {
        AuthManager auth = AuthManager.getInstance();
        auth.setDeviceId("AA:BB:CC:DD:EE:01");
        // A count of one, because exactly one of the two callbacks is expected.
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger failCode = new AtomicInteger(-1);
        // An array lets the anonymous callback set the flag, since captured locals must be
        // effectively final.
        boolean[] passed = {false};

        auth.startAuth("9", "61", "SOME-LICENSE", new AuthManager.IAuthCallback() {
            @Override
            public void onPass() {
                passed[0] = true;
                done.countDown();
            }

            @Override
            public void onFail(int code) {
                failCode.set(code);
                done.countDown();
            }
        });

        // Retrofit may deliver on the main looper, so it is idled while waiting.
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop ends when a callback counts down or after 10 seconds. On a timeout, failCode
        // stays -1, so the code assertion fails.
        while (!done.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(passed[0]);
        assertEquals(AiServiceServer.LICENSE_REFUSED, failCode.get());
        assertFalse(auth.isAuth());
        // The recorded request shows that the check went to this path as a POST.
        assertTrue(server.requests().contains("POST /web.php/tranplug/checkLicense"));
    }
}
