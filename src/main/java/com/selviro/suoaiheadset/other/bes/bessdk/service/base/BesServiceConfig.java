package com.selviro.suoaiheadset.other.bes.bessdk.service.base;

import com.selviro.suoaiheadset.other.bes.sdk.device.HmDevice;
import com.selviro.suoaiheadset.other.bes.sdk.utils.DeviceProtocol;

import java.util.UUID;

/**
 * How a BES service reaches the headset and what it upgrades. The characteristic, descriptor and
 * write-mode settings only matter on BLE; over SPP they are kept but unused.
 */
public class BesServiceConfig {

    private int mUserFlag;
    private UUID mCharacteristicsTX;
    private UUID mCharacteristicsUUID;
    private UUID mDescriptorUUID;
    private UUID mServiceUUID;
    private boolean mCurAckType;
    private int mCurUpgateType;
    private int mCurUser;
    private HmDevice mDevice;
    private DeviceProtocol mDeviceProtocol;
    private int mImageSideSelection;
    private boolean mIsUserOtaService;
    private boolean mIsWithoutResponse;
    private boolean mTotaConnect;
    private boolean mUseTotaV2;

    public void setUSER_FLAG(int userFlag) {
        mUserFlag = userFlag;
    }

    public void setCharacteristicsTX(UUID characteristicsTX) {
        mCharacteristicsTX = characteristicsTX;
    }

    public void setCharacteristicsUUID(UUID characteristicsUUID) {
        mCharacteristicsUUID = characteristicsUUID;
    }

    public void setDescriptorUUID(UUID descriptorUUID) {
        mDescriptorUUID = descriptorUUID;
    }

    public UUID getServiceUUID() {
        return mServiceUUID;
    }

    public void setServiceUUID(UUID serviceUUID) {
        mServiceUUID = serviceUUID;
    }

    public void setCurAckType(boolean curAckType) {
        mCurAckType = curAckType;
    }

    /** Upgrade type sent with the image. */
    public int getCurUpgateType() {
        return mCurUpgateType;
    }

    public void setCurUpgateType(int curUpgateType) {
        mCurUpgateType = curUpgateType;
    }

    /** Image user (slot) sent with the image. */
    public int getCurUser() {
        return mCurUser;
    }

    public void setCurUser(int curUser) {
        mCurUser = curUser;
    }

    public HmDevice getDevice() {
        return mDevice;
    }

    public void setDevice(HmDevice device) {
        mDevice = device;
    }

    public DeviceProtocol getDeviceProtocol() {
        return mDeviceProtocol;
    }

    public void setDeviceProtocol(DeviceProtocol deviceProtocol) {
        mDeviceProtocol = deviceProtocol;
    }

    /** Which earbud the image is for: 0 both. */
    public int getImageSideSelection() {
        return mImageSideSelection;
    }

    public void setImageSideSelection(int imageSideSelection) {
        mImageSideSelection = imageSideSelection;
    }

    public void setIsUserOtaService(boolean isUserOtaService) {
        mIsUserOtaService = isUserOtaService;
    }

    public void setIsWithoutResponse(boolean isWithoutResponse) {
        mIsWithoutResponse = isWithoutResponse;
    }

    public void setTotaConnect(boolean totaConnect) {
        mTotaConnect = totaConnect;
    }

    public void setUseTotaV2(boolean useTotaV2) {
        mUseTotaV2 = useTotaV2;
    }
}
