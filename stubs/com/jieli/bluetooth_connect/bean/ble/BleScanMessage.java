// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.bean.ble;

import com.jieli.bluetooth_connect.util.BluetoothUtil;

/**
 * What a scan strategy read from one advertisement (or classic discovery result).
 */
public class BleScanMessage {
    private final String address;
    private final byte[] rawData;
    private final AdvMessage advMessage = new AdvMessage();
    private int rssi;
    private boolean enableConnect;
    private boolean showDialog;
    private short vid;
    private short uid;
    private short pid;
    private int version;
    private boolean isOTA;
    private int otaADVVersion;
    private String otaBleAddress;
    private int deviceType;
    private int leftDeviceQuantity;
    private byte[] otaADVReserve;
    private String edrAddr;

    public BleScanMessage(String address, byte[] rawData) {
        this.address = address;
        this.rawData = rawData;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public BleScanMessage setEnableConnect(boolean enableConnect) {
        this.enableConnect = enableConnect;
        return this;
    }

    public BleScanMessage setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public BleScanMessage setVid(short vid) {
        this.vid = vid;
        return this;
    }

    public BleScanMessage setUid(short uid) {
        this.uid = uid;
        return this;
    }

    public BleScanMessage setPid(short pid) {
        this.pid = pid;
        return this;
    }

    public BleScanMessage setVersion(int version) {
        this.version = version;
        return this;
    }

    public BleScanMessage setOTA(boolean OTA) {
        isOTA = OTA;
        return this;
    }

    public BleScanMessage setOtaADVVersion(int otaADVVersion) {
        this.otaADVVersion = otaADVVersion;
        return this;
    }

    public BleScanMessage setOtaBleAddress(String otaBleAddress) {
        this.otaBleAddress = otaBleAddress;
        return this;
    }

    public BleScanMessage setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public BleScanMessage setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        return this;
    }

    public BleScanMessage setOtaADVReserve(byte[] otaADVReserve) {
        this.otaADVReserve = otaADVReserve;
        return this;
    }

    public boolean isOTA() {
        return isOTA;
    }

    public String getOtaBleAddress() {
        return otaBleAddress;
    }

    /**
     * @return the classic (EDR) address carried by a hash advertisement, or null
     */
    public String getEdrAddr() {
        return edrAddr;
    }

    public AdvMessage getAdvMessage() {
        return advMessage;
    }

    @Override
    public String toString() {
        return "BleScanMessage{address='" + address + "', rssi=" + rssi + ", isOTA=" + isOTA
                + ", otaBleAddress='" + otaBleAddress + "', edrAddr='" + edrAddr + "'}";
    }

    /**
     * Hash advertisement, as this stand-in lays it out: vid, pid, uid (little-endian shorts), a check
     * byte equal to the low byte of the sum of those six bytes, then optionally the 6-byte classic
     * address, least significant byte first.
     */
    public class AdvMessage {

        /**
         * @return the number of bytes read, or 0 when the data is short or its check byte is wrong
         */
        public int parse(byte[] data, int offset) {
            if (data == null || offset < 0 || data.length - offset < 7) return 0;
            int sum = 0;
            for (int i = offset; i < offset + 6; i++) {
                sum += data[i] & 0xFF;
            }
            if ((sum & 0xFF) != (data[offset + 6] & 0xFF)) return 0;
            vid = readShort(data, offset);
            pid = readShort(data, offset + 2);
            uid = readShort(data, offset + 4);
            if (data.length - offset < 13) return 7;
            byte[] edr = new byte[6];
            for (int i = 0; i < 6; i++) {
                edr[i] = data[offset + 12 - i];
            }
            edrAddr = BluetoothUtil.hexDataCovetToAddress(edr);
            return 13;
        }

        private short readShort(byte[] data, int pos) {
            return (short) ((data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8));
        }
    }
}
