package com.selviro.suoaiheadset.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.utils.SpUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.AppServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account screens from the app's start, against the local app server: a JUnit rule that runs the server
 * for each test, plus the taps and waits the tests share.
 */
public final class AccountFlow extends ExternalResource {

    public static final String PHONE = "13800000001";
    public static final String EMAIL = "sleeper@mail.example";
    public static final String PASSWORD = "abc123";

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        // The app's preference singletons outlive a test in Robolectric's sandbox: start each test as a first start.
        SPUtils.getInstance().clear();
        for (String key : new String[]{"is_guest", "is_login", "is_wechat", "user_token", "user_info"}) {
            SpUtil.getInstance().remove(key);
        }
        server = new AppServer();
        server.start();
        System.setProperty(AppConfig.HOST_URL_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(AppConfig.HOST_URL_PROPERTY);
        server.stop();
    }

    /**
     * Seeds a logged-in user as the app stores one: a server account, logged in through the app's UserViewModel
     * (token, user info and login flag), and not a guest, as LoginActivity marks it.
     */
    public void logIn(String account) {
        server.addAccount(account, PASSWORD);
        assertEquals(ResponseCode.SUCCESS, login(account, PASSWORD));
        SpUtil.getInstance().putBoolean("is_guest", false);
    }

    /** The errorCode the server gives the app's password login. */
    public static int login(String account, String password) {
        AtomicReference<Response<LoginResponse>> answer = new AtomicReference<>();
        new UserViewModel().login("+86", account, password, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get().body().getErrorCode();
    }

    /** Launches SplashActivity as the launcher does and lets its 2 s wait pass. */
    public static SplashActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idleFor(2100);
        return splash;
    }

    /** A start with privacy already agreed, on to the screen Splash routes to. */
    public static <T extends Activity> T startAppAt(Class<T> screen) {
        MyUtils.setAgreePrivacy(true);
        return next(startApp(), screen);
    }

    /** The activity `from` started last must be `screen`; it is created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity `from` started last must be `screen` (not created). */
    public static void assertStarted(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; a second tap on the same view must come 1 s later (NoDoubleClickListener). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(com.selviro.suoaiheadset.R.id.cb_user_agree_check)).setChecked(true);
    }

    /** Lets the main looper run until the condition holds (server answers come on other threads). */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
