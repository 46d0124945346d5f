/*
 * Hosts the home and sleep report fragments in a ViewPager2 that only the bottom navigation moves.
 * initByIDAndUi reads the requested page from the intent and builds the pager; for the report
 * type, it jumps to page 1 and selects that menu item. initData then makes menu selections switch
 * pages without animation. TYPE_HOME and TYPE_SLEEP_REPORT double as page indices, matching the
 * order of fragmentList.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.fragment.SleepEarHomeFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.SleepEarReportFragment;
import com.selviro.suoaiheadset.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 首页
 */
public class SleepEarActivity extends SleepEarBaseActivity {
    public static final String TAG = "SleepEarActivity";

    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_HOME = 0;
    public static final int TYPE_SLEEP_REPORT = 1;

    /**
     * Starts this screen with type stored as EXTRA_TYPE; pass TYPE_HOME or TYPE_SLEEP_REPORT,
     * since any other value opens on the home page.
     */
    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, SleepEarActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    private ViewPager2 viewpager;
    private BottomNavigationView bottomNavigationView;
    private final SleepEarHomeFragment homeFragment = new SleepEarHomeFragment();
    private final SleepEarReportFragment sleepReportFragment = new SleepEarReportFragment();

    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_device;
    }

    @Override
    protected void initData() {
        // Returning true lets the tapped item show as selected; menu ids other than the two
        // handled still return true but leave the page as it is.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menu_home) {
                viewpager.setCurrentItem(TYPE_HOME, false);
            } else if (item.getItemId() == R.id.menu_sleep_report) {
                viewpager.setCurrentItem(TYPE_SLEEP_REPORT, false);
            }
            return true;
        });
    }

    @Override
    protected void initByIDAndUi() {
        // A missing intent or extra falls back to TYPE_HOME.
        int type = getIntent() != null ? getIntent().getIntExtra(EXTRA_TYPE, TYPE_HOME) : TYPE_HOME;
        viewpager = findViewById(R.id.viewpager);
        bottomNavigationView = findViewById(R.id.bottom_navigation_view);

        fragmentList.add(homeFragment);
        fragmentList.add(sleepReportFragment);

        // Swiping is off, so pages change only through the bottom menu; an offscreen limit of 2
        // keeps both fragments created when switching.
        viewpager.setUserInputEnabled(false);
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        // A null tint list leaves the menu icons in their own drawable colors instead of tinting
        // them.
        bottomNavigationView.setItemIconTintList(null);

        if (type == TYPE_SLEEP_REPORT) {
            viewpager.setCurrentItem(1, false);
            bottomNavigationView.setSelectedItemId(R.id.menu_sleep_report);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
    }
}
