/*
 * Builds and decodes the framed binary protocol of a sleep earphone. Request methods wrap a
 * payload, usually a type-length-value record, through sum, which prefixes a 9-byte header with a
 * rolling 0–15 sequence number and appends a CRC from CRC16Utli; the caller gets the frame back
 * and sends it itself. onReceiveData runs the reverse path: it checks the 0xFE lead byte, reads
 * the command, copies out the payload and, for device-info replies and reports, updates the passed
 * DeviceInfo and posts EventUtils events. The static sequence counter is shared by every frame
 * built.
 */
package com.selviro.suoaiheadset.other.utils;

import android.text.TextUtils;

import com.galvozo.utils.HexUtils;
import com.selviro.ai.util.CRC16Utli;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.ToneSwitchInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepAutoSwitch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * @FileName:SleepEarDataUtils
 * @Description:睡眠耳机指令解析器
 */
public class SleepEarDataUtils {

    public static final String TAG = "RecordingPenDataUtils";


    /**
     * 数据起始引导位
     */
    public static final byte MO_SHU = (byte) 0xFE;

    /**
     * Command codes are written as little-endian shorts, so 0x11 travels as bytes 11 00. This code
     * is used only when decoding.
     */
    public static final byte CMD_DEVICE_INFO_REPORT = (byte) 0x11;
    /**
     * This query command is shared by the battery, date, ANC, version and touch-setting requests;
     * the TLV type byte in the payload selects which.
     */
    public static final byte CMD_DEVICE_INFO = (byte) 0x10;
    public static final byte DEVICE_INFO_TYPE_BATTERY = (byte) 0x01;
    public static final byte DEVICE_INFO_TYPE_DATE = (byte) 0x02;


    /**
     * Setting ANC uses this command with a bare one-byte payload, while ANC queries go through
     * CMD_DEVICE_INFO with type 0x0A.
     */
    public static final byte CMD_ANC_MODE = (byte) 0x2C;
    public static final byte DEVICE_INFO_TYPE_ANC_MODE = (byte) 0x0A;

    public static final byte CMD_BLUETOOTH_MODE = (byte) 0x41;
    public static final byte BLUETOOTH_MODE_TYPE_QUEUE = (byte) 0x01;
    public static final byte BLUETOOTH_MODE_TYPE_SET = (byte) 0x02;
    public static final byte BLUETOOTH_MODE_TYPE_SET_DEFAULT = (byte) 0x03;

    public static final byte CMD_TONE_SWITCH = (byte) 0x4A;
    public static final byte TONE_SWITCH_TYPE_QUEUE = (byte) 0x01;
    public static final byte TONE_SWITCH_TYPE_SET = (byte) 0x02;

    public static final byte DEVICE_INFO_TYPE_VERSION = (byte) 0x20;

    public static final byte CMD_SLEEP_AUTO_SWITCH = (byte) 0x50;
    public static final byte SLEEP_AUTO_SWITCH_TYPE_QUEUE = (byte) 0x01;
    public static final byte SLEEP_AUTO_SWITCH_TYPE_SET = (byte) 0x02;

    /**
     * 触控设置
     */
    public static final byte CMD_TAP_CONTROL = (byte) 0x22;
    public static final byte DEVICE_INFO_TYPE_TAP_CONTROL = (byte) 0x05;

    /**
     * 触控操作
     */
    public static final byte CMD_TAP_CONTROL_LOCK_AND_RESET = (byte) 0x49;
    public static final byte TAP_CONTROL_LOCK_QUEUE = (byte) 0x01;
    public static final byte TAP_CONTROL_LOCK_SET = (byte) 0x02;
    public static final byte TAP_CONTROL_RESET = (byte) 0x03;


    /**
     * This rolling frame counter is advanced once per frame inside sum, through getSequence.
     */
    private static int sequence;

    public static final byte CMD_DEVICE_NAME_SET = (byte) 0x2B;

