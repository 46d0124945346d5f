/*
 * Changes the account password. When the confirm button is tapped, the old and new passwords are
 * checked against the same format rule and then sent through UserViewModel.editPassword. The
 * activity closes once the server returns error code 0, and every other outcome is shown as a
 * toast.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.widget.PasswordEditText;

public class EditPasswordActivity extends AppActivity {
    private PasswordEditText et_old_password,et_new_password;
    private UserViewModel viewModel;
    @Override
    protected void initView() {
        et_old_password = findViewById(R.id.et_old_password);
        et_new_password = findViewById(R.id.et_new_password);

        setOnClickListener(R.id.stv_password_confirm);
    }

    @Override
    protected void initData() {
        // Activity-scoped view model; onClick depends on it having been set here.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the confirm button is acted on; for any other view, only the superclass handling
        // above runs.
        if (view.getId() != R.id.stv_password_confirm){
            return;
        }
        String strOldPassword = String.valueOf(et_old_password.getText());
        String strNewPassword = String.valueOf(et_new_password.getText());
        // The rule is a letter followed by 5 to 15 letters or digits, so 6 to 16 characters in
        // all. For example, a12345 passes, 123456 fails on its leading digit, and a1234 is one
        // character short.
        if (!StringUtil.isMatch(strOldPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")){
            ToastUtil.showToast(EditPasswordActivity.this,getString(R.string.password_format_error));
            return;
        }
        // The new password must meet the same rule and gets the same message when it does not.
        if (!StringUtil.isMatch(strNewPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")){
            ToastUtil.showToast(EditPasswordActivity.this,getString(R.string.password_format_error));
            return;
        }
        viewModel.editPassword(strOldPassword,strNewPassword, new UserViewModel.IDataCallBack<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse data) {
                // Error code 0 is success; other codes are mapped to text by ResponseCode.
                if(data.getErrorCode() == 0){
                    ToastUtil.showToast(EditPasswordActivity.this, getString(R.string.modification_successful));
                    finish();
                }else {
                    ToastUtil.showToast(EditPasswordActivity.this, ResponseCode.getCodeString(EditPasswordActivity.this, data.getErrorCode()));
                }
            }

            @Override
            public void onFail() {
                ToastUtil.showToast(EditPasswordActivity.this, getString(R.string.modification_failed));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password;
    }
}
