/*
 * Sleep knowledge detail screen whose SleepEarBaseActivity hooks are all empty and whose
 * getLayoutId returns 0, so it binds no views, listeners or data.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

/**
 * <p>description：睡眠知识详细页面</p>
 *
 */
public class SleepKnowledgeActivity extends SleepEarBaseActivity {
    @Override
    protected void initByIDAndUi() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {

    }
}
