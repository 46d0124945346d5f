/*
 * Shows the audio library as a two-column grid of AudioItem cards through AudioLibAdapter, filled
 * with nine sample entries. initByIDAndUi sets up the grid, spacing and adapter. initListeners
 * attaches an item listener for download and play clicks, and initData loads the data. Both of
 * those use the adapter field, so they rely on initByIDAndUi having run first.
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

public class MeditationFragment extends SleepEarBaseFragment<AudioLibraryActivity> {


    /**
     * Attaches an empty arguments bundle; nothing is read from it.
     */
    public static MeditationFragment newInstance() {
        MeditationFragment fragment = new MeditationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initData() {

        loadSampleData();
    }


    private RecyclerView recyclerView;
    // 定义适配器列表
    private AudioLibAdapter adapter;

    @Override
    protected void initByIDAndUi() {
        getArguments();

        recyclerView = findViewById(R.id.recycler_view);
        // Two columns with no span lookup, so each item takes one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        // 添加间距装饰器 - 11dp的间距
        int spaceInDp = DisplayUtil.dpToPx(requireActivity(), 11f);
        // The decoration receives the pixel value from dpToPx, not the dp figure.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(spaceInDp);
        recyclerView.addItemDecoration(itemDecoration);


        // 初始化适配器
        adapter = new AudioLibAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // 设置项点击监听
        AudioLibAdapter.OnListener itemListener = new AudioLibAdapter.OnListener() {
            @Override
            public void onItemDownloadClick(AudioItem data) {
            }

            @Override
            public void onItemPlayClick(AudioItem data) {
            }
        };

        adapter.setListener(itemListener);


    }

    // 初始化模拟数据（示例）
    private void loadSampleData() {
        List<AudioItem> data = new ArrayList<>();

        // Nine entries with ids 1 to 9 that share the same image, title, subtitle and false flag;
        // only the id differs.
        data.add(new AudioItem(1L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(2L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(3L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(4L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(5L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(6L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(7L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(8L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));
        data.add(new AudioItem(9L, R.drawable.bg_home_1, "雨巷", "鼾声掩蔽",false));

        // Needs the adapter created in initByIDAndUi.
        adapter.setData(data);
    }


    @Override
    protected void onNoDoubleClickCallback(View v) {
    }

}
