/*
 * Builds the password-reset screen, which takes a phone number or an email address, a verification
 * code and a new password typed twice. initView binds the widgets and wires five clickable views
 * to one shared listener; initData selects phone mode and obtains the UserViewModel. The
 * currentType field, set by changeLoginType, chooses which input field is read as the user name.
 * getCodeCountdown asks for a retrieve-password code and starts the countdown when the server
 * answers with error code 0. findPassword validates the form in a fixed order and sends the reset
 * request, closing the activity on success.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.other.constant.ApiConstant;
import com.selviro.suoaiheadset.other.utils.AnimUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.widget.AgreementCheckBox;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.CountdownView;
import com.selviro.suoaiheadset.widget.PasswordEditText;
import com.selviro.suoaiheadset.widget.RegexEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrievePasswordActivity extends AppActivity {

    private static final String TAG = "RetrievePasswordActivity";


    private ShapeTextView stv_phone;
    private ShapeTextView stv_email;
    private RegexEditText et_code;
    private CountdownView cv_code_countdown;
    private ClearEditText et_phone;
    private ClearEditText et_email;
    private ShapeConstraintLayout layout_phone;
    private ShapeConstraintLayout layout_email;
    private PasswordEditText et_first_password;
    private PasswordEditText et_second_password;
    /**
     * This agreement box has no Huawei confirmation dialog here, but findPassword still requires
     * it to be ticked.
     */
    private AgreementCheckBox cb_user_agree_check;

    /**
     * Holds LOGIN_PHONE or LOGIN_EMAIL as last set by changeLoginType; any other value makes the
     * request methods read et_email.
     */
    private int currentType;

    private UserViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.retrieve_password_activity;
    }

    @Override
    protected void initView() {
        stv_phone = findViewById(R.id.stv_phone);
        stv_email = findViewById(R.id.stv_email);
        et_code = findViewById(R.id.et_code);
        cv_code_countdown = findViewById(R.id.cv_code_countdown);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        layout_phone = findViewById(R.id.layout_phone);
        layout_email = findViewById(R.id.layout_email);
        et_first_password = findViewById(R.id.et_first_password);
        et_second_password = findViewById(R.id.et_second_password);
        cb_user_agree_check = findViewById(R.id.cb_user_agree_check);

        // stv_retrieve_password replaces the register button id; each listed id must exist in
        // retrieve_password_activity or findViewById returns null and the call below throws.
        setOnClickListener(R.id.ll_login, R.id.stv_retrieve_password, R.id.stv_phone, R.id.stv_email, R.id.cv_code_countdown);

    }

    @Override
    protected void initData() {
        // Phone mode is the starting state, and it relies on the views bound in initView.
        changeLoginType(ApiConstant.LOGIN_PHONE);

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    /**
     * Routes each click by view id; ids not handled by a case do nothing.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {

            switch (view.getId()) {


                case R.id.ll_login:

                    finish();

                    break;

                case R.id.stv_retrieve_password:

                    findPassword();

                    break;

                case R.id.stv_phone:

                    changeLoginType(ApiConstant.LOGIN_PHONE);

                    break;
                case R.id.stv_email:

                    changeLoginType(ApiConstant.LOGIN_EMAIL);

                    break;

                case R.id.cv_code_countdown:

                    getCodeCountdown();

                    break;
            }


        }
    };


    @Override
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }

    }


    /**
     * Sends a verification code for password retrieval once the visible field is non-empty and
     * matches the format for the current mode.
     */
    private void getCodeCountdown() {

        String username;
        if (currentType == ApiConstant.LOGIN_PHONE) {
            username = String.valueOf(et_phone.getText());
        } else {
            username = String.valueOf(et_email.getText());
        }

        // VCODE_TYPE_RETRIEVE_PASSWORD is what separates this request from the one the register
        // screen sends.
        String kChangeType = String.valueOf(ApiConstant.VCODE_TYPE_RETRIEVE_PASSWORD);


        if (StringUtil.isNullOrEmpty(username)) {

            if (currentType == ApiConstant.LOGIN_EMAIL) {

                ToastUtil.showToast(this, getString(R.string.ai_login_input_email));
            } else {

                ToastUtil.showToast(this, getString(R.string.ai_login_input_phone));
            }

            return;
        }


        if (currentType == ApiConstant.LOGIN_EMAIL) {

            if (!StringUtil.isMatch(username, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {

                ToastUtil.showToast(this,
                        getString(R.string.please_input_correct_format_email));
                return;
            }
        } else {


            // Only a string of exactly eleven digits is accepted as a phone number.
            if (!StringUtil.isMatch(username, "^\\d{11}$")) {

                ToastUtil.showToast(this, getString(R.string.please_input_correct_format_phone));
                return;
            }
        }

        viewModel.sendVerifyCode(username, kChangeType, String.valueOf(ApiConstant.LANGUAGE_CODE_CHINESE), new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // The countdown starts only on an HTTP 2xx response with a non-null body and error
                // code 0; every other outcome shows a toast.
                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    LogUtil.info(TAG, "sendVerifyCode = " + commonResponse);

                    if (commonResponse == null) {

                        ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.get_vcode_failed));
                    } else if (commonResponse.getErrorCode() != 0) {

                        ToastUtil.showToast(RetrievePasswordActivity.this, ResponseCode.getCodeString(RetrievePasswordActivity.this, commonResponse.getErrorCode()));
                    } else {

                        ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.get_vcode_success));
                        cv_code_countdown.start();
                    }


                } else {

                    ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.get_vcode_failed));
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                // Only the throwable's message is logged before the generic failure toast.
                LogUtil.debug(TAG, "error = " + t.getMessage());
                ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.get_vcode_failed));
            }
        });

    }

    /**
     * Checks the agreement box, then the fields, stopping at the first failure, and then asks the
     * server to reset the password.
     */
    private void findPassword() {

        if (!cb_user_agree_check.isChecked()) {

            AnimUtil.jitterView(cb_user_agree_check);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }

        String username;
        if (currentType == ApiConstant.LOGIN_PHONE) {
            username = String.valueOf(et_phone.getText());
        } else {
            username = String.valueOf(et_email.getText());
        }
        String vcode = String.valueOf(et_code.getText());
        String pwd1 = String.valueOf(et_first_password.getText());
        String pwd2 = String.valueOf(et_second_password.getText());

        // Empty fields leave silently with no toast, so the later emptiness test on vcode cannot
        // trigger and only a 1 to 3 character code is rejected there.
        if (username.length() <= 0 || vcode.length() <= 0 || pwd1.length() <= 0 || pwd2.length() <= 0) {

            return;
        }

        // Either format is accepted regardless of the selected tab.
        if (!StringUtil.isMatch(username, "^\\d{11}$") && !StringUtil.isMatch(username, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {

            ToastUtil.showToast(this, getString(R.string.mobile_number_or_email_format_error));
            return;
        }

        if (StringUtil.isNullOrEmpty(vcode) || vcode.length() < 4) {

            ToastUtil.showToast(this, getString(R.string.vcode_error));
            return;
        }


        // The pattern allows 6 to 16 characters with a leading letter: "Pass99" passes, while
        // "9Pass9" fails.
        if (!StringUtil.isMatch(pwd1, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {

            ToastUtil.showToast(this, getString(R.string.password_format_error));
            return;
        }

        if (!StringUtil.isMatch(pwd2, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {

            ToastUtil.showToast(this, getString(R.string.password_format_error));
            return;
        }

        // Both passwords already have a valid format, so only a mismatch is reported here.
        if (!pwd1.equals(pwd2)) {

            ToastUtil.showToast(this, getString(R.string.password_inconformity));

            return;
        }


        // pwd1 fills both password arguments of resetPassword because it has been checked to equal
        // pwd2.
        viewModel.resetPassword(username, vcode, pwd1, pwd1, new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    LogUtil.info(TAG, "registerUser commonResponse = " + commonResponse);

                    if (commonResponse == null) {

                        // Result toasts here use the register_fail and register_success strings.
                        ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.register_fail));
                    } else if (commonResponse.getErrorCode() != 0) {

                        ToastUtil.showToast(RetrievePasswordActivity.this, ResponseCode.getCodeString(RetrievePasswordActivity.this, commonResponse.getErrorCode()));

                    } else {

                        ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.register_success));
                        // The activity closes only after the server reports error code 0.
                        finish();
                    }


                } else {

                    ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.register_fail));
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                ToastUtil.showToast(RetrievePasswordActivity.this, getString(R.string.register_fail));
            }
        });
    }

    /**
     * Stores the mode, selects only the matching tab and shows only the matching layout; a value
     * equal to neither constant hides both layouts.
     */
    private void changeLoginType(int type) {

        currentType = type;

        stv_phone.setSelected(type == ApiConstant.LOGIN_PHONE);

        stv_email.setSelected(type == ApiConstant.LOGIN_EMAIL);

        layout_phone.setVisibility(type == ApiConstant.LOGIN_PHONE ? View.VISIBLE : View.GONE);
        layout_email.setVisibility(type == ApiConstant.LOGIN_EMAIL ? View.VISIBLE : View.GONE);


    }
}
