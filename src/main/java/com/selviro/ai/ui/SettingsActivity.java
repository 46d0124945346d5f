/*
 * Reads each stored value from the SettingsManager singleton once in initData to set the controls,
 * then initListener writes each change back. BaseActivity runs initView, initData and initListener
 * in that order, so the restored values are applied before any listener exists and are not written
 * back as changes. The speed label follows the thumb while dragging, but the speed is stored only
 * when the drag ends. Agreement and policy taps go through openUrl, which opens WebActivity with a
 * title and a URL.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.selviro.ai.R;
import com.selviro.ai.databinding.AiActivitySettingsBinding;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.util.MultiLanguageUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;

/**
 * Shows and changes what SettingsManager keeps: speech speed, reading translations aloud, voice
 * wake-up and, when the host enables it, the speech output. The agreement and policy links are
 * shown only when the host asks for them and gave a URL for the app's language.
 */
public class SettingsActivity extends BaseActivity<AiActivitySettingsBinding> {

    @Override
    protected AiActivitySettingsBinding getViewBinding() {
        return AiActivitySettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), true);
    }

    @Override
    protected void initData() {
        SettingsManager settings = SettingsManager.getInstance();
        // The seek-bar listener is not attached yet, so setProgress does not update the label;
        // showTtsSpeed sets it directly.
        binding.sbTtsSpeed.setProgress(settings.getTtsSpeed());
        showTtsSpeed(settings.getTtsSpeed());
        binding.swAutoBroadcast.setChecked(settings.isAutoBroadcast());
        binding.swVoiceWakeUp.setChecked(settings.isVoiceWorkUp());

        // The whole output block is hidden unless SettingsManager enables it.
        binding.llAudioOutput.setVisibility(settings.isEnableAudioOutputSettings() ? View.VISIBLE : View.GONE);
        int preference = settings.getBroadcastPreference();
        // Maps the stored preference to a radio button; any value other than speaker or earphone
        // selects auto.
        binding.rgBroadcastPreference.check(preference == AudioSourceManager.OUTPUT_SPEAKER ? R.id.rb_output_speaker
                : preference == AudioSourceManager.OUTPUT_EARPHONE ? R.id.rb_output_earphone : R.id.rb_output_auto);

        // The language code of the app's language setting picks which agreement and policy URLs
        // are used.
        String lang = MultiLanguageUtil.getLanguageSetting().getLanguage();
        boolean showLinks = settings.isShowPolicyAndAgreement();
        // Each link needs both the host flag and a non-empty URL for this language, while the
        // llPolicy container follows the flag alone, so it can be visible with both links hidden.
        binding.tvAgreement.setVisibility(showLinks && !StringUtil.isNullOrEmpty(settings.getAgreementUrl(lang)) ? View.VISIBLE : View.GONE);
        binding.tvPolicy.setVisibility(showLinks && !StringUtil.isNullOrEmpty(settings.getPolicyUrl(lang)) ? View.VISIBLE : View.GONE);
        binding.llPolicy.setVisibility(showLinks ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        SettingsManager settings = SettingsManager.getInstance();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.sbTtsSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showTtsSpeed(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Storing only on release writes one value per drag, not one per step.
                settings.setTtsSpeed(seekBar.getProgress());
            }
        });
        binding.swAutoBroadcast.setOnCheckedChangeListener((v, checked) -> settings.setAutoBroadcast(checked));
        binding.swVoiceWakeUp.setOnCheckedChangeListener((v, checked) -> settings.setVoiceWorkUp(checked));
        // Unknown ids fall back to auto, as when loading. The preference is saved first, then
        // autoSwitchOutput is called right away.
        binding.rgBroadcastPreference.setOnCheckedChangeListener((group, checkedId) -> {
            int preference = checkedId == R.id.rb_output_speaker ? AudioSourceManager.OUTPUT_SPEAKER
                    : checkedId == R.id.rb_output_earphone ? AudioSourceManager.OUTPUT_EARPHONE : AudioSourceManager.OUTPUT_AUTO;
            settings.setBroadcastPreference(preference);
            AudioSourceManager.getInstance().autoSwitchOutput();
        });
        // The language is captured when the listeners are set, so the click handlers use this
        // value even if the language setting changes later.
        String lang = MultiLanguageUtil.getLanguageSetting().getLanguage();
        binding.tvAgreement.setOnClickListener(v -> openUrl(getString(R.string.ai_user_agreement), settings.getAgreementUrl(lang)));
        binding.tvPolicy.setOnClickListener(v -> openUrl(getString(R.string.ai_privacy_policy), settings.getPolicyUrl(lang)));
    }

    private void showTtsSpeed(int speed) {
        // Shows the raw progress value through the ai_tts_speed format string.
        binding.tvTtsSpeed.setText(getString(R.string.ai_tts_speed, speed));
    }

    private void openUrl(String title, String url) {
        // A null or empty URL does nothing.
        if (StringUtil.isNullOrEmpty(url)) return;
        Intent intent = new Intent(this, WebActivity.class);
        // The title and URL are passed under the extra keys "title" and "url".
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
