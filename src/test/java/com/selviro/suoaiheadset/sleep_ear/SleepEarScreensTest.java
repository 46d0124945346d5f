/*
 * Opens each screen behind the sleep earbuds' home page from the device list via SleepEarRig, acts
 * on it as a user would, and checks the result on the simulated earbuds, in toasts, in dialogs or
 * in the next started activity. Helpers chain the common steps: open connects and taps a home
 * entry, dialog and pickRow idle the main looper before reading, and confirmName fills in and
 * confirms the name dialog. Tests that load from the app's server start it first and wait with
 * idleUntil, because its answers arrive on other threads.
 */
package com.selviro.suoaiheadset.sleep_ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.adapter.WhiteNoiseAdapter;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseItem;
import com.selviro.suoaiheadset.sleep_ear.fragment.AIBrainwaveAudioFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.MineAudioFragment;
import com.selviro.suoaiheadset.sleep_ear.fragment.WhiteNoiseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import sim.headset.SimulatedHeadset;

/** The sleep earbuds' screens behind the home tab, each reached from the device list. */
@RunWith(RobolectricTestRunner.class)
public class SleepEarScreensTest {

    private final SleepEarRig rig = new SleepEarRig();

    @After
    public void tearDown() {
        rig.close();
    }

    /**
     * The tapped entry must start an activity of exactly this class, or next fails its assertion.
     */
    private <T extends android.app.Activity> T open(int homeEntry, Class<T> screen) {
        rig.connectFromList().findViewById(homeEntry).performClick();
        SleepEarRig.idle();
        return SleepEarRig.next(screen);
    }

    /**
     * Idling first lets a dialog shown from posted work exist before the latest one is taken.
     */
    private static Dialog dialog() {
        SleepEarRig.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View page(AudioLibraryActivity library, Class<? extends Fragment> type) {
        for (Fragment page : library.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        // Fails with the fragment's class name when no page of that type has been added.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void pickRow(RecyclerView rows, int position) {
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for a position without a bound view.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        SleepEarRig.idle();
    }

    private static void confirmName(String name) {
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.et_msg)).setText(name);
        edit.findViewById(R.id.tv_enter).performClick();
        SleepEarRig.idle();
    }

    @Test
    public void tapControlSetsLocksAndResetsTheEarbudsKeys() {
        SleepEarKeySettingActivity keys = open(R.id.scl_sleep_tap_control, SleepEarKeySettingActivity.class);
        keys.findViewById(R.id.tv_right).performClick();
        keys.findViewById(R.id.scl_click_3).performClick();
        Dialog functions = dialog();
        // After choosing the right side and click 3, row 2 of the function list is expected to
        // store 0x04 in keyFunctions[2][3] and show the volume-up label.
        pickRow(functions.findViewById(R.id.rv_key_function), 2);
        functions.findViewById(R.id.tv_enter).performClick();
        SleepEarRig.idle();
        assertEquals(0x04, SleepEarRig.earbuds().keyFunctions[2][3]);
        assertEquals(keys.getString(R.string.sleep_volume_up),
                ((TextView) keys.findViewById(R.id.tv_click3_result)).getText().toString());

        SleepEarRig.press(keys.findViewById(R.id.switch_key_lock));
        assertTrue(SleepEarRig.earbuds().touchLock);
        // Reset is expected to put the same slot back to 0x07.
        keys.findViewById(R.id.iv_reset).performClick();
        SleepEarRig.idle();
        assertEquals(0x07, SleepEarRig.earbuds().keyFunctions[2][3]);
    }

    @Test
    public void alarmsShowSamplesAndSaveOnlyAsToasts() {
        RemindAlarmsActivity alarms = open(R.id.scl_sleep_reminder_alarm, RemindAlarmsActivity.class);
        // Three sample alarms are listed, and the bedtime switch answers with a fixed toast text.
        assertEquals(3, ((RecyclerView) alarms.findViewById(R.id.rv_alarms)).getAdapter().getItemCount());
        SleepEarRig.press(alarms.findViewById(R.id.sw_bedtime));
        assertEquals("就寝提醒已开启", SleepEarRig.toast());

        alarms.findViewById(R.id.ll_add_alarm).performClick();
        EditAlarmsActivity edit = SleepEarRig.next(EditAlarmsActivity.class);
        edit.findViewById(R.id.btn_save).performClick();
        // Saving an edited alarm gives a toast with a fixed prefix and closes the screen.
        assertTrue(SleepEarRig.toast().startsWith("已保存："));
        assertTrue(edit.isFinishing());

        alarms.findViewById(R.id.scl_bedtime).performClick();
        BedtimeActivity bedtime = SleepEarRig.next(BedtimeActivity.class);
        bedtime.findViewById(R.id.btn_save).performClick();
        // The bedtime toast is a time in two-digit HH:MM form, such as 22:30.
        assertTrue(SleepEarRig.toast().matches("\\d\\d:\\d\\d"));
        assertTrue(bedtime.isFinishing());
    }

