/*
 * Builds the binary frames an app sends to a recording-pen device and parses the frames it sends
 * back. Every outgoing payload is wrapped by sum, which prepends a 0x5A prefix, a rolling sequence
 * byte, a little-endian CRC16 and a little-endian payload length. crc16 and calculate compute that
 * checksum over the length plus the payload. Most builders return the frame for a caller to write,
 * while syncTime sends its own frame through SDKUtils. onReceiveData checks the prefix, reads the
 * data type at offset 6 and the command at offset 7, and routes the rest to DeviceInfo setters,
 * EventUtils posts or AudioFileUtil export calls, with the static sequence counter as the mutable
 * state every built frame touches.
 */
package com.selviro.suoaiheadset.other.utils;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.utils.HexUtils;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.other.bean.AudioListInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

public final class RecordingPenDataUtils {


    public static final String TAG = "";
    public static final int MTU = 512;

    public static final byte SWITCH_ON = 0x01;
    public static final byte SWITCH_OFF = 0x00;

    /**
     * Marks the first byte of every frame built by sum; onReceiveData ignores any frame whose
     * first byte differs.
     */
    public static final byte MO_SHU = 0x5A;  //命令前缀
    /**
     * Next sequence number for sum; it starts at 0xFF, so the first frame carries 0xFF, and
     * getSequence advances and wraps it for every frame built.
     */
    private static int sequence = 0xFF;      //序号

    /** 数据类型 */
    public static final byte DATA_TYPE_CTRL = 0x0;    //命令数据
    /**
     * Data-type values go in the first payload byte, which lands at frame offset 6 and is what
     * onReceiveData switches on before looking at the command.
     */
    public static final byte DATA_TYPE_WRITE = 0x01;  //录音数据
    public static final byte DATA_TYPE_FILE = 0x02;   //文件操作数据
    public static final byte DATA_TYPE_ACK = 0x03;    //数据ACK

    /** 控制命令 */
    public static final byte CMD_SYNC_TIME = 0x0;                  //同步时间
    /**
     * Control command codes go in the second payload byte (frame offset 7); a code only has
     * meaning together with the data type, so the same number can mean different things in the
     * write and file groups.
     */
    public static final byte CMD_SYNC_CAPACITY_GET = 0x01;         //获取容量
    public static final byte CMD_SYNC_CAPACITY_REPORT = 0x02;      //同步容量
    public static final byte CMD_SYNC_BATTERY_GET = 0x03;          //获取电量
    public static final byte CMD_SYNC_BATTERY_REPORT = 0x04;       //同步电量
    public static final byte CMD_REALTIME_TRANSLATE = 0x05;        //实时翻译命令
    public static final byte CMD_RECORD_START_NOTIFY = 0x06;        //开始录音通知
    public static final byte CMD_RECORD_STOP_NOTIFY = 0x08;         //结束录音通知
    public static final byte CMD_DEVICE_SETTING_GET = 0x05;         //获取设置
    public static final byte CMD_DEVICE_SETTING_REPORT = 0x06;      //同步设置
    public static final byte CMD_IS_AUTO_CLEAN_RECORD = 0x07;       //是否自动清理通话
    public static final byte CMD_IS_HIDDEN = 0x08;                  //是否隐身
    public static final byte CMD_IS_SECRET = 0x09;                  //是否加密
    public static final byte CMD_SYNC_FIRMWARE_VERSION_GET = 0x0A;  //获取固件版本
    public static final byte CMD_SYNC_FIRMWARE_VERSION_REPORT = 0x0B;//同步固件版本
    /** 关于秘钥 */
    public static final byte CMD_SYNC_MAC_AND_KEY_GET=0x0C;
    public static final byte CMD_SYNC_MAC_AND_KEY_REPORT=0x0D;
    public static final byte CMD_DEVICE_MODE_REPORT = 0x0E;         //设备模式上报
    public static final byte CMD_DEVICE_UNBIND_REPORT = 0x0F;       //设备解除绑定上报
    public static final byte CMD_MIC1_GET = 0x10;                   //获取MIC1增益
    public static final byte CMD_MIC1_SET = 0x11;                   //设置MIC1增益
    public static final byte CMD_MIC2_GET = 0x12;                   //获取MIC2增益
    public static final byte CMD_MIC2_SET = 0x13;                   //设置MIC2增益
    public static final byte CMD_LED_STATE_GET = 0x14;              //获取灯光状态
    public static final byte CMD_LED_STATE_SET = 0x15;              //设置灯光状态
    public static final byte CMD_USB_STATE_GET = 0x16;              //获取 USB传输状态
    public static final byte CMD_USB_STATE_SET = 0x17;              //设置 USB传输状态
    public static final byte CMD_VOICE_CONTROL_STATE_GET = 0x18;    //获取语音控制状态
    public static final byte CMD_VOICE_CONTROL_STATE_SET = 0x19;    //设置语音控制状态
    public static final byte CMD_FILE_COUNT_GET = 0x1E;             //获取文件计数
    public static final byte CMD_FILE_COUNT_REPORT = 0x1F;          //上报文件计数
    public static final byte CMD_PWD_AUTH = 0x1E;                   //密码验证

