// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.jl_rcsp.impl.RcspOpImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sim.headset.RcspSide;

/**
 * Connects to one device and speaks RCSP with it (packets as in jl_rcsp RcspOpImpl). There is no
 * radio here: the link is the simulated headset's RCSP side, which connectDevice opens and every
 * byte goes through. A connection is authenticated first (RcspAuth, when the option asks for it),
 * then the device's info is read, and only then is it reported connected. Events and callbacks
 * arrive on the main thread; call it from the main thread.
 * <p>
 * Op codes: 03 device info, 04 read settings (mask 4 bytes), 05 write one setting (type + value;
 * the reply's first byte is the device's result, 0 = applied), 06 all noise modes, 07 current
 * noise mode (the device also pushes it), 08 set noise mode, 09 EQ (the device also pushes it),
 * 0A set EQ, FF custom data; pushed only: C2 battery levels, C4 settings changed.
 * Settings attributes: 0 battery (left, right, case), 1 name (UTF-8), 2 keys (key, action,
 * function per entry), 5 work model (1 normal, 2 game). An EQ is mode, band count, gains.
 */
public class RCSPController {

    /**
     * Keeps at most one device being connected (mConnectingDevice) and one in use (mUsingDevice),
     * and moves a device from the first to the second only after the device-info reply arrives.
     * Unlike the real SDK, which links to devices over the radio, every byte here goes through a
     * channel to the simulated headset. The SimLink check in onLinkData and onLinkClosed drops
     * anything a closed or replaced channel had already posted.
     */
    private static final int OP_TARGET_INFO = 0x03;
    private static final int OP_GET_SETTINGS = 0x04;
    private static final int OP_SET_SETTING = 0x05;
    private static final int OP_VOICE_MODES = 0x06;
    private static final int OP_VOICE_MODE = 0x07;
    private static final int OP_SET_VOICE_MODE = 0x08;
    private static final int OP_EQ = 0x09;
    private static final int OP_SET_EQ = 0x0A;

    private static final int ATTR_BATTERY = 0;
    private static final int ATTR_NAME = 1;
    private static final int ATTR_KEYS = 2;
    private static final int ATTR_WORK_MODEL = 5;

    public static final int ERR_NOT_CONNECTED = 0x2001;
    public static final int ERR_BAD_REPLY = 0x2002;

    private static volatile RCSPController sInstance;
    private static volatile boolean sInit;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final List<BluetoothCallbackImpl> mBluetoothCallbacks = new CopyOnWriteArrayList<>();
    private final Protocol mProtocol = new Protocol();
    private final IBluetoothOperation mBtOperation = new BtOperation();
    private volatile BluetoothOption mOption = BluetoothOption.createDefaultOption();
    private volatile RcspSide.Channel mChannel;
    private SimLink mLink;
    private RcspAuth mAuth;
    private BluetoothDevice mConnectingDevice;
    private volatile BluetoothDevice mUsingDevice;
    private DeviceInfo mDeviceInfo;
    private boolean mSpp;

    private RCSPController() {
        // With no radio, the simulated headset also answers RCSP carried over FastBle (the JieLi box
        // and the pens' upgrade); SDKUtils makes this controller first, so that route opens here.
        RcspSide.serveBle();
    }

