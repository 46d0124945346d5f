/*
 * Launch screen that waits two seconds and then either goes straight on or first asks for privacy
 * consent. Accepting the dialog records consent and runs the SDK setup before going on, and
 * cancelling sends the task to the back and ends the process. enter routes to login or to the
 * device list and finishes this screen. initActivity discards a second launcher start that arrives
 * while the app's task already exists.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Intent;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.ui.dialog.PrivacyDialog;

public final class SplashActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // 延迟 2 秒
        postDelayed(() -> {
            if (MyUtils.isAgreePrivacy()) {

                enter();
                return;
            }

            // 如果没有同意的话，就弹出dialog

            new PrivacyDialog.Builder(getContext())
                    .setListener(new PrivacyDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            MyUtils.setAgreePrivacy(true);
                            // SDK setup runs here only after consent has been saved.
                            AppApplication.getInstance().initSdk(AppApplication.getInstance());
                            enter();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            exit();
                        }
                    })
                    .show();
        }, 2000);
    }

    private void enter() {
        LoginManager.getInstance().init();
        // init is called before isLogin is queried. A guest, or a user who is not logged in, goes
        // to LoginActivity.
        if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            finish();
        } else { // 已经登陆过
            startActivity(DeviceListActivity.class);
            finish();
        }
    }

    private void exit() {
        // The 300 ms delay lets the task leave the screen before every activity is finished and
        // the process ends.
        moveTaskToBack(false);
        postDelayed(() -> {
            ActivityManager.getInstance().finishAllActivities();
            System.exit(0);
        }, 300);
    }

    /**
     * Back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 初始化沉浸式
     */
    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 隐藏导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }


    @Override
    protected void initActivity() {
        // When this is not the task root but was launched as the launcher's MAIN entry, it
        // finishes at once and skips super.initActivity, which leaves the running task in place.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Deprecated
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