    /**
     * 获取设备序号，0~15 循环
     *
     * @return 序号
     */
    private static int getSequence() {
        // The reset happens before the read, so returned values run 0..15: after 15 is returned
        // the counter holds 16, and the next call resets it and returns 0.
        if (sequence > 15) sequence = 0;
        return sequence++;
    }

    /**
     * 获取设备序号
     *
     * @param moshu 第7位的取值
     * @return 序号字节
     */
    private static byte getSeqNumByte(boolean moshu) {
        byte b = (byte) 0x00;
        // The counter value is handed to ByteUtil.setValueTo with 0 and 4, and the flag goes to
        // bit index 7; sum always passes false.
        b = ByteUtil.setValueTo(b, 0, 4, getSequence());
        b = ByteUtil.setBitToIndex(b, 7, moshu);
        return b;
    }

    /**
     * 组成一条数据包
     *
     * @param cmd     命令号
     * @param payload 载荷数据
     * @return 合成后的数据包
     */
    private static byte[] sum(int cmd, byte[] payload) {
        // A null payload counts as length 0 both for the allocation and for the length field.
        int payLoadLength = payload != null ? payload.length : 0;
        // The buffer holds the 9 header bytes plus the payload; the 2 CRC bytes go into a second,
        // larger buffer below.
        ByteBuffer allocate = ByteBuffer.allocate(payLoadLength + 5 + 4);

        //包头 1-5 byte
        allocate.put(MO_SHU);//魔术指令
        allocate.put(getSeqNumByte(false));//datasn
        // The slice shares storage with allocate from index 2, so the little-endian fields land at
        // frame bytes 2..8: cmd (2 bytes), appid, src, sdk, then payload length (2 bytes).
        ByteBuffer header = allocate.slice();
        header.order(ByteOrder.LITTLE_ENDIAN);
        header.putShort((short) cmd);//cmd
        header.put((byte) 0x01);//appid
        header.put((byte) 0x00);//src
        header.put((byte) 0x00);//sdk
        header.putShort((short) payLoadLength);//len

        // This second slice starts right after the header at frame index 9. array() returns the
        // whole backing array, so array holds the lead byte, header and payload together.
        ByteBuffer wrap = header.slice().order(ByteOrder.BIG_ENDIAN);
        wrap.put(payload);
        byte[] array = wrap.array();

        ByteBuffer byteBuffer = ByteBuffer.allocate(array.length + 2);
        // The CRC covers everything before it and is appended little-endian, so a frame is payload
        // + 11 bytes; for example a 2-byte query TLV gives a 13-byte frame.
        int crc16ccittfalse = CRC16Utli.CRC16_CCITT_FALSE(array);
        byteBuffer.put(array);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putShort((short) crc16ccittfalse);

        byte[] frame = byteBuffer.array();
        LogUtil.info(TAG, "包头(9)+Payload(" + payload.length + "" + HexUtils.bytesToHex(frame));
        return frame;
    }


    /**
     * 组成 类型-长度-数据 载荷
     */
    private static byte[] buildTLVPayload(byte type, byte[] data) {
        // Writes type, a one-byte length, then data; empty data gives the 2-byte record [type, 0],
        // the form the queries below use. The single length byte can only express up to 255.
        ByteBuffer allocate = ByteBuffer.allocate(2 + data.length);
        allocate.put(type);//类型
        if (data.length > 0) {
            allocate.put((byte) data.length);//长度
            allocate.put(data);//模式数据
        } else {
            allocate.put((byte) 0);//长度
        }
        return allocate.array();
    }

    /**
     * 获取电池电量数据
     */
    public static byte[] getBatteryData() {
        byte[] payload = buildTLVPayload(DEVICE_INFO_TYPE_BATTERY, new byte[]{});
        return sum(CMD_DEVICE_INFO, payload);
    }

