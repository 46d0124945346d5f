/*
 * Holds app-wide settings in one lazily created instance. Four values (TTS speed, broadcast
 * preference, auto broadcast and voice wake-up) are read from SpUtil by loadSp and written back by
 * their setters. Every other field lives only in memory and starts from its declared default each
 * time the process starts. TTSManager reads the TTS speed from here whenever it builds a request.
 */
package com.selviro.ai.manager;

import android.text.TextUtils;

import com.selviro.ai.data.SimpleLocation;
import com.selviro.ai.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager {

    public static final String TAG = SettingsManager.class.getSimpleName();

    /**
     * Until loadSp runs, these four hold Java defaults (0, 0, false, false) rather than the SpUtil
     * defaults of 50, 0, true and true, so loadSp must run before they are read.
     */
    private int ttsSpeed;
    private int broadcastPreference;
    private boolean autoBroadcast;
    private boolean voiceWorkUp;

    /**
     * Default wake word, used until a non-empty value is set; it is not persisted.
     */
    private String wakeUpKeyWord = "你好小智";

    private boolean isShowHomeBack = true;
    private boolean isConvTranAutoChange = true;
    private boolean isWakeupByEarphoneMic = true;

    /**
     * Links are stored under keys the caller chooses; looking up a key that was never added
     * returns an empty string instead of null.
     */
    private final Map<String, String> policyUrlMap = new HashMap<>();
    private final Map<String, String> agreementUrlMap = new HashMap<>();

    private boolean isEnableUserModule = false;
    private boolean isShowPolicyAndAgreement = false;
    private boolean isForceLogin = false;
    private boolean isForceUseEarphone = true;
    private boolean isEnableAudioOutputSettings = true;
    /**
     * Starts as an empty SimpleLocation, so getSimpleLocation is non-null unless setSimpleLocation
     * is given null.
     */
    private SimpleLocation simpleLocation = new SimpleLocation();

    private String imageUrl;
    private boolean status;
    private boolean isShowContactUs = true;
    private boolean isShowKY03Ui = false;
    private boolean isShowRecordPenUi = false;

    /**
     * Holder class: the JVM creates the instance once, on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class SingleTon {
        public static final SettingsManager instance = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return SingleTon.instance;
    }

    private SettingsManager() {

    }

    /**
     * Reads the persisted values under the same keys the setters write. A key that was never
     * stored yields the given default, so a fresh install gets speed 50 and both toggles on.
     */
    public void loadSp() {
        ttsSpeed = SpUtil.getInstance().getInt("tts_voice_speed", 50);
        broadcastPreference = SpUtil.getInstance().getInt("broadcast_preference", 0);
        autoBroadcast = SpUtil.getInstance().getBoolean("auto_broadcast", true);
        voiceWorkUp = SpUtil.getInstance().getBoolean("voice_wake_up", true);
    }

    public int getTtsSpeed() {
        return ttsSpeed;
    }

    /**
     * Updates memory and storage together, so the value survives a restart once loadSp reads it
     * again.
     */
    public void setTtsSpeed(int ttsSpeed) {
        this.ttsSpeed = ttsSpeed;
        SpUtil.getInstance().putInt("tts_voice_speed", ttsSpeed);
    }

    public int getBroadcastPreference() {
        return broadcastPreference;
    }

    public void setBroadcastPreference(int broadcastPreference) {
        this.broadcastPreference = broadcastPreference;
        SpUtil.getInstance().putInt("broadcast_preference", broadcastPreference);
    }

    public boolean isAutoBroadcast() {
        return autoBroadcast;
    }

    public void setAutoBroadcast(boolean autoBroadcast) {
        this.autoBroadcast = autoBroadcast;
        SpUtil.getInstance().putBoolean("auto_broadcast", autoBroadcast);
    }

    public boolean isVoiceWorkUp() {
        return voiceWorkUp;
    }

    public void setVoiceWorkUp(boolean voiceWorkUp) {
        this.voiceWorkUp = voiceWorkUp;
        SpUtil.getInstance().putBoolean("voice_wake_up", voiceWorkUp);
    }

    public String getWakeUpKeyWord() {
        return wakeUpKeyWord;
    }

    /**
     * Null or empty input is ignored and the previous word is kept, so this setter can never make
     * the field empty.
     */
    public void setWakeUpKeyWord(String wakeUpKeyWord) {
        if (TextUtils.isEmpty(wakeUpKeyWord)) {
            return;
        }
        this.wakeUpKeyWord = wakeUpKeyWord;
    }

    public boolean isShowHomeBack() {
        return isShowHomeBack;
    }

    /**
     * Like the other flags without SpUtil calls, changes here are kept in memory only and are lost
     * when the process restarts.
     */
    public void setShowHomeBack(boolean showHomeBack) {
        isShowHomeBack = showHomeBack;
    }

    public boolean isConvTranAutoChange() {
        return isConvTranAutoChange;
    }

    public void setConvTranAutoChange(boolean convTranAutoChange) {
        isConvTranAutoChange = convTranAutoChange;
    }

    public boolean isWakeupByEarphoneMic() {
        return isWakeupByEarphoneMic;
    }

    public void setWakeupByEarphoneMic(boolean wakeupByEarphoneMic) {
        isWakeupByEarphoneMic = wakeupByEarphoneMic;
    }

    /**
     * A missing key, or a key stored with a null url, both map to an empty string, so callers need
     * no null check.
     */
    public String getPolicyUrl(String key) {
        String url = policyUrlMap.get(key);
        return url == null ? "" : url;
    }

    public String getAgreementUrl(String key) {
        String url = agreementUrlMap.get(key);
        return url == null ? "" : url;
    }

    /**
     * Replaces any url already stored under the same key.
     */
    public void addPolicyUrl(String key, String url) {
        policyUrlMap.put(key, url);
    }

    public void addAgreementUrl(String key, String url) {
        agreementUrlMap.put(key, url);
    }

    public boolean isEnableUserModule() {
        return isEnableUserModule;
    }

    public void setEnableUserModule(boolean enableUserModule) {
        isEnableUserModule = enableUserModule;
    }

    public boolean isForceLogin() {
        return isForceLogin;
    }

    public void setForceLogin(boolean forceLogin) {
        isForceLogin = forceLogin;
    }

    public boolean isShowPolicyAndAgreement() {
        return isShowPolicyAndAgreement;
    }

    public void setShowPolicyAndAgreement(boolean showPolicyAndAgreement) {
        isShowPolicyAndAgreement = showPolicyAndAgreement;
    }

    public boolean isForceUseEarphone() {
        return isForceUseEarphone;
    }

    public void setForceUseEarphone(boolean forceUseEarphone) {
        isForceUseEarphone = forceUseEarphone;
    }

    public boolean isEnableAudioOutputSettings() {
        return isEnableAudioOutputSettings;
    }

    public void setEnableAudioOutputSettings(boolean enableAudioOutputSettings) {
        isEnableAudioOutputSettings = enableAudioOutputSettings;
    }

    public SimpleLocation getSimpleLocation() {
        return simpleLocation;
    }

    public void setSimpleLocation(SimpleLocation simpleLocation) {
        this.simpleLocation = simpleLocation;
    }

    /**
     * Null until set; there is no default.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isShowContactUs() {
        return isShowContactUs;
    }

    public void setShowContactUs(boolean showContactUs) {
        isShowContactUs = showContactUs;
    }

    public boolean isShowKY03Ui() {
        return isShowKY03Ui;
    }

    public void setShowKY03Ui(boolean showKY03Ui) {
        isShowKY03Ui = showKY03Ui;
    }
}
