/*
 * Shows a bottom popup for one discovered device and drives its connection, either started from
 * the connect button or immediately on construction when the caller passes isConnecting.
 * toConnectDevice picks one of two paths by product id: a plain license check followed by
 * connectDevice, or connect5656Device, which after connecting reads auth info from the device and
 * checks its license. Both paths show a progress dialog on the current top activity and post
 * autoHideDialog as a 10 second timeout, which each outcome callback cancels. On success the
 * device is saved to the database and as the current device, and a screen is opened by product id.
 */
package com.selviro.suoaiheadset.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.hjq.base.BasePopupWindow;
import com.hjq.base.action.AnimAction;
import com.hjq.http.listener.HttpCallback;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.glide.GlideApp;
import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.AuthInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.LocationUtils;
import com.selviro.suoaiheadset.sleep_ear.SleepEarActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceActivity;
import com.selviro.suoaiheadset.ui.activity.DeviceListActivity;
import com.selviro.suoaiheadset.ui.activity.RecordPenDeviceActivity;
import com.selviro.ysappsystemlib.app.YSAppSDK;

public final class DevicePopup {

    /**
     * Callbacks the caller provides; only onClose is invoked by this class, from the close button.
     */
    public interface OnListener<T> {

        void onConnect(BasePopupWindow popupWindow);

        void onClose(BasePopupWindow popupWindow);

    }

    /**
     * Builds the popup from R.layout.device_pop and holds the device being connected for the
     * lifetime of the popup.
     */
    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        private View root_view;
        private ImageView iv_headset;
        private TextView tv_name;
        private TextView tv_connect;

        /**
         * Must be set through setListener before the close button is pressed, since the click
         * handler calls it directly.
         */
        private OnListener mListener;
        DeviceInfo mDeviceInfo;
        /**
         * Activity that was on top when a connection started; the progress dialog, the timeout
         * runnable and the auth info observer all use it.
         */
        AppActivity topActivity;