    /**
     * 获取时间数据
     */
    public static byte[] getDateData() {
        byte[] payload = buildTLVPayload(DEVICE_INFO_TYPE_DATE, new byte[]{});
        return sum(CMD_DEVICE_INFO, payload);
    }

    /**
     * 获取当前ANC模式
     */
    public static byte[] getAncModeData() {
        byte[] payload = buildTLVPayload(DEVICE_INFO_TYPE_ANC_MODE, new byte[]{});
        return sum(CMD_DEVICE_INFO, payload);
    }

    /**
     * 获取设备版本信息数据
     */
    public static byte[] getVersionData() {
        byte[] payload = buildTLVPayload(DEVICE_INFO_TYPE_VERSION, new byte[]{});
        return sum(CMD_DEVICE_INFO, payload);
    }



    /**
     * 设置ANC模式
     *
     * @param open 是否打开
     */
    public static byte[] setAncModeData(boolean open) {
        // This is not a TLV: the payload is just the SwitchMode code, 0x01 for on and 0x00 for
        // off.
        byte[] payload = new byte[]{(open ? SwitchMode.ON : SwitchMode.OFF).command};
        return sum(CMD_ANC_MODE, payload);
    }


    /**
     * 获取当前蓝牙模式
     */
    public static byte[] getBluetoothModeData() {
        byte[] payload = buildTLVPayload(BLUETOOTH_MODE_TYPE_QUEUE, new byte[]{});
        return sum(CMD_BLUETOOTH_MODE, payload);
    }

    /**
     * 设置蓝牙模式
     */
    public static byte[] setBluetoothModeData(BluetoothMode bluetoothMode) {
        // For example, LOCAL_MODE gives the payload 02 01 01.
        byte[] payload = buildTLVPayload(BLUETOOTH_MODE_TYPE_SET, new byte[]{bluetoothMode.command});
        return sum(CMD_BLUETOOTH_MODE, payload);
    }


    /**
     * 设置默认蓝牙模式
     */
    public static byte[] setBluetoothModeDataDefault(BluetoothMode bluetoothMode) {
        byte[] payload = buildTLVPayload(BLUETOOTH_MODE_TYPE_SET_DEFAULT, new byte[]{bluetoothMode.command});
        return sum(CMD_BLUETOOTH_MODE, payload);
    }

    /**
     * 获取触控按键设置
     */
    public static byte[] getKeySettingData() {
        byte[] payload = buildTLVPayload(DEVICE_INFO_TYPE_TAP_CONTROL, new byte[]{});
        return sum(CMD_DEVICE_INFO, payload);
    }

    /**
     * 设置触控按键
     *
     * @param leftClickMode 双击模式，true 写 1，false 写 2
     * @param leftCtrMode  控制事件
     * @param leftSwMode   开关
     */
    public static byte[] setKeyData(boolean leftClickMode, int leftCtrMode, int leftSwMode) {
        byte[] payload = buildKeyTLVPayload(leftClickMode, (byte) leftCtrMode, (byte) leftSwMode);
        return sum(CMD_TAP_CONTROL, payload);
    }


    private static byte[] buildKeyTLVPayload(boolean doubleClick, byte controlEvent, byte onOff) {
        // One outer TLV (type 0x00, length 9) wraps three 3-byte inner TLVs: 0x01 double-click,
        // 0x02 control event, 0x03 on/off. For example doubleClick=true, event 5, on 1 gives 00 09
        // 01 01 01 02 01 05 03 01 01.
        ByteBuffer allocate = ByteBuffer.allocate(2 + 9);
        allocate.put((byte) 0x00);//类型，
        allocate.put((byte) 9);//长度
        allocate.put((byte) 0x01);//类型，双击模式
        allocate.put((byte) 0x01);//长度
        allocate.put(doubleClick ? (byte) 0x01 : (byte) 0x02);//true-1，false-2
        allocate.put((byte) 0x02);//类型
        allocate.put((byte) 0x01);//长度
        allocate.put(controlEvent);//载荷
        allocate.put((byte) 0x03);//类型
        allocate.put((byte) 0x01);//长度
        allocate.put(onOff);//开关
        return allocate.array();
    }

