/*
 * Runs registration and password retrieval from the login screen against the test server held by
 * the AccountFlow rule. The code the server issued is read back from the server itself. open()
 * starts the app at the login screen, keeps it in mLogin and follows the tapped row to the next
 * screen. After that form screen finishes, the same login screen is reused to log in. requestCode
 * asks for a code and waits for the success toast; fill types the code and the password twice,
 * then agrees.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.AccountFlow.EMAIL;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PASSWORD;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PHONE;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.tap;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5 register and J6 retrieve password, each with a code the server sends, reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeTest {

    @Rule
    public final AccountFlow flow = new AccountFlow();

    /**
     * Set by open() at the start of each test and used after the form screen finishes, to log in
     * on the screen the form returned to.
     */
    private LoginActivity mLogin;

    @Test
    public void registerByEmailWithTheSentCodeThenLogIn() {
        RegisterActivity register = open(R.id.ll_go_register, RegisterActivity.class);
        tap(register, R.id.stv_email);
        type(register, R.id.et_email, EMAIL);
        requestCode(register);

        // getLastCode hands back the code the server issued for this address, so the typed code is
        // the correct one.
        fill(register, flow.server.getLastCode(EMAIL), PASSWORD);
        tap(register, R.id.stv_register);
        AccountFlow.waitFor(register::isFinishing);

        tap(mLogin, R.id.stv_email);
        type(mLogin, R.id.et_email, EMAIL);
        type(mLogin, R.id.et_password, PASSWORD);
        AccountFlow.agree(mLogin);
        tap(mLogin, R.id.stv_login);
        AccountFlow.waitFor(mLogin::isFinishing);
        assertTrue(LoginManager.getInstance().isLogin());
    }

    @Test
    public void aWrongCodeRegistersNothing() {
        RegisterActivity register = open(R.id.ll_go_register, RegisterActivity.class);
        type(register, R.id.et_phone, PHONE);
        requestCode(register);
        // Always differs from the issued code: if the server issued "000000", "111111" is typed,
        // otherwise "000000".
        String wrong = "000000".equals(flow.server.getLastCode(PHONE)) ? "111111" : "000000";

        fill(register, wrong, PASSWORD);
        tap(register, R.id.stv_register);

        AccountFlow.waitForToast(register, R.string.vcode_error);
        // After the error toast, the register screen must still be open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void anExistingAccountGetsNoCode() {
        // The phone is already registered, so tapping the code button directly, not through
        // requestCode, must end in the account-exists toast with no code kept for the phone.
        flow.server.addAccount(PHONE, PASSWORD);
        RegisterActivity register = open(R.id.ll_go_register, RegisterActivity.class);
        type(register, R.id.et_phone, PHONE);

        tap(register, R.id.cv_code_countdown);

        AccountFlow.waitForToast(register, R.string.response_code_account_exists);
        assertNull(flow.server.getLastCode(PHONE));
    }

    @Test
    public void retrievePasswordWithTheSentCodeThenLogInWithTheNewOne() {
        flow.server.addAccount(PHONE, PASSWORD);
        RetrievePasswordActivity retrieve = open(R.id.tv_forget, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_phone, PHONE);
        requestCode(retrieve);

        // The new password differs from the one the account was added with, so the later login
        // succeeds only if the reset took effect.
        fill(retrieve, flow.server.getLastCode(PHONE), "xyz789");
        tap(retrieve, R.id.stv_retrieve_password);
        AccountFlow.waitFor(retrieve::isFinishing);

        type(mLogin, R.id.et_phone, PHONE);
        type(mLogin, R.id.et_password, "xyz789");
        AccountFlow.agree(mLogin);
        tap(mLogin, R.id.stv_login);
        AccountFlow.waitFor(mLogin::isFinishing);
        assertTrue(LoginManager.getInstance().isLogin());
    }

    /**
     * Starts the app afresh at the login screen on each call. row is the id of the login-screen
     * control that leads to screen.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        mLogin = AccountFlow.startAppAt(LoginActivity.class);
        tap(mLogin, row);
        return AccountFlow.next(mLogin, screen);
    }

    private static void requestCode(Activity screen) {
        tap(screen, R.id.cv_code_countdown);
        // Returns only after the success toast, so the server has issued a code before the test
        // reads it.
        AccountFlow.waitForToast(screen, R.string.get_vcode_success);
    }

    private static void fill(Activity screen, String code, String password) {
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_first_password, password);
        type(screen, R.id.et_second_password, password);
        AccountFlow.agree(screen);
    }
}
