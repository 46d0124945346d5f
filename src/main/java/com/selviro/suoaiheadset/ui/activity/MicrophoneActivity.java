/*
 * Lets the user pick one of six microphone modes, two levels and two switches, and mirrors every
 * change to the box and to SPUtils. restoreSettings fills the controls from the current device's
 * saved text, or from defaults, without sending anything. After that, each user action calls
 * sendSettings, which builds the five bytes from the controls' present state, sends them and saves
 * them as comma-separated numbers. The controls themselves hold the state, apart from mMode, which
 * selectMode keeps in step with the highlighted mode button.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

/**
 * Microphone effects of the karaoke box (PID 25): voice mode, accompaniment and microphone
 * levels, anti-howling and the microphone sound switch. Every change sends the whole setting as
 * one custom command under the microphone header:
 * {MICROPHONE_MODE, mode, accompany, regulate, anti-vowel on/off, sound on/off}.
 * The box does not report these back, so the last values sent are kept per device.
 */
public final class MicrophoneActivity extends AppActivity {

    /**
     * Prefix of the SPUtils key; the classic address of the current device is appended to it.
     */
    private static final String KEY_SETTINGS = "MicrophoneSettings_";
    /**
     * Range of both seek bars, 0 to 100, which fits in one signed byte without wrapping.
     */
    private static final int MAX_LEVEL = 100;

    private ShapeTextView mTextKtv;
    private ShapeTextView mTextProfession;
    private ShapeTextView mTextBoyToGirl;
    private ShapeTextView mTextGirlToBoy;
    private ShapeTextView mTextGirl;
    private ShapeTextView mTextWarcraft;
    private TextView mTextMode;

    private SeekBar mSeekAccompany;
    private SeekBar mSeekRegulate;
    private TextView mTextAccompany;
    private TextView mTextRegulate;

    private SwitchButton mSwitchAntivowel;
    private SwitchButton mSwitchSound;

    /**
     * The mode last selected, written as the first byte of each command.
     */
    private byte mMode = ProtocolConstant.MICROPHONE_MODE.KTV;

    @Override
    protected int getLayoutId() {
        return R.layout.microphone_activity;
    }