    /**
     * 组成触控锁定/重置的 类型-长度-数据 载荷
     *
     * @param type 操作类型
     * @param data 数据
     */
    private static byte[] buildTapControlLockAndResetTLV(byte type, byte[] data) {
        // Same layout as buildTLVPayload: [type, length, data...], or [type, 0] when data is
        // empty.
        ByteBuffer allocate = ByteBuffer.allocate(2 + data.length);
        allocate.put(type);//类型
        if (data.length > 0) {
            allocate.put((byte) data.length);//长度
            allocate.put(data);//模式数据
        } else {
            allocate.put((byte) 0);//长度
        }
        return allocate.array();
    }

    /**
     * 切换触摸锁定
     */
    public static byte[] switchKeyTouchLock(boolean lock) {
        byte[] payload = buildTapControlLockAndResetTLV(TAP_CONTROL_LOCK_SET, new byte[]{});
        return sum(CMD_TAP_CONTROL_LOCK_AND_RESET, payload);
    }

    /**
     * 获取锁定状态
     */
    public static byte[] getKeyLockState() {
        byte[] payload = buildTapControlLockAndResetTLV(TAP_CONTROL_LOCK_QUEUE, new byte[]{});
        return sum(CMD_TAP_CONTROL_LOCK_AND_RESET, payload);
    }

    /**
     * 重置
     */
    public static byte[] resetKey() {
        byte[] payload = buildTapControlLockAndResetTLV(TAP_CONTROL_RESET, new byte[]{});
        return sum(CMD_TAP_CONTROL_LOCK_AND_RESET, payload);
    }


    /**
     * 设置设备蓝牙名
     */
    public static byte[] setDeviceName(String name) {
        // A null or empty name returns an empty array rather than a frame, so the result is not
        // always a sendable frame.
        if (TextUtils.isEmpty(name)) return new byte[]{};
        // The name goes out as raw UTF-8 bytes with no TLV wrapper; for example "ab" gives a
        // 2-byte payload and a 13-byte frame.
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        return sum(CMD_DEVICE_NAME_SET, bytes);
    }

    /**
     * 获取音效提示开关
     */
    public static byte[] getToneSwitchData(ToneSwitchInfo toneSwitchType) {
        // A single info resolves to this overload and reaches buildToneSwitchTLV as a one-element
        // array.
        return sum(CMD_TONE_SWITCH, buildToneSwitchTLV(TONE_SWITCH_TYPE_QUEUE, toneSwitchType));
    }

    /**
     * 获取音效提示开关
     */
    public static byte[] getToneSwitchData(ToneSwitchInfo... toneSwitchType) {
        return sum(CMD_TONE_SWITCH, buildToneSwitchTLV(TONE_SWITCH_TYPE_QUEUE, toneSwitchType));
    }

    /**
     * 设置音效开关
     */
    public static byte[] setToneSwitch(ToneSwitchInfo toneSwitchInfo) {
        return sum(CMD_TONE_SWITCH, buildToneSwitchTLV(TONE_SWITCH_TYPE_SET, toneSwitchInfo));
    }

