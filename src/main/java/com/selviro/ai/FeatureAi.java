/*
 * Entry point for the AI feature. init must run first: it stores the context, prepares
 * preferences, the database, settings, the audio source and task managers, and marks the object
 * initialised. The device id and isInit are shared state: a license request goes through
 * AuthManager in init if an id is already set, or in setDeviceId once init has run, so either call
 * order triggers it. initSDK then starts SparkChain and the AiHelper engine, both of which need
 * the stored context. Most other setters forward a value to SettingsManager or AuthManager and
 * return this for chaining.
 */
package com.selviro.ai;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.selviro.ai.constant.Key;
import com.selviro.ai.event.EventUtils;
import com.selviro.ai.manager.AudioSourceManager;
import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.ai.manager.LoginManager;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.manager.VoiceAssistantTaskManager;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeatureAi {

    public static final String TAG = "FeatureAi";

    /**
     * Set only by init. initKDXFSDK, initAEESDK and startHome each return early with "Not init"
     * while it is null.
     */
    private Context mContext;
    /**
     * Updated only when SparkChain init returns 0, so a failed init makes the next call with the
     * same uid try again.
     */
    private String lastUid;     //上一次的讯飞初始化的uid
    /**
     * Set true at the end of init and never reset. setDeviceId and setDeviceAuthInfo use it to
     * decide whether to contact AuthManager right away.
     */
    private boolean isInit;
    /**
     * Also pushed into AuthManager by setDeviceId. startHome refuses to open the UI while it is
     * null or empty.
     */
    private String deviceId;    //设备Id

    public static FeatureAi getInstance() {
        return Singleton.instance;
    }

    private static final class Singleton {
        private static final FeatureAi instance = new FeatureAi();
    }

    private FeatureAi() {

    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // With a null context nothing is set up and isInit stays false, so later SDK and UI calls
        // stop at their own "Not init" checks.
        if (context == null) {
            LogUtil.error(TAG, "Context is null");
            return;
        }
        mContext = context;
        ContextUtil.setAppContext(context);
        SpUtil.getInstance().init(mContext, "shared_preferences_ai");
        DatabaseManager.getInstance().init();
        SettingsManager.getInstance().loadSp();
        AudioSourceManager.getInstance().init(mContext);
        VoiceAssistantTaskManager.getInstance().init(mContext);
        // This flag is read only after loadSp has run, so whether the login manager is initialised
        // depends on the state loadSp leaves.
        if (SettingsManager.getInstance().isEnableUserModule()) {
            LoginManager.getInstance().init();
        }
        // isInit is set before the license request, so any setDeviceId call from now on requests a
        // license immediately.
        isInit = true;

        // Covers setDeviceId having run before init: that call skipped the request because isInit
        // was false, so the request is made here instead.
        if (!StringUtil.isNullOrEmpty(deviceId)) {
            // Both callback branches only log; authorisation failures are not reported to the
            // caller.
            AuthManager.getInstance().getLicenseFromDeviceId(new AuthManager.IAuthCallback() {
                @Override
                public void onPass() {
                    LogUtil.debug(TAG, "Auth Pass");
                }

                @Override
                public void onFail(int errCode) {
                    LogUtil.debug(TAG, "Auth Fail");
                }
            });
        }

    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备Id，已初始化时获取授权码
     *
     * @param deviceId 替换自己的deviceId
     */
    public FeatureAi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        AuthManager.getInstance().setDeviceId(deviceId);
        // Before init only the id is stored (here and in AuthManager), and init makes the request
        // later.
        if (isInit) {
            AuthManager.getInstance().getLicenseFromDeviceId(new AuthManager.IAuthCallback() {
                @Override
                public void onPass() {
                    LogUtil.debug(TAG, "setDeviceId Auth Pass");
                }

                @Override
                public void onFail(int errCode) {
                    LogUtil.debug(TAG, "setDeviceId Auth Fail");
                }
            });
        }
        return this;
    }

    /**
     * 设置唤醒词
     */
    public FeatureAi setWakeUpKeyWord(String keyword) {
        SettingsManager.getInstance().setWakeUpKeyWord(keyword);
        return this;
    }

    /**
     * 初始化讯飞SDK
     *
     * @param uid 替换自己的uid，确保唯一性
     */
    public void initSDK(String uid) {
        LogUtil.debug(TAG, "initSDK uid = " + uid);
        //初始化科大讯飞SparkChain SDK
        initKDXFSDK(uid);
        //初始化科大讯飞AEE
        initAEESDK(uid);
    }

    /**
     * 初始化科大讯飞SparkChain SDK
     *
     * @param newUid 替换自己的uid，确保唯一性
     */
    private boolean initKDXFSDK(String newUid) {
        if (mContext == null) {
            LogUtil.error(TAG, "Not init");
            return false;
        }

        LogUtil.debug(TAG, "initKDXFSDK");
        // Re-initialisation is skipped only when SparkChain reports init code 0 and the uid
        // matches the last successful one. For example, initSDK("a") twice returns early the
        // second time, while initSDK("b") tears down and re-initialises. newUid must be non-null
        // because equals is called on it.
        if (SparkChain.getInst().getInitCode() == 0 && newUid.equals(lastUid)) {
            LogUtil.debug(TAG, "initKDXFSDK already init");
            return true;
        }

        // The existing session is uninitialised first so that a new uid replaces the old one. Its
        // return code is only logged.
        int ret = SparkChain.getInst().unInit();
        LogUtil.debug(TAG, "unInit ret = " + ret);
        SparkChainConfig config = SparkChainConfig.builder();
        config.appID(Key.getIflyAppId())
                .apiKey(Key.getIflyApiKey())
                .apiSecret(Key.getIflyApiSecret())
                .uid(newUid)
                .logLevel(666);

        ret = SparkChain.getInst().init(mContext, config);
        LogUtil.debug(TAG, "initKDXFSDK result " + ret);

        // The boolean result is ignored by initSDK, so a failure shows up only in the log and in
        // lastUid staying unchanged.
        if (ret == 0) {
            lastUid = newUid;
            return true;
        }
        return false;
    }

    /**
     * 初始化讯飞AEE
     *
     * @param newUid 替换自己的deviceId
     */
    private void initAEESDK(String newUid) {
        if (mContext == null) {
            LogUtil.error(TAG, "Not init");
            return;
        }

        // Same directory that copyAssetsRes2Phone fills (filesDir/iflytek/), with a trailing
        // separator appended.
        String workdir = mContext.getFilesDir() + File.separator + "iflytek" + File.separator;

        // Assets are copied before initEntry so the work directory exists and holds the resource
        // files when the engine starts.
        copyAssetsRes2Phone(mContext, "iflytek");
        // authInterval is 24*60*60 = 86400, the number of seconds in a day. customDeviceId
        // receives the uid passed to initSDK, the same value SparkChain gets as uid.
        BaseLibrary.Params params = BaseLibrary.Params.builder()
                //开发者AppId
                .appId(Key.getIflyAppId())
                .apiKey(Key.getIflyApiKey())
                .apiSecret(Key.getIflyApiSecret())
                //授权缓存路径
                .workDir(workdir)
                .customDeviceId(newUid)
                .authInterval(24 * 60 * 60)
                .build();

        // The listener is registered before initEntry so it is already in place when entry
        // initialisation begins.
        AiHelper.getInst().registerListener(coreListener);
        AiHelper.getInst().initEntry(mContext, params);
    }

    /**
     * 核心sdk返回信息的回调接口
     */
    private final CoreListener coreListener = (type, code) -> {
        Log.i(TAG, "core listener code:" + code);
        switch (type) {
            case AUTH:
                if (code == 0) {
                    LogUtil.debug(TAG, "SDK授权成功");
                } else {
                    LogUtil.error(TAG, "SDK授权失败，授权码为:" + code);
                }
                break;
            case HTTP:
                LogUtil.debug(TAG, "SDK状态：HTTP认证结果" + code);
                break;
            default:
                LogUtil.debug(TAG, "SDK状态：其他错误" + code);
        }
    };

    /**
     * 跳转到AI首页
     */
    public void startAIHome() {
        startHome(-1);
    }

    /**
     * 跳转到录音总结页面
     */
    public void startRecordSummary() {
        startHome(1);
    }

    /**
     * startType -1 means no extra: startAIHome passes -1 and the intent has no start_type, while
     * startRecordSummary passes 1 and start_type=1 is added.
     */
    private void startHome(int startType) {
        if (mContext == null) {
            LogUtil.error(TAG, "Not init");
            return;
        }
        if (StringUtil.isNullOrEmpty(deviceId)) {
            LogUtil.error(TAG, "deviceId is null");
            return;
        }
        Intent intent = new Intent(mContext, AIHomeActivity.class);
        // NEW_TASK is needed because mContext may be a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (startType != -1) {
            intent.putExtra("start_type", startType);
        }
        mContext.startActivity(intent);
    }

    /**
     * Recursively mirrors an asset path into filesDir. A list call that returns entries is treated
     * as a directory, and an empty list as a file. Existing non-empty files are kept as they are,
     * and an IOException is printed and ends the copy at that point.
     */
    private void copyAssetsRes2Phone(Context context, String dirName) {
        try {
            String[] assetsFileNameList = context.getAssets().list(dirName);
            if (assetsFileNameList.length > 0) {//如果是目录
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                file.mkdirs();//如果文件夹不存在，则递归
                for (String fileName : assetsFileNameList) {
                    // dirName is extended with the child name for the recursive call, then trimmed
                    // back at the last separator. For example, "iflytek" becomes "iflytek/a.bin"
                    // and then "iflytek" again, so the next child is appended to the parent.
                    dirName = dirName + File.separator + fileName;
                    copyAssetsRes2Phone(context, dirName);
                    dirName = dirName.substring(0, dirName.lastIndexOf(File.separator));
                }
            } else {// 如果是文件
                InputStream inputStream = context.getAssets().open(dirName);
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                Log.i("copyAssets2Phone", "file:" + file);
                // A file is written only when it is missing or zero-length, in 1024-byte chunks
                // until read returns -1.
                if (!file.exists() || file.length() == 0) {
                    FileOutputStream fos = new FileOutputStream(file);
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    inputStream.close();
                    fos.close();
                    LogUtil.debug(TAG, "文件复制完毕 " + file.getName());
                } else {
                    LogUtil.debug(TAG, "文件已存在，无需复制 " + file.getName());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否显示HOME按钮
     *
     * @param show 是否显示
     */
    public FeatureAi setShowHomeBack(boolean show) {
        SettingsManager.getInstance().setShowHomeBack(show);
        return this;
    }

    /**
     * 是否自动切换同传输出
     *
     * @param auto 是否自动切换
     */
    public FeatureAi setConvTranAutoChangeOutput(boolean auto) {
        SettingsManager.getInstance().setConvTranAutoChange(auto);
        return this;
    }

    /**
     * 唤醒词唤醒是否使用耳机麦克风
     *
     * @param enable 是否使用
     */
    public FeatureAi setWakeupByEarphoneMic(boolean enable) {
        SettingsManager.getInstance().setWakeupByEarphoneMic(enable);
        return this;
    }

    /**
     * 设置语言对应的隐私政策URL
     */
    public FeatureAi addPolicyUrl(String local, String url) {
        SettingsManager.getInstance().addPolicyUrl(local, url);
        return this;
    }

    /**
     * 设置语言对应的用户协议URL
     */
    public FeatureAi addAgreementUrl(String local, String url) {
        SettingsManager.getInstance().addAgreementUrl(local, url);
        return this;
    }

    /**
     * 开启/禁用用户模块
     */
    public FeatureAi enableUserModule(boolean enable) {
        SettingsManager.getInstance().setEnableUserModule(enable);
        return this;
    }

    /**
     * 强制登陆
     *
     * @param enable 是否强制
     */
    public FeatureAi setForceLogin(boolean enable) {
        SettingsManager.getInstance().setForceLogin(enable);
        return this;
    }

    /**
     * 是否展示《用户协议》《隐私政策》
     *
     * @param show 是否展示
     */
    public FeatureAi setShowPolicyAndAgreement(boolean show) {
        SettingsManager.getInstance().setShowPolicyAndAgreement(show);
        return this;
    }

    /**
     * 是否开启强制使用耳机麦克风功能
     *
     * @param enable 是否开启
     */
    public FeatureAi setForceUseEarphone(boolean enable) {
        SettingsManager.getInstance().setForceUseEarphone(enable);
        return this;
    }

    /**
     * 是否启用音频输出设置
     *
     * @param enable 是否启用
     */
    public FeatureAi setEnableAudioOutputSettings(boolean enable) {
        SettingsManager.getInstance().setEnableAudioOutputSettings(enable);
        return this;
    }

    /**
     * 发送状态事件
     */
    public FeatureAi setStatus() {
        // Each call posts DEVICE_AI_DATA_1 through EventUtils; no setting is changed here.
        EventUtils.post(EventUtils.DEVICE_AI_DATA_1);
        return this;
    }

    /**
     * 是否显示联系我们
     *
     * @param show 是否显示
     */
    public FeatureAi setShowContactUs(boolean show) {
        SettingsManager.getInstance().setShowContactUs(show);
        return this;
    }

    /**
     * 设置授权类型
     */
    public FeatureAi setAuthType(int type) {
        AuthManager.getInstance().setAuthType(type);
        return this;
    }

    /**
     * 添加设备授权信息（仅授权类型为1时生效）
     *
     * @param bid bid
     * @param pid pid
     * @param key 授权码
     */
    public FeatureAi setDeviceAuthInfo(String bid, String pid, String key) {
        // Ignored unless the auth type is already 1, so setAuthType(1) must come first; otherwise
        // bid, pid and key are dropped.
        if (AuthManager.getInstance().getAuthType() != 1) {
            return this;
        }
        AuthManager.getInstance().setBid(bid);
        AuthManager.getInstance().setPid(pid);
        AuthManager.getInstance().setLicense(key);
        // Device authorisation starts here only after init. init itself never calls
        // startDeviceAuth, so before init the values are only stored in AuthManager.
        if (isInit) {
            AuthManager.getInstance().startDeviceAuth(new AuthManager.IAuthCallback() {
                @Override
                public void onPass() {
                    LogUtil.debug(TAG, "startDeviceAuth Auth Pass");
                }

                @Override
                public void onFail(int errCode) {
                    LogUtil.debug(TAG, "startDeviceAuth Auth Fail");
                }
            });
        }
        return this;
    }
}
