package com.selviro.suoaiheadset.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.selviro.suoaiheadset.http.api.LicenseApi;
import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.http.model.HttpData;
import com.selviro.suoaiheadset.http.model.RequestHandler;
import com.selviro.suoaiheadset.http.model.RequestServer;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.SpUtil;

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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The account calls against the local app server, and its refusing licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserViewModelTest {

    private static final String PHONE = "13800000001";
    private static final String EMAIL = "sleeper@mail.example";
    private static final String PASSWORD = "abc123";

    private AppServer server;
    private UserViewModel viewModel;

    @Before
    public void setUp() throws IOException {
        ContextUtil.setAppContext(RuntimeEnvironment.getApplication());
        server = new AppServer();
        server.start();
        System.setProperty(AppConfig.HOST_URL_PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().logout();
        viewModel = new UserViewModel();
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConfig.HOST_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void loginWithTheRightPasswordStoresTheSession() {
        server.addAccount(PHONE, PASSWORD);
        Answer<LoginResponse> answer = new Answer<>();

        viewModel.login("+86", PHONE, PASSWORD, answer);

        LoginResponse body = answer.body();
        assertEquals(ResponseCode.SUCCESS, body.getErrorCode());
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(body.getData().getToken(), SpUtil.getInstance().getString("user_token", ""));
        assertEquals(PHONE, LoginManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() {
        server.addAccount(PHONE, PASSWORD);
        Answer<LoginResponse> answer = new Answer<>();

        viewModel.login("+86", PHONE, "abc999", answer);

        assertEquals(ResponseCode.PASSWORD_ERROR, answer.body().getErrorCode());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void registerWithTheCodeTheServerSentThenLogIn() {
        Answer<CommonResponse> sent = new Answer<>();
        viewModel.sendVerifyCode(EMAIL, "1", "1", sent);
        assertEquals(ResponseCode.SUCCESS, sent.body().getErrorCode());

        Answer<CommonResponse> registered = new Answer<>();
        viewModel.registerUser(EMAIL, server.getLastCode(EMAIL), PASSWORD, registered);
        assertEquals(ResponseCode.SUCCESS, registered.body().getErrorCode());

        Answer<LoginResponse> login = new Answer<>();
        viewModel.login("+86", EMAIL, PASSWORD, login);
        assertEquals(ResponseCode.SUCCESS, login.body().getErrorCode());
        assertEquals(EMAIL, LoginManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        Answer<CommonResponse> sent = new Answer<>();
        viewModel.sendVerifyCode(EMAIL, "1", "1", sent);
        assertEquals(ResponseCode.SUCCESS, sent.body().getErrorCode());
        String wrongCode = "000000".equals(server.getLastCode(EMAIL)) ? "111111" : "000000";

        Answer<CommonResponse> registered = new Answer<>();
        viewModel.registerUser(EMAIL, wrongCode, PASSWORD, registered);
        assertEquals(ResponseCode.VCODE_ERROR, registered.body().getErrorCode());

        Answer<LoginResponse> login = new Answer<>();
        viewModel.login("+86", EMAIL, PASSWORD, login);
        assertEquals(ResponseCode.ACCOUNT_NOT_EXIST, login.body().getErrorCode());
    }

    @Test
    public void anExistingAccountGetsNoCodeAndCannotRegisterAgain() {
        server.addAccount(PHONE, PASSWORD);

        Answer<CommonResponse> sent = new Answer<>();
        viewModel.sendVerifyCode(PHONE, "1", "1", sent);
        assertEquals(ResponseCode.ACCOUNT_EXISTS, sent.body().getErrorCode());
        assertNull(server.getLastCode(PHONE));

        Answer<CommonResponse> registered = new Answer<>();
        viewModel.registerUser(PHONE, "123456", "xyz789", registered);
        assertEquals(ResponseCode.ACCOUNT_EXISTS, registered.body().getErrorCode());
    }

    @Test
    public void theLicenceCheckRefusesTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        EasyConfig.with(new OkHttpClient()).setServer(new RequestServer()).setHandler(new RequestHandler(app)).into();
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
                        failure.set(e);
                    }
                });

        waitFor(() -> result.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertNotEquals(200, result.get().getCode());
    }

    /** Lets the main looper run until done, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer from the server within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Keeps what a Retrofit call delivered on the main thread. */
    private static final class Answer<T> implements Callback<T> {

        private volatile Response<T> mResponse;
        private volatile Throwable mFailure;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            mResponse = response;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            mFailure = t;
        }

        T body() {
            waitFor(() -> mResponse != null || mFailure != null);
            if (mFailure != null) {
                throw new AssertionError("call failed", mFailure);
            }
            assertTrue("HTTP " + mResponse.code(), mResponse.isSuccessful());
            return mResponse.body();
        }
    }
}