    public static final byte CMD_DEV_END = 0x0B;
    /** 文件操作子命令 */
    public static final byte CMD_AUDIO_LIST_GET = 0x0;              //获取录音列表
    /**
     * File sub-commands, used with DATA_TYPE_FILE; onReceiveData compares by value, so constants
     * sharing a value, such as the two 0x21 entries, reach the same branch.
     */
    public static final byte CMD_AUDIO_LIST_REPORT = 0x01;          //录音列表上报
    public static final byte CMD_EXPORT_FILE = 0x02;                //导出文件
    public static final byte CMD_START_EXPORT_FILE_REPORT = 0x03;   //开始导出文件
    public static final byte CMD_AUDIO_FILE_DATA_REPORT = 0x04;     //导出文件数据上报
    public static final byte CMD_EXPORT_FILE_COMPLETED_REPORT = 0x05;//导出文件完成上报
    public static final byte CMD_STOP_ALL_EXPORT = 0x06;            //停止所有导出命令
    public static final byte CMD_STOP_EXPORT = 0x07;                //停止导出命令
    public static final byte CMD_DELETE_FILE = 0x08;                //删除文件
    public static final byte CMD_DELETE_ALL_FILE = 0x09;            //删除所有文件
    public static final byte CMD_EXPORT_FILE_PAUSE_OR_RESUME = 0x0A;//暂停恢复文件导出
    public static final byte CMD_N_FILE_INFO_GET = 0x20;            //获取N个文件信息
    public static final byte CMD_N_FILE_INFO_REPORT = 0x21;         //上报N个文件信息
    public static final byte CMD_AUDIO_LIST_GET_2 = 0x21;           //获取录音列表
    public static final byte CMD_DELETE_SUCCESS_REPORT = 0x22;      //删除成功

    /** 录音子命令 */
    public static final byte CMD_START_WRITE = 0x0;                 //开始录音
    /**
     * Recording sub-commands, paired with DATA_TYPE_WRITE.
     */
    public static final byte CMD_START_WRITE_REPORT = 0x01;         //开始录音上报
    public static final byte CMD_STOP_WRITE = 0x02;                 //停止录音
    public static final byte CMD_WRITE_PAUSE_OR_RESUME = 0x03;      //暂停恢复录音命令
    public static final byte CMD_WRITE_PAUSE_OR_RESUME_REPORT = 0x04;//暂停恢复录音上报


    /**
     * Payload is four bytes: 0x00 (the control data type value), 0x1E, then the two caller bytes
     * in the order given; the reply arrives as a control frame with command 0x1E and is mapped by
     * PasswordAuthResult.
     */
    public static byte[] inputPassword(byte p1, byte p2) {
        return sum(new byte[]{ CMD_SYNC_TIME, CMD_PWD_AUTH, p1, p2});
    }



