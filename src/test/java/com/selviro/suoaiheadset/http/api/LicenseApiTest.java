/*
 * Sends the licence check request to a local AppServer through EasyHttp and checks that the answer
 * comes back with a code other than 200. Each test starts its own server and points
 * AppConfig.HOST_URL_PROPERTY at it, then clears the property and stops the server afterwards. The
 * request runs on EasyHttp's own threads while the test thread loops in waitFor. That loop runs
 * the main looper between checks until one of the two callbacks has stored its result.
 */
package com.selviro.suoaiheadset.http.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.selviro.suoaiheadset.http.model.HttpData;
import com.selviro.suoaiheadset.http.model.RequestHandler;
import com.selviro.suoaiheadset.http.model.RequestServer;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.utils.ContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.AppServer;
import okhttp3.OkHttpClient;

/** J10: the app server's licence check refuses every device (the account calls are tested through the screens, ui.activity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseApiTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        ContextUtil.setAppContext(RuntimeEnvironment.getApplication());
        server = new AppServer();
        server.start();
        // Set before any request is made, so the property names this test's server.
        System.setProperty(AppConfig.HOST_URL_PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Cleared first so no later test sees the address of a stopped server.
        System.clearProperty(AppConfig.HOST_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void theLicenceCheckRefusesTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // EasyConfig.into() installs this configuration globally; it is rebuilt in each test with
        // a fresh OkHttpClient.
        EasyConfig.with(new OkHttpClient()).setServer(new RequestServer()).setHandler(new RequestHandler(app)).into();
        // AtomicReference carries the callback's value from the thread that runs the callback to
        // the test thread.
        AtomicReference<HttpData<LicenseApi.Bean>> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();

        // as MyUtils.checkLicense sends it
        EasyHttp.post(null).api(new LicenseApi(36, "0123456789ABCDEF"))
                .request(new HttpCallback<HttpData<LicenseApi.Bean>>(null) {
                    @Override
                    public void onSucceed(HttpData<LicenseApi.Bean> data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport or parsing error lands here, and the test then fails on the
                        // assertNull below.
                        failure.set(e);
                    }
                });

        waitFor(() -> result.get() != null || failure.get() != null);
        assertNull(failure.get());
        // Any code other than 200 counts as a refusal; the exact code is not checked.
        assertNotEquals(200, result.get().getCode());
    }

    /** Lets the main looper run until done, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline, 10,000 ms from the first call.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which also ends the loop.
                fail("no answer from the server within 10 s");
            }
            // Runs everything queued on Robolectric's paused main looper, where results posted to
            // the main thread are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives the network threads time between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
