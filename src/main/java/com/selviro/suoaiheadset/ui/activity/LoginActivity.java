/*
 * Signs the user in with a phone number or email and a password, as a guest identified by the
 * device's Android ID, or through WeChat. On success it opens DeviceListActivity and closes
 * itself. All taps go through one NoDoubleClickListener, which the overridden setOnClickListener
 * methods attach and which dispatches by view id. Password and guest logins call UserViewModel
 * with Retrofit callbacks and share isLoginAccepted. WeChat login goes through WxViewModel: its
 * wxLoginResult LiveData is observed here, and onNewIntent passes it the returned code. Each
 * success stores is_guest in SpUtil before navigating.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RomUtils;
import com.hjq.base.BaseDialog;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.mvvm.viewmodel.WxViewModel;
import com.selviro.suoaiheadset.other.constant.ApiConstant;
import com.selviro.suoaiheadset.other.utils.AnimUtil;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.ui.dialog.CodePickerDialogFragment;
import com.selviro.suoaiheadset.ui.dialog.MessageDialog;
import com.selviro.suoaiheadset.widget.AgreementCheckBox;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.PasswordEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : 登录界面
 */
public final class LoginActivity extends AppActivity {

    private ShapeTextView stv_phone,  stv_email;

    private ClearEditText et_phone, et_email;
    private PasswordEditText et_password;
    private TextView tv_phone_code,tv_other;
    private View line_left, line_right;
    private ImageView iv_wechat;
    private ShapeConstraintLayout layout_phone,layout_email;
    private AgreementCheckBox cb_user_agree_check;

    /**
     * Either ApiConstant.LOGIN_PHONE or LOGIN_EMAIL, set only through changeLoginType. login reads
     * it to choose both the account field and the format check.
     */
    private int currentType;

    private UserViewModel viewModel;

    private WxViewModel wxViewModel;

    // 防重复点击的监听
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.tv_phone_code:
                    // 显示国际编码手机发现框
                    showCodePickerDialog();
                    break;
                case R.id.stv_login: //当点击登录逻辑
                    login();
                    break;
                case R.id.tv_guest: // 游客登录
                    loginGuest();
                    break;
                case R.id.tv_forget: // 当点击忘记密码逻辑
                    startActivity(RetrievePasswordActivity.class);
                    break;
                case R.id.ll_go_register: // 当点击注册逻辑
                    startActivity(RegisterActivity.class);
                    break;
                case R.id.stv_email:
                    changeLoginType(ApiConstant.LOGIN_EMAIL);
                    break;
                case R.id.stv_phone:
                    changeLoginType(ApiConstant.LOGIN_PHONE);
                    break;
                case R.id.iv_wechat:// 微信登录
                    wxLogin();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        stv_phone = findViewById(R.id.stv_phone);
        stv_email = findViewById(R.id.stv_email);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        tv_phone_code = findViewById(R.id.tv_phone_code);
        layout_phone = findViewById(R.id.layout_phone);
        layout_email = findViewById(R.id.layout_email);
        cb_user_agree_check = findViewById(R.id.cb_user_agree_check);
        tv_other = findViewById(R.id.tv_other);
        line_left = findViewById(R.id.line_left_other_login);
        line_right = findViewById(R.id.line_right_other_login);
        iv_wechat = findViewById(R.id.iv_wechat);


        // 设置点击监听
        setOnClickListener(R.id.tv_phone_code,R.id.stv_login, R.id.tv_guest, R.id.tv_forget, R.id.ll_go_register,R.id.stv_phone,R.id.stv_email, R.id.iv_wechat);

