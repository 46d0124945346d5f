/*
 * Drives the settings screen reached from the AI home, and checks what it writes to SpUtil and
 * which pages its links open. Each test opens the home through the AiJobs rule and taps the
 * settings icon. It then takes the next started activity as the settings screen. The first test
 * flips controls and reads the stored keys back. The second registers an agreement URL served by
 * the rule's app server before the home is opened, then taps both links.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.R;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.util.MultiLanguageUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The module's settings from the home: TTS speed, broadcast, auto broadcast and wake-up are kept; the agreement
 * and policy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSettingsTest {

    /**
     * A new AiJobs environment is set up around each test and gives the openHome, appServer and
     * helper calls used below.
     */
    @Rule
    public final AiJobs env = new AiJobs(31);

    @Test
    public void switchesAreSaved() {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.iv_settings);
        SettingsActivity settings = AiJobs.next(home, SettingsActivity.class);

        // Both switches are expected to start on. After one click each, the stored value must read
        // false, even though the default passed to getBoolean is true.
        AiJobs.click(settings, R.id.sw_auto_broadcast);
        AiJobs.click(settings, R.id.sw_voice_wake_up);
        ((RadioButton) settings.findViewById(R.id.rb_output_speaker)).setChecked(true);
        SeekBar speed = settings.findViewById(R.id.sb_tts_speed);
        speed.setProgress(70);
        // Setting progress from code does not fire the stop-tracking callback, so the shadow's
        // listener is called directly, as a finished drag would call it.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(settings.getString(R.string.ai_tts_speed, 70),
                ((TextView) settings.findViewById(R.id.tv_tts_speed)).getText().toString());

        SpUtil sp = SpUtil.getInstance();
        // The defaults of true and -1 make a missing key fail the assertion instead of passing by
        // chance.
        assertFalse(sp.getBoolean("auto_broadcast", true));
        assertFalse(sp.getBoolean("voice_wake_up", true));
        assertEquals(70, sp.getInt("tts_voice_speed", -1));
        assertEquals(AudioSourceManager.OUTPUT_SPEAKER, sp.getInt("broadcast_preference", -1));
    }

    @Test
    public void agreementOpensTheHostsPageAndAMissingPolicyOpensNothing() {
        String url = env.appServer.getBaseUrl() + "agreement.html";
        // Registered under the language code of the app's current language setting, which is the
        // key the agreement link is expected to look up.
        FeatureAi.getInstance().addAgreementUrl(MultiLanguageUtil.getLanguageSetting().getLanguage(), url);
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.iv_settings);
        SettingsActivity settings = AiJobs.next(home, SettingsActivity.class);

        AiJobs.click(settings, R.id.tv_policy);
        // No policy URL was registered, so tapping the policy link must start no activity at all.
        assertNull(shadowOf(settings).peekNextStartedActivity());
        AiJobs.click(settings, R.id.tv_agreement);
        WebActivity web = AiJobs.next(settings, WebActivity.class);
        // The web view's last loaded URL must equal the registered URL exactly.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
