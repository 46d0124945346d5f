/*
 * Lets the user change the account email address, confirmed by a verification code sent to that
 * address. A tap on the countdown view checks the typed address and asks
 * UserViewModel.sendVerifyCode to send a code. The countdown starts only when the server answers
 * with error code 0. A tap on the confirm button checks that a code was entered and the address is
 * well formed, then calls UserViewModel.editEmail and closes the activity on success. Every
 * failure ends in a toast, and both click paths share the view model set in initData.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.other.constant.ApiConstant;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.widget.ClearEditText;
import com.selviro.suoaiheadset.widget.CountdownView;
import com.selviro.suoaiheadset.widget.RegexEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEmailActivity extends AppActivity {
    private ClearEditText et_email;
    private RegexEditText et_code;
    private CountdownView cv_code_countdown;

    /**
     * Both click branches call this, so initData must have run before any click is handled.
     */
    private UserViewModel viewModel;

    @Override
    protected void initView() {
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        cv_code_countdown = findViewById(R.id.cv_code_countdown);
        // These are the two ids that onClick switches on.
        setOnClickListener(R.id.stv_email_confirm,R.id.cv_code_countdown);
    }

    @Override
    protected void initData() {
        // ViewModelProvider returns the UserViewModel kept for this activity, so the same instance
        // survives configuration changes.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.stv_email_confirm:
                String strEmail = String.valueOf(et_email.getText());
                String strCode = String.valueOf(et_code.getText());
                // The code is checked before the address, so if both fields are bad the user sees
                // the code error first.
                if (StringUtil.isNullOrEmpty(strCode)){
                    ToastUtil.showToast(EditEmailActivity.this,getString(R.string.vcode_error));
                    return;
                }
                if (StringUtil.isNullOrEmpty(strEmail) || !StringUtil.isMatch(strEmail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    ToastUtil.showToast(EditEmailActivity.this, getString(R.string.email_format_error));
                    return;
                }
                // The first argument is an empty string, and the typed email and code follow it.
                viewModel.editEmail("",strEmail, strCode, new UserViewModel.IDataCallBack<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse data) {
                        // Error code 0 means the change was accepted; any other code is turned
                        // into a message by ResponseCode.
                        if(data.getErrorCode() == 0){
                            ToastUtil.showToast(EditEmailActivity.this, getString(R.string.modification_successful));
                            finish();
                        }else {
                            ToastUtil.showToast(EditEmailActivity.this, ResponseCode.getCodeString(EditEmailActivity.this, data.getErrorCode()));
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(EditEmailActivity.this, getString(R.string.modification_failed));
                    }
                });
                break;
            // Code request path: only the address is read here, not the code field.
            case R.id.cv_code_countdown:
                strEmail = String.valueOf(et_email.getText());
                if (StringUtil.isNullOrEmpty(strEmail) || !StringUtil.isMatch(strEmail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    ToastUtil.showToast(EditEmailActivity.this,getString(R.string.email_format_error));
                    return;
                }
                // The code-type and language constants are sent as strings. EditPhoneActivity uses
                // the same code type.
                viewModel.sendVerifyCode(strEmail, String.valueOf(ApiConstant.VCODE_TYPE_EDIT_USER_ID),String.valueOf(ApiConstant.LANGUAGE_CODE_CHINESE), new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // A non-2xx status, a missing body and a non-zero error code all end in a
                        // toast. Only a body with code 0 starts the countdown.
                        if (response.isSuccessful()) {
                            CommonResponse data = response.body();
                            if(data!=null&&data.getErrorCode()==0) {
                                cv_code_countdown.start();
                                ToastUtil.showToast(EditEmailActivity.this, getString(R.string.get_vcode_success));
                            }else if (data == null) {
                                ToastUtil.showToast(EditEmailActivity.this, getString(R.string.get_vcode_failed));
                            }else {
                                ToastUtil.showToast(EditEmailActivity.this, ResponseCode.getCodeString(EditEmailActivity.this, data.getErrorCode()));
                            }
                        } else {
                            ToastUtil.showToast(EditEmailActivity.this, getString(R.string.get_vcode_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // Reached when the request could not complete at all, rather than on an
                        // HTTP error status.
                        ToastUtil.showToast(EditEmailActivity.this, getString(R.string.get_vcode_failed));
                    }
                });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_email;
    }
}
