/*
 * Defines a bare activity whose overrides hold no logic: the layout id is 0 and the setup, data,
 * click and listener hooks are empty.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

public class SleepChartActivity extends SleepEarBaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initByIDAndUi() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNoDoubleClickCallback(View view) {

    }

    @Override
    protected void initListeners() {

    }
}
