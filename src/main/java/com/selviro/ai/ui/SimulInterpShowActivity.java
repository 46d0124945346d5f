/*
 * Shows one saved interpretation record whose id arrives as the "id" intent extra, loading it
 * through SimulInterpShowViewModel into the same list adapter used while recording. The delete
 * icon opens a confirm dialog that deletes the record by that id and closes the screen.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.ai.R;
import com.selviro.ai.databinding.ActivitySimulInterpShowBinding;
import com.selviro.ai.ui.adapter.SimulInterpListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.ai.viewmodel.SimulInterpShowViewModel;

public class SimulInterpShowActivity extends BaseActivity<ActivitySimulInterpShowBinding> {

    /**
     * Holds the record id only once a valid extra was read in initData.
     */
    private long dataId;
    private SimulInterpListAdapter simulInterpListAdapter;

    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    private SimulInterpShowViewModel viewModel;

    @Override
    protected ActivitySimulInterpShowBinding getViewBinding() {
        return ActivitySimulInterpShowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);

        simulInterpListAdapter = new SimulInterpListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(simulInterpListAdapter);

    }

    @Override
    protected void initData() {
        long id = getIntent().getLongExtra("id", -1L);
        // Without an id the view model is never created and the list stays empty, which is why the
        // delete path checks viewModel for null.
        if (id == -1L) return;
        dataId = id;

        viewModel = new ViewModelProvider(this).get(SimulInterpShowViewModel.class);
        viewModel.getSimulInterpListLiveData().observe(this, simulInterpLists -> {
            simulInterpListAdapter.submitList(simulInterpLists);
        });

        viewModel.fetchData(dataId);
    }

    @Override
    protected void initListener() {

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.ivClear.setOnClickListener(v -> {
            showDeleteDialog();
        });
    }

    private void showDeleteDialog() {
        // The reused dialog is shown at most once at a time.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_confirm_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // The activity finishes on confirm even when no view model exists, so nothing is
                // deleted in that case.
                if (viewModel != null) viewModel.deleteData(dataId);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
