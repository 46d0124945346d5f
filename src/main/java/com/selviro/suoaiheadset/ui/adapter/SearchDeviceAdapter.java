/*
 * Shows devices found by a scan, one row per DeviceInfo with its name and classic Bluetooth
 * address. A license line is filled on every row but shown only in debug builds.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;

public final class SearchDeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public SearchDeviceAdapter(  ) {
        super(R.layout.search_device_item);

    }


    @Override
    protected void convert(BaseViewHolder holder, DeviceInfo device) {

        // setVisible can only switch between visible and invisible. The next line therefore sets
        // the final state, using GONE so that release builds do not reserve space for the license
        // line.
        holder.setVisible(R.id.tv_license, AppConfig.isDebug());
        holder.getView(R.id.tv_license).setVisibility(AppConfig.isDebug() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_name, device.getName())
                .setText(R.id.tv_mac, device.getClassicsAddress())//经典蓝牙地址,不是BLE地址
                .setText(R.id.tv_license, "license=" + device.getLicense());
    }


}
