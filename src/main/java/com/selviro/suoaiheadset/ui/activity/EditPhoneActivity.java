/*
 * Lets the user change the account phone number, confirmed by a verification code sent to that
 * number. A tap on the countdown view checks that the number is 11 digits and requests a code
 * through UserViewModel.sendVerifyCode. The countdown starts only when the server replies with
 * error code 0. A tap on the confirm button checks that a code was entered and the number is
 * valid, then calls UserViewModel.editPhone and closes the activity on success. Both paths use the
 * view model created in initData, and every failure is reported with a toast.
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

public class EditPhoneActivity extends AppActivity {
    private ClearEditText et_phone;
    private RegexEditText et_code;
    private CountdownView cv_code_countdown;

    private UserViewModel viewModel;

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        cv_code_countdown = findViewById(R.id.cv_code_countdown);
        // Registers the two ids that onClick handles.
        setOnClickListener(R.id.stv_phone_confirm,R.id.cv_code_countdown);
    }

    @Override
    protected void initData() {
        // Returns the UserViewModel held for this activity; every request in onClick goes through
        // it.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.stv_phone_confirm:
                String strPhone = String.valueOf(et_phone.getText());
                String strCode = String.valueOf(et_code.getText());
                // The code field is checked first, so an empty code is reported even when the
                // number is also wrong.
                if (StringUtil.isNullOrEmpty(strCode)){
                    ToastUtil.showToast(EditPhoneActivity.this,getString(R.string.vcode_error));
                    return;
                }
                // The number must be exactly 11 digits with nothing else. For example, 12345678901
                // passes, while a number with a leading + or a space fails.
                if (StringUtil.isNullOrEmpty(strPhone) || !StringUtil.isMatch(strPhone, "^\\d{11}$")) {
                    ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.phone_format_error));
                    return;
                }
                viewModel.editPhone(strPhone, strCode, new UserViewModel.IDataCallBack<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse data) {
                        // Error code 0 means the server accepted the new number; other codes are
                        // turned into text by ResponseCode.
                        if(data.getErrorCode() == 0){
                            // finish() does not return from this method, so the success toast
                            // below still runs.
                            finish();
                            ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.modification_successful));
                        }else {
                            ToastUtil.showToast(EditPhoneActivity.this, ResponseCode.getCodeString(EditPhoneActivity.this, data.getErrorCode()));
                        }

                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.modification_failed));
                    }
                });
                break;
            // Code request path: only the number is validated, not the code field.
            case R.id.cv_code_countdown:
                strPhone = String.valueOf(et_phone.getText());
                if (StringUtil.isNullOrEmpty(strPhone) || !StringUtil.isMatch(strPhone, "^\\d{11}$")) {
                    ToastUtil.showToast(EditPhoneActivity.this,getString(R.string.phone_format_error));
                    return;
                }
                // The same code-type and language constants as the email screen are sent, each
                // converted to a string.
                viewModel.sendVerifyCode(strPhone, String.valueOf(ApiConstant.VCODE_TYPE_EDIT_USER_ID),String.valueOf(ApiConstant.LANGUAGE_CODE_CHINESE), new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // A non-2xx status and a missing body both show the generic failure toast.
                        if (response.isSuccessful()) {
                            CommonResponse data = response.body();
                            if(data!=null&&data.getErrorCode()==0) {
                                // Started only once the server has accepted the send request.
                                cv_code_countdown.start();
                                ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.get_vcode_success));
                            }else if (data == null) {
                                ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.get_vcode_failed));
                            }else {
                                ToastUtil.showToast(EditPhoneActivity.this, ResponseCode.getCodeString(EditPhoneActivity.this, data.getErrorCode()));
                            }
                        } else {
                            ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.get_vcode_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // Called when the request fails without any HTTP response, for example
                        // with no connection.
                        ToastUtil.showToast(EditPhoneActivity.this, getString(R.string.get_vcode_failed));
                    }
                });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone;
    }
}
