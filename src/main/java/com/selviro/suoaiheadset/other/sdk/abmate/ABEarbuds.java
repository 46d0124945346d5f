package com.selviro.suoaiheadset.other.sdk.abmate;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.EarbudsBeacon;
import com.selviro.suoaiheadset.other.sdk.abmate.auth.Authenticator;
import com.selviro.suoaiheadset.other.sdk.abmate.auth.NullAuthenticator;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * LanXun earbuds. Found by scan they talk over BLE; built from a bonded device whose classic link
 * is up, or with no BLE device, they talk over SPP, where frames are spaced by the SPP send
 * interval.
 */
public class ABEarbuds extends ABDevice {

    private final String name;
    private final boolean classicConnected;
    private final Authenticator authenticator = new NullAuthenticator();
    private volatile int sppSendInterval;
    private volatile boolean authenticating;

    public ABEarbuds(ScanResult result, EarbudsBeacon beacon) {
        super(result.getDevice(), beacon.getBtAddress());
        this.name = beacon.getName();
        this.classicConnected = false;
    }

    public ABEarbuds(BluetoothDevice bleDevice, boolean classicConnected, String btAddress) {
        super(bleDevice, btAddress);
        this.name = null;
        this.classicConnected = classicConnected;
    }

    /** The name from the beacon; null when built without one. */
    @Override
    public String getName() {
        return name;
    }

    @Override
    protected boolean useClassicLink() {
        return classicConnected || getBleAddress() == null;
    }

    /** Milliseconds between two frames on the SPP link. */
    public int getSppSendInterval() {
        return sppSendInterval;
    }

    public void setSppSendInterval(int sppSendInterval) {
        this.sppSendInterval = sppSendInterval;
    }

    @Override
    protected int getSendInterval() {
        return useClassicLink() ? sppSendInterval : 0;
    }

    /**
     * Sends the authenticator's data, if it has any, and hands the replies to it until it passes;
     * without data the result is known at once.
     */
    @Override
    public void startAuth() {
        authenticator.reset();
        byte[] authData = authenticator.getAuthData();
        if (authData == null) {
            notifyAuthResult(authenticator.isAuthPassed());
            return;
        }
        authenticating = true;
        sendData(authData);
    }

    @Override
    protected void onReceiveData(byte[] data) {
        if (authenticating) {
            if (authenticator.handleAuthData(data) || authenticator.isAuthPassed()) {
                authenticating = false;
                notifyAuthResult(true);
            }
            return;
        }
        super.onReceiveData(data);
    }
}
