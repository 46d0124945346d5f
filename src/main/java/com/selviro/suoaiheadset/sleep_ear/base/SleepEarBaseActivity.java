/*
 * Base for sleep-ear screens that splits view setup into two ordered steps and routes clicks to
 * one handler. initView runs initByIDAndUi before initListeners, so views are found before
 * listeners need them. Both setOnClickListener overloads attach one shared NoDoubleClickListener,
 * which forwards to onNoDoubleClickCallback.
 */
package com.selviro.suoaiheadset.sleep_ear.base;

import android.view.View;

import androidx.annotation.IdRes;

import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;

public abstract class SleepEarBaseActivity extends AppActivity {

    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            onNoDoubleClickCallback(v);
        }
    };

    @Override
    protected void initView() {
        initByIDAndUi();
        initListeners();
    }

    protected abstract void initByIDAndUi();

    protected abstract void initListeners();

    protected abstract void onNoDoubleClickCallback(View v);

    @Override
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Each id must resolve to a view in the current layout, because the looked-up view is
            // used directly.
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

}
