/*
 * Fills a two-column grid of AudioLibAdapter cards with three fixed, downloaded sample items. The
 * base fragment's hooks build it. initByIDAndUi sets up the RecyclerView and creates the adapter.
 * initListeners then attaches the adapter listener, and initData loads the samples. Both of those
 * later hooks rely on the adapter created first.
 */
package com.selviro.suoaiheadset.sleep_ear.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.SpacesItemDecoration;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.sleep_ear.AudioLibraryActivity;
import com.selviro.suoaiheadset.sleep_ear.adapter.AudioLibAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseFragment;
import com.selviro.suoaiheadset.sleep_ear.bean.AudioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my audio" tab: the user's own (downloaded) audio in the same two-column grid as the other
 * library tabs. Like its siblings it shows fixed sample items; being downloaded, they show no
 * download button.
 */
public class MineAudioFragment extends SleepEarBaseFragment<AudioLibraryActivity> {

    private RecyclerView recyclerView;
    private AudioLibAdapter adapter;

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static MineAudioFragment newInstance() {
        MineAudioFragment fragment = new MineAudioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initByIDAndUi() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        // The gap between cards is 11 dp, converted to pixels by DisplayUtil.dpToPx.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dpToPx(requireActivity(), 11)));
        // initListeners uses the adapter, so it is created here.
        adapter = new AudioLibAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Both callbacks have empty bodies, so play and download taps on a card change nothing
        // here.
        adapter.setListener(new AudioLibAdapter.OnListener() {
            @Override
            public void onItemPlayClick(AudioItem item) {

            }

            @Override
            public void onItemDownloadClick(AudioItem item) {

            }
        });
    }

    @Override
    protected void initData() {
        loadSampleData();
    }

    /**
     * Fixed sample items, ids 1 to 3, all downloaded.
     */
    private void loadSampleData() {
        List<AudioItem> list = new ArrayList<>();
        // The category label comes from a string resource, while all three titles are the same
        // literal.
        String cate = getString(R.string.sleep_mine_audio);
        list.add(new AudioItem(1L, R.drawable.bg_home_1, "雨巷", cate, true));
        list.add(new AudioItem(2L, R.drawable.bg_home_2, "雨巷", cate, true));
        list.add(new AudioItem(3L, R.drawable.bg_home_1, "雨巷", cate, true));
        adapter.setData(list);
    }

    /**
     * Empty: the fragment handles no clicks of its own here.
     */
    @Override
    protected void onNoDoubleClickCallback(View v) {

    }
}