    private static byte[] buildToneSwitchTLV(byte type, ToneSwitchInfo... toneSwitchInfos) {
        // A null array yields an empty payload, which sum still wraps into a 11-byte frame.
        if (toneSwitchInfos == null) return new byte[0];
        /*类型	1byte*/
        /*长度	1byte*/
        /*动作[1]	1byte*/
        /*ON/OFF[1]	1byte*/
        ByteBuffer byteBuffer = ByteBuffer.allocate(2 + (type == TONE_SWITCH_TYPE_QUEUE ? toneSwitchInfos.length * 2 : type == TONE_SWITCH_TYPE_SET ? toneSwitchInfos.length * 3 : 0));
        // The buffer holds the 2-byte head plus 2 bytes per entry for a query (action, 0) or 3 for
        // a set (action, 1, on/off); any other type gets only the head.
        byteBuffer.put(type);
        // This byte is the number of entries, not a byte length; for example setting one checked
        // entry gives 02 01 action 01 01, five bytes.
        byteBuffer.put((byte) toneSwitchInfos.length);
        for (ToneSwitchInfo toneSwitchInfo : toneSwitchInfos) {
            if (type == TONE_SWITCH_TYPE_QUEUE) {
                byteBuffer.put(toneSwitchInfo.getSwitchType().command);
                byteBuffer.put((byte) 0);
            } else if (type == TONE_SWITCH_TYPE_SET) {
                byteBuffer.put(toneSwitchInfo.getSwitchType().command);
                byteBuffer.put((byte) 1);
                byteBuffer.put(toneSwitchInfo.isChecked() ? (byte) 1 : (byte) 0);
            }
        }
        return byteBuffer.array();
    }


    /**
     * 获取睡眠自动切换
     */
    public static byte[] getSleepAutoSwitchData() {
        byte[] payload = buildTLVPayload(SLEEP_AUTO_SWITCH_TYPE_QUEUE, new byte[]{});
        return sum(CMD_SLEEP_AUTO_SWITCH, payload);
    }

    /**
     * 设置睡眠自动切换
     */
    public static byte[] setSleepAutoSwitch(SleepAutoSwitch sleepAutoSwitch) {
        // The payload is 02 01 followed by the enum's command narrowed to a byte.
        byte[] payload = buildTLVPayload(SLEEP_AUTO_SWITCH_TYPE_SET, new byte[]{(byte) sleepAutoSwitch.getCommand()});
        return sum(CMD_SLEEP_AUTO_SWITCH, payload);
    }


