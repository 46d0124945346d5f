/*
 * Builds the account-creation screen, which takes a phone number or an email address, a
 * verification code and a password typed twice. initView binds the widgets and routes five
 * clickable views through one shared listener; initData selects phone mode and obtains the
 * UserViewModel. The currentType field, written by changeLoginType, decides which input field both
 * getCodeCountdown and toRegister read as the user name. Each request method validates the input
 * locally, stopping with a toast at the first failure, and then calls the view model with a
 * Retrofit Callback. A code request that succeeds starts the countdown, and a registration that
 * succeeds closes the activity.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RomUtils;
import com.hjq.base.BaseDialog;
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
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.ui.dialog.MessageDialog;
import com.selviro.suoaiheadset.widget.AgreementCheckBox;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.CountdownView;
import com.selviro.suoaiheadset.widget.PasswordEditText;
import com.selviro.suoaiheadset.widget.RegexEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterActivity extends AppActivity {

    private static final String TAG = "RegisterActivity";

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
    private AgreementCheckBox cb_user_agree_check;

    /**
     * Holds ApiConstant.LOGIN_PHONE or LOGIN_EMAIL as last passed to changeLoginType; any other
     * value makes the request methods fall back to reading et_email.
     */
    private int currentType;

    /**
     * Obtained in initData from a ViewModelProvider scoped to this activity and used for both
     * network calls.
     */
    private UserViewModel viewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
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

        // These ids go to the overridden setOnClickListener below, so every one of them is handled
        // by the shared listener field rather than by the base class.
        setOnClickListener(R.id.ll_login, R.id.stv_register, R.id.stv_phone, R.id.stv_email, R.id.cv_code_countdown);

        // On Huawei ROMs only, checking the agreement box opens a confirm dialog; agreeing leaves
        // it checked and rejecting unchecks it.
        if (RomUtils.isHuawei()) {
            cb_user_agree_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    DialogUtils.showConfirm(getContext(),
                            R.string.tip,
                            R.string.ai_login_agree_tip,
                            R.string.agree,
                            R.string.reject,
                            new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                    // Unchecking fires this listener again with isChecked false,
                                    // which the branch above ignores, so the dialog does not
                                    // reopen.
                                    cb_user_agree_check.setChecked(false);
                                }


                            });
                }

            });
        }


    }

    @Override
    protected void initData() {

        // changeLoginType uses the tab and layout views, so they must already be bound by
        // initView.
        changeLoginType(ApiConstant.LOGIN_PHONE);

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here is ignored.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {

            switch (view.getId()) {


                case R.id.ll_login:

                    finish();

                    break;
                case R.id.stv_register:

                    toRegister();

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


    /**
     * findViewById returns null for an id missing from register_activity, which would throw a
     * NullPointerException here.
     */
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
     * Requests a registration verification code for the name in the visible field once it is
     * non-empty and matches the format for the current mode.
     */
    private void getCodeCountdown() {

        String username;
        if (currentType == ApiConstant.LOGIN_PHONE) {
            username = String.valueOf(et_phone.getText());
        } else {
            username = String.valueOf(et_email.getText());
        }

        // The code purpose is sent as the string form of VCODE_TYPE_REGISTER; the
        // password-retrieval screen sends VCODE_TYPE_RETRIEVE_PASSWORD instead.
        String kChangeType = String.valueOf(ApiConstant.VCODE_TYPE_REGISTER);


        // The prompt matches the mode, for example asking for an email while the email tab is
        // selected.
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


            // Only exactly eleven digits pass; ten digits or a leading + fail.
            if (!StringUtil.isMatch(username, "^\\d{11}$")) {

                ToastUtil.showToast(this, getString(R.string.please_input_correct_format_phone));
                return;
            }
        }

        // The language argument is the LANGUAGE_CODE_CHINESE constant whatever the device locale.
        viewModel.sendVerifyCode(username, kChangeType, String.valueOf(ApiConstant.LANGUAGE_CODE_CHINESE), new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // Only an HTTP 2xx response whose body is present with error code 0 starts the
                // countdown; a non-2xx status, a null body or a nonzero code each end with a
                // toast.
                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    LogUtil.info(TAG, "sendVerifyCode = " + commonResponse);

                    if (commonResponse == null) {

                        ToastUtil.showToast(RegisterActivity.this, getString(R.string.get_vcode_failed));
                    } else if (commonResponse.getErrorCode() != 0) {

                        // A nonzero server code is turned into a message by
                        // ResponseCode.getCodeString.
                        ToastUtil.showToast(RegisterActivity.this, ResponseCode.getCodeString(RegisterActivity.this, commonResponse.getErrorCode()));
                    } else {

                        ToastUtil.showToast(RegisterActivity.this, getString(R.string.get_vcode_success));
                        cv_code_countdown.start();
                    }


                } else {

                    ToastUtil.showToast(RegisterActivity.this, getString(R.string.get_vcode_failed));
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                // Retrofit calls onFailure when no HTTP response arrived, for example a network
                // error, so only the generic failure toast is shown.
                LogUtil.debug(TAG, "error = " + t.getMessage());
                ToastUtil.showToast(RegisterActivity.this, getString(R.string.get_vcode_failed));
            }
        });

    }

    /**
     * Validates every field in a fixed order, reporting only the first failure, then submits the
     * registration.
     */
    private void toRegister() {

        // Nothing else is checked until the agreement box is ticked; an unticked box is shaken to
        // draw attention.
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

        // Any empty field returns silently without a toast, so the vcode emptiness test below
        // never fires and only codes of 1 to 3 characters are rejected there.
        if (username.length() <= 0 || vcode.length() <= 0 || pwd1.length() <= 0 || pwd2.length() <= 0) {

            return;
        }

        // A name passes if it matches either the phone format or the email format, whichever tab
        // is selected.
        if (!StringUtil.isMatch(username, "^\\d{11}$") && !StringUtil.isMatch(username, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {

            ToastUtil.showToast(this, getString(R.string.mobile_number_or_email_format_error));
            return;
        }

        if (StringUtil.isNullOrEmpty(vcode) || vcode.length() < 4) {

            ToastUtil.showToast(this, getString(R.string.vcode_error));
            return;
        }


        // A password must start with a letter followed by 5 to 15 letters or digits, so 6 to 16
        // characters in total: "abc123" passes, while "1abc23" and "abc12" fail.
        if (!StringUtil.isMatch(pwd1, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {

            ToastUtil.showToast(this, getString(R.string.password_format_error));
            return;
        }

        if (!StringUtil.isMatch(pwd2, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {

            ToastUtil.showToast(this, getString(R.string.password_format_error));
            return;
        }

        // Both entries have passed the format check by this point, so this catches only a
        // mismatch.
        if (!pwd1.equals(pwd2)) {

            ToastUtil.showToast(this, getString(R.string.password_inconformity));

            return;
        }


        // pwd1 alone is sent because it now equals pwd2.
        viewModel.registerUser(username, vcode, pwd1, new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    LogUtil.info(TAG, "registerUser commonResponse = " + commonResponse);

                    if (commonResponse == null) {

                        ToastUtil.showToast(RegisterActivity.this, getString(R.string.register_fail));
                    } else if (commonResponse.getErrorCode() != 0) {

                        ToastUtil.showToast(RegisterActivity.this, ResponseCode.getCodeString(RegisterActivity.this, commonResponse.getErrorCode()));
                    } else {

                        ToastUtil.showToast(RegisterActivity.this, getString(R.string.register_success));
                        // The activity is closed only when the server reports error code 0.
                        finish();
                    }


                } else {

                    ToastUtil.showToast(RegisterActivity.this, getString(R.string.register_fail));
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                ToastUtil.showToast(RegisterActivity.this, getString(R.string.register_fail));
            }
        });
    }


    /**
     * Records the mode, selects only the matching tab and shows only the matching input layout; a
     * value equal to neither constant deselects both tabs and hides both layouts.
     */
    private void changeLoginType(int type) {

        currentType = type;

        stv_phone.setSelected(type == ApiConstant.LOGIN_PHONE);

        stv_email.setSelected(type == ApiConstant.LOGIN_EMAIL);

        layout_phone.setVisibility(type == ApiConstant.LOGIN_PHONE ? View.VISIBLE : View.GONE);
        layout_email.setVisibility(type == ApiConstant.LOGIN_EMAIL ? View.VISIBLE : View.GONE);


    }

}
