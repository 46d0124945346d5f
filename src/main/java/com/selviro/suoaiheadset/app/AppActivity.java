package com.selviro.suoaiheadset.app;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.action.ToastAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: status bar setup, the layout's TitleBar wired to onLeftClick and
 * friends, an optional EventBus registration and a loading dialog.
 */
public abstract class AppActivity extends BaseActivity implements ToastAction, OnTitleBarListener {

    private ImmersionBar mImmersionBar;

    private BaseDialog mLoadingDialog;
    private TextView mLoadingMessageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        getStatusBarConfig().init();
        if (titleBar != null) {
            // Pads the title bar by the status bar height, which the immersive bar draws over.
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    @Nullable
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TitleBar titleBar = findTitleBar(group.getChildAt(i));
            if (titleBar != null) {
                return titleBar;
            }
        }
        return null;
    }

    @NonNull
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * The status bar setup applied once the layout is set; subclasses add to it.
     */
    @NonNull
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    /**
     * Dark status bar icons, for light screens.
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Screens with @Subscribe methods return true; they are registered on EventBus from onCreate
     * until onDestroy.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * The title bar's back button goes back.
     */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public boolean isShowDialog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * Shows the loading dialog without a message.
     */
    public void showDialog() {
        showLoading(null);
    }

    /**
     * Shows the loading dialog with the message, or updates the message if it is already up.
     */
    public void showDialogMsg(@StringRes int message) {
        showLoading(getString(message));
    }

    private void showLoading(@Nullable CharSequence message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            createLoadingDialog();
        }
        mLoadingMessageView.setText(message);
        mLoadingMessageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void createLoadingDialog() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth((int) (120 * density));
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(this), new LinearLayout.LayoutParams(
                (int) (40 * density), (int) (40 * density)));

        mLoadingMessageView = new TextView(this);
        mLoadingMessageView.setTextColor(Color.WHITE);
        mLoadingMessageView.setTextSize(14);
        mLoadingMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (12 * density);
        layout.addView(mLoadingMessageView, messageParams);

        // Back closes it, a touch outside does not.
        mLoadingDialog = new BaseDialog.Builder<>(this)
                .setContentView(layout)
                .setCanceledOnTouchOutside(false)
                .setBackgroundDimAmount(0f)
                .create();
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog whatever its cancel setting.
     */
    public void hideNoCancelDialog() {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        mLoadingDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