    @Override
    protected void initView() {
        mTextKtv = findViewById(R.id.stv_microphone_ktv);
        mTextProfession = findViewById(R.id.stv_microphone_profession);
        mTextBoyToGirl = findViewById(R.id.stv_microphone_boy_to_girl);
        mTextGirlToBoy = findViewById(R.id.stv_microphone_girl_to_boy);
        mTextGirl = findViewById(R.id.stv_microphone_girl);
        mTextWarcraft = findViewById(R.id.stv_microphone_warcraft);
        mTextMode = findViewById(R.id.tv_microphone_mode);
        mSeekAccompany = findViewById(R.id.sk_microphone_accompany);
        mSeekRegulate = findViewById(R.id.sk_microphone_regulate);
        mTextAccompany = findViewById(R.id.tv_microphone_accompany);
        mTextRegulate = findViewById(R.id.tv_microphone_regulate);
        mSwitchAntivowel = findViewById(R.id.switch_microphone_antivowel);
        mSwitchSound = findViewById(R.id.switch_microphone_sound);

        // The mode buttons and the mode label take their names from the same source, getModeName.
        mTextKtv.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.KTV));
        mTextProfession.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.PROFESSION));
        mTextBoyToGirl.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.BOY_TO_GIRL));
        mTextGirlToBoy.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.GIRL_TO_BOY));
        mTextGirl.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.GIRL));
        mTextWarcraft.setText(getModeName(ProtocolConstant.MICROPHONE_MODE.WARCRAFT));

        mSeekAccompany.setMax(MAX_LEVEL);
        mSeekRegulate.setMax(MAX_LEVEL);
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for setProgress in restoreSettings, so the level texts track
                // both drags and restored values.
                updateLevelText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent once the finger lifts, not for every step of the drag.
                sendSettings();
            }
        };
        mSeekAccompany.setOnSeekBarChangeListener(seekListener);
        mSeekRegulate.setOnSeekBarChangeListener(seekListener);

        // The switch takes the new state first, then the command carries it.
        mSwitchAntivowel.setOnCheckedChangeListener((button, checked) -> {
            button.setChecked(checked);
            sendSettings();
            return true;
        });
        mSwitchSound.setOnCheckedChangeListener((button, checked) -> {
            button.setChecked(checked);
            sendSettings();
            return true;
        });

        // Mode buttons go to onClick; the levels and switches have their own listeners above.
        setOnClickListener(mTextKtv, mTextProfession, mTextBoyToGirl, mTextGirlToBoy, mTextGirl, mTextWarcraft);
    }

    @Override
    protected void initData() {
        restoreSettings();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        byte mode;
        if (view == mTextKtv) {
            mode = ProtocolConstant.MICROPHONE_MODE.KTV;
        } else if (view == mTextProfession) {
            mode = ProtocolConstant.MICROPHONE_MODE.PROFESSION;
        } else if (view == mTextBoyToGirl) {
            mode = ProtocolConstant.MICROPHONE_MODE.BOY_TO_GIRL;
        } else if (view == mTextGirlToBoy) {
            mode = ProtocolConstant.MICROPHONE_MODE.GIRL_TO_BOY;
        } else if (view == mTextGirl) {
            mode = ProtocolConstant.MICROPHONE_MODE.GIRL;
        } else if (view == mTextWarcraft) {
            mode = ProtocolConstant.MICROPHONE_MODE.WARCRAFT;
        } else {
            // Any other view gets no mode and sends nothing.
            return;
        }
        // The mode is applied before sending, so getSettings reads the new mMode.
        selectMode(mode);
        sendSettings();
    }

    /**
     * 选择麦克风模式
     */
    private void selectMode(byte mode) {
        mMode = mode;
        // Exactly one button ends up highlighted for a known mode; an unknown byte highlights
        // none, while the label falls back to KTV.
        mTextKtv.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.KTV);
        mTextProfession.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.PROFESSION);
        mTextBoyToGirl.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.BOY_TO_GIRL);
        mTextGirlToBoy.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.GIRL_TO_BOY);
        mTextGirl.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.GIRL);
        mTextWarcraft.setSelected(mode == ProtocolConstant.MICROPHONE_MODE.WARCRAFT);
        mTextMode.setText(getModeName(mode));
    }

    private int getModeName(byte mode) {
        switch (mode) {
            case ProtocolConstant.MICROPHONE_MODE.PROFESSION:
                return R.string.microphone_mode_profession;
            case ProtocolConstant.MICROPHONE_MODE.BOY_TO_GIRL:
                return R.string.microphone_mode_boy_to_girl;
            case ProtocolConstant.MICROPHONE_MODE.GIRL_TO_BOY:
                return R.string.microphone_mode_girl_to_boy;
            case ProtocolConstant.MICROPHONE_MODE.GIRL:
                return R.string.microphone_mode_girl;
            case ProtocolConstant.MICROPHONE_MODE.WARCRAFT:
                return R.string.microphone_mode_warcraft;
            case ProtocolConstant.MICROPHONE_MODE.KTV:
            // Any byte outside the six modes, such as a bad saved value, is named KTV.
            default:
                return R.string.microphone_mode_ktv;
        }
    }

    private void updateLevelText() {
        mTextAccompany.setText(String.valueOf(mSeekAccompany.getProgress()));
        mTextRegulate.setText(String.valueOf(mSeekRegulate.getProgress()));
    }

    /**
     * The current setting as sent after the header byte.
     */
    private byte[] getSettings() {
        // Five bytes in the order the class comment gives; the levels are at most 100, so the
        // casts keep their value.
        return new byte[]{
                mMode,
                (byte) mSeekAccompany.getProgress(),
                (byte) mSeekRegulate.getProgress(),
                (byte) (mSwitchAntivowel.isChecked() ? 0x01 : 0x00),
                (byte) (mSwitchSound.isChecked() ? 0x01 : 0x00)
        };
    }

    private void sendSettings() {
        byte[] settings = getSettings();
        // Sent first, then stored, so the next visit shows what was last sent.
        SDKUtils.getInstance().setCustomData(ProtocolConstant.ProtocolHead.MICROPHONE_MODE, settings);
        String key = getSettingsKey();
        // Without a current device the command is still sent, but no copy is kept.
        if (key != null) {
            SPUtils.getInstance().put(key, toText(settings));
        }
    }

    /**
     * Shows the values last sent to this device; a device never set shows KTV, 50, 50, off, on.
     */
    private void restoreSettings() {
        byte mode = ProtocolConstant.MICROPHONE_MODE.KTV;
        int accompany = MAX_LEVEL / 2;
        int regulate = MAX_LEVEL / 2;
        boolean antivowel = false;
        boolean sound = true;

        String key = getSettingsKey();
        // With no key or no saved value, "".split gives one empty field, so the length check below
        // falls back to the defaults.
        String saved = key == null ? "" : SPUtils.getInstance().getString(key, "");
        String[] values = saved.split(",");
        // Exactly five fields are needed; anything else keeps the defaults.
        if (values.length == 5) {
            try {
                mode = Byte.parseByte(values[0]);
                accompany = Integer.parseInt(values[1]);
                regulate = Integer.parseInt(values[2]);
                antivowel = "1".equals(values[3]);
                sound = "1".equals(values[4]);
            } catch (NumberFormatException e) {
                mode = ProtocolConstant.MICROPHONE_MODE.KTV;
                accompany = MAX_LEVEL / 2;
                regulate = MAX_LEVEL / 2;
            }
        }
        selectMode(mode);
        // Clamped to 0..100, so a saved -5 shows as 0 and 150 as 100.
        mSeekAccompany.setProgress(Math.max(0, Math.min(MAX_LEVEL, accompany)));
        mSeekRegulate.setProgress(Math.max(0, Math.min(MAX_LEVEL, regulate)));
        mSwitchAntivowel.setChecked(antivowel);
        mSwitchSound.setChecked(sound);
        updateLevelText();
    }

    /**
     * Keyed by the current device's classic address. It is read from MyUtils rather than
     * SDKUtils.getDeviceInfo, which closes screens when nothing is connected.
     */
    private String getSettingsKey() {
        // An empty address gives null, which both sendSettings and restoreSettings check.
        String address = MyUtils.readCurrentDevice();
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        return KEY_SETTINGS + address;
    }

    /**
     * Joins the bytes as signed decimals: {3, 60, 40, 1, 0} becomes "3,60,40,1,0", the form
     * restoreSettings splits and parses.
     */
    private static String toText(byte[] settings) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < settings.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(settings[i]);
        }
        return builder.toString();
    }
}