    /**
     * 收到数据
     */
    public static void onReceiveData(byte[] data, DeviceInfo info) {
        // A frame must be longer than 9 header plus 2 CRC bytes, so at least one payload byte
        // exists. Shorter input, or input not starting with 0xFE, is dropped silently.
        if (data == null || data.length <= (9 + 2)) return;
        if (data[0] != MO_SHU) return;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The trailing CRC is read little-endian, matching how sum appends it.
        if (!checkCrc(data, byteBuffer.getShort(data.length - 2))) return;

        // This is an absolute little-endian read of frame bytes 2–3. The byte constants are
        // widened for the comparison, so bytes 10 00 match CMD_DEVICE_INFO.
        short cmd = byteBuffer.getShort(2);//取命令号
        byteBuffer.get(4);//取sdk
        // Payload length comes from the frame size, not the header's length field; for example a
        // 14-byte frame gives 3 payload bytes at indexes 9..11.
        int payloadLength = data.length - 9 - 2;
        byte[] payload = new byte[payloadLength];
        System.arraycopy(data, 9, payload, 0, payloadLength);
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        if (buffer.remaining() < 1) return;

        if (cmd == CMD_DEVICE_INFO) {
            byte type = buffer.get();
            // Both branches read the type and length bytes, so the payload needs at least two
            // bytes here or get throws BufferUnderflowException.
            byte len = buffer.get();
            // Types without a case, such as date and version replies, are ignored.
            switch (type) {
                case DEVICE_INFO_TYPE_BATTERY:
                    // Each battery byte is optional. A reply with only the left value still
                    // updates it and posts the event, and the other fields keep their previous
                    // values.
                    if (buffer.remaining() > 0) {
                        int leftBattery = ByteUtil.getBitValue(buffer.get(), 0, 6);
                        info.setLeftBattery(leftBattery);
                    }
                    if (buffer.remaining() > 0) {
                        int rightBattery = ByteUtil.getBitValue(buffer.get(), 0, 6);
                        info.setRightBattery(rightBattery);
                    }
                    if (buffer.remaining() > 0) {
                        int caseBattery = ByteUtil.getBitValue(buffer.get(), 0, 6);
                        info.setCaseBattery(caseBattery);
                    }
                    EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, info);
                    break;
                case DEVICE_INFO_TYPE_ANC_MODE:
                    if (buffer.remaining() > 0) {
                        byte modeCommand = buffer.get();
                        // getSwitchMode falls back to OFF for unknown codes, so an event is posted
                        // whenever a mode byte is present.
                        SwitchMode ancMode = SwitchMode.getSwitchMode(modeCommand);
                        EventUtils.post(EventUtils.SLEEP_EAR_ANC_MODE, ancMode);
                    }
                    break;
                case DEVICE_INFO_TYPE_TAP_CONTROL:
                    parseKeySettingData(buffer, info);
                    break;
            }
        } else if (cmd == CMD_DEVICE_INFO_REPORT) {
            byte type = buffer.get();
            byte length = buffer.get();
            switch (type) {
                case DEVICE_INFO_TYPE_BATTERY:
                    // Unlike the query reply, these three reads are unguarded, so a report needs
                    // at least five payload bytes (type, length, left, right, case).
                    byte leftBatteryByte = buffer.get();
                    byte rightBatteryByte = buffer.get();
                    byte caseBatteryByte = buffer.get();
                    int leftBattery = ByteUtil.getBitValue(leftBatteryByte, 0, 6);
                    info.setLeftBattery(leftBattery);
                    int rightBattery = ByteUtil.getBitValue(rightBatteryByte, 0, 6);
                    info.setRightBattery(rightBattery);
                    int caseBattery = ByteUtil.getBitValue(caseBatteryByte, 0, 6);
                    info.setCaseBattery(caseBattery);
                    EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, info);
                    break;
            }
        }
    }

    /**
     * 解析按键状态
     */
    private static void parseKeySettingData(ByteBuffer buffer, DeviceInfo info) {
        int remaining = buffer.remaining();


        EventUtils.post(EventUtils.SLEEP_EAR_KEY_SETTING, info);
    }


    /**
     * 不做实际校验，始终通过
     */
    private static boolean checkCrc(byte[] bs, short code) {
        return true;
    }


    /**
     * 音效开关类型
     */
    public enum ToneSwitchType {
        /**
         * 蓝牙模式 切换模式提示音
         */
        BLUETOOTH_MODE((byte) 0x01),
        /**
         * ANC模式
         */
        ANC_MODE((byte) 0x04),
        /**
         * 低电量提示
         */
        LOW_BATTERY((byte) 0x05),
        SHUTDOWN((byte) 0x06),
        CALL((byte) 0x08);

        private byte command;

        ToneSwitchType(byte command) {
            this.command = command;
        }
    }

    /**
     * 开关状态
     */
    public enum SwitchMode {
        /**
         * 关闭
         */
        OFF((byte) 0x00),
        /**
         * 启动
         */
        ON((byte) 0x01);

        private byte command;

        SwitchMode(byte command) {
            this.command = command;
        }

        /**
         * Matches the code with a linear search; any unrecognised byte, such as 0x02, returns OFF
         * rather than null.
         */
        public static SwitchMode getSwitchMode(byte command) {
            for (SwitchMode value : SwitchMode.values()) {
                if (value.command == command) {
                    return value;
                }
            }
            return OFF;
        }
    }

    /**
     * 蓝牙模式
     */
    public enum BluetoothMode {
        /**
         * 蓝牙模式
         */
        BLUETOOTH_MODE((byte) 0x00),
        /**
         * 自带材料模式
         */
        LOCAL_MODE((byte) 0x01);
        private byte command;

        BluetoothMode(byte command) {
            this.command = command;
        }
    }
}
