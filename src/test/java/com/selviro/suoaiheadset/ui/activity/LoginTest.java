/*
 * Robolectric tests of the login screen, run through the AccountFlow rule. The rule supplies a
 * server with accounts and helpers that start the app at a screen, type, tap and wait. They cover
 * password login, the client-side checks that stop a request, a refused password, guest login,
 * WeChat hidden when absent, and WeChat's reply reaching the running screen. Success is judged by
 * LoginManager's state and DeviceListActivity being started. Failure is judged by the latest toast
 * and the screen staying open.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PASSWORD;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PHONE;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.tap;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J2 password login, J3 guest login and J4 WeChat login, on the login screen the start routes to. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Tests add the accounts they need to the rule's server before starting the app.
     */
    @Rule
    public final AccountFlow flow = new AccountFlow();

    @Test
    public void phoneAndPasswordLogInAndOpenTheDeviceList() {
        flow.server.addAccount(PHONE, PASSWORD);
        LoginActivity login = AccountFlow.startAppAt(LoginActivity.class);
        // Consent must be given first, or the tap stops at the agree-policy toast, as the next
        // test shows.
        AccountFlow.agree(login);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);

        tap(login, R.id.stv_login);
        // Login completes asynchronously, so the test waits for the screen to finish rather than
        // checking right after the tap.
        AccountFlow.waitFor(login::isFinishing);

        assertTrue(LoginManager.getInstance().isLogin());
        assertFalse(MyUtils.isGuest());
        assertEquals(PHONE, LoginManager.getInstance().getUserInfo().getUserName());
        AccountFlow.assertStarted(login, DeviceListActivity.class);
    }

    @Test
    public void theAppsOwnChecksStopALogin() {
        LoginActivity login = AccountFlow.startAppAt(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.stv_login);
        // The checks run in order: consent, then phone format, then password format; email format
        // is checked after switching to email.
        assertEquals(login.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());

        AccountFlow.agree(login);
        // This number has ten digits and fails the phone format check.
        type(login, R.id.et_phone, "1380000000");
        // tapAgain is needed because the login button was tapped less than a second ago.
        tapAgain(login, R.id.stv_login);
        assertEquals(login.getString(R.string.please_input_correct_format_phone), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, PHONE);
        // "123456" fails the password format check while the phone now passes.
        type(login, R.id.et_password, "123456");
        tapAgain(login, R.id.stv_login);
        assertEquals(login.getString(R.string.password_format_error), ShadowToast.getTextOfLatestToast());

        // Switching to email hides the phone field; sleeper@mail fails the email format check.
        tap(login, R.id.stv_email);
        assertFalse(login.findViewById(R.id.et_phone).isShown());
        type(login, R.id.et_email, "sleeper@mail");
        type(login, R.id.et_password, PASSWORD);
        // A plain tap works here because stv_email was tapped in between.
        tap(login, R.id.stv_login);
        assertEquals(login.getString(R.string.please_input_correct_format_email), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersReason() {
        flow.server.addAccount(PHONE, PASSWORD);
        LoginActivity login = AccountFlow.startAppAt(LoginActivity.class);
        AccountFlow.agree(login);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "abc999");

        tap(login, R.id.stv_login);

        // The server's refusal shows as the password-error toast, and no session is kept.
        AccountFlow.waitForToast(login, R.string.response_code_password_error);
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void aGuestLogsInWithTheDeviceId() {
        LoginActivity login = AccountFlow.startAppAt(LoginActivity.class);
        AccountFlow.agree(login);

        tap(login, R.id.tv_guest);
        AccountFlow.waitFor(login::isFinishing);

        // A guest counts as logged in and lands on the device list like an account.
        assertTrue(MyUtils.isGuest());
        assertTrue(LoginManager.getInstance().isLogin());
        AccountFlow.assertStarted(login, DeviceListActivity.class);
    }

    @Test
    public void weChatStaysHiddenAndEndsWhereWeChatIsNotInstalled() {
        LoginActivity login = AccountFlow.startAppAt(LoginActivity.class);
        // No WeChat app is installed under Robolectric, so the icon starts hidden; tapping it
        // anyway gives the wx_null toast and the screen stays.
        assertEquals(View.GONE, login.findViewById(R.id.iv_wechat).getVisibility());
        AccountFlow.agree(login);

        tap(login, R.id.iv_wechat);

        assertEquals(login.getString(R.string.wx_null), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatsReplyReachesTheRunningLoginScreen() throws Exception {
        // Consent is set directly because this screen is built by Robolectric instead of reached
        // through the app start.
        MyUtils.setAgreePrivacy(true);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ActivityInfo info = login.getPackageManager().getActivityInfo(login.getComponentName(), 0);
        // singleTask launch mode lets WXEntryActivity's intent reach this instance as a new intent
        // instead of opening a second screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        // A success response with a code makes the entry screen start LoginActivity and finish
        // itself.
        entry.onResp(resp);
        Intent reply = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), reply.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // The reply is delivered to the existing screen, as singleTask would; the outcome here is
        // the ai_login plus error toast and no session.
        screen.newIntent(reply);
        AccountFlow.waitFor(() -> (login.getString(R.string.ai_login) + login.getString(R.string.error))
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    /** NoDoubleClickListener drops a second tap on one view within 1 s, unless another view was tapped between. */
    private static void tapAgain(LoginActivity login, int id) {
        // The tap on the phone tab between is what lets the second tap through the double-tap
        // guard.
        tap(login, R.id.stv_phone);
        tap(login, id);
    }
}
