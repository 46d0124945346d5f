/*
 * Fills each row of the device list with a headset's image, name, classic Bluetooth address and
 * connection styling. When the SDK reports the row's address as connected, the row shows the SDK's
 * live device info instead of the stored one. Only rows whose PID is -1 get the battery and
 * sleep-report views filled. Taps on the sleep-report button go to the adapter's child-click
 * listener.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public DeviceListAdapter() {
        super(R.layout.device_list_item);
        // Registered before any row is created: rows take their child-click listeners when created.
        addChildClickViewIds(R.id.sll_look_sleep_report);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceInfo deviceInfo) {

        // For the connected address, the SDK's current DeviceInfo replaces the list item.
        // Everything below, battery figures included, then comes from that object, and the list's
        // own element is left as it was.
        if (SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress())) {
            //已连接的数据
            deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        }

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvMac = holder.getView(R.id.tv_mac);
        LinearLayout llBattery = holder.getView(R.id.ll_battery);
        ShapeLinearLayout sllLookSleepReport = holder.getView(R.id.sll_look_sleep_report);
        TextView tvLeftBattery = holder.getView(R.id.tv_battery_left);
        TextView tvRightbattery = holder.getView(R.id.tv_battery_right);
        TextView tvBoxBattery = holder.getView(R.id.tv_battery_case);


        //弹出提示信息的条件控制
        AppConstant.isDevicePop = !deviceInfo.isConnect();


        //设置背景图片 Set background picture
        holder.setBackgroundResource(R.id.view_item, deviceInfo.isConnect() ? R.mipmap.ic_device_item_bg : R.mipmap.ic_device_item_bg_no);
        holder.setImageResource(R.id.iv_image, MyUtils.getHeadsetEarImage(deviceInfo.getPID()));
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(deviceInfo.getClassicsAddress());
        // Reading the system name may throw. The exception is only printed, so the row still binds
        // and falls back to the stored show name.
        try {
            String name = device.getName();
            MyUtils.saveDeviceShowName(deviceInfo, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is read back through MyUtils after the save attempt, so a name just saved for
        // this device is the one displayed.
        tvName.setText(MyUtils.getDeviceShowName(deviceInfo));
        tvMac.setText(deviceInfo.getClassicsAddress());

        tvName.setSelected(deviceInfo.isConnect());
        tvMac.setSelected(deviceInfo.isConnect());

        if (deviceInfo.getPID() == -1) {
            // The battery block uses INVISIBLE rather than GONE when disconnected, so the row
            // keeps its height.
            llBattery.setVisibility(SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress()) ? View.VISIBLE : View.INVISIBLE);
            sllLookSleepReport.setVisibility(View.VISIBLE);
            // A selected state marks the report button as usable, and it is selected only while
            // the SDK reports this address as connected.
            sllLookSleepReport.setSelected(SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress()));//已连接在设置成可点
            // Values are shown with a percent sign, for example 80 becomes "80%".
            tvLeftBattery.setText(deviceInfo.getLeftBattery() + "%");
            tvRightbattery.setText(deviceInfo.getRightBattery() + "%");
            tvBoxBattery.setText(deviceInfo.getCaseBattery() + "%");
        }


    }

}
