/*
 * The adapter is set up in initView, and initData is left empty because loading happens in
 * onResume, which also runs on first show. Each resume asks DatabaseManager for the list and
 * applies the result on the UI thread. A tap passes the entity id to SimulInterpShowActivity as
 * the "id" extra.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selviro.ai.databinding.AiActivitySimulInterpListBinding;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.ui.adapter.SimulInterpRecordListAdapter;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;

/**
 * Saved interpretations, newest first. A tap opens SimulInterpShowActivity; the list is reloaded
 * on every resume, so an entry deleted there is gone on return.
 */
public class SimulInterpListActivity extends BaseActivity<AiActivitySimulInterpListBinding> {

    /**
     * Created in initView and filled from onResume.
     */
    private SimulInterpRecordListAdapter adapter;

    @Override
    protected AiActivitySimulInterpListBinding getViewBinding() {
        return AiActivitySimulInterpListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
        adapter = new SimulInterpRecordListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        adapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(this, SimulInterpShowActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is posted to the UI thread before any view is touched.
        DatabaseManager.getInstance().getSimulInterpInfoListDesc(list -> runOnUiThread(() -> {
            // The query can finish after the screen starts closing, and then the views are left
            // alone.
            if (isFinishing() || isDestroyed()) return;
            // A null list counts as empty, and submitList(null) clears the rows.
            boolean empty = list == null || list.isEmpty();
            binding.llNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the list's layout space.
            binding.rvContent.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            adapter.submitList(list);
        }));
    }
}
