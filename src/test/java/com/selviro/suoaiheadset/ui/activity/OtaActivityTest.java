/*
 * Robolectric tests of firmware updates started from OtaActivity against the simulated headset.
 * OtaPenRig picks the product by PID, connects it, starts screens, runs the looper for a set time
 * and reads the shown dialog. LanXun, BES over SPP and the pen's JieLi BLE path each send the
 * bundled asset image and end in the success dialog. Other tests cover cancelling mid-transfer,
 * leaving right after success, a low-battery refusal, and the RCSP earbuds, whose engine is driven
 * directly through OTAManager. The BesRfcommDevice shadow applies to every test in the class.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.OtaPenRig.dialogText;
import static com.selviro.suoaiheadset.ui.activity.OtaPenRig.idle;
import static com.selviro.suoaiheadset.ui.activity.OtaPenRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.manager.OTAManager;
import com.selviro.suoaiheadset.other.constant.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import sim.headset.BesSide;
import sim.headset.BleSide;
import sim.headset.LanXunSide;
import sim.headset.RcspSide;
import sim.headset.SimulatedHeadset;

/** Firmware update from OtaActivity on each engine, against the simulated headset. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtaPenRig.BesRfcommDevice.class)
public class OtaActivityTest {

    /**
     * Resolves strings from the app's resources for comparison with dialog text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static byte[] firmware() {
        // The asset is read as text and re-encoded as UTF-8 to give the bytes compared with what
        // each side received.
        return ResourceUtils.readAssets2String("ota/" + AppConstant.getOtaFileName()).getBytes(StandardCharsets.UTF_8);
    }

    /** Taps start once the update is offered; the checks' answer shows 500 ms later. */
    private static void tapStart(OtaActivity ota) {
        waitFor(() -> ota.findViewById(R.id.layout_start_ota).getVisibility() == View.VISIBLE, "update offered");
        ota.findViewById(R.id.layout_start_ota).performClick();
        // 600 ms covers the 500 ms delay before the checks' answer shows, with margin.
        idle(600);
    }

    /** Taps start and confirms; the engine starts 500 ms later. */
    private static void startAndConfirm(OtaActivity ota) {
        tapStart(ota);
        OtaPenRig.clickInDialog(R.id.tv_ui_confirm);
    }

    private static void waitForSuccess() {
        waitFor(() -> dialogText().contains(text(R.string.ota_succeed)), "success shown");
    }

    @Test
    public void lanXunFotaSendsTheFirmwareAndShowsSuccess() {
        OtaPenRig.headset(2);
        // Set before connecting, so the version read from the headset is this one.
        LanXunSide.get().firmwareVersion = 0x000002;
        OtaPenRig.connect();
        OtaPenRig.start(DeviceActivity.class);
        startAndConfirm(OtaPenRig.start(OtaActivity.class));
        waitForSuccess();
        // The received bytes must equal the asset image exactly.
        assertArrayEquals(firmware(), LanXunSide.get().getOtaReceived());
    }

    @Test
    public void closingTheProgressDialogCancelsTheTransfer() {
        SimulatedHeadset headset = OtaPenRig.headset(2);
        LanXunSide.get().firmwareVersion = 0x000002;
        OtaPenRig.connect();
        OtaPenRig.start(DeviceActivity.class);
        OtaActivity ota = OtaPenRig.start(OtaActivity.class);
        tapStart(ota);
        // The headset stalls once the update is accepted, so the transfer is still running when closed.
        headset.responsive = false;
        // Confirming starts the engine, but the stalled headset keeps the transfer open until the
        // progress dialog is closed.
        OtaPenRig.clickInDialog(R.id.tv_ui_confirm);
        waitFor(() -> OtaPenRig.dialogShows(R.id.iv_close), "progress shown");
        OtaPenRig.clickInDialog(R.id.iv_close);
        // The headset answers again after the close; an empty received buffer after 10 s shows the
        // transfer was dropped, and start is offered again.
        headset.responsive = true;
        idle(10000);
        assertEquals(0, LanXunSide.get().getOtaReceived().length);
        assertEquals(View.VISIBLE, ota.findViewById(R.id.layout_start_ota).getVisibility());
    }

    @Test
    public void besOverSppSendsTheFirmwareAndShowsSuccess() {
        OtaPenRig.headset(54);
        // The BES path still reads its version from the LanXun side.
        LanXunSide.get().firmwareVersion = 0x060012;
        OtaPenRig.connect();
        OtaPenRig.start(DeviceActivity.class);
        startAndConfirm(OtaPenRig.start(OtaActivity.class));
        waitForSuccess();
        assertArrayEquals(firmware(), BesSide.get().getInstalledImage());
    }

    @Test
    public void penJieLiBleOtaSendsTheFirmwareAndShowsSuccess() {
        OtaPenRig.headset(61);
        OtaPenRig.connect();
        startAndConfirm(OtaPenRig.start(OtaActivity.class));
        waitForSuccess();
        assertEquals(RcspSide.OTA_DONE, RcspSide.get().otaState);
        // The side counts received bytes; the count must equal the image length.
        assertEquals(firmware().length, RcspSide.get().otaReceived);
    }

    @Test
    public void leavingRightAfterThePensUpdateSucceededIsQuiet() {
        OtaPenRig.headset(61);
        OtaPenRig.connect();
        // Built through a controller so the screen can be paused, stopped and destroyed below.
        ActivityController<OtaActivity> screen = Robolectric.buildActivity(OtaActivity.class).setup();
        OtaPenRig.idle(300);
        startAndConfirm(screen.get());
        waitForSuccess();
        // Back within the 500 ms before the engine drops the link.
        screen.pause().stop().destroy();
        OtaPenRig.idle(1000);
        // Leaving must not disturb the finished state after a further second.
        assertEquals(RcspSide.OTA_DONE, RcspSide.get().otaState);
    }

    @Test
    public void lowPenBatteryRefusesTheUpdate() {
        // With the left battery at 20 on PID 64 the checks refuse, and the engine never leaves
        // idle.
        OtaPenRig.headset(64).leftBattery = 20;
        OtaPenRig.connect();
        tapStart(OtaPenRig.start(OtaActivity.class));
        assertTrue(dialogText().contains(text(R.string.device_low_battery_hint)));
        assertEquals(RcspSide.OTA_IDLE, RcspSide.get().otaState);
    }

    /** The RCSP earbuds' target version is V0.0.0, so the page offers nothing; its engine runs as initOtaFile sets it up. */
    @Test
    public void jieLiRcspOffersNothingAndItsEngineInstallsTheFirmware() throws Exception {
        OtaPenRig.headset(75);
        OtaPenRig.connect();
        OtaActivity ota = OtaPenRig.start(OtaActivity.class);
        // Waits until the shown current version ends in v1.2 before checking that start stays
        // hidden.
        waitFor(() -> ((TextView) ota.findViewById(R.id.tv_current_version)).getText().toString().endsWith("v1.2"), "version");
        assertEquals(View.GONE, ota.findViewById(R.id.layout_start_ota).getVisibility());

        File image = new File(ota.getFilesDir(), "ota_75.bin");
        // Any bytes serve as the image; after the engine installs it, the side reports version
        // name V_0.1.3.
        Files.write(image.toPath(), "PLACEHOLDER FIRMWARE for the RCSP test".getBytes(StandardCharsets.US_ASCII));
        OTAManager manager = new OTAManager(ota);
        manager.getBluetoothOption().setFirmwareFilePath(image.getPath());
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads.
        boolean[] stopped = new boolean[1];
        manager.startOTA(new IUpgradeCallback() {
            @Override public void onStartOTA() { }
            @Override public void onNeedReconnect(String address, boolean isNewWay) { }
            @Override public void onProgress(int type, float progress) { }
            @Override public void onStopOTA() { stopped[0] = true; }
            @Override public void onCancelOTA() { }
            @Override public void onError(BaseError error) { }
        });
        waitFor(() -> stopped[0], "upgrade stopped");
        assertEquals(RcspSide.OTA_DONE, RcspSide.get().otaState);
        assertEquals("V_0.1.3", RcspSide.get().versionName);
    }
}
