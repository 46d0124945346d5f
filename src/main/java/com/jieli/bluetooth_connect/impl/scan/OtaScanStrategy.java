/*
 * Recognizes OTA advertisements by a configurable flag inside the manufacturer-specific data, read
 * little-endian: a 2-byte vid, the flag bytes stored reversed, then a layout version byte. Version
 * 1 adds a reversed 6-byte BLE address, uid, pid, a packed type/version byte, a count and reserve
 * bytes. Version 0 carries only the address and reserve. An empty flag hands parsing to
 * NoneScanStrategy.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.CHexConverter;
import com.jieli.bluetooth_connect.util.JL_Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * OTA扫描策略实现类
 */
public class OtaScanStrategy extends ScanStrategy{

    /**
     * Flag text matched against the advertisement; null or empty makes parseData defer to
     * NoneScanStrategy.
     */
    private String otaFlag;

    private static final int VERSION_0 = 0; // 旧版本OTA广播
    private static final int VERSION_1 = 1; // 新版本OTA广播

    public OtaScanStrategy() {
        this("JLOTA");
    }

    public OtaScanStrategy(String otaFlag) {
        // Strategy value 4 is the OTA bit that MixScanStrategy tests before adding this strategy.
        super(4);
        setOtaFlag(otaFlag);
    }

    public String getOtaFlag() {
        return otaFlag;
    }

    public OtaScanStrategy setOtaFlag(String otaFlag) {
        this.otaFlag = otaFlag;
        return this;
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        if (device == null) return null;
        if (TextUtils.isEmpty(otaFlag)) {
            return new NoneScanStrategy().parseData(device, adData, rssi, isBleSource);
        }
        byte[] manufacturerData = findManufacturerSpecificData(adData);
        // The minimum is 2 vid bytes, the flag bytes and 1 version byte; with the default "JLOTA"
        // that is 8 bytes.
        if (manufacturerData.length < (otaFlag.getBytes().length + 3)) {
            return null;
        }
        ByteBuffer dataByteBuffer = ByteBuffer.wrap(manufacturerData);
        dataByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        short vid = dataByteBuffer.getShort();
        byte[] otaFlagData = new byte[otaFlag.getBytes().length];
        dataByteBuffer.get(otaFlagData);
        // The flag is stored byte-reversed, so "JLOTA" appears in the data as "ATOLJ".
        if (!Arrays.equals(reverseBuf(otaFlagData), otaFlag.getBytes())) {//检测标识
            return null;
        }
        int version = CHexConverter.byteToInt(dataByteBuffer.get());

        BleScanMessage message = new BleScanMessage(device.getAddress(), adData)
                .setRssi(rssi)
                .setEnableConnect(isBleSource)
                .setVid(vid)
                .setVersion(version);

        switch (version) {
            case VERSION_1:
                // Version 1 needs 12 more bytes: 6 address, 2 uid, 2 pid, 1 type/version and 1
                // count; anything after them becomes reserve.
                if (dataByteBuffer.remaining() < 12) {
                    dataByteBuffer.rewind();
                    return null;
                }
                byte[] otaAddress = new byte[6];
                dataByteBuffer.get(otaAddress);
                // Address bytes arrive in reverse order and are flipped before formatting.
                String otaBleAddress = BluetoothUtil.hexDataCovetToAddress(reverseBuf(otaAddress));
                short uid = dataByteBuffer.getShort();
                short pid = dataByteBuffer.getShort();
                byte devTypeAndVersion = dataByteBuffer.get();
                int count = CHexConverter.byteToInt(dataByteBuffer.get());
                byte[] reserve = new byte[dataByteBuffer.remaining()];
                dataByteBuffer.get(reserve);
                dataByteBuffer.rewind();

                // The high nibble is the device type and the low nibble its version, so 0x23 gives
                // type 2, version 3. The setVersion call here replaces the layout version set
                // above, which stays available through setOtaADVVersion.
                int devType = (devTypeAndVersion >> 4) & 0x0F;
                int devVersion = devTypeAndVersion & 0xF;
                message.setOTA(true).setOtaADVVersion(version).setOtaBleAddress(otaBleAddress)
                        .setUid(uid).setPid(pid).setDeviceType(devType).setVersion(devVersion)
                        .setLeftDeviceQuantity(count).setOtaADVReserve(reserve);
                break;
            case VERSION_0:
                // Version 0 needs only the 6 address bytes; the rest is kept as reserve.
                if (dataByteBuffer.remaining() < 6) {
                    dataByteBuffer.rewind();
                    return null;
                }
                byte[] otaAddress0 = new byte[6];
                dataByteBuffer.get(otaAddress0);
                String otaBleAddress0 = BluetoothUtil.hexDataCovetToAddress(reverseBuf(otaAddress0));
                byte[] reserve0 = new byte[dataByteBuffer.remaining()];
                dataByteBuffer.get(reserve0);
                dataByteBuffer.rewind();
                message.setOTA(true).setOtaADVVersion(version)
                        .setOtaBleAddress(otaBleAddress0)
                        .setOtaADVReserve(reserve0);

                break;
            default:
                // Any other layout version is logged and rejected.
                JL_Log.i(tag, "parseData", "Unknown Version : " + version);
                dataByteBuffer.rewind();
                return null;
        }
        return message;
    }

    /**
     * Returns a new array in reverse order; null or arrays of zero or one byte are returned as the
     * same object.
     */
    private byte[] reverseBuf(byte[] buf){
        if(buf == null || buf.length <= 1){
            return buf;
        }
        byte[] data = new byte[buf.length];
        for (int i = 0; i < buf.length; i++) {
            data[i] = buf[buf.length - i - 1];
        }
        return data;
    }

}
