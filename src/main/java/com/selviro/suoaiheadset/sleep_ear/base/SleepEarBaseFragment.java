/*
 * Fragment counterpart of the sleep-ear base activity, typed by its host AppActivity. Setup runs
 * initByIDAndUi, then initListeners. Clicks registered through either setOnClickListener overload
 * reach onNoDoubleClickCallback through one shared NoDoubleClickListener, so a subclass tells its
 * views apart there.
 */
package com.selviro.suoaiheadset.sleep_ear.base;

import android.view.View;

import androidx.annotation.IdRes;

import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.app.AppFragment;

public abstract class SleepEarBaseFragment<T extends AppActivity> extends AppFragment<T> {

    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            onNoDoubleClickCallback(v);
        }
    };

    @Override
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Ids must belong to this fragment's layout, since the found view is used directly.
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
    protected void initView() {
        initByIDAndUi();
        initListeners();
    }

    protected abstract void initByIDAndUi();

    protected abstract void initListeners();

    protected abstract void onNoDoubleClickCallback(View v);

}
