/*
 * Fragment base that hands the waiting dialog to its host activity and acts as a default HTTP
 * listener: request start shows the dialog, request end hides it, success toasts the message of an
 * HttpData result, and failure toasts the exception message.
 */
package com.selviro.suoaiheadset.app;

import com.hjq.base.BaseFragment;
import com.hjq.http.listener.OnHttpListener;
import com.selviro.suoaiheadset.action.ToastAction;
import com.selviro.suoaiheadset.http.model.HttpData;

import okhttp3.Call;

/**
 *    desc   : 应用 Fragment 基类
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {

    public boolean isShowDialog() {
        AppActivity activity = getAttachActivity();
        // A fragment with no attached activity reports no dialog showing.
        if (activity == null) {
            return false;
        }
        return activity.isShowDialog();
    }

    /**
     * 显示等待对话框
     */
    public void showDialog() {
        AppActivity activity = getAttachActivity();
        // The show and hide calls do nothing while the fragment is detached.
        if (activity == null) {
            return;
        }
        activity.showDialog();
    }

    /**
     * 隐藏等待对话框
     */
    public void hideDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.hideDialog();
    }

    /**
     * {@link OnHttpListener}
     */

    @Override
    public void onStart(Call call) {
        // 显示加载对话框
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // Results that are not HttpData produce no toast.
        if (!(result instanceof HttpData)) {
            return;
        }
        toast(((HttpData<?>) result).getMessage());
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        // 隐藏加载对话框
        hideDialog();
    }
}
