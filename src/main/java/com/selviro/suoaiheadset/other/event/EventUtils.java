/*
 * Defines integer event type codes and posts them, with an optional payload, as MessageEvent
 * objects on the EventBus default instance. A caller picks a code and calls post. Any subscriber
 * registered on that default bus for MessageEvent receives the event and tells events apart only
 * by its type field. The codes run from 1001 to 1045 in sequence, and each one is distinct.
 */
package com.selviro.suoaiheadset.other.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    /**
     * A receiver tells one event from another only by these values, so a new code has to differ
     * from every code already here. Keeping the sequence unbroken (for example, 1046 next) keeps
     * it clear which values are taken.
     */
    public static final int DEVICE_NAME_UPDATE = 1001;
    public static final int NOISE_MODE_UPDATE = 1002;
    public static final int EQ_UPDATE = 1003;
    public static final int DEVICE_DISCONNECT = 1004;
    public static final int DEVICE_CONNECT = 1005;
    public static final int GAME_MODE_CHANGE = 1006;
    public static final int DEVICE_INFO_UPDATE = 1007;
    public static final int DEVICE_BOX_MICROPHONE = 1008;
    public static final int DEVICE_BOX_LUMINANCE = 1009;
    public static final int DEVICE_BOX_LANGUAGE = 1010;
    public static final int DEVICE_BOX_TONE_QUALITY = 1011;
    public static final int DEVICE_LIGHT = 1012;
    public static final int DEVICE_SHUT_TIME = 1013;
    public static final int DEVICE_WALLPAPER_PREPARE = 1014;
    public static final int DEVICE_WALLPAPER_SENDING = 1015;
    public static final int DEVICE_WALLPAPER_SEND_COMPLETE = 1016;
    public static final int DEVICE_EQ_REALTIME = 1017;
    public static final int DEVICE_AI_DATA = 1018;
    public static final int DEVICE_KEY_SETTING = 1019;
    public static final int DEVICE_EAR_CONNECT_STATUS = 1020;
    public static final int AUDIO_FILE_LIST_DEVICE = 1021;
    public static final int EXPORT_AUDIO_START = 1022;
    public static final int EXPORT_AUDIO_PROGRESS = 1023;
    public static final int EXPORT_AUDIO_SUCCESS = 1024;
    public static final int EXPORT_AUDIO_FAILED = 1025;
    public static final int DELETE_AUDIO_FILE_SUCCESS = 1026;
    public static final int USB_SWITCH_STATE = 1027;
    public static final int LED_SWITCH_STATE = 1028;
    public static final int VOICE_CONTROL_SWITCH_STATE = 1029;
    public static final int PEN_RECORDING_GAIN = 1030;
    public static final int PEN_CALL_RECORDING_GAIN = 1031;
    public static final int AUDIO_FILE_COUNT = 1032;
    public static final int AUDIO_FILE_LIST_LOCAL = 1033;
    public static final int PWD_AUTH_RESULT = 1034;
    public static final int RECORD_START_NOTIFY = 1035;
    public static final int RECORD_STOP_NOTIFY = 1036;
    public static final int DELETE_AUDIO_FILE_TIMEOUT = 1037;

    // BTB03-ky03

    // 按键上报数据
    public static final int KY03_DEVICE_REPORT_LONG_CLICK = 1038;
    public static final int KY03_DEVICE_REPORT_SINGLE_CLICK = 1039;

    // 818
    /** BTB818 工作模式返回 */
    public static final int SES818_DEVICE_WORK_MODE = 1040;
    /** BTB818 音量返回 */
    public static final int SES818_DEVICE_VOLUME = 1041;
    /** BTB818 灯光信息返回 */
    public static final int SES818_DEVICE_LIGHT_INFO = 1042;
    /** BTB818 蓝牙链接方式返回 */
    public static final int SES818_DEVICE_BLUETOOTH_MODE = 1043;

    // SLEEP EAR

    public static final int SLEEP_EAR_ANC_MODE = 1044;
    public static final int SLEEP_EAR_KEY_SETTING = 1045;

    /**
     * Posts an event with no payload: the posted MessageEvent has data set to null. A receiver
     * that reads data has to allow for null with these codes.
     */
    public static void post(int type) {
        post(type, null);
    }

    /**
     * Builds a new MessageEvent for each call and hands it to EventBus.getDefault(). The receivers
     * are whatever subscribers are registered on that shared default bus at the time of the post.
     * The payload is passed as given, not copied.
     */
    public static void post(int type, Object data) {
        MessageEvent event = new MessageEvent(type, data);
        EventBus.getDefault().post(event);
    }

}
