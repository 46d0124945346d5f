/*
 * Checks text translation. The translate helper types the text, taps translate, waits for output,
 * copies it and checks the clipboard before returning the screen for further checks. The output
 * carries one bracketed language tag per request. For example, "[fr] [cn] hello" shows the text
 * went to cn first and then to fr.
 */
package com.selviro.ai.jobs;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.ai.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Machine translation from the home's text tile: ITS direct when one side is cn, else through cn; copy and play. */
@RunWith(RobolectricTestRunner.class)
public class MachineTranslationTest {

    @Rule
    public final AiJobs env = new AiJobs(31);

    /**
     * Each call opens a new home and translation screen, so every test starts from the home tile.
     */
    private MachineTranslationActivity translate(String text) {
        AIHomeActivity home = env.openHome(DeviceActivity.class, AIHomeActivity.class);
        AiJobs.click(home, R.id.srl_ai_text_translation);
        MachineTranslationActivity screen = AiJobs.next(home, MachineTranslationActivity.class);
        ((EditText) screen.findViewById(R.id.et_input_text)).setText(text);
        AiJobs.click(screen, R.id.tv_translation);
        TextView output = screen.findViewById(R.id.tv_output);
        AiJobs.await(() -> output.getText().length() > 0, 10);
        AiJobs.click(screen, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button is checked on every translation by comparing the clipboard's first item
        // with the shown output.
        assertEquals(output.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        return screen;
    }

    private static String output(MachineTranslationActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_output)).getText().toString();
    }

    @Test
    public void chineseToEnglishIsOneRequestAndIsReadOut() {
        // Taken before anything is played, so the buffer collects the read-out from the play tap.
        StringBuffer heard = AiJobs.hearSpeaker();
        MachineTranslationActivity screen = translate("你好");
        // A single tag means the cn to en translation was one direct request.
        assertEquals("[en] ni hao", output(screen));
        AiJobs.click(screen, R.id.iv_play);
        AiJobs.await(() -> heard.toString().contains("ni hao"), 15);
    }

    @Test
    public void twoForeignLanguagesGoThroughChinese() {
        // The languages are stored before the screen opens, so the screen is expected to read them
        // from SpUtil when it starts.
        SpUtil.getInstance().putString("mt_lang_in", "en");
        SpUtil.getInstance().putString("mt_lang_out", "fr");
        // Two nested tags, cn inside fr, show the English text was routed through Chinese.
        assertEquals("[fr] [cn] hello", output(translate("hello")));
    }
}