        /**
         * Every click from the close and connect buttons goes through this listener, because both
         * setOnClickListener overrides attach it instead of the base class handler.
         */
        private final NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (v.getId() == R.id.iv_close) {

                    mListener.onClose(getPopupWindow());

                } else if (v.getId() == R.id.tv_connect) {

                    toConnectDevice();

                }
            }
        };

        /**
         * Timeout handler posted 10 seconds after a connection attempt starts; it decides by the
         * SDK's current connection state rather than by any callback, opening the device list if
         * connected and showing a failure dialog otherwise.
         */
        private Runnable autoHideDialog = new Runnable() {
            @Override
            public void run() {

                LogUtils.d("autoHideDialog");
                topActivity.hideDialog();
                if (!SDKUtils.getInstance().isConnect()) {

                    LogUtils.d("current_status", "connect_fail", mDeviceInfo.getClassicsAddress());

                    DialogUtils.showError(getContext(), R.string.connect_failed);

                } else {

                    LogUtils.d("current_status", "connect_success", mDeviceInfo.getClassicsAddress());
                    startActivity(DeviceListActivity.class);

                }
            }
        };

        /**
         * When isConnecting is true the button shows the connecting text and the connection starts
         * before the click handlers are attached.
         */
        public Builder(Context context, boolean isConnecting, DeviceInfo deviceInfo) {
            super(context);

            setContentView(R.layout.device_pop);

            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setBackgroundDimAmount(0.5f);

            mDeviceInfo = deviceInfo;

            root_view = findViewById(R.id.root_view);
            tv_name = findViewById(R.id.tv_name);
            iv_headset = findViewById(R.id.iv_headset);
            tv_connect = findViewById(R.id.tv_connect);


            // The image is chosen from the device product id, so a changed product id gives a
            // different picture.
            GlideApp.with(getContext()).load(MyUtils.getHeadsetEarImage(deviceInfo.getPID())).into(iv_headset);
            tv_name.setText(deviceInfo.getName());
            LogUtils.d("current_status", isConnecting);
            tv_connect.setText(isConnecting ? R.string.connect_ing : R.string.click_connect_device);

            if (isConnecting) {
                toConnectDevice();

            }

            // Only the close and connect buttons get the click handler.
            setOnClickListener(R.id.iv_close, R.id.tv_connect);

        }

        @Override
        public void setOnClickListener(int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(listener);
            }
        }

        @Override
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }

        private void toConnectDevice() {

            // Product ids in this list use connect5656Device, which verifies the device over its
            // own command channel after connecting; any other id, including -1, goes through
            // checkOtherLicense.
            if (mDeviceInfo.getPID() == 36
                    || mDeviceInfo.getPID() == 40
                    || mDeviceInfo.getPID() == 43
                    || mDeviceInfo.getPID() == 59
                    || mDeviceInfo.getPID() == 66
                    || mDeviceInfo.getPID() == 47
                    || mDeviceInfo.getPID() == 41
                    || mDeviceInfo.getPID() == 39
                    || mDeviceInfo.getPID() == 38
                    || mDeviceInfo.getPID() == 58
                    || mDeviceInfo.getPID() == 56
                    || mDeviceInfo.getPID() == 73) {

                //5656设备连接
                connect5656Device();
            } else {

                //其他连接
                checkOtherLicense();
            }

        }

        private void checkOtherLicense() {
            // A product id of -1 or a license already valid for this address skips the network
            // check and connects straight away.
            if (mDeviceInfo.getPID() == -1 || MyUtils.checkLicense(mDeviceInfo.getClassicsAddress())) {
                LogUtils.e("license已校验");
                connectDevice();
                return;
            }

            // Otherwise the license is checked remotely, and the connection is only attempted when
            // the callback reports true.
            MyUtils.checkLicense((AppActivity) getActivity(), mDeviceInfo, new HttpCallback<Boolean>(null) {
                @Override
                public void onSucceed(Boolean result) {
                    if (result) {
                        connectDevice();
                    } else {
                        DialogUtils.showError(getContext(), R.string.license_check_error);
                    }

                }
            });

        }

        private void connectRecordPen() {
            connectDevice();
        }

        /**
         * Connects through SDKUtils, then routes by product id: 61 or 64 open
         * RecordPenDeviceActivity, -1 opens SleepEarActivity, anything else opens DeviceActivity.
         */
        private void connectDevice() {

            // The top activity is read again on each attempt, so the dialog and timeout belong to
            // whatever screen is in front at that moment.
            topActivity = (AppActivity) ActivityManager.getInstance().getTopActivity();
            topActivity.showDialogMsg(R.string.connect_ing);
            SDKUtils.getInstance().connect(mDeviceInfo, new SDKUtils.ConnectListener() {
                @Override
                public void onConnected() {
                    LogUtils.d("current_status", "connect_success", mDeviceInfo);
                    // Cancelling the timeout first keeps autoHideDialog from later showing a
                    // second result for the same attempt.
                    topActivity.removeCallbacks(autoHideDialog);
                    topActivity.hideDialog();
                    dismiss();

                    // The third argument is the device name with every "soaiy" removed, for
                    // example "soaiyA2" becomes "A2"; the full name is passed as the fourth.
                    YSAppSDK.getInstance().appDevice(String.valueOf(mDeviceInfo.getPID()),
                            mDeviceInfo.getClassicsAddress(), mDeviceInfo.getName().replace("soaiy", ""), mDeviceInfo.getName());
                    saveConnectDevice(mDeviceInfo);

                    if (mDeviceInfo.getPID() == 61 || mDeviceInfo.getPID() == 64) {
                        startActivity(RecordPenDeviceActivity.class);
                    } else if (mDeviceInfo.getPID() == -1) {
                        startActivity(SleepEarActivity.class);
                    } else {
                        startActivity(DeviceActivity.class);
                    }
                }

                @Override
                public void onConnectFailed() {
                    LogUtils.d("current_status", "connect_fail", mDeviceInfo);
                    topActivity.removeCallbacks(autoHideDialog);
                    topActivity.hideDialog();

                    DialogUtils.showError(getContext(), R.string.connect_failed);

                }
            });

            //连接超时
            topActivity.postDelayed(autoHideDialog, 10 * 1000);


        }

        /**
         * Same dialog, timeout and routing as connectDevice, but success is only reported after
         * the device's auth info arrives and its license passes the remote check.
         */
        private void connect5656Device() {

            topActivity = (AppActivity) ActivityManager.getInstance().getTopActivity();
            topActivity.showDialogMsg(R.string.connect_ing);
            SDKUtils.getInstance().connect(mDeviceInfo, new SDKUtils.ConnectListener() {
                @Override
                public void onConnected() {

                    DefaultDeviceCommManager deviceCommManager = SDKUtils.getInstance().getDeviceCommManager();
                    // Sends a device info request once the link is up; the reply is not read here,
                    // and the result is taken from the auth info observed below.
                    deviceCommManager.sendRequest(new DeviceInfoRequest((byte) -6), new DeviceCommManager.RequestCallback() {
                        @Override
                        public void onTimeout(Request request) {

                        }

                        @Override
                        public void onComplete(Request request, Object result) {

                        }
                    });
                    // The observer is bound to the top activity's lifecycle, so it stops once that
                    // activity is destroyed.
                    deviceCommManager.getAuthInfo().observe(topActivity, onChanged -> {
                        // A null value is ignored, leaving the dialog and timeout in place until a
                        // real value or the timeout arrives.
                        if (null == onChanged) return;

                        AuthInfo authInfo = new AuthInfo(onChanged);
                        // Any cid other than 8888 ends the attempt with a connection failure.
                        if (authInfo.getCid() == 8888) {

                            // The first comparison uses the product id reported by the device; the
                            // rest use the id stored for the discovered device.
                            if (authInfo.getPid() == 36 || mDeviceInfo.getPID() == 40
                                    || mDeviceInfo.getPID() == 43
                                    || mDeviceInfo.getPID() == 59
                                    || mDeviceInfo.getPID() == 66
                                    || mDeviceInfo.getPID() == 47
                                    || mDeviceInfo.getPID() == 41
                                    || mDeviceInfo.getPID() == 39
                                    || mDeviceInfo.getPID() == 58
                                    || mDeviceInfo.getPID() == 38
                                    || mDeviceInfo.getPID() == 56
                                    || mDeviceInfo.getPID() == 73) {


                                // deviceInfo is the same object as mDeviceInfo, so setting the
                                // product id and license here also changes what the later
                                // mDeviceInfo reads return.
                                DeviceInfo deviceInfo = mDeviceInfo;
                                deviceInfo.setPID(authInfo.getPid());
                                deviceInfo.setLicense(authInfo.getLicense());

                                //校验license
                                MyUtils.checkLicense(topActivity, deviceInfo, new HttpCallback<Boolean>(null) {
                                    @Override
                                    public void onSucceed(Boolean result) {
                                        if (result) {

                                            LogUtils.d("current_status", "connect_success", mDeviceInfo.getClassicsAddress());
                                            topActivity.removeCallbacks(autoHideDialog);
                                            topActivity.hideDialog();
                                            dismiss();

                                            YSAppSDK.getInstance().appDevice(String.valueOf(mDeviceInfo.getPID()),
                                                    mDeviceInfo.getClassicsAddress(), mDeviceInfo.getName().replace("soaiy", ""), mDeviceInfo.getName());
                                            // Saves the device carrying the product id and license
                                            // taken from the auth info.
                                            saveConnectDevice(deviceInfo);

                                            if (mDeviceInfo.getPID() == 61 || mDeviceInfo.getPID() == 64) {
                                                startActivity(RecordPenDeviceActivity.class);
                                            } else if (mDeviceInfo.getPID() == -1) {
                                                startActivity(SleepEarActivity.class);
                                            } else {
                                                startActivity(DeviceActivity.class);
                                            }
                                        } else {

                                            // A failed license check hides the dialog but leaves
                                            // the timeout posted.
                                            topActivity.hideDialog();
                                            DialogUtils.showError(getContext(), R.string.license_check_error);

                                        }
                                    }
                                });
                            } else {
                                topActivity.hideDialog();
                                topActivity.removeCallbacks(autoHideDialog);
                                DialogUtils.showError(getContext(), R.string.connect_failed);
                            }

                        } else {
                            topActivity.hideDialog();
                            topActivity.removeCallbacks(autoHideDialog);
                            DialogUtils.showError(getContext(), R.string.connect_failed);
                        }
                    });
                }

                @Override
                public void onConnectFailed() {
                    LogUtils.d("current_status", "connect_fail", mDeviceInfo.getClassicsAddress());
                    topActivity.removeCallbacks(autoHideDialog);
                    topActivity.hideDialog();

                    DialogUtils.showError(getContext(), R.string.connect_failed);

                }
            });

            // The 10 second timeout covers both the link and the auth info exchange.
            topActivity.postDelayed(autoHideDialog, 10 * 1000);

        }

        /**
         * Keeps the location already stored for this address, then saves the device, marks it as
         * current and starts location tracking for it.
         */
        private void saveConnectDevice(DeviceInfo deviceInfo) {
            // Stored devices are found by classic address, so a device with a new address is saved
            // without an earlier location.
            DeviceInfo dbDevice = DBUtils.getDevice(deviceInfo.getClassicsAddress());
            if (null != dbDevice) {
                deviceInfo.setLocation(dbDevice.getLocation());
                // Longitude and latitude are copied through String.valueOf because the setters
                // take strings.
                deviceInfo.setLongitude(String.valueOf(dbDevice.getLongitude()));
                deviceInfo.setLatitude(String.valueOf(dbDevice.getLatitude()));
            }
            DBUtils.saveDevice(deviceInfo);
            MyUtils.saveCurrentDevice(deviceInfo);
            // Location tracking starts only after the device record is written.
            LocationUtils.getInstance().startLocation(deviceInfo.getClassicsAddress());
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder setListener(OnListener onListener) {
            mListener = onListener;
            return this;
        }


    }
}