    @Test
    public void whiteNoiseComesFromTheServerAndMixesAtMostThree() throws Exception {
        // Starts the shared server if needed and points the app's host URL property at it.
        SleepEarRig.startServer();
        AudioLibraryActivity library = open(R.id.scl_audio, AudioLibraryActivity.class);
        ((TabLayout) library.findViewById(R.id.tab_layout)).getTabAt(2).select();
        SleepEarRig.idle();
        View noise = page(library, WhiteNoiseFragment.class);
        TabLayout categories = noise.findViewById(R.id.tab_layout);
        RecyclerView sounds = noise.findViewById(R.id.recycler_view);
        // Waits for 4 categories and 14 sounds from the server; idleUntil gives up after 200
        // rounds, and the assertions below then report what was missing.
        SleepEarRig.idleUntil(() -> categories.getTabCount() == 4 && sounds.getAdapter().getItemCount() == 14);
        assertEquals("Rain", categories.getTabAt(2).getText().toString());

        categories.getTabAt(2).select();
        // Choosing the third category narrows the list to its 4 sounds.
        SleepEarRig.idleUntil(() -> sounds.getAdapter().getItemCount() == 4);
        assertEquals(4, sounds.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            pickRow(sounds, i);
        }
        List<WhiteNoiseItem> shown = ((WhiteNoiseAdapter) sounds.getAdapter()).getData();
        // After all four are tapped, the third is selected and the fourth is not, since at most
        // three sounds mix; iv_img_3 shows the third mix slot in use.
        assertTrue(shown.get(2).isSelected());
        assertFalse(shown.get(3).isSelected());
        assertTrue(noise.findViewById(R.id.iv_img_3).isSelected());

        // The download button asks for an audio name and sends it as the earbuds' name (0x2B).
        noise.findViewById(R.id.iv_download).performClick();
        confirmName("Rain mix");
        assertEquals("Rain mix", SimulatedHeadset.get().deviceName);
    }

    @Test
    public void audioLibrarySampleTabsOpenTuningSoundElementsAndMyAudio() throws Exception {
        SleepEarRig.startServer();
        AudioLibraryActivity library = open(R.id.scl_audio, AudioLibraryActivity.class);
        // Both sample buttons are found on the AI brainwave page without selecting a tab first.
        page(library, AIBrainwaveAudioFragment.class).findViewById(R.id.btn_tuning).performClick();
        SleepEarRig.next(TuningActivity.class);
        page(library, AIBrainwaveAudioFragment.class).findViewById(R.id.btn_sound_elements).performClick();
        SleepEarRig.next(SoundElementsActivity.class);

        ((TabLayout) library.findViewById(R.id.tab_layout)).getTabAt(4).select();
        SleepEarRig.idle();
        RecyclerView mine = page(library, MineAudioFragment.class).findViewById(R.id.recycler_view);
        // The fifth tab, index 4, holds my audio with three sample rows.
        assertEquals(3, mine.getAdapter().getItemCount());
    }

    @Test
    public void musicForBetterSleepSwitchesPanesAndAddsAlarms() {
        MusicBetterSleepActivity music = open(R.id.scl_music, MusicBetterSleepActivity.class);
        music.findViewById(R.id.tv_tab_during).performClick();
        assertEquals(View.VISIBLE, music.findViewById(R.id.content_during).getVisibility());
        // Tapping a tab swaps the visible pane at once, without idling the looper.
        assertEquals(View.GONE, music.findViewById(R.id.content_before).getVisibility());
        music.findViewById(R.id.tv_tab_wake).performClick();
        music.findViewById(R.id.ll_add_alarm).performClick();
        SleepEarRig.next(EditAlarmsActivity.class);
    }

