/*
 * Shows the problem feedback layout and binds its title bar; it registers no listeners and loads
 * no data.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;

public class SleepEarProblemFeedbackActivity extends SleepEarBaseActivity {
    /**
     * Looked up in initByIDAndUi; nothing else here reads it.
     */
    private TitleBar title_bar;

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_problem_feedback;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNoDoubleClickCallback(View v) {

    }

    @Override
    protected void initData() {

    }
}
