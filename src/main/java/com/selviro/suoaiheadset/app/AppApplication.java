/*
 * Application entry that sets up the app's process-wide libraries in two stages. onCreate stores
 * the singleton and runs initFramework, which always does its work: utilities, the GreenDao
 * session, the Bluetooth (RCSP) stack, UI defaults, toasts, MMKV, HTTP and logging. It then calls
 * initSdk, which does nothing until the user has agreed to the privacy terms. initSdk then sets up
 * analytics, the YS SDK, the AI feature, maps, BLE and crash reporting. initSdk is public and
 * guarded by isInitSdk, so it can be called again after consent without repeating work. Per-device
 * authorisation flags are kept in an in-memory map keyed by Bluetooth address.
 */
package com.selviro.suoaiheadset.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.hjq.bar.TitleBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.ai.FeatureAi;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.http.glide.GlideApp;
import com.selviro.suoaiheadset.http.model.RequestHandler;
import com.selviro.suoaiheadset.http.model.RequestServer;
import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.CrashHandler;
import com.selviro.suoaiheadset.other.DebugLoggerTree;
import com.selviro.suoaiheadset.other.MaterialHeader;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.SmartBallPulseFooter;
import com.selviro.suoaiheadset.other.TitleBarStyle;
import com.selviro.suoaiheadset.other.ToastLogInterceptor;
import com.selviro.suoaiheadset.other.ToastStyle;
import com.selviro.suoaiheadset.other.bean.DaoMaster;
import com.selviro.suoaiheadset.other.bean.DaoSession;
import com.selviro.suoaiheadset.other.db.DBHelper;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.utils.ContextUtil;
import com.selviro.ysappsystemlib.app.YSAppSDK;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import timber.log.Timber;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    /**
     * Assigned in onCreate before any init step, so calls to getInstance made during initFramework
     * and initSdk already return this object.
     */
    public static AppApplication instance;

    /**
     * Opened with IdentityScopeType.None, so GreenDao keeps no identity cache and each query
     * builds fresh entity objects.
     */
    public DaoSession mDaoSession;

    /**
     * Flipped to true inside initSdk after the YS SDK init; from then on every call to initSdk
     * returns immediately.
     */
    boolean isInitSdk;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // instance is set before initFramework because that method reads it through getInstance
        // when printing the log path.
        super.onCreate();
        instance = this;
        initFramework(this);

        // Runs after framework setup; on a first launch without privacy consent this call returns
        // at once and must be repeated later.
        initSdk(this);
    }


    /**
     * Wrapping the base context here makes the chosen language apply to every resource lookup from
     * the very start.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // 绑定语种
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 清理缓存
        GlideApp.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 根据不同级别裁剪内存
        GlideApp.get(this).onTrimMemory(level);
    }

    @NonNull
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any system font scale other than 1.0, e.g. 1.3, is reset to 1.0 on each call, so text
        // sizes ignore the system setting; an unchanged scale skips the update.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            // 防止修改系统字体大小导致应用界面错乱问题
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void initFramework(AppApplication application) {
        // 工具类初始化
        Utils.init(this);
        ContextUtil.setAppContext(this);

        // 标题栏辅助类
        TitleBar.setDefaultStyle(new TitleBarStyle());

        // getWritableDatabase below creates or upgrades the database through this helper before
        // the session is built on it.
        DBHelper devOpenHelper = new DBHelper(application);

        // 初始化数据库-使用- GreenDao
        mDaoSession = new DaoMaster(devOpenHelper.getWritableDatabase()).newSession(IdentityScopeType.None);

        // Preset rows are written only after mDaoSession has been assigned.
        DBUtils.initPresetData();

        //setLog
        JL_Log.configureLog(this, true, true);
        // OTA升级打印日志的开启
        com.jieli.jl_bt_ota.util.JL_Log.setLog(true);
        // 如果要获取日志，请记住这个路径
        LogUtils.d("JL日志路径", JL_Log.getSaveLogPath(AppApplication.getInstance()));
        // OTA library messages are forwarded to JL_Log under the tag "ota" only when JL_Log
        // logging is on, so they end up in the same log as the path printed above.
        if (JL_Log.isLog()) {
            // 将 OTA 日志转到 JL_Log 输出
            com.jieli.jl_bt_ota.util.JL_Log.setLogOutput(new com.jieli.jl_bt_ota.util.JL_Log.ILogOutput() {
                @Override
                public void output(String content) {
                    JL_Log.i("ota", content);
                }
            });
        }



        //杰理sdk
        CommonUtil.setMainContext(application);
        // The isInit checks leave an already initialised manager or controller untouched instead
        // of initialising it a second time.
        if (!DeviceAddrManager.isInit()) {
            DeviceAddrManager.init(application);
        }

        if (!RCSPController.isInit()) {
            // Default options changed to BLE priority 0, no automatic BLE connect, an empty scan
            // filter, no reconnect and device authentication switched on.
            BluetoothOption bluetoothOption = BluetoothOption.createDefaultOption();
            // 优先级 0：BLE
            bluetoothOption.setPriority(0)
                    .setAutoConnectBle(false)
                    .setScanFilterData("")  // 设置扫描的过滤信息(可以不传值)
                    .setReconnect(false)
                    .setUseDeviceAuth(true);
            RCSPController.init(Utils.getApp(),bluetoothOption);
        }
        // 多语言框架初始化
        MultiLanguages.init(this);

        // 设置全局的 Header 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // 设置 Header 为 MaterialHeader
            return new MaterialHeader(application)
                    .setColorSchemeColors(ContextCompat.getColor(application, R.color.common_accent_color));
        });

        // 设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                // 指定为 SmartBallPulseFooter
                new SmartBallPulseFooter(application));


        // 设置全局初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // 刷新头部是否跟随内容偏移
            layout.setEnableHeaderTranslationContent(true)
                    // 刷新尾部是否跟随内容偏移
                    .setEnableFooterTranslationContent(true)
                    // 加载尾部是否跟随内容偏移
                    .setEnableFooterFollowWhenNoMoreData(true)
                    // 内容不满一页时是否可以上拉加载
                    .setEnableLoadMoreWhenContentNotFull(false)
                    // 仿苹果越界效果开关
                    .setEnableOverScrollDrag(false);
        });

        // Toast 框架初始化
        ToastUtils.init(application, new ToastStyle());
        // 设置调试模式
        ToastUtils.setDebugMode(AppConfig.isDebug());
        // 设置 Toast 拦截器
        ToastUtils.setInterceptor(new ToastLogInterceptor());

        // Activity 栈管理初始化
        ActivityManager.getInstance().init(application);


        // 初始化本地存储框架
        MMKV.initialize(application);

        // 网络请求框架初始化
        EasyConfig.with(new OkHttpClient.Builder()
                .build())
                // 是否打印日志
                .setLogEnabled(AppConfig.isLogEnable())
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求重试次数
                .setRetryCount(0)
                // 添加全局请求头
                .setInterceptor((api,params, headers) -> {
                    // The interceptor puts the same fixed "sign" value into the headers of every
                    // request.
                    headers.put("sign", "123456");
                })
                .into();

        // 设置 Json 解析容错监听
        GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) -> {
            // 上传到 Bugly 错误中
            CrashReport.postCatchedException(
                    new IllegalArgumentException("类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken));
        });

        // 日志框架初始化
        if (AppConfig.isLogEnable()) {
            // A tree is planted only when logging is enabled; without one, Timber calls print
            // nothing.
            Timber.plant(new DebugLoggerTree());
        }

        // 设置网络变化监听
        ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
        // The callback follows the system default network; onLost fires when that network goes
        // away.
        if (manager != null) {
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {

                @Override
                public void onLost(@NonNull Network network) {
                    // Returns early unless the top activity is a LifecycleOwner whose lifecycle is
                    // currently RESUMED.
                    Activity activity = ActivityManager.getInstance().getTopActivity();
                    if (!(activity instanceof LifecycleOwner)) {
                        return;
                    }

                    Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
                    if (state != Lifecycle.State.RESUMED) {
                        return;
                    }



                }
            });
        }
    }

    public void initSdk(Application application){
        // Returns without doing anything if privacy has not been agreed or if the SDKs were
        // already set up by an earlier call.
        if (!MyUtils.isAgreePrivacy() || isInitSdk) return;
        // 预初始化，页面跳转设置等，可以使用
        UMConfigure.preInit(this, "UMENG_APP_KEY_PLACEHOLDER", "suoai");

        // YSAppSDK 初始化
        YSAppSDK.getInstance().init(this, "YSAPP_APP_ID_PLACEHOLDER", "YSAPP_APP_SECRET_PLACEHOLDER");

        isInitSdk = true;

        // Full Umeng init with the same key and channel as the pre-init, phone device type and an
        // empty push secret.
        UMConfigure.init(getInstance(), "UMENG_APP_KEY_PLACEHOLDER", "suoai",
                UMConfigure.DEVICE_TYPE_PHONE, "");



        // aicar 初始化
        FeatureAi.getInstance()
                .setWakeupByEarphoneMic(false)
                .setConvTranAutoChangeOutput(false);
        // The options are set on the singleton before init is called.
        FeatureAi.getInstance().init(getApplicationContext());

        // The Baidu map and location consent flags are set before SDKInitializer.initialize, which
        // the Baidu SDK requires.
        SDKInitializer.setAgreePrivacy(application, true);
        LocationClient.setAgreePrivacy(true);

        SDKInitializer.initialize(application);

        // 设置百度地图使用的坐标类型为 BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //初始化蓝牙sdk
        BleManager.getInstance().init(application);

        // One reconnect attempt after 5000 ms, writes split into 512-byte chunks, a 10 s connect
        // timeout and a 5 s operation timeout.
        BleManager.getInstance()
                .enableLog(AppConfig.isLogEnable())
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(512)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);


        CrashHandler.register(application);


        // Bugly 异常捕捉
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), AppConfig.isDebug());

    }

    /**
     * Lives only in memory, so every flag is lost when the process ends; each address holds at
     * most one flag.
     */
    private final Map<String, Boolean> mAuthDeviceMap = new HashMap<>();

    /**
     * An address that was never set, was removed or is null returns false, the same as one set to
     * false.
     */
    public boolean isDevAuth(String address) {
        Boolean isAuth = mAuthDeviceMap.get(address);
        return isAuth == null ? false : isAuth;
    }

    /**
     * A null device is ignored; setting the same address again overwrites its earlier flag.
     */
    public void setDevAuth(BluetoothDevice device, boolean isAuth) {
        if (device == null) {
            return;
        }
        mAuthDeviceMap.put(device.getAddress(), isAuth);
    }

    /**
     * After removal, isDevAuth for this address returns false again.
     */
    public void removeDevAuth(String address){
        mAuthDeviceMap.remove(address);
    }
}