        // On Huawei devices, ticking the agreement box opens a confirmation. Rejecting unticks the
        // box again, while agreeing leaves it ticked and does nothing more. Unticking opens no
        // dialog.
        if (RomUtils.isHuawei()) {
            cb_user_agree_check.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    DialogUtils.showConfirm(getContext(),
                            R.string.tip, R.string.ai_login_agree_tip, R.string.agree, R.string.reject, new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    // 取消勾选
                                    cb_user_agree_check.setChecked(false);
                                }
                            });

                }
            });
        }

    }

    @Override
    protected void initData() {
        // Phone login is the starting layout. This can run before the view models exist because
        // changeLoginType only touches views.
        changeLoginType(ApiConstant.LOGIN_PHONE);
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        wxViewModel = new ViewModelProvider(this).get(WxViewModel.class);
        // Registration with WeChat happens before initWxLogin starts observing login results.
        wxViewModel.regToWx(this);

        initWxLogin();
    }

    private void initWxLogin() {
        // The returned flag is not used here. The four WeChat-related views below are hidden
        // whatever it says.
        wxViewModel.isWXInstall();

        tv_other.setVisibility(View.GONE);
        line_left.setVisibility(View.GONE);
        line_right.setVisibility(View.GONE);
        iv_wechat.setVisibility(View.GONE);


        wxViewModel.wxLoginResult.observe(this, wxLoginResult -> {
            // A null result, or a failed result with no message, shows the generic login error. A
            // failed result that has a message shows that message in the else branch.
            if (!(wxLoginResult != null && (wxLoginResult.isOk() || wxLoginResult.getMsg() != null))) {
                ToastUtil.showToast(this, getString(R.string.ai_login) + getString(R.string.error));
                return;
            }
            if (wxLoginResult.isOk()) {
                // 登录成功
                SpUtil.getInstance().putBoolean("is_guest", false);
                startActivity(DeviceListActivity.class);
                finish();
            } else {
                ToastUtil.showToast(this, wxLoginResult.getMsg());
            }
        });
    }

    private void wxLogin() {
        if (!cb_user_agree_check.isChecked()) {
            AnimUtil.jitterView(cb_user_agree_check);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }
        if (!wxViewModel.isWXInstall()) {
            ToastUtil.showToast(this, getString(R.string.wx_null));
            return;
        }
        // 发起微信登录
        wxViewModel.loginWx();
    }

    /**
     * Checks run in order: agreement box, non-empty fields, account format for the active type,
     * then password. The first failure stops the login, and only the empty-field case returns
     * without a toast.
     */
    private void login() {
        // 判断当前手机号邮箱那个为激活
        final String account = currentType == ApiConstant.LOGIN_PHONE ? String.valueOf(et_phone.getText()) : String.valueOf(et_email.getText());
        final String passwd = String.valueOf(et_password.getText());
        // The country-code text is read and sent whatever currentType is, so an email login also
        // carries it.
        final String phoneCode =  String.valueOf(tv_phone_code.getText());

        // 设置登录专用
        if (!cb_user_agree_check.isChecked()) {
            AnimUtil.jitterView(cb_user_agree_check);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }
        if (account.length() <= 0 || passwd.length() <= 0) {// 账号或密码不能为空
            return;
        }
        //验证手机或者邮箱格式
        if (currentType == ApiConstant.LOGIN_EMAIL) {
            if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                ToastUtil.showToast(this, getString(R.string.please_input_correct_format_email));
                return;
            }
        }else {
            // Exactly 11 digits with no "+" or spaces; the country code travels separately as
            // phoneCode.
            if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                ToastUtil.showToast(this, getString(R.string.please_input_correct_format_phone));
                return;
            }
        }
        //验证密码6到16位字母开头的数字或字母组成
        if (!StringUtil.isMatch(passwd, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            ToastUtil.showToast(this, getString(R.string.password_format_error));
            return;
        }

        viewModel.login(phoneCode,account, passwd, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A non-2xx HTTP status shows the same generic error as a network failure.
                if (!response.isSuccessful()) {
                    // 登录失败
                    ToastUtil.showToast(LoginActivity.this, getString(R.string.ai_login) + getString(R.string.error));
                    return;
                }
                // When isLoginAccepted returns false it has already shown its own message, so
                // nothing more is shown here.
                if (!isLoginAccepted(response.body())) {
                    return;
                }
                // 登录成功
                SpUtil.getInstance().putBoolean("is_guest", false);
                startActivity(DeviceListActivity.class);
                finish();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                // 登录失败
                ToastUtil.showToast(LoginActivity.this, getString(R.string.ai_login) + getString(R.string.error));
            }
        });
    }

    /**
     * An empty body or a non-zero errorCode refuses the login: a message says why, and false is
     * returned.
     */
    private boolean isLoginAccepted(LoginResponse loginResponse) {
        if (loginResponse == null) {
            // 登录失败
            ToastUtil.showToast(LoginActivity.this, getString(R.string.ai_login) + getString(R.string.error));
            return false;
        }
        if (loginResponse.getErrorCode() != 0) {
            // 登录失败
            ToastUtil.showToast(LoginActivity.this, ResponseCode.getCodeString(LoginActivity.this,loginResponse.getErrorCode()));
            return false;
        }
        return true;
    }

    private void loginGuest() {
        if (!cb_user_agree_check.isChecked()) {
            AnimUtil.jitterView(cb_user_agree_check);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }
        // Guest sign-in sends the guest login type as text, an empty openId and userName, and the
        // ANDROID_ID. String.valueOf turns a null ID into the text "null".
        String refer = String.valueOf(ApiConstant.LOGIN_TYPE_GUEST);
        String openId = "";
        String userName = "";
        String deviceId =
                String.valueOf(
                        Settings.Secure.getString
                                (getContentResolver(), Settings.Secure.ANDROID_ID));

        viewModel.loginGuest(refer,openId,userName,deviceId, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Guest login checks the HTTP status, then the body and its errorCode. A failed
                // call shows an error message.
                if (!response.isSuccessful()){
                    return;
                }
                if (!isLoginAccepted(response.body())) {
                    return;
                }
                // 登录成功
                SpUtil.getInstance().putBoolean("is_guest", true);
                startActivity(DeviceListActivity.class);
                finish();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                // 登录失败
                ToastUtil.showToast(LoginActivity.this, getString(R.string.ai_login) + getString(R.string.error));
            }
        });
    }

    /**
     * Keeps the two tabs' selected state and the two input layouts in step with currentType. Any
     * value other than the two constants deselects both tabs and hides both layouts.
     */
    private void changeLoginType(int type) {
        currentType = type;
        stv_phone.setSelected(currentType == ApiConstant.LOGIN_PHONE);
        stv_email.setSelected(currentType == ApiConstant.LOGIN_EMAIL);

        layout_phone.setVisibility(currentType == ApiConstant.LOGIN_PHONE ? View.VISIBLE:View.GONE);
        layout_email.setVisibility(currentType == ApiConstant.LOGIN_EMAIL ? View.VISIBLE:View.GONE);
    }

    private CodePickerDialogFragment codePickerDialogFragment;
    private void showCodePickerDialog(){
        // The dialog fragment is created once and reused. The isAdded check keeps a second tap
        // from showing it twice, and the callback is set again before each show.
        if(codePickerDialogFragment==null){
            codePickerDialogFragment=new CodePickerDialogFragment();
        }
        if(codePickerDialogFragment.isAdded()){
            return;
        }
        codePickerDialogFragment.setCallBack(new CodePickerDialogFragment.ICodeCallBack() {
            @Override
            public void onResult(String code) {
                // The "+" prefix is kept, and this text is sent as phoneCode at login.
                tv_phone_code.setText("+"+code);
            }

            @Override
            public void onFail() {

            }
        });
        codePickerDialogFragment.show(getSupportFragmentManager(),getClass().getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // A true "result" with a non-null "code" exchanges that code for an access token. Any
        // other intent, including one without these extras, calls isLogging on the view model
        // instead.
        boolean result = intent.getBooleanExtra("result", false);
        String code = intent.getStringExtra("code");
        if (result && code != null) {
            // 微信登录成功
            wxViewModel.accessTokenGet(code);
        } else {
            wxViewModel.isLogging();
        }
    }

    @Override
    public void setOnClickListener(int... ids) {
        // Each id must exist in the inflated layout. Otherwise findViewById returns null and the
        // setOnClickListener call throws.
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