    @Test
    public void settingsRenameSetDefaultModeAndCallTone() {
        SleepEarSettingActivity settings = open(R.id.iv_setting, SleepEarSettingActivity.class);
        settings.findViewById(R.id.scl_device_name).performClick();
        confirmName("Night buds");
        assertEquals("Night buds", SimulatedHeadset.get().deviceName);

        settings.findViewById(R.id.scl_default_mode).performClick();
        settings.findViewById(R.id.stv_local_mode).performClick();
        SleepEarRig.idle();
        // Local mode is expected to send 1, the same value the listening-mode choice on the home
        // screen sends.
        assertEquals(1, SleepEarRig.earbuds().defaultBluetoothMode);

        SleepEarRig.press(settings.findViewById(R.id.sw_sleep_call));
        // The check compares against the switch's own state rather than a fixed value, so it holds
        // whichever state the call tone started in; 0x08 is the call tone's key in the earbuds'
        // tone map.
        assertEquals(settings.<androidx.appcompat.widget.SwitchCompat>findViewById(R.id.sw_sleep_call).isChecked(),
                SleepEarRig.earbuds().tones.get(0x08));
    }

    @Test
    public void promptTonesAreSwitchedOnTheEarbuds() {
        SleepEarSettingActivity settings = open(R.id.iv_setting, SleepEarSettingActivity.class);
        settings.findViewById(R.id.scl_sleep_prompt_tone).performClick();
        SleepEarToneActivity tones = SleepEarRig.next(SleepEarToneActivity.class);
        SleepEarRig.press(tones.findViewById(R.id.switch_low_battery));
        SleepEarRig.press(tones.findViewById(R.id.switch_anc));
        // Low battery and ANC tones sit under keys 0x05 and 0x04, each compared with its switch's
        // state after the press.
        assertEquals(tones.<androidx.appcompat.widget.SwitchCompat>findViewById(R.id.switch_low_battery).isChecked(),
                SleepEarRig.earbuds().tones.get(0x05));
        assertEquals(tones.<androidx.appcompat.widget.SwitchCompat>findViewById(R.id.switch_anc).isChecked(),
                SleepEarRig.earbuds().tones.get(0x04));
    }

    @Test
    public void customerServiceListsTopicsAndOpensFeedback() {
        SleepEarKeFuActivity service = open(R.id.iv_kefu, SleepEarKeFuActivity.class);
        // Ten help topics are listed before the feedback button opens its own screen.
        assertEquals(10, ((RecyclerView) service.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        service.findViewById(R.id.btn_feedback).performClick();
        SleepEarRig.next(SleepEarProblemFeedbackActivity.class);
    }

    @Test
    public void tipsFindDeviceAndFirmwareScreensOpenFromSettings() {
        SleepEarSettingActivity settings = open(R.id.iv_setting, SleepEarSettingActivity.class);
        settings.findViewById(R.id.scl_product_tips).performClick();
        SleepEarRig.next(ProductUsageTipsActivity.class);
        settings.findViewById(R.id.scl_find_device).performClick();
        SleepEarRig.next(SleepEarFindDeviceActivity.class);

        settings.findViewById(R.id.scl_charging_case_firmware).performClick();
        SleepEarOtaActivity ota = SleepEarRig.next(SleepEarOtaActivity.class);
        // The charging-case firmware entry opens the OTA screen titled for a case update, and
        // upgrading shows a dialog.
        assertEquals(ota.getString(R.string.sleep_case_fw_update),
                ((com.hjq.bar.TitleBar) ota.findViewById(R.id.title_bar)).getTitle().toString());
        ota.findViewById(R.id.tv_upgrade).performClick();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void snoreMaskingWarnsWhenRecommendedAudioIsSwitchedOff() {
        SnoreMaskingActivity masking = open(R.id.scl_sleep_snore_masking, SnoreMaskingActivity.class);
        View recommended = masking.findViewById(R.id.switch_recommend_masking_audio);
        // The warning appears when the recommended audio is switched off, so the switch is first
        // turned on if needed and then pressed once to turn it off.
        if (!((android.widget.Checkable) recommended).isChecked()) {
            SleepEarRig.press(recommended);
        }
        SleepEarRig.press(recommended);
        // The warning is a dialog fragment, found in the fragment manager by its tag.
        assertTrue(masking.getSupportFragmentManager().findFragmentByTag(
                com.selviro.suoaiheadset.sleep_ear.dialog.RecommendMaskingAudioDialogFragment.TAG) != null);
    }
}
