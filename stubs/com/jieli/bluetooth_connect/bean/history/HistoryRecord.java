// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.bean.history;

import android.bluetooth.BluetoothAdapter;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A device connected before.
 */
public class HistoryRecord {
    private final String address;
    private final String mappedAddress;
    private final int connectWay;
    private final byte[] irk;
    private String bleAddress;
    private String updateAddress;

    /**
     * @param address       the address used to connect
     * @param mappedAddress the same device's address on the other transport, or null
     * @param connectWay    0 = BLE, otherwise classic
     * @param irk           the device's 16-byte identity resolving key, most significant byte first, or null
     */
    public HistoryRecord(String address, String mappedAddress, int connectWay, byte[] irk) {
        this.address = address;
        this.mappedAddress = mappedAddress;
        this.connectWay = connectWay;
        this.irk = irk == null ? null : irk.clone();
        this.bleAddress = connectWay == 0 ? address : mappedAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getMappedAddress() {
        return mappedAddress;
    }

    public String getClassicAddress() {
        return connectWay == 0 ? mappedAddress : address;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    /**
     * @return true when the BLE address changed
     */
    public boolean setBleAddress(String bleAddress) {
        if (bleAddress == null || bleAddress.equals(this.bleAddress)) return false;
        this.bleAddress = bleAddress;
        return true;
    }

    /**
     * Whether a resolvable private address belongs to this device: its low 24 bits must equal
     * ah(irk, prand), the AES-128 of the high 24 bits under the device's IRK.
     */
    public boolean isMatchRPA(String address) {
        if (irk == null || irk.length != 16 || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        byte[] addr = new byte[6];
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            addr[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        // A resolvable private address has 0b01 in its two most significant bits.
        if ((addr[0] & 0xC0) != 0x40) return false;
        byte[] block = new byte[16];
        System.arraycopy(addr, 0, block, 13, 3);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(irk, "AES"));
            byte[] out = cipher.doFinal(block);
            return Arrays.equals(Arrays.copyOfRange(out, 13, 16), Arrays.copyOfRange(addr, 3, 6));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "HistoryRecord{address='" + address + "', mappedAddress='" + mappedAddress
                + "', connectWay=" + connectWay + ", updateAddress='" + updateAddress + "'}";
    }
}
