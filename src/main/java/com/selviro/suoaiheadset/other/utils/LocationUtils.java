/*
 * Takes a location fix with the Baidu location SDK and stores it on the saved device record for a
 * given address. startLocation remembers the address, builds and configures the client once, and
 * starts it if it is not already running. The listener ignores results until one of three accepted
 * result types arrives. It then writes the address, coordinates and time to the matching
 * DeviceInfo through DBUtils and stops the client, so each start saves at most one fix.
 */
package com.selviro.suoaiheadset.other.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;

public class LocationUtils {
    private static LocationUtils locationUtils;

    /**
     * Lazily created single instance, so the one client and listener are reused across calls.
     */
    public static LocationUtils getInstance() {
        if (locationUtils == null) {
            locationUtils = new LocationUtils();
        }
        return locationUtils;
    }

    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    String classicsAddress;

    public void startLocation(String classicsAddress) {
        // Set before the client starts so the listener reads this address; a second call before a
        // fix arrives replaces it.
        this.classicsAddress = classicsAddress;

        // The client is built only once; if building fails it stays null, the error is logged, and
        // the start below is skipped.
        if (mLocationClient == null) {
            try {
                mLocationClient = new LocationClient(Utils.getApp());
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true);
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGps(true);
                option.setCoorType(""); //可选，设置返回经纬度坐标类型
                option.setScanSpan(2000); //可选，设置发起定位请求的间隔，int类型，单位ms
                option.setNeedDeviceDirect(true); //可选，设置是否需要设备方向结果
                mLocationClient.setLocOption(option);
                mLocationClient.registerLocationListener(myListener);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("");
            }
        }
        // Checking isStarted means a call while a fix is still pending does not restart the
        // client.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }


    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The client object is kept, so the next startLocation only restarts it with the same
        // options.
        classicsAddress = "";
    }


    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            LogUtils.e("", "" + i, "" + i1, s);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            LogUtils.e("", location.toString());

            if (location.getLocType() == 61 ||  //描述：GPS定位结果
                    location.getLocType() == 161 || //描述：网络定位结果
                    location.getLocType() == 66  //描述：返回一个离线结果
            ) {

                // Only an existing record is updated; with no saved device for the address nothing
                // is stored, yet the client still stops.
                DeviceInfo device = DBUtils.getDevice(classicsAddress);
                if (device != null) {
                    device.setLocation(location.getAddrStr());
                    device.setLongitude(String.valueOf(location.getLongitude()));
                    device.setLatitude(String.valueOf(location.getLatitude()));
                    device.setLastTime(System.currentTimeMillis());
                    DBUtils.saveDevice(device);
                }
                // Stopping on the first accepted fix ends the two-second repeat set by
                // setScanSpan.
                stopLocation();
            }
        }

    }
}
