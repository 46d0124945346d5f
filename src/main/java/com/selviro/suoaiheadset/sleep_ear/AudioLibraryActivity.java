/*
 * Shows an audio library as five tabbed pages: each page is a fragment in a pager, and a tab
 * mediator labels the tabs from a matching list of string resources. The fragment list and the
 * title list are built in the same order, so entry i of one must match entry i of the other, and
 * adding a page means adding to both. Swiping is turned off, so the tabs are the only way to
 * change pages. The mediator is detached when the activity is destroyed.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.fragment.AIBrainwaveAudioFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.MeditationFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.MineAudioFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.SnoreMaskingFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.WhiteNoiseFragment;
import com.selviro.suoaiheadset.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AudioLibraryActivity extends SleepEarBaseActivity {

    //这是Tablayout
    private TabLayout tabLayout;
    //这是viewPage2 的视图
    private ViewPager2 viewPager;

    private TabLayoutMediator tabLayoutMediator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_library;
    }

    @Override
    protected void initByIDAndUi() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);

        ArrayList<String> titles = getTabLayoutData();
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(AIBrainwaveAudioFragment.newInstance());

        fragments.add(SnoreMaskingFragment.newInstance());
        fragments.add(WhiteNoiseFragment.newInstance());
        fragments.add(MeditationFragment.newInstance());
        fragments.add(MineAudioFragment.newInstance());
        
        //初始化Tablayout 和viewPager
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // The bounds check leaves a tab without a label, rather than throwing, if the pager
            // ever holds more pages than there are titles.
            if (position >= 0 && position < titles.size()) {
                tab.setText(titles.get(position));
            }
        });

        //set the limit of the fragment to save
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        // Attach must come after setAdapter, because the mediator reads the pager's adapter when
        // it attaches and fails if none is set.
        tabLayoutMediator.attach();
    }

    @Override
    protected void initData() {

    }

    private ArrayList<String> getTabLayoutData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.sleep_ai_brainwave));
        arrayList.add(getString(R.string.sleep_snore_masking_title));
        arrayList.add(getString(R.string.sleep_white_noise));
        arrayList.add(getString(R.string.sleep_meditation));
        arrayList.add(getString(R.string.sleep_mine_audio));
        return arrayList;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNoDoubleClickCallback(View view) {

    }

    @Override
    protected void onDestroy() {
        // Detaching removes the mediator's hooks from the tab layout and pager. Clearing the field
        // makes a second call do nothing.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        super.onDestroy();
    }
}
