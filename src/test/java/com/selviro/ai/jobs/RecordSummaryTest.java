/*
 * Checks the record pen's path. The pen screen's record-summary tile opens the AI home with
 * start_type 1, and the home moves straight to the record list and finishes itself. openList
 * follows that path. recordAndSave then records the three-sentence SPEECH, waits for three
 * transcribed parts, saves them under a name and waits for the summary screen to show that name.
 * The tests build on these helpers to check pausing, audio import, playback, summarising,
 * renaming, deleting and two kinds of summary failure against the rule's AI server.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.suoaiheadset.ui.activity.RecordPenDeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import sim.speech.ToneCodec;

/**
 * The pen's record-summary tile: the home goes on to the record list, a recording is transcribed, saved under a
 * name and opened in the summary screen, which sends its text to the summary service.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSummaryTest {

    /**
     * The text has three sentences, each ending in a full-width full stop. Each sentence is
     * expected to become one part, which is why the waits below look for three items.
     */
    private static final String SPEECH = "今天讨论预算。预算增加一成。下周再开会。";

    @Rule
    public final AiJobs env = new AiJobs(61);

    private RecordListActivity openList() {
        RecordPenDeviceActivity pen = AiJobs.open(RecordPenDeviceActivity.class, null);
        Intent homeIntent = env.clickAiTile(pen, com.selviro.suoaiheadset.R.id.layout_record_summary);
        // The tile must ask the home for start_type 1; the default of 0 makes a missing extra
        // fail.
        assertEquals(1, homeIntent.getIntExtra("start_type", 0));
        AIHomeActivity home = AiJobs.open(AIHomeActivity.class, homeIntent);
        // Waits for the speech SDK before looking for the record list that the home starts.
        AiJobs.awaitSpeechSdk();
        RecordListActivity list = AiJobs.next(home, RecordListActivity.class);
        // The home must finish itself once it has started the list.
        assertTrue(home.isFinishing());
        return list;
    }

    private RecordSummaryActivity recordAndSave() {
        RecordListActivity list = openList();

        AiJobs.click(list, R.id.tv_start_record);
        // Starting a recording goes through a confirm dialog first.
        AiJobs.clickInDialog(list, R.id.tv_ok);
        RecordActivity record = AiJobs.next(list, RecordActivity.class);
        // The speech is set up before the control is tapped, so it is there as soon as recording
        // starts.
        AiJobs.speak(SPEECH, 0);
        AiJobs.click(record, R.id.iv_control);
        AiJobs.await(() -> AiJobs.items(record, R.id.rv_content).size() == 3, 20);
        List<RecordPartListItem> parts = AiJobs.items(record, R.id.rv_content);
        assertEquals("今天讨论预算。", parts.get(0).getData());

        AiJobs.idle(600);
        AiJobs.click(record, R.id.ll_save);
        ((EditText) AiJobs.inDialog(record, R.id.et_input)).setText("预算会");
        AiJobs.clickInDialog(record, R.id.tv_confirm);
        // Saving finishes the record screen, and the summary screen is then taken as its next
        // started activity.
        AiJobs.await(record::isFinishing, 10);
        RecordSummaryActivity summary = AiJobs.next(record, RecordSummaryActivity.class);
        // The name can show after the screen opens, so it is awaited instead of read once.
        AiJobs.await(() -> "预算会".equals(((TextView) summary.findViewById(R.id.tv_record_name)).getText().toString()), 5);
        return summary;
    }

    @Test
    public void speechWhilePausedIsNotTranscribed() {
        RecordListActivity list = openList();
        AiJobs.click(list, R.id.tv_start_record);
        AiJobs.clickInDialog(list, R.id.tv_ok);
        RecordActivity record = AiJobs.next(list, RecordActivity.class);
        AiJobs.speak("今天讨论预算。", 0);
        AiJobs.click(record, R.id.iv_control);
        AiJobs.await(() -> AiJobs.items(record, R.id.rv_content).size() == 1, 20);

        AiJobs.idle(600);
        // A second tap pauses the recording; the control label must then show the continue text.
        AiJobs.click(record, R.id.iv_control);
        assertEquals(record.getString(R.string.ai_continue),
                ((TextView) record.findViewById(R.id.tv_control)).getText().toString());
        AiJobs.speak("这句不记。", 0);
        // The sleep gives the sentence time to be transcribed if the paused recorder were still
        // listening.
        AiJobs.sleep(4000);
        AiJobs.click(record, R.id.iv_control);
        AiJobs.speak("下周再开会。", 0);
        AiJobs.await(() -> AiJobs.items(record, R.id.rv_content).size() == 2, 20);
        // The extra second lets a late part appear before the count of two is asserted.
        AiJobs.sleep(1000);
        List<RecordPartListItem> parts = AiJobs.items(record, R.id.rv_content);
        assertEquals(2, parts.size());
        assertEquals("下周再开会。", parts.get(1).getData());
    }

    @Test
    public void importedAudioIsTranscribedIntoARecord() throws Exception {
        RecordListActivity list = openList();
        File audio = new File(list.getCacheDir(), "meeting.pcm");
        // ToneCodec encodes SPEECH into the audio file that the import reads.
        Files.write(audio.toPath(), ToneCodec.encode(SPEECH, 300));

        AiJobs.click(list, R.id.tv_import_audio);
        RecyclerView languages = (RecyclerView) AiJobs.inDialog(list, R.id.rv_content);
        AiJobs.idle(100);
        // The idle lets the dialog's list lay out so a holder exists at position 0; the first
        // language is then picked.
        languages.findViewHolderForAdapterPosition(0).itemView.performClick();
        AiJobs.clickInDialog(list, R.id.tv_ok);
        Intent chooser = shadowOf(list).getNextStartedActivityForResult().intent;
        // A second started activity is taken off the queue and dropped, so it cannot be mistaken
        // later for the summary screen.
        shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The file URI is handed back as the chooser's result, standing for the picked audio.
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));

        AiJobs.await(() -> {
            try {
                // inDialog throws an AssertionError while the name dialog is not yet up, so the
                // error is caught and treated as not ready.
                return AiJobs.inDialog(list, R.id.et_input) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 15);
        ((EditText) AiJobs.inDialog(list, R.id.et_input)).setText("导入的会");
        AiJobs.clickInDialog(list, R.id.tv_confirm);
        // The summary screen starts only after the name is confirmed.
        AiJobs.await(() -> shadowOf(list).peekNextStartedActivity() != null, 10);
        RecordSummaryActivity summary = AiJobs.next(list, RecordSummaryActivity.class);
        // Three parts show the imported audio was transcribed sentence by sentence.
        AiJobs.await(() -> AiJobs.items(summary, R.id.rv_content).size() == 3, 10);
        assertEquals("导入的会", ((TextView) summary.findViewById(R.id.tv_record_name)).getText().toString());
    }

    @Test
    public void recordingIsSavedPlayedAndSummarised() {
        RecordSummaryActivity summary = recordAndSave();
        // Robolectric's MediaPlayer plays any file it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AiJobs.click(summary, R.id.iv_play);
        // A length of 2000 ms is shown as 00:00:02 once play starts.
        assertEquals("00:00:02", ((TextView) summary.findViewById(R.id.tv_play_time)).getText().toString());

        AiJobs.click(summary, R.id.tv_summary_start);
        TextView text = summary.findViewById(R.id.tv_summary);
        AiJobs.await(() -> text.getText().toString().contains("预算"), 15);
        // Rules out the failure text, which starts with "Summary failed", as the failing-service
        // test shows.
        assertFalse(text.getText().toString().startsWith("Summar"));
    }

    @Test
    public void renamedRecordIsListedThenDeleted() {
        RecordSummaryActivity summary = recordAndSave();
        AiJobs.click(summary, R.id.iv_edit_name);
        ((EditText) AiJobs.inDialog(summary, R.id.et_input)).setText("改名");
        AiJobs.clickInDialog(summary, R.id.tv_confirm);
        // A new list screen is opened so it loads records again and shows the new name.
        RecordListActivity list = AiJobs.open(RecordListActivity.class, null);
        AiJobs.await(() -> AiJobs.items(list, R.id.rv_content).size() == 1, 10);
        assertEquals("改名", AiJobs.<AudioRecordListItem>items(list, R.id.rv_content).get(0).getTitle());

        AiJobs.click(summary, R.id.iv_delete);
        AiJobs.clickInDialog(summary, R.id.tv_confirm);
        // Confirming the delete finishes the summary screen at once.
        assertTrue(summary.isFinishing());
        RecordListActivity after = AiJobs.open(RecordListActivity.class, null);
        // A fixed sleep is used because an await on an empty list could pass before the list has
        // loaded.
        AiJobs.sleep(1500);
        assertTrue(AiJobs.items(after, R.id.rv_content).isEmpty());
    }

    @Test
    public void failingSummaryServiceIsShown() {
        RecordSummaryActivity summary = recordAndSave();
        // With the AI server stopped, the request fails and the screen shows the failure text with
        // the callback's message.
        env.aiServer.stop();
        AiJobs.click(summary, R.id.tv_summary_start);
        TextView text = summary.findViewById(R.id.tv_summary);
        AiJobs.await(() -> text.getText().toString().startsWith("Summary failed"), 15);
        assertEquals(summary.getString(R.string.ai_summary_failed, "textSummary onFailure"), text.getText().toString());
    }

    @Test
    public void summaryStillRunningAfterFivePollsFails() {
        RecordSummaryActivity summary = recordAndSave();
        // Makes the server take 120 s on the summary, longer than the screen keeps polling.
        env.aiServer.setSummaryWorkMillis(120_000);
        AiJobs.click(summary, R.id.tv_summary_start);
        TextView text = summary.findViewById(R.id.tv_summary);
        // Polls every 10 s after the estimate: the seventh finds more than five made and gives up.
        AiJobs.await(() -> text.getText().toString().startsWith("Summary failed"), 90);
        // When polling gives up, the failure text carries MAX_TEST_TIMES.
        assertEquals(summary.getString(R.string.ai_summary_failed, "MAX_TEST_TIMES"), text.getText().toString());
    }
}
