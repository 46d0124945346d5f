/*
 * Shows a two-column grid of audio items inside AudioLibraryActivity and fills it from a fixed
 * list built in this class rather than from a request. initListeners dereferences the adapter that
 * initByIDAndUi creates, and initData hands data to that same adapter, so both rely on
 * initByIDAndUi having run first.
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

public class SnoreMaskingFragment extends SleepEarBaseFragment<AudioLibraryActivity> {

    private RecyclerView recyclerView;
    private AudioLibAdapter adapter;

    /**
     * Attaches an empty Bundle, so getArguments() later returns that Bundle rather than null.
     */
    public static SnoreMaskingFragment newInstance() {
        SnoreMaskingFragment fragment = new SnoreMaskingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {

    }

    @Override
    protected void initByIDAndUi() {
        Bundle arguments = getArguments();


        recyclerView = findViewById(R.id.recycler_view);
        // Two spans per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        // Converts 11 dp to pixels for the gap between grid cells, so the spacing stays the same
        // on screens of any density.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dpToPx(requireActivity(), 11));
        recyclerView.addItemDecoration(spacesItemDecoration);
        adapter = new AudioLibAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {

        // Uses the adapter created in initByIDAndUi; calling this before that method leaves
        // adapter null and throws NullPointerException.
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
     * Builds nine items with ids 1 through 9, all sharing the same drawable, the same two text
     * strings and a false flag, then passes the whole list to the adapter in one setData call.
     */
    private void loadSampleData() {
        List<AudioItem> list = new ArrayList<>();

        list.add(new AudioItem(1L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(2L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(3L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(4L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(5L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(6L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(7L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(8L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));
        list.add(new AudioItem(9L, R.drawable.bg_home_1, "雨巷","鼾声掩蔽",false));

        adapter.setData(list);

    }
}
