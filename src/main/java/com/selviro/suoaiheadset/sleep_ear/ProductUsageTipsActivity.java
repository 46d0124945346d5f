/*
 * Shows the product usage tips layout; the overrides add no views, data, listeners or click
 * handling of their own.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

public class ProductUsageTipsActivity extends SleepEarBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_product_use;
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
