/*
 * Lets the user choose what a double or triple tap does on the left or right earbud, and lock or
 * reset the touch keys. Each change is sent at once as a command built by SleepEarDataUtils and
 * written through SDKUtils. The left and right tabs only flip isLeftEar. Each tap row reads the
 * function name it currently shows, maps it back to a SleepEarKeyFunction, and opens the shared
 * dialog with that row's action. When the user picks a function, the row label is updated and a
 * set-key command for the chosen ear, action and function is written. initData asks the device for
 * its current key settings when the screen starts.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarKeySettingDialog;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepEarKeyAction;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepEarKeyFunction;

public class SleepEarKeySettingActivity extends SleepEarBaseActivity {

    /**
     * Also used as the fragment tag when the key function dialog is shown.
     */
    public static final String TAG = "SleepKeySettingActivity";
    private TitleBar titleBar;
    private SwitchCompat switchKeyEnable;  //按键开关
    private ImageView iv_reset;         //重置按键

    private ImageView ivDeviceImg;     //设备头像

    private ShapeConstraintLayout sclKeyLeftRight; //左右耳
    private ShapeTextView tvLeft;    //左耳
    private ShapeTextView tvRight;   //右耳

    private ShapeConstraintLayout sclClick2;  //双击设置
    private ImageView ivClick2;
    private TextView tvClick2;
    private ImageView ivClick2Arrow;
    private TextView tvClick2Result;

    private ShapeConstraintLayout sclClick3;  //三击设置
    private ImageView ivClick3;
    private TextView tvClick3;
    private ImageView ivClick3Arrow;
    private TextView tvClick3Result;

    /**
     * Earbud that the next key command targets. It starts true to match the left tab selected in
     * initByIDAndUi. It is read only when a row is tapped, so switching tabs changes later edits
     * and leaves rows already sent untouched.
     */
    private boolean isLeftEar = true;  //是否是左耳

    /**
     * One dialog instance is shared by both tap rows; showKeySettingDialog returns early while it
     * is added, so a second tap cannot show it twice.
     */
    private SleepEarKeySettingDialog keyFunctionDialog = new SleepEarKeySettingDialog();


    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);
        switchKeyEnable = findViewById(R.id.switch_key_lock);
        iv_reset = findViewById(R.id.iv_reset);
        ivDeviceImg = findViewById(R.id.iv_device_img);

        sclKeyLeftRight = findViewById(R.id.scl_key_left_right);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        sclClick2 = findViewById(R.id.scl_click_2);
        ivClick2 = findViewById(R.id.iv_click2);
        tvClick2 = findViewById(R.id.tv_click2);
        ivClick2Arrow = findViewById(R.id.iv_click2_arrow);
        tvClick2Result = findViewById(R.id.tv_click2_result);

        sclClick3 = findViewById(R.id.scl_click_3);
        ivClick3 = findViewById(R.id.iv_click3);
        tvClick3 = findViewById(R.id.tv_click3);
        ivClick3Arrow = findViewById(R.id.iv_click3_arrow);
        tvClick3Result = findViewById(R.id.tv_click3_result);

        // Highlights the left tab at start so the UI agrees with the initial value of isLeftEar.
        tvLeft.setSelected(isLeftEar);
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.tv_left, R.id.tv_right, R.id.scl_click_2, R.id.scl_click_3);

        switchKeyEnable.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only changes made while the user is pressing the switch send a command. A change
            // made from code with setChecked is not pressed, so it returns here without writing.
            if (!compoundButton.isPressed()) {
                return;
            }
            // b is the switch's new checked state, passed on to build the touch lock command.
            SDKUtils.getInstance().writeData(SleepEarDataUtils.switchKeyTouchLock(b));
        });

        iv_reset.setOnClickListener(view -> {
            // Sends only the reset command; the row labels on screen are not changed here.
            SDKUtils.getInstance().writeData(SleepEarDataUtils.resetKey());
        });
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Only the target ear and the tab highlight change. Both row labels keep their
                // text, and nothing is requested from the device.
                isLeftEar = true;
                tvLeft.setSelected(true);
                tvRight.setSelected(false);
                break;

            case R.id.tv_right:
                isLeftEar = false;
                tvLeft.setSelected(false);
                tvRight.setSelected(true);
                break;

            case R.id.scl_click_2:
                // The current function is recovered from the label's text by name, so the label
                // must hold a function's name for the dialog to receive the current choice.
                String click2Value = tvClick2Result.getText().toString();
                SleepEarKeyFunction clickFunction2 = SleepEarKeyFunction.findSameNameFunction(this, click2Value);
                showKeySettingDialog(tvClick2Result, isLeftEar, SleepEarKeyAction.DOUBLE_CLICK, clickFunction2);
                break;

            case R.id.scl_click_3:
                String click3Value = tvClick3Result.getText().toString();
                SleepEarKeyFunction clickFunction3 = SleepEarKeyFunction.findSameNameFunction(this, click3Value);
                showKeySettingDialog(tvClick3Result, isLeftEar, SleepEarKeyAction.TRIPLE_CLICK, clickFunction3);
                break;

            default:
                break;
        }
    }


    @Override
    protected void initData() {
        // Requests the device's current key settings once on start, using the query command built
        // by SleepEarDataUtils.
        SDKUtils.getInstance().writeData(SleepEarDataUtils.getKeySettingData());
    }


    //弹出Key配置对话框
    private void showKeySettingDialog(TextView tvResult, boolean isLeftEar, SleepEarKeyAction sleepEarKeyAction, SleepEarKeyFunction currFunction) {
        // A fragment that is already added cannot be shown again through FragmentManager, so a
        // repeated tap while the dialog is up does nothing.
        if (keyFunctionDialog.isAdded()) {
            return;
        }

        // The ear, action and result view are captured when the dialog opens. The callback
        // therefore writes to the row that opened it, with the ear selected at that moment.
        keyFunctionDialog.showDialog(sleepEarKeyAction, currFunction, (SleepEarKeyFunction selectFunction) -> {
            //发送命令
            keyFunctionDialog.dismiss();
            // The label is updated before the command is written, without waiting for any reply
            // from the device.
            tvResult.setText(selectFunction.getNameId());
            // The command combines the ear flag, the tap action's command and the chosen
            // function's command.
            SDKUtils.getInstance().writeData(SleepEarDataUtils.setKeyData(isLeftEar, sleepEarKeyAction.getCommand(), selectFunction.getCommand()));
        }, getSupportFragmentManager(), SleepEarKeySettingActivity.TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_keysetting;
    }
}
