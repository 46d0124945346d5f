package com.selviro.ai.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.sparkchain.core.SparkChain;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import localserver.AppServer;
import sim.aiserver.AiServiceServer;
import sim.headset.SimulatedHeadset;
import sim.speech.ToneCodec;

/**
 * The AI jobs' start: both local servers, the privacy agreed (the app then inits its SDKs, FeatureAi among them),
 * a logged-in user, a connected simulated headset, its device screen and the AI tile on it. A JUnit rule: it starts
 * before each test, connects the headset of its PID (if above 0) and stops after the test.
 */
public final class AiJobs extends ExternalResource {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public AppServer appServer;
    public AiServiceServer aiServer;
    public DeviceInfo device;

    private final int pid;

    public AiJobs(int pid) {
        this.pid = pid;
    }

    public AiJobs() {
        this(0);
    }

    @Override
    protected void before() throws Exception {
        start();
        if (pid > 0) {
            connect(pid);
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the servers and the app's SDKs with a logged-in user as the login screen leaves it. */
    private void start() throws Exception {
        appServer = new AppServer();
        appServer.start();
        System.setProperty(AppConfig.HOST_URL_PROPERTY, appServer.getBaseUrl());
        aiServer = LocalServer.startAndRoute();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        speak("", 0);
        MyUtils.setAgreePrivacy(true);
        AppApplication.getInstance().initSdk(app);
        SpUtil.getInstance().putBoolean("is_guest", false);
        LoginManager.getInstance().setLogin(true);
        UserInfo user = new UserInfo();
        user.setIconUrl("");
        LoginManager.getInstance().setUserInfo(user);
    }

    /** Closes the screens the test opened (their recorders stop with them), the link and both servers. */
    private void stop() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by its own code
            }
        }
        OPENED.clear();
        if (device != null && SDKUtils.getInstance().isConnect()) {
            SDKUtils.getInstance().disconnect();
        }
        idle(200);
        aiServer.stop();
        appServer.stop();
        System.clearProperty(AppConfig.HOST_URL_PROPERTY);
        System.clearProperty("sim.headset.pid");
        System.clearProperty("sim.headset.license");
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
        return openHome(open(deviceScreen, null), home);
    }

    /** The entry from a device screen already open: its AI tile, and the home built from its intent. */
    public <T extends Activity> T openHome(Activity screen, Class<T> home) {
        Intent intent = clickAiTile(screen, R.id.layout_ai_translation);
        assertNotNull("no AI home started", intent);
        T opened = open(home, intent);
        awaitSpeechSdk();
        return opened;
    }

    /** The home initialises the speech SDK on its own thread behind a loading dialog; a user waits for it. */
    public static void awaitSpeechSdk() {
        await(() -> SparkChain.getInst().getInitCode() == 0, 20);
    }

    /** Builds a started activity from the intent its caller sent, then lets its work run. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        idle(500);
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

    /**
     * From now on the microphone hears, at real-time pace, leadMs of silence, then this text spoken in the
     * stand-in's voice (sim.speech.ToneCodec), then silence.
     */
    public static void speak(String text, int leadMs) {
        byte[] speech = ToneCodec.encode(text, 600);
        byte[] pcm = new byte[leadMs * 32 + speech.length];
        System.arraycopy(speech, 0, pcm, leadMs * 32, speech.length);
        // Robolectric asks the provider on every read, so each recorder keeps its own source and place.
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
            private int pos;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                sleepQuietly(Math.max(1, size / 32));
                for (int i = 0; i < size; i++) {
                    data[offset + i] = pos < pcm.length ? pcm[pos++] : 0;
                }
                return size;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                sleepQuietly(Math.max(1, size / 16));
                for (int i = 0; i < size; i++, pos += 2) {
                    data[offset + i] = pos + 1 < pcm.length ? (short) ((pcm[pos] & 0xff) | (pcm[pos + 1] << 8)) : 0;
                }
                return size;
            }
        }));
    }

    /** What the loudspeaker says from now on: each sentence played through AudioTrack in the stand-in's voice. */
    public static StringBuffer hearSpeaker() {
        StringBuffer heard = new StringBuffer();
        ToneCodec.Decoder ear = new ToneCodec.Decoder(new ToneCodec.Listener() {
            @Override
            public void onPartial(String text, long startMs) {
            }

            @Override
            public void onSentence(String text, long startMs, long endMs) {
                heard.append(text);
            }

            @Override
            public void onUnknownSound(long startMs, long endMs, double levelDb) {
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> ear.feed(data, 0, data.length));
        return heard;
    }

    /** Holds a push-to-talk button for three seconds while the microphone hears the speech. */
    public static void holdToTalk(View button, String speech) {
        // A press within a second of the last stop (or of the clock's start here) is ignored by the screens.
        idle(1500);
        speak(speech, 0);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        sleep(3000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The items a screen's list adapter holds. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return ((ListAdapter<T, ?>) list.getAdapter()).getCurrentList();
    }

    /** A view of the dialog fragment the screen shows. */
    public static View inDialog(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View view = ((DialogFragment) fragment).getDialog().findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    public static void clickInDialog(FragmentActivity activity, int id) {
        inDialog(activity, id).performClick();
        idle(100);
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
            sleepQuietly(20);
        }
    }

    /** Lets real time pass (the microphone speaks in real time) while the main looper keeps running. */
    public static void sleep(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end, (int) (millis / 1000) + 5);
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
