/*
 * Activity base that sets the content view and then calls initView and initData from onCreate. It
 * adds request-code bookkeeping so that a started activity's result goes to a per-call callback
 * instead of onActivityResult. Callbacks live in a SparseArray keyed by codes from 1 to 0xFFFF.
 * onActivityResult takes the matching callback out before calling it, and results with no callback
 * go to the framework. Clicks of registered views arrive at onClick, and onDestroy calls
 * HandlerAction's removeCallbacks before the framework teardown.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.action.HandlerAction;

/**
 * Activity base: sets the layout, then runs initView and initData once in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements HandlerAction, View.OnClickListener {

    /** Request codes stay within the 16 bits that FragmentActivity accepts. */
    private static final int MAX_REQUEST_CODE = 0xFFFF;

    /**
     * Maps each request code to the callback waiting for it. An entry leaves when its result
     * arrives or when its launch throws.
     */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();
    /**
     * The last code handed out; it starts at 0, so the first code is 1.
     */
    private int mLastRequestCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips setContentView, so a subclass can build its view another
        // way in initView.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Starts the intent and hands its result to the callback once, instead of to
     * onActivityResult.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = nextRequestCode();
        mActivityCallbacks.put(requestCode, callback);
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // The launch failed, so the callback would never be called; removing it frees the code
            // again before the exception goes on to the caller.
            mActivityCallbacks.remove(requestCode);
            throw e;
        }
    }

    private int nextRequestCode() {
        do {
            // Cycles through 1 to 0xFFFF: after 0xFFFF, 0xFFFF % 0xFFFF + 1 gives 1 again. The
            // loop skips any code still waiting for a result.
            mLastRequestCode = mLastRequestCode % MAX_REQUEST_CODE + 1;
        } while (mActivityCallbacks.get(mLastRequestCode) != null);
        return mLastRequestCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        // Codes not issued by startActivityForResult(Intent, OnActivityCallback) keep the usual
        // framework handling.
        if (callback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Removed before the call, so the callback runs at most once and its code can be reused
        // even if the callback throws.
        mActivityCallbacks.remove(requestCode);
        callback.onActivityResult(resultCode, data);
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Looks the id up in the content view; an id missing there makes findViewById return
            // null, and this line then throws NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Receives clicks of the views registered through setOnClickListener. Does nothing here.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }

    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
