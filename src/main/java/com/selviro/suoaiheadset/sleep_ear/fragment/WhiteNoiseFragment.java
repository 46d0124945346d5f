/*
 * Lets the user pick up to three white-noise sounds from a four-column grid filtered by category
 * tabs, shows the picks in three preview images, and opens a naming dialog whose confirmed name is
 * written out through SDKUtils. initData requests the unfiltered list first; once that request
 * ends, whether it succeeds or fails, the category list is fetched once, and one tab is appended
 * per category after the fixed "all" tab. Selecting a tab requests the list for that category, and
 * a sequence counter drops every response except the newest. selectedSet is shared by the click
 * handler, the preview refresh and the id-based sync that reapplies selection flags to newly
 * loaded items.
 */
package com.selviro.suoaiheadset.sleep_ear.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.SpacesItemDecoration;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.SleepEarDataUtils;
import com.selviro.suoaiheadset.sleep_ear.AudioLibraryActivity;
import com.selviro.suoaiheadset.sleep_ear.adapter.WhiteNoiseAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseFragment;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseCate;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseCateListResponse;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseItem;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseListResponse;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarEditDialogFragment;
import com.selviro.suoaiheadset.sleep_ear.other.AudioViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhiteNoiseFragment extends SleepEarBaseFragment<AudioLibraryActivity> {

    public static final String TAG = "WhiteNoiseFragment";
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private View iv_download;
    private WhiteNoiseAdapter whiteNoiseAdapter;

    /**
     * One dialog instance is reused for the fragment's lifetime; showEditDialog checks isAdded so
     * it is never shown twice at once.
     */
    private SleepEarEditDialogFragment editDialogFragment = new SleepEarEditDialogFragment();

    private ImageView iv_img_1;
    private ImageView iv_img_2;
    private ImageView iv_img_3;
    private AudioViewModel viewModel;
    /**
     * Set before the category request starts, so categories are requested at most once per
     * fragment instance, even if that request fails.
     */
    private boolean cateLoaded;
    /**
     * Incremented for each list request. Example: the tab A request gets seq 2 and the tab B
     * request gets seq 3; if A's response arrives last, 2 != 3 and it is dropped.
     */
    private int listRequestSeq;

    /**
     * Ordered picks, capped at three by the click handler; the order decides which preview slot
     * each item fills.
     */
    private ArrayList<WhiteNoiseItem> selectedSet = new ArrayList<>();

    public static WhiteNoiseFragment newInstance() {
        WhiteNoiseFragment fragment = new WhiteNoiseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_noise;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {
        // Only iv_download is registered with setOnClickListener, so this is the only id that
        // reaches here.
        if (v.getId() == R.id.iv_download) {
            showEditDialog();
        }
    }

    @Override
    protected void initByIDAndUi() {

        tabLayout = findViewById(R.id.tab_layout);
        recyclerView = findViewById(R.id.recycler_view);
        iv_download = findViewById(R.id.iv_download);

        iv_img_1 = findViewById(R.id.iv_img_1);
        iv_img_2 = findViewById(R.id.iv_img_2);
        iv_img_3 = findViewById(R.id.iv_img_3);


        // Four spans per row, with a 17 dp gap converted to pixels below.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dpToPx(requireActivity(), 17));
        recyclerView.addItemDecoration(decoration);

        whiteNoiseAdapter = new WhiteNoiseAdapter();

        recyclerView.setAdapter(whiteNoiseAdapter);

        // This tab sits at position 0, and category tabs are appended after it.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all)));

    }

    @Override
    protected void initListeners() {


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resolves the tab position through the view model; a null result falls back to an
                // empty category id.
                WhiteNoiseCate cateListByPos = viewModel.getCateListByPos(tab.getPosition());
                getWhiteNoiseList(cateListByPos == null ? "" : cateListByPos.getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        whiteNoiseAdapter.setListener(new WhiteNoiseAdapter.OnListener() {
            @Override
            public void onItemClick(WhiteNoiseItem item, int position) {
                // Deselecting clears the flag, redraws that cell and removes the item by id.
                // Selecting when three are already picked returns early, which leaves the item
                // unchanged and skips refreshSelect.
                if (item.isSelected()) {
                    item.setSelected(false);
                    whiteNoiseAdapter.notifyItemChanged(position);
                    removeSelectedById(item.getid());
                } else {
                    // at most three sounds can be mixed
                    if (selectedSet.size() >= 3) {
                        return;
                    }
                    item.setSelected(true);
                    whiteNoiseAdapter.notifyItemChanged(position);
                    addSelected(item);
                }
                refreshSelect();
            }
        });
        setOnClickListener(new int[]{R.id.iv_download});
    }

    /**
     * Clears all three slots first, both the selected state and the image (resource 0), then fills
     * the first n slots in selectedSet order. With two picks, slots 1 and 2 show their icons and
     * slot 3 stays empty.
     */
    private void refreshSelect() {
        iv_img_1.setSelected(false);
        iv_img_2.setSelected(false);
        iv_img_3.setSelected(false);

        iv_img_1.setImageResource(0);
        iv_img_2.setImageResource(0);
        iv_img_3.setImageResource(0);
        if (selectedSet.size() == 0) {
            return;
        }
        if (selectedSet.size() == 1) {
            Glide.with(requireActivity()).load(selectedSet.get(0).getIcon_select()).into(iv_img_1);
            iv_img_1.setSelected(true);
        } else if (selectedSet.size() == 2) {
            Glide.with(requireActivity()).load(selectedSet.get(0).getIcon_select()).into(iv_img_1);
            Glide.with(requireActivity()).load(selectedSet.get(1).getIcon_select()).into(iv_img_2);
            iv_img_1.setSelected(true);
            iv_img_2.setSelected(true);
        } else if (selectedSet.size() == 3) {
            Glide.with(requireActivity()).load(selectedSet.get(0).getIcon_select()).into(iv_img_1);
            Glide.with(requireActivity()).load(selectedSet.get(1).getIcon_select()).into(iv_img_2);
            Glide.with(requireActivity()).load(selectedSet.get(2).getIcon_select()).into(iv_img_3);
            iv_img_1.setSelected(true);
            iv_img_2.setSelected(true);
            iv_img_3.setSelected(true);
        }
    }

    @Override
    protected void initData() {
        // Scoped to this fragment; it must exist before any tab selection, because the tab
        // listener reads it.
        viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        // The true flag chains the one-time category load after this first request.
        getWhiteNoiseList("", true);
    }

    private void getWhiteNoiseCate() {
        viewModel.getWhiteNoiseCate(new Callback<WhiteNoiseCateListResponse>() {
            @Override
            public void onResponse(Call<WhiteNoiseCateListResponse> call, Response<WhiteNoiseCateListResponse> response) {
                if (response.isSuccessful()) {
                    WhiteNoiseCateListResponse body = response.body();
                    List<WhiteNoiseCate> data = body.getData();
                    // Stores categories in the view model so tab positions can be resolved later;
                    // tabs are appended in response order.
                    viewModel.setCateList(data);
                    for (WhiteNoiseCate datum : data) {
                        tabLayout.addTab(tabLayout.newTab().setText(datum.getName()));
                    }
                }

            }


            @Override
            public void onFailure(Call<WhiteNoiseCateListResponse> call, Throwable throwable) {

            }
        });
    }

    private void getWhiteNoiseList(String cateId) {
        getWhiteNoiseList(cateId, false);
    }

    // loadCateAfter: load the category tabs once the first list request has finished
    private void getWhiteNoiseList(String cateId, boolean loadCateAfter) {
        // Captured per request so the callback can tell whether a newer request has started since.
        final int seq = ++listRequestSeq;
        viewModel.getWhiteNoiseList(cateId, new Callback<WhiteNoiseListResponse>() {
            @Override
            public void onResponse(Call<WhiteNoiseListResponse> call, Response<WhiteNoiseListResponse> response) {
                // Ignores both unsuccessful responses and responses from any request other than
                // the latest.
                if (response.isSuccessful() && seq == listRequestSeq) {
                    WhiteNoiseListResponse body = response.body();
                    List<WhiteNoiseItem> data = body.getData();
                    // Runs before setData, so items reach the adapter with flags already matching
                    // selectedSet.
                    syncSelectedState(data);
                    whiteNoiseAdapter.setData(data);
                }
                // Runs whether the response was applied or dropped; onFailure does the same, so
                // the category load happens either way.
                if (loadCateAfter) {
                    loadCateIfNeed();
                }
            }

            @Override
            public void onFailure(Call<WhiteNoiseListResponse> call, Throwable throwable) {
                if (loadCateAfter) {
                    loadCateIfNeed();
                }
            }
        });
    }

    private void loadCateIfNeed() {
        if (cateLoaded) {
            return;
        }
        cateLoaded = true;
        getWhiteNoiseCate();
    }

    private void syncSelectedState(List<WhiteNoiseItem> list) {
        // With nothing selected, returns early and leaves the items' flags exactly as they were
        // received.
        if (list == null || list.isEmpty() || selectedSet.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WhiteNoiseItem item = list.get(i);
            item.setSelected(containsSelectedId(item.getid()));
        }
    }

    /**
     * Linear match by id; an empty id never matches.
     */
    private boolean containsSelectedId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0; i < selectedSet.size(); i++) {
            if (id.equals(selectedSet.get(i).getid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first item with a matching id, then stops.
     */
    private void removeSelectedById(String id) {
        if (TextUtils.isEmpty(id) || selectedSet.isEmpty()) {
            return;
        }
        Iterator<WhiteNoiseItem> iterator = selectedSet.iterator();
        while (iterator.hasNext()) {
            WhiteNoiseItem current = iterator.next();
            if (id.equals(current.getid())) {
                iterator.remove();
                return;
            }
        }
    }

    private void addSelected(WhiteNoiseItem item) {
        if (item == null || TextUtils.isEmpty(item.getid())) {
            return;
        }
        // Removing by id first prevents duplicates; re-adding an id moves it to the end and
        // replaces the stored object with the one just clicked.
        removeSelectedById(item.getid());
        selectedSet.add(item);
    }

    private void showEditDialog() {
        // Showing a DialogFragment that is already added would throw an IllegalStateException, so
        // a second tap while the dialog is open does nothing.
        if (editDialogFragment.isAdded()) {
            return;
        }
        editDialogFragment.setTitle(getString(R.string.sleep_audio_name));
        editDialogFragment.setHintText(getString(R.string.sleep_audio_name_hint));
        editDialogFragment.setDesText(getString(R.string.sleep_audio_name_save_hint));
        editDialogFragment.setOnDialogClick(new SleepEarEditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String name) {
                // Empty or null names are ignored; any other name is packed by
                // SleepEarDataUtils.setDeviceName and passed to the SDKUtils singleton's
                // writeData.
                if (!TextUtils.isEmpty(name)) {
                    SDKUtils.getInstance().writeData(SleepEarDataUtils.setDeviceName(name));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.show(getChildFragmentManager(), TAG);
    }
}
