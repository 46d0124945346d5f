/*
 * Snore masking screen with two switches and a local audio row. Turning the recommended masking
 * audio switch off by touch opens a RecommendMaskingAudioDialogFragment, and a tap on the local
 * audio row shows a toast.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.dialog.RecommendMaskingAudioDialogFragment;

/**
 * <p>description：鼾声掩盖 </p>
 */
public class SnoreMaskingActivity extends SleepEarBaseActivity {

    private TitleBar titleBar;
    private SwitchCompat switch_recommend_masking_audio;
    private SwitchCompat switch_dynamic_snore;
    private View scl_local_audio;

    @Override
    protected void initByIDAndUi() {
        titleBar = findViewById(R.id.title_bar);
        switch_recommend_masking_audio = findViewById(R.id.switch_recommend_masking_audio);
        switch_dynamic_snore = findViewById(R.id.switch_dynamic_snore);
        scl_local_audio = findViewById(R.id.scl_local_audio);
    }

    @Override
    protected void initListeners() {

        switch_recommend_masking_audio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The touch-only guard makes checked changes from code return here without opening the
            // dialog.
            if (!buttonView.isPressed()) return;
            // Only the off direction reacts: turning the switch on shows nothing, and each turn
            // off creates a new dialog instance.
            if (!isChecked) {
                new RecommendMaskingAudioDialogFragment().showDialog(getSupportFragmentManager());
            }
        });

        switch_dynamic_snore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
        });

        // Clicks on this row go through onNoDoubleClickCallback, which matches
        // R.id.scl_local_audio.
        setOnClickListener(R.id.scl_local_audio);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snore_masking;
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {
        int id = v.getId();

        if (id == R.id.scl_local_audio) {
            toast(R.string.sleep_local_audio_click_toast);
        }

    }
}
