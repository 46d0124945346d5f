package com.selviro.ai.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selviro.ai.LocalServer;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.http.data.response.UserInfo;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import localserver.AppServer;
import sim.aiserver.AiServiceServer;
import sim.headset.SimulatedHeadset;

/**
 * The AI jobs' start: both local servers, the privacy agreed (the app then inits its SDKs, FeatureAi among them),
 * a logged-in user, a connected simulated headset, its device screen and the AI tile on it.
 */
public final class AiJobs {

    public AppServer appServer;
    public AiServiceServer aiServer;
    public DeviceInfo device;

    /** Starts the servers and the app's SDKs with a logged-in user as the login screen leaves it. */
    public static AiJobs start() throws Exception {
        AiJobs env = new AiJobs();
        env.appServer = new AppServer();
        env.appServer.start();
        System.setProperty(AppConfig.HOST_URL_PROPERTY, env.appServer.getBaseUrl());
        env.aiServer = LocalServer.startAndRoute();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        MyUtils.setAgreePrivacy(true);
        AppApplication.getInstance().initSdk(app);
        SpUtil.getInstance().putBoolean("is_guest", false);
        LoginManager.getInstance().setLogin(true);
        UserInfo user = new UserInfo();
        user.setIconUrl("");
        LoginManager.getInstance().setUserInfo(user);
        return env;
    }

    public void stop() {
        if (device != null && SDKUtils.getInstance().isConnect()) {
            SDKUtils.getInstance().disconnect();
        }
        idle(200);
        aiServer.stop();
        appServer.stop();
        System.clearProperty("sim.headset.pid");
        SimulatedHeadset.reset();
    }

    /** Connects the simulated headset of this PID as the device list does: saved, current, then connected. */
    public DeviceInfo connect(int pid) {
        System.setProperty("sim.headset.pid", String.valueOf(pid));
        System.setProperty("sim.headset.license", "LIC-" + pid);
        SimulatedHeadset.reset();
        SimulatedHeadset headset = SimulatedHeadset.get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice(headset.classicMac);
        shadowOf(classic).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(classic)));
        device = new DeviceInfo();
        device.setClassicsAddress(headset.classicMac);
        device.setBleAddress(headset.bleMac);
        device.setName(headset.name);
        device.setPID(pid);
        device.setBID(9);
        device.setLicense(headset.license);
        DBUtils.saveDevice(device);
        MyUtils.saveCurrentDevice(device);
        boolean[] connected = {false};
        SDKUtils.getInstance().connect(device, new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onConnectFailed() {
            }
        });
        await(() -> connected[0], 15);
        return device;
    }

    /** Opens the screen and clicks its AI tile; returns the intent it started (FeatureAi's, for AIHomeActivity). */
    public Intent clickAiTile(Activity screen, int tileId) {
        screen.findViewById(tileId).performClick();
        idle(500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The whole entry: device screen of the connected headset, AI tile, and the home built from its intent. */
    public <T extends Activity> T openHome(Class<? extends Activity> deviceScreen, Class<T> home) {
        Activity screen = Robolectric.buildActivity(deviceScreen).setup().get();
        idle(500);
        Intent intent = clickAiTile(screen, R.id.layout_ai_translation);
        assertNotNull("no AI home started", intent);
        return open(home, intent);
    }

    /** Builds a started activity from the intent its caller sent, then lets its work run. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(300);
        return controller.get();
    }

    /** The next screen the activity started, opened as Android would open it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(type, intent);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle(100);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, as the background engines call back on their own threads. */
    public static void await(BooleanSupplier condition, int seconds) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