    /*****************************************************************************************************************
     *
     * 同步日期命令
     *
     */
    public static void syncTime() {
        //尝试同步时间
        Calendar calendar = Calendar.getInstance();
        // Reads the current local time from the default Calendar and sends it right away, unlike
        // the other builders, which only return the frame.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // Calendar.MONTH counts from 0, so January arrives as 0 and is sent as 1 after this
        // increment.
        ++month;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        byte command[] = syncTime(year, month, day, hour, minute, seconds);
        SDKUtils.getInstance().writeData(command);
    }

    /**
     * Payload is 9 bytes: type, command, a 2-byte year and five single-byte fields; each int is
     * narrowed to a byte, so the fields are expected to fit 0 to 255.
     */
    private static byte[] syncTime(int year, int month, int day, int hour, int minute, int seconds) {
        ByteBuffer buffer = ByteBuffer.allocate(9);
        buffer.put(DATA_TYPE_CTRL);         //数据类型: 0-控制命令
        buffer.put(CMD_SYNC_TIME);          //控制命码: 0-同步时间

        // The year is built in a separate little-endian buffer because the outer buffer keeps the
        // default big-endian order, e.g. 2024 (0x07E8) is sent as E8 07.
        byte des[] = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) year).array();

        buffer.put(des);                    //年-2字节-16位（小端顺序）: 2014
        buffer.put((byte) month);                //月-1字节: 01~12
        buffer.put((byte) day);                  //日-1字节: 01~31
        buffer.put((byte) hour);                 //时-1字节: 0~23
        buffer.put((byte) minute);               //分-1字节: 0~59
        buffer.put((byte) seconds);              //秒-1字节: 0~59

        // sum adds the 6-byte header, so the time frame is 15 bytes long.
        return sum(buffer.array());
    }


    /*****************************************************************************************************************
     *
     * 空间占用命令
     * 获取设备容量
     *
     */
    public static byte[] getCapacity() {
        return sum(new byte[]{});
    }
    /*****************************************************************************************************************
     *
     * 同步电量命令
     * 获取话机电量
     *
     */
    public static byte[] getBattery() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取录音笔所有Setting
     *
     */
    public static byte[] getDeviceSetting() {
        return sum(new byte[]{});
    }
    /*****************************************************************************************************************
     *
     * 自动清理通话
     *
     */
    public static byte[] isAutoCleanAudio(boolean on) {
        return sum(new byte[]{});
    }
    /*****************************************************************************************************************
     *
     * 开启隐身模式
     *
     */
    public static byte[] isHide(boolean on) {
        return sum(new byte[]{});
    }
    /*****************************************************************************************************************
     *
     * 开启加密
     *
     */
    public static byte[] isSecret(boolean on) {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取话机固件版本号
     */
    public static byte[] getFirmwareVersion() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取话机秘钥和MAC
     */
    public static byte[] getMacAndAppKey() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取MIC1灵敏度
     */
    public static byte[] getMic1() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 设置MIC1灵敏度
     */
    public static byte[] setMic1(int p1) {
        // The gain is cast to one byte, so only the low 8 bits of p1 are sent, e.g. 300 (0x12C)
        // becomes 0x2C.
        return sum(new byte[]{ DATA_TYPE_CTRL, CMD_MIC1_SET, (byte) p1});
    }

    /*****************************************************************************************************************
     *
     * 获取MIC2灵敏度
     */
    public static byte[] getMic2() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 设置MIC2灵敏度
     */
    public static byte[] setMic2(int p1) {
        return sum(new byte[]{ DATA_TYPE_CTRL, CMD_MIC2_SET, (byte) p1});
    }

    /*****************************************************************************************************************
     *
     * 获取LED状态
     */
    public static byte[] getLEDState() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 设置LED状态
     */
    public static byte[] setLEDState(boolean on) {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取USB传输状态
     */
    public static byte[] getUSBState() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 设置USB传输状态
     */
    public static byte[] setUSBState(boolean open) {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 获取语音控制状态
     */
    public static byte[] getVoiceControlState() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 设置语音控制状态
     */
    public static byte[] setVoiceControlState(boolean open) {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 开始写文件
     */
    public static byte[] startWrite() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 结束写文件
     */
    public static byte[] stopWrite() {
        return sum(new byte[]{});
    }

    /*****************************************************************************************************************
     *
     * 暂停恢复写文件
     */
    public static byte[] pauseOrResumeWrite(OperateState state) {
        // The third byte is the OperateState code: 0 resume, 1 pause, 2 stop.
        return sum(new byte[]{ DATA_TYPE_WRITE, CMD_WRITE_PAUSE_OR_RESUME, (byte) state.command});
    }
    /*****************************************************************************************************************
     *
     * 获取文件列表
     */
    public static byte[] getAudioFileList() {
        return sum(new byte[]{});
    }

    /**
     * 请求导出文件
     * @param files 文件名
     */
    public static byte[] requestExportFile(String... files) {
        //文件列表长度
        ByteBuffer buffer = ByteBuffer.allocate(files.length * 20 + 6);
        // The buffer allocated above holds 2 header bytes, a 4-byte offset and 20 bytes per file,
        // e.g. two names give 46 bytes.
        buffer.put(DATA_TYPE_FILE);             //录音文件类:2
        buffer.put(CMD_EXPORT_FILE);            //导出文件命令:2
        // The offset is written as zero, so the buffer's big-endian order makes no difference to
        // these four bytes.
        buffer.putInt(0);                   //文件偏移
        for (String file : files) {
            // Each name gets its own 20-byte block, so shorter names are padded with zero bytes
            // and a name longer than 20 ASCII bytes makes put throw BufferOverflowException;
            // characters outside ASCII are encoded as '?'.
            ByteBuffer b = ByteBuffer.allocate(20);
            b.put(file.getBytes(StandardCharsets.US_ASCII));    //以文件为名的时间戳

            buffer.put(b.array());
        }
        //导出文件
        return sum(buffer.array());
    }

    /**
     * 停止所用文件传输
     */
    public static byte[] stopAllExportFile() {
        return sum(new byte[]{});
    }

    /**
     * 停止文件传输
     */
    public static byte[] stopFileExport() {
        return sum(new byte[]{});
    }

    /**
     * 删除文件
     *
     * @param files 文件名
     */
    public static byte[] deleteFile(String... files) {
        // Same 2 + 4 + 20-per-name layout as requestExportFile, but the 4 bytes hold the file
        // count instead of an offset.
        ByteBuffer buffer = ByteBuffer.allocate(files.length * 20 + 6);
        buffer.put(DATA_TYPE_FILE);             //录音文件类:2
        buffer.put(CMD_DELETE_FILE);            //删除命令:8

        // The count is little-endian, e.g. 3 files become 03 00 00 00.
        byte b[] = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(files.length).array();

        buffer.put(b);
        for (String file : files) {
            ByteBuffer b1 = ByteBuffer.allocate(20);
            b1.put(file.getBytes(StandardCharsets.US_ASCII));    //以文件为名的时间戳
            buffer.put(b1.array());
        }
        return sum(buffer.array());
    }

    /**
     * 删除所有文件
     *
     */
    public static byte[] deleteAllFile() {
        return sum(new byte[]{});
    }


    /**
     * 暂停或者恢复文件传输
     *
     */
    public static byte[] pauseOrResumeExport(OperateState state) {
        // Same three-byte shape as pauseOrResumeWrite, but the state code is sent under the file
        // data type with the export pause/resume command.
        return sum(new byte[]{ DATA_TYPE_FILE, CMD_EXPORT_FILE_PAUSE_OR_RESUME, (byte) state.command});
    }

    /**
     * 获取总文件数
     *
     */
    public static byte[] getDeviceFileCount() {
        return sum(new byte[]{});
    }

    /**
     * 获取N个文件信息
     *
     */
    public static byte[] getDeviceNFileInfo(int pagerIndex, int pagerSize) {
        // Ten bytes: type, command, then page index and page size as little-endian 32-bit ints.
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.put(DATA_TYPE_FILE);             //录音文件类
        buffer.put(CMD_N_FILE_INFO_GET);        //获取N个文件信息
        // The slice starts after the two header bytes and shares the backing array, so its
        // little-endian order applies only to the two ints. For the same reason
        // sliceBuffer.array() returns the whole 10-byte array, header included, e.g. pagerIndex 1
        // and pagerSize 20 give 02 20 01 00 00 00 14 00 00 00.
        ByteBuffer sliceBuffer = buffer.slice();
        sliceBuffer.order(ByteOrder.LITTLE_ENDIAN);
        sliceBuffer.putInt(pagerIndex);
        sliceBuffer.putInt(pagerSize);
        // sum wraps all 10 bytes, giving a 16-byte frame.
        return sum(sliceBuffer.array());
    }

    /**
     * 组帧: 前缀(1B) + 序号(1B) + CRC16(2B,小端) + 长度(2B,小端) + 数据
     */
    private static byte[] sum(byte[] main) {
        // A null payload is treated as empty: length 0 and CRC 0, which gives a 6-byte frame of
        // prefix, sequence and four zero bytes.
        int length = 0;
        if( main != null ) {
            length = main.length;
        }
        // The frame is 6 header bytes plus the payload, e.g. a 3-byte payload yields 9 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(length + 6);
        buffer.put(MO_SHU);
        buffer.put(getSequence());

        // Slicing after the prefix and sequence lets the CRC and length be written little-endian
        // without changing the order of the first buffer; all the slices share one backing array.
        ByteBuffer sliceBuffer = buffer.slice();
        sliceBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The checksum covers the length-prefixed payload as computed by crc16, not the prefix or
        // the sequence byte.
        short crc16 = main != null ? crc16(main) : 0;
        sliceBuffer.putShort(crc16);
        sliceBuffer.putShort((short) length);

        // The second slice starts at offset 6, where the payload is copied byte for byte.
        ByteBuffer sl = sliceBuffer.slice();
        sl.order(ByteOrder.BIG_ENDIAN);
        if( main != null ) {
            sl.put(main);
        }

        // array() returns the full backing array of the original heap buffer, so the returned
        // frame includes the header written through the other views, not just the payload slice.
        byte[] array = sl.array();
        LogUtil.info(TAG, "" + HexUtils.bytesToHex(array));
        return array;
    }

    /**
     * Returns the current counter and then increments it. Starting from 0xFF, the first call
     * returns 0xFF and leaves 256. The next call resets the counter to -1, returns (byte) -1,
     * which is also 0xFF, and leaves 0, after which frames count 0x00, 0x01 and so on up to 0xFF.
     */
    private static byte getSequence() {
        if (sequence > 255) {
            sequence = -1;
        }
        return (byte) sequence++;
    }


    /*****************************************************************************************************************
     *
     * CRC16 校验
     */
    private static final int INITIAL_VALUE = 0x0000; // CRC 初始值
    /**
     * Polynomial 0x1021 with initial value 0, processed most-significant bit first with no
     * reflection or final XOR; these are the CRC-16/XMODEM parameters.
     */
    private static final int POLYNOMIAL = 0x1021;    // CRC 多项式

    /**
     * Each byte is XORed into the high half of the register and then shifted out bit by bit, and
     * the polynomial is XORed in whenever the top bit is set before a shift; an empty array
     * returns the initial value.
     */
    public static int calculate(byte[] data) {
        int crc = INITIAL_VALUE;

        for (byte b : data) {
            // Masking with 0xFF stops the signed byte from sign-extending, e.g. 0x80 would
            // otherwise become 0xFFFFFF80.
            crc ^= (b & 0xFF) << 8;      // 与高 8 位异或

            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ POLYNOMIAL;  // 左移一位并异或多项式
                } else {
                    crc <<= 1;  // 左移一位
                }
                // The int register can grow past 16 bits after a shift, so each step is cut back
                // to 16 bits to keep the top-bit test at 0x8000 correct.
                crc &= 0xFFFF;  // 保持 CRC 在 16 位范围内
            }
        }

        return crc & 0xFFFF;
    }

    /**
     * Returns the CRC of a two-byte little-endian payload length followed by the payload, e.g. a
     * 3-byte payload is checksummed as 03 00 followed by those 3 bytes. The int is narrowed to
     * short, so values above 0x7FFF come back negative but keep the same 16 bits.
     */
    public static short crc16(byte[] data) {
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The length is narrowed to 16 bits, matching the 2-byte length field written by sum.
        buffer.putShort((short) length);

        // The slice shares the buffer's array, so calculate below sees the length bytes and the
        // payload together.
        ByteBuffer sliceBuffer = buffer.slice();
        sliceBuffer.order(ByteOrder.BIG_ENDIAN);
        sliceBuffer.put(data);

        return (short) calculate(sliceBuffer.array());
    }



    /*****************************************************************************************************************
     *
     * 话机数据回调
     */
    public static void onReceiveData(byte[] data, DeviceInfo info) {
        // Frames shorter than 8 bytes or without the 0x5A prefix are dropped silently; offsets 2
        // to 5, the CRC and length, are skipped.
        if (data != null && data.length >= 8 && data[0] == MO_SHU) {

            ByteBuffer buffer = ByteBuffer.wrap(data);

            // Absolute gets leave the position untouched, so position(8) is set explicitly to
            // start relative reads at the first byte after type and command.
            byte dataType = buffer.get(6);
            byte command = buffer.get(7);
            buffer.position(8);
            // Branches are tested in order and compare by byte value, so each type reacts only to
            // the commands listed under it, and any other command falls through with no action.
            if (dataType == DATA_TYPE_CTRL) {
                //控制信息
                if (command == CMD_SYNC_CAPACITY_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // Used and total capacity are two little-endian 32-bit ints; fewer than 8
                    // remaining bytes makes get throw BufferUnderflowException.
                    byte use[] = new byte[4];buffer.get(use);
                    int a = ByteBuffer.wrap(use).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte total[] = new byte[4];buffer.get(total);
                    int t = ByteBuffer.wrap(total).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    // Both values are divided by 1048576, e.g. a raw 2097152 becomes 2.0; the same
                    // DeviceInfo object passed in is updated and posted.
                    info.setUseCapacity((float) a /1024/1024);
                    info.setTotalCapacity((float) t /1024/1024);

                    EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, info);
                } else if (command == CMD_SYNC_BATTERY_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // One battery byte is applied to both left and right; the byte is signed, so
                    // raw values 0x80 to 0xFF read as negative.
                    byte power = buffer.get();
                    info.setLeftBattery(power);
                    info.setRightBattery(power);
                    EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, info);
                } else if (command == CMD_RECORD_START_NOTIFY) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_SYNC_FIRMWARE_VERSION_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // Every byte after the command is taken as the version string, so any trailing
                    // bytes in the frame become part of it.
                    byte c[] = new byte[buffer.remaining()];
                    buffer.get(c);
                    info.caseVersion = new String(c, StandardCharsets.US_ASCII);
                    EventUtils.post(EventUtils.DEVICE_INFO_UPDATE, info);
                } else if (command == CMD_DEVICE_MODE_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_DEVICE_UNBIND_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_SYNC_MAC_AND_KEY_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_USB_STATE_GET) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // Only 0x01 counts as on; any other value posts false.
                    EventUtils.post(EventUtils.USB_SWITCH_STATE, buffer.get() == SWITCH_ON ? true : false);
                } else if (command == CMD_LED_STATE_GET) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    EventUtils.post(EventUtils.LED_SWITCH_STATE, buffer.get() == SWITCH_ON ? true : false);
                } else if (command == CMD_VOICE_CONTROL_STATE_GET) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    EventUtils.post(EventUtils.VOICE_CONTROL_SWITCH_STATE, buffer.get() == SWITCH_ON ? true : false);
                } else if (command == CMD_MIC1_GET) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // The cast from byte sign-extends, so gains of 0x80 and above are posted as
                    // negative ints.
                    EventUtils.post(EventUtils.PEN_RECORDING_GAIN, (int) buffer.get());
                } else if (command == CMD_MIC2_GET) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    EventUtils.post(EventUtils.PEN_CALL_RECORDING_GAIN, (int) buffer.get());
                } else if (command == CMD_PWD_AUTH) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // An unknown status byte makes findResultByCommand return null, and that null
                    // is what gets posted.
                    EventUtils.post(EventUtils.PWD_AUTH_RESULT, PasswordAuthResult.findResultByCommand((int) buffer.get()));
                }
            } else if (dataType == DATA_TYPE_WRITE) {
                // Start-write and pause/resume reports are only logged.
                if (command == CMD_START_WRITE_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_WRITE_PAUSE_OR_RESUME_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                } else if (command == CMD_RECORD_START_NOTIFY) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // The start notice needs 18 ASCII bytes for the file name; a shorter frame is
                    // ignored without posting anything.
                    if (buffer.remaining() < 18) {
                        return;
                    }
                    byte date[] = new byte[18];
                    buffer.get(date, 0, 18);
                    String fileName = new String(date, StandardCharsets.US_ASCII);
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setFileName(fileName);
                    EventUtils.post(EventUtils.RECORD_START_NOTIFY, audioInfo);
                } else if (command == CMD_RECORD_STOP_NOTIFY) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    EventUtils.post(EventUtils.RECORD_STOP_NOTIFY);
                }
            } else if (dataType == DATA_TYPE_FILE) {
                // This report carries no list; an empty AudioListInfo is posted on the same event
                // that the N-file-info branch uses for a parsed list.
                if (command == CMD_AUDIO_LIST_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    //通知APP获取文件列表
                    EventUtils.post(EventUtils.AUDIO_FILE_LIST_DEVICE, new AudioListInfo());
                } else if (command == CMD_START_EXPORT_FILE_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // This branch calls startExport with the 18-byte name, the data branch below
                    // calls exportWriting for each chunk, and the completion branches call
                    // endExport.
                    if (buffer.remaining() < 18) {
                        return;
                    }
                    byte date[] = new byte[18];
                    buffer.get(date, 0, 18);
                    String fileName = new String(date, StandardCharsets.US_ASCII);
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setFileName(fileName);
                    AudioFileUtil.getInstance().startExport(audioInfo);
                } else if (command == CMD_AUDIO_FILE_DATA_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    //剩余部分为文件数据
                    ByteBuffer fileData = ByteBuffer.allocate(buffer.remaining());
                    // Copies every byte after the command, so the chunk size is the frame length
                    // minus 8.
                    while (buffer.hasRemaining()) {
                        fileData.put(buffer.get());
                    }
                    AudioFileUtil.getInstance().exportWriting(fileData.array());
                } else if (command == CMD_EXPORT_FILE_COMPLETED_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // An unknown result byte gives a null ExportResult, which is passed to
                    // endExport unchanged.
                    int type = buffer.get();
                    ExportResult result = ExportResult.findResultByType(type);
                    AudioFileUtil.getInstance().endExport(result);
                } else if (command == 0x0B) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    AudioFileUtil.getInstance().endExport(ExportResult.OTHER);
                } else if (command == CMD_FILE_COUNT_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // The total file count is a little-endian 32-bit int at offset 8.
                    byte c[] = new byte[4];
                    buffer.get(c);
                    int fileCount = ByteBuffer.wrap(c).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    EventUtils.post(EventUtils.AUDIO_FILE_COUNT, fileCount);
                } else if (command == CMD_N_FILE_INFO_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    // The count comes first, then one 28-byte record per file.
                    byte c[] = new byte[4];
                    buffer.get(c);
                    int fileCount = ByteBuffer.wrap(c).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    AudioListInfo audioListInfo = new AudioListInfo();
                    audioListInfo.setFileCount(fileCount);
                    ArrayList<AudioInfo> audioInfos = new ArrayList<>();
                    for (int i = 0; i < fileCount; ++i) {
                        // The loop stops early once fewer than 28 bytes remain, so the list can be
                        // shorter than the count stored by setFileCount, e.g. a count of 3 with 60
                        // bytes left yields 2 entries.
                        if (buffer.remaining() < 28) break;
                        AudioInfo audioInfo = new AudioInfo();

                        // Record layout: 4-byte time, 4-byte size (both little-endian), an 18-byte
                        // ASCII name, then 2 bytes that are skipped.
                        byte time[] = new byte[4]; buffer.get(time);
                        audioInfo.setTime(ByteBuffer.wrap(time).order(ByteOrder.LITTLE_ENDIAN).getInt());
                        byte size[] = new byte[4]; buffer.get(size);
                        audioInfo.setFileSize(ByteBuffer.wrap(size).order(ByteOrder.LITTLE_ENDIAN).getInt());

                        byte date[] = new byte[18];buffer.get(date);
                        // Reads and discards the last 2 bytes so the next record starts on its
                        // 28-byte boundary.
                        buffer.getShort();

                        String fileName = new String(date, StandardCharsets.US_ASCII);
                        audioInfo.setFileName(fileName);
                        // The same 18-character name is stored both as the file name and as the
                        // date.
                        audioInfo.setDate(fileName);
                        audioInfos.add(audioInfo);
                    }
                    audioListInfo.setFileList(audioInfos);
                    EventUtils.post(EventUtils.AUDIO_FILE_LIST_DEVICE, audioListInfo);
                } else if (command == CMD_DELETE_SUCCESS_REPORT) {
                    LogUtils.d(TAG, ByteUtil.bytesToHexString(data));
                    AudioFileUtil.getInstance().reportDeleteSuccess();
                }
            }
        }
    }


    /*****************************************************************************************************************
     *
     * 密码校验结果
     */
    public enum PasswordAuthResult {
        /**
         * Each status code maps to a string resource id returned by getErrorStrId; the codes match
         * the byte read from the 0x1E control reply.
         */
        PWD_AUTH_SUCCESS(0x00, R.string.pwd_error_0),   //0x00: 鉴权成功
        PWD_NOT_AUTH(0x01, R.string.pwd_error_1),       //0x01: 未鉴权
        PWD_AUTH_ERROR(0x02, R.string.pwd_error_2),     //0x02: 鉴权失败

        ;

        private int command;
        private int errorStrId;

        PasswordAuthResult(int command, int errorStrId) {
            this.command = command;
            this.errorStrId = errorStrId;
        }

        public int getErrorStrId() {
            return errorStrId;
        }

        /**
         * Linear scan of the three values; returns null when no code matches.
         */
        public static PasswordAuthResult findResultByCommand(int command) {
            for (PasswordAuthResult result : values()) {
                if (result.command == command) return result;
            }
            return null;
        }
    }

    /*****************************************************************************************************************
     *
     * 暂停或者恢复操作状态
     */
    public enum OperateState {
        /**
         * The code is the byte sent by pauseOrResumeWrite and pauseOrResumeExport.
         */
        RESUME(0),      //继续
        PAUSE(1),       //暂停
        STOP(2),        //停止

        ;
        private int command;

        OperateState(int command) {
            this.command = command;
        }
    }

    /*****************************************************************************************************************
     *
     * 导出文件结果
     */
    public enum ExportResult {

        /**
         * The type is the byte read from the export-completed report.
         */
        SUCCESS(0),             //结果: 0:成功
        FILE_NOT_FOUND(1),      //结果: 1:文件未找到
        OFFSET_ERROR(2),        //结果: 2:偏移错误
        OTHER(3),               //结果: 3:其它

        ;

        private int type;

        ExportResult(int type) {
            this.type = type;
        }

        /**
         * Returns null for any type outside 0 to 3.
         */
        public static ExportResult findResultByType(int type) {
            for (ExportResult result : values()) {
                if (result.type == type) return result;
            }
            return null;
        }
    }
}