    public static RCSPController getInstance() {
        if (sInstance == null) {
            synchronized (RCSPController.class) {
                if (sInstance == null) {
                    sInstance = new RCSPController();
                }
            }
        }
        return sInstance;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static void init(Context context, BluetoothOption option) {
        if (CommonUtil.getMainContext() == null) {
            CommonUtil.setMainContext(context);
        }
        getInstance().mOption = option != null ? option : BluetoothOption.createDefaultOption();
        sInit = true;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        mCallbacks.remove(callback);
    }

    public IBluetoothOperation getBtOperation() {
        return mBtOperation;
    }

    /**
     * Connects over the way DeviceAddrManager saved for the device (else the option's priority).
     * The outcome arrives as onConnection: 1 connected, 2 failed.
     */
    public void connectDevice(BluetoothDevice device) {
        if (device == null || mConnectingDevice != null) return;
        if (isSame(device, mUsingDevice)) {
            mHandler.post(() -> dispatchConnection(device, 1));
            return;
        }
        if (mUsingDevice != null) {
            disconnectDevice(mUsingDevice);
        }
        mConnectingDevice = device;
        int way = DeviceAddrManager.getInstance().getDeviceConnectWay(device);
        mSpp = (way >= 0 ? way : mOption.getPriority()) == BluetoothOption.PRIORITY_SPP;
        SimLink link = new SimLink(device);
        // Where the SDK would open a BLE or SPP connection, this stub opens a simulated channel
        // and nothing more. mSpp only decides how received bytes are routed in onLinkData:
        // non-RCSP bytes go to the Bluetooth callbacks instead of the protocol.
        RcspSide.Channel channel = RcspSide.get().open(device.getAddress(), link);
        if (channel == null) {
            mHandler.post(() -> connectFailed(device));
            return;
        }
        mLink = link;
        mChannel = channel;
        if (!mOption.isUseDeviceAuth()) {
            onLinkReady(device);
            return;
        }
        mAuth = new RcspAuth((dev, data) -> sendRaw(data), new RcspAuth.OnRcspAuthListener() {
            @Override
            public void onInitResult(boolean isSuccess) {
            }

            @Override
            public void onAuthSuccess(BluetoothDevice dev) {
                mAuth = null;
                onLinkReady(dev);
            }

            @Override
            public void onAuthFailed(BluetoothDevice dev, int errorCode, String message) {
                connectFailed(dev);
            }
        });
        if (!mAuth.startAuth(device)) {
            mHandler.post(() -> connectFailed(device));
        }
    }

    /** Closes the link; onConnection reports 0 (or 2 for a connection still being made). */
    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) return;
        if (isSame(device, mUsingDevice)) {
            mUsingDevice = null;
            mDeviceInfo = null;
            closeLink();
            mHandler.post(() -> dispatchConnection(device, 0));
        } else if (isSame(device, mConnectingDevice)) {
            mHandler.post(() -> connectFailed(device));
        }
    }

    public boolean isDeviceConnected() {
        return mUsingDevice != null;
    }

    public BluetoothDevice getUsingDevice() {
        return mUsingDevice;
    }

    /** What the device reported when it connected; null while none is connected. */
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void requestDeviceInfo(BluetoothDevice device, int mask, OnRcspActionCallback<DeviceInfo> callback) {
        request(device, OP_TARGET_INFO, int4(mask), (dev, data) -> {
            DeviceInfo info = parseDeviceInfo(data);
            if (info != null) {
                mDeviceInfo = info;
            }
            return info;
        }, callback);
    }

    /** Reads the settings in mask (-1 = all); also reported as onDeviceSettingsInfo. */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        request(device, OP_GET_SETTINGS, int4(mask), (dev, data) -> {
            ADVInfoResponse info = parseSettings(data);
            if (info != null) {
                for (BTRcspEventCallback cb : mCallbacks) {
                    cb.onDeviceSettingsInfo(dev, mask, info);
                }
            }
            return info;
        }, callback);
    }

    /** Writes one setting (type 5 = work model); onSuccess carries the device's result, 0 = applied. */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int type, byte[] params, OnRcspActionCallback<Integer> callback) {
        byte[] value = params == null ? new byte[0] : params;
        byte[] body = new byte[1 + value.length];
        body[0] = (byte) type;
        System.arraycopy(value, 0, body, 1, value.length);
        request(device, OP_SET_SETTING, body, (dev, data) -> data.length < 1 ? null : data[0] & 0xFF, callback);
    }

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        modifyDeviceSettingsInfo(device, ATTR_NAME, name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8), callback);
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> keySettings, OnRcspActionCallback<Integer> callback) {
        List<ADVInfoResponse.KeySettings> list = keySettings == null ? new ArrayList<>() : keySettings;
        byte[] value = new byte[list.size() * 3];
        for (int i = 0; i < list.size(); i++) {
            value[i * 3] = (byte) list.get(i).getKeyNum();
            value[i * 3 + 1] = (byte) list.get(i).getAction();
            value[i * 3 + 2] = (byte) list.get(i).getFunction();
        }
        modifyDeviceSettingsInfo(device, ATTR_KEYS, value, callback);
    }

    /** Also reported as onCurrentVoiceMode. */
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<VoiceMode> callback) {
        request(device, OP_VOICE_MODE, new byte[0], (dev, data) -> {
            if (data.length < 1) return null;
            VoiceMode mode = new VoiceMode(data[0] & 0xFF);
            for (BTRcspEventCallback cb : mCallbacks) {
                cb.onCurrentVoiceMode(dev, mode);
            }
            return mode;
        }, callback);
    }

    /** Also reported as onVoiceModeList, and kept in getDeviceInfo(). */
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<List<VoiceMode>> callback) {
        request(device, OP_VOICE_MODES, new byte[0], (dev, data) -> {
            List<VoiceMode> modes = parseVoiceModes(data, 0);
            if (modes == null) return null;
            DeviceInfo info = mDeviceInfo;
            if (info != null) {
                info.setVoiceModeList(modes);
            }
            for (BTRcspEventCallback cb : mCallbacks) {
                cb.onVoiceModeList(dev, modes);
            }
            return modes;
        }, callback);
    }

    /** The device pushes the new mode, which arrives as onCurrentVoiceMode. */
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        if (mode == null) {
            postError(device, callback, ERR_BAD_REPLY, "no voice mode");
            return;
        }
        request(device, OP_SET_VOICE_MODE, new byte[]{(byte) mode.getMode()}, (dev, data) -> Boolean.TRUE, callback);
    }

    /** The current EQ arrives as onEqChange and the presets as onEqPresetChange. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        request(device, OP_EQ, new byte[0], (dev, data) -> {
            int[] pos = {0};
            EqInfo current = parseEq(data, pos);
            if (current == null || pos[0] >= data.length) return null;
            int count = data[pos[0]++] & 0xFF;
            List<EqInfo> presets = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                EqInfo preset = parseEq(data, pos);
                if (preset == null) return null;
                presets.add(preset);
            }
            EqPresetInfo presetInfo = new EqPresetInfo(presets);
            for (BTRcspEventCallback cb : mCallbacks) {
                cb.onEqChange(dev, current);
                cb.onEqPresetChange(dev, presetInfo);
            }
            return Boolean.TRUE;
        }, callback);
    }

    /** The device pushes the EQ it now uses, which arrives as onEqChange. */
    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        if (eqInfo == null || eqInfo.getValue() == null) {
            postError(device, callback, ERR_BAD_REPLY, "no EQ");
            return;
        }
        byte[] value = eqInfo.getValue();
        byte[] body = new byte[2 + value.length];
        body[0] = (byte) eqInfo.getMode();
        body[1] = (byte) value.length;
        System.arraycopy(value, 0, body, 2, value.length);
        request(device, OP_SET_EQ, body, (dev, data) -> Boolean.TRUE, callback);
    }

    /**
     * Sends a command; a CustomCmd carries its data. Any answer goes to onCommandResponse with the
     * device's status set on the command. What a custom command asks for comes back separately,
     * as onDeviceCommand with a CustomCmd.
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        if (command == null) return;
        if (device == null || !isSame(device, mProtocol.getTargetDevice())) {
            if (callback != null) {
                mHandler.post(() -> callback.onErrCode(device, new BaseError(ERR_NOT_CONNECTED, "device not connected")));
            }
            return;
        }
        byte[] params = new byte[0];
        if (command instanceof CustomCmd && ((CustomCmd) command).getParam() != null
                && ((CustomCmd) command).getParam().getData() != null) {
            params = ((CustomCmd) command).getParam().getData();
        }
        mProtocol.sendRcspCommand(command.getId(), params, new RcspOpImpl.OnResponseListener() {
            @Override
            public void onResponse(int status, byte[] data) {
                command.setStatus(status);
                if (callback != null) {
                    callback.onCommandResponse(device, command);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    BaseError error = new BaseError(code, message);
                    error.setOpCode(command.getId());
                    callback.onErrCode(device, error);
                }
            }
        });
    }

    private interface Reply<T> {
        /** The value for onSuccess, or null when the data is malformed. */
        T read(BluetoothDevice device, byte[] data);
    }

    private <T> void request(BluetoothDevice device, int opCode, byte[] params, Reply<T> reply, OnRcspActionCallback<T> callback) {
        if (device == null || !isSame(device, mProtocol.getTargetDevice())) {
            postError(device, callback, ERR_NOT_CONNECTED, "device not connected");
            return;
        }
        mProtocol.sendRcspCommand(opCode, params, new RcspOpImpl.OnResponseListener() {
            @Override
            public void onResponse(int status, byte[] data) {
                if (status != 0) {
                    error(device, callback, opCode, status, "device status " + status);
                    return;
                }
                T value = reply.read(device, data);
                if (value == null) {
                    error(device, callback, opCode, ERR_BAD_REPLY, "malformed reply");
                } else if (callback != null) {
                    callback.onSuccess(device, value);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                error(device, callback, opCode, code, message);
            }
        });
    }

    private static <T> void error(BluetoothDevice device, OnRcspActionCallback<T> callback, int opCode, int code, String message) {
        if (callback == null) return;
        BaseError error = new BaseError(code, message);
        error.setOpCode(opCode);
        callback.onError(device, error);
    }

    private <T> void postError(BluetoothDevice device, OnRcspActionCallback<T> callback, int code, String message) {
        if (callback != null) {
            mHandler.post(() -> callback.onError(device, new BaseError(code, message)));
        }
    }

    private void onLinkReady(BluetoothDevice device) {
        mProtocol.setTargetDevice(device);
        requestDeviceInfo(device, -1, new OnRcspActionCallback<DeviceInfo>() {
            @Override
            public void onSuccess(BluetoothDevice dev, DeviceInfo info) {
                if (!isSame(dev, mConnectingDevice)) return;
                mConnectingDevice = null;
                mUsingDevice = dev;
                dispatchConnection(dev, 1);
            }

            @Override
            public void onError(BluetoothDevice dev, BaseError error) {
                connectFailed(dev);
            }
        });
    }

    private void connectFailed(BluetoothDevice device) {
        if (!isSame(device, mConnectingDevice)) return;
        mConnectingDevice = null;
        closeLink();
        dispatchConnection(device, 2);
    }

    private void closeLink() {
        if (mAuth != null) {
            mAuth.destroy();
            mAuth = null;
        }
        RcspSide.Channel channel = mChannel;
        mChannel = null;
        mLink = null;
        if (channel != null) {
            channel.close();
        }
        mProtocol.setTargetDevice(null);
    }

    private void dispatchConnection(BluetoothDevice device, int status) {
        for (BTRcspEventCallback cb : mCallbacks) {
            cb.onConnection(device, status);
        }
    }

    private boolean sendRaw(byte[] data) {
        RcspSide.Channel channel = mChannel;
        if (channel == null) return false;
        channel.write(data);
        return true;
    }

    private void onLinkData(SimLink link, byte[] data) {
        if (link != mLink) return;
        BluetoothDevice device = link.device;
        if (mAuth != null) {
            mAuth.handleAuthData(device, data);
            return;
        }
        if (mUsingDevice != null) {
            for (BTRcspEventCallback cb : mCallbacks) {
                cb.onDeviceData(device, data);
            }
        }
        if (mSpp && !isRcspPacket(data)) {
            for (BluetoothCallbackImpl cb : mBluetoothCallbacks) {
                cb.onSppDataNotification(device, data);
            }
            return;
        }
        mProtocol.notifyReceiveDeviceData(device, data);
    }

    private void onLinkClosed(SimLink link) {
        if (link != mLink) return;
        BluetoothDevice device = link.device;
        if (isSame(device, mUsingDevice)) {
            mUsingDevice = null;
            mDeviceInfo = null;
            closeLink();
            dispatchConnection(device, 0);
        } else {
            connectFailed(device);
        }
    }

    private void onDeviceCommand(BluetoothDevice device, int opCode, byte[] params) {
        if (!isSame(device, mUsingDevice)) return;
        CommandBase command;
        switch (opCode) {
            case OP_VOICE_MODE:
                if (params.length < 1) return;
                VoiceMode mode = new VoiceMode(params[0] & 0xFF);
                for (BTRcspEventCallback cb : mCallbacks) {
                    cb.onCurrentVoiceMode(device, mode);
                }
                return;
            case OP_EQ:
                EqInfo eq = parseEq(params, new int[]{0});
                if (eq == null) return;
                for (BTRcspEventCallback cb : mCallbacks) {
                    cb.onEqChange(device, eq);
                }
                return;
            case CustomCmd.OP_CODE:
                command = new CustomCmd(new CustomParam(params));
                break;
            case NotifyAdvInfoCmd.OP_CODE:
                if (params.length < 3) return;
                command = new NotifyAdvInfoCmd(new NotifyAdvInfoParam(params[0] & 0xFF, params[1] & 0xFF, params[2] & 0xFF));
                break;
            default:
                command = new CommandBase(opCode);
                break;
        }
        for (BTRcspEventCallback cb : mCallbacks) {
            cb.onDeviceCommand(device, command);
        }
    }

    private static DeviceInfo parseDeviceInfo(byte[] data) {
        if (data.length < 1) return null;
        int length = data[0] & 0xFF;
        if (data.length < 1 + length) return null;
        List<VoiceMode> modes = parseVoiceModes(data, 1 + length);
        if (modes == null) return null;
        return new DeviceInfo(new String(data, 1, length, StandardCharsets.UTF_8), modes);
    }

    private static List<VoiceMode> parseVoiceModes(byte[] data, int offset) {
        if (data.length <= offset) return null;
        int count = data[offset] & 0xFF;
        if (data.length < offset + 1 + count) return null;
        List<VoiceMode> modes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            modes.add(new VoiceMode(data[offset + 1 + i] & 0xFF));
        }
        return modes;
    }

    private static ADVInfoResponse parseSettings(byte[] data) {
        if (data.length < 4) return null;
        ADVInfoResponse info = new ADVInfoResponse();
        int pos = 4;
        while (pos + 2 <= data.length) {
            int type = data[pos] & 0xFF;
            int length = data[pos + 1] & 0xFF;
            int value = pos + 2;
            if (value + length > data.length) return null;
            if (type == ATTR_BATTERY && length >= 3) {
                info.setQuantity(data[value] & 0xFF, data[value + 1] & 0xFF, data[value + 2] & 0xFF);
            } else if (type == ATTR_KEYS) {
                for (int i = value; i + 3 <= value + length; i += 3) {
                    ADVInfoResponse.KeySettings key = new ADVInfoResponse.KeySettings();
                    key.setKeyNum(data[i] & 0xFF);
                    key.setAction(data[i + 1] & 0xFF);
                    key.setFunction(data[i + 2] & 0xFF);
                    info.getKeySettingsList().add(key);
                }
            } else if (type == ATTR_WORK_MODEL && length >= 1) {
                info.setWorkModel(data[value] & 0xFF);
            }
            pos = value + length;
        }
        return info;
    }

    /** Reads mode, band count, gains at pos[0] and moves pos[0] past them. */
    private static EqInfo parseEq(byte[] data, int[] pos) {
        int start = pos[0];
        if (data.length < start + 2) return null;
        int bands = data[start + 1] & 0xFF;
        if (data.length < start + 2 + bands) return null;
        pos[0] = start + 2 + bands;
        return new EqInfo(data[start] & 0xFF, Arrays.copyOfRange(data, start + 2, start + 2 + bands));
    }

    private static boolean isRcspPacket(byte[] data) {
        return data.length >= 3 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xDC && (data[2] & 0xFF) == 0xBA;
    }

    private static byte[] int4(int value) {
        byte[] bytes = new byte[4];
        RcspOpImpl.writeInt(bytes, 0, value);
        return bytes;
    }

    private static boolean isSame(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equalsIgnoreCase(b.getAddress());
    }

    private final class Protocol extends RcspOpImpl {
        @Override
        public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
            return sendRaw(data);
        }

        @Override
        protected void onDeviceCommand(BluetoothDevice device, int opCode, byte[] params) {
            RCSPController.this.onDeviceCommand(device, opCode, params);
        }

        @Override
        protected void onTargetDeviceChanged(BluetoothDevice device) {
            // Earbuds have no storage to browse.
        }
    }

    private final class BtOperation implements IBluetoothOperation {
        @Override
        public void registerBluetoothCallback(BluetoothCallbackImpl callback) {
            if (callback != null && !mBluetoothCallbacks.contains(callback)) {
                mBluetoothCallbacks.add(callback);
            }
        }

        @Override
        public void unregisterBluetoothCallback(BluetoothCallbackImpl callback) {
            mBluetoothCallbacks.remove(callback);
        }

        @Override
        public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
            return isSame(device, mUsingDevice) && data != null && sendRaw(data);
        }
    }

    /** The app end of one channel to the simulated headset; its bytes are handled on the main thread. */
    private final class SimLink implements RcspSide.Link {
        final BluetoothDevice device;

        SimLink(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void send(byte[] data) {
            byte[] copy = data.clone();
            mHandler.post(() -> onLinkData(this, copy));
        }

        @Override
        public void closed() {
            mHandler.post(() -> onLinkClosed(this));
        }
    }
}
