/*
 * Scans for headsets, lists each one found once, and takes the one the user taps through
 * connection and license checks before opening the device list. initData starts the scan, whose
 * callbacks fill mScanDeviceMap and the adapter. A tap goes through checkOtherLicense or straight
 * to connectDevice. connectDevice stores the chosen device in deviceBean, which
 * startDeviceActivity and the 20 second autoHideDialog fallback later read. For PID 0x24 the
 * device's own auth data is read and checked first. A device that passes is saved with
 * saveConnectDevice before DeviceListActivity replaces this screen.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.hjq.http.listener.HttpCallback;
import com.umeng.analytics.MobclickAgent;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.AopLogUtils;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.AuthInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.LocationUtils;
import com.selviro.suoaiheadset.ui.adapter.SearchDeviceAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchActivity extends AppActivity {
    private long lastClickTime = 0L;

    // 等待自动隐藏
    Runnable autoHideDialog = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("autoHideDialog");
            hideDialog();
            if (!SDKUtils.getInstance().isConnect() && deviceBean != null) {
                DialogUtils.showError(getContext(), R.string.connect_failed);
            } else {
                SearchActivity.this.startDeviceActivity();
            }
        }
    };

    ImageView iv_search;
    RecyclerView recycler_view;

    SearchDeviceAdapter mSearchDeviceAdapter;

    /**
     * Keyed by classic address in scan order, so a device reported several times in one scan is
     * added to the adapter only once.
     */
    Map<String, DeviceInfo> mScanDeviceMap = new LinkedHashMap<>();
    /**
     * The device of the latest connect attempt, set in connectDevice and read by autoHideDialog
     * and startDeviceActivity.
     */
    private DeviceInfo deviceBean;


    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        iv_search = findViewById(R.id.iv_search);
        recycler_view = findViewById(R.id.recycler_view);


        mSearchDeviceAdapter = new SearchDeviceAdapter();
        mSearchDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceInfo deviceBean = mSearchDeviceAdapter.getItem(position);
            // PID 0x24 devices skip the license check here, since startDeviceActivity checks them
            // after connecting; other PIDs are checked before connecting.
            if (deviceBean.getPID() == 0x24) {
                connectDevice(deviceBean);
            } else {
                showDialogMsg(R.string.connect_ing);
                checkOtherLicense(deviceBean);
            }
        });
        recycler_view.setAdapter(mSearchDeviceAdapter);
        mSearchDeviceAdapter.setList(new ArrayList<>());
    }


    /**
     * 校验其他耳机的license
     */
    private void checkOtherLicense(DeviceInfo deviceInfo) {
        // PID -1 or a passing local check goes straight to connectDevice; only other devices wait
        // for the asynchronous check, whose failure hides the progress dialog and shows a license
        // error.
        if (deviceInfo.getPID() == -1 || MyUtils.checkLicense(deviceInfo.getClassicsAddress())) {
            LogUtils.e("license已校验");
            connectDevice(deviceInfo);
            return;
        }
        MyUtils.checkLicense(this, deviceInfo, new HttpCallback<Boolean>(null) {
            @Override
            public void onSucceed(Boolean success) {
                if (success) {
                    connectDevice(deviceInfo);
                } else {
                    hideDialog();
                    DialogUtils.showError(getContext(), R.string.license_check_error);
                }
            }
        });
    }

    private void connectDevice(DeviceInfo deviceBean) {
        long nowTime = System.currentTimeMillis();
        // Drops any call within 1000 ms of the last accepted one, e.g. a second tap 400 ms after
        // the first, so one device is not connected twice.
        if (nowTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = nowTime;
        SearchActivity.this.deviceBean = deviceBean;
        showDialogMsg(R.string.connect_ing);
        SDKUtils.getInstance().connect(deviceBean, new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                LogUtils.d("Search= onConnected");
                removeCallbacks(autoHideDialog);
                hideDialog();
                startDeviceActivity();
            }

            @Override
            public void onConnectFailed() {
                LogUtils.d("Search= onConnectFailed");
                removeCallbacks(autoHideDialog);
                hideDialog();
                DialogUtils.showError(getContext(), R.string.connect_failed);
            }
        });
        postDelayed(autoHideDialog, 20 * 1000);
    }

    private void startDeviceActivity() {
        // For PID 0x24 the auth data is read from the connected device: the observer is registered
        // first, then the DeviceInfoRequest is sent, and its callbacks are empty because the reply
        // arrives through the observer.
        if (deviceBean.getPID() == 0x24) {
            DefaultDeviceCommManager manager = SDKUtils.getInstance().getDeviceCommManager();
            manager.getAuthInfo().observe(this, data -> {
                if (data == null) {
                    return;
                }
                AuthInfo info = new AuthInfo(data);
                // Removed after the first non-null value, so a later auth update does not repeat
                // the license check or the navigation.
                manager.getAuthInfo().removeObservers(SearchActivity.this);
                // 非本品牌耳机
                if (info.getCid() != 8888) {
                    hideDialog();
                    SDKUtils.getInstance().disconnect();
                    return;
                }

                LogUtils.d("563c_data", ConvertUtils.bytes2HexString(data));
                // Same object as deviceBean, so the PID and license from the auth data also update
                // the activity's field.
                DeviceInfo deviceInfo = deviceBean;
                deviceInfo.setPID(info.getPid());
                deviceInfo.setLicense(info.getLicense());
                MyUtils.checkLicense(this, deviceInfo, new HttpCallback<Boolean>(null) {
                    @Override
                    public void onSucceed(Boolean success) {
                        if (success) {
                            saveConnectDevice(deviceInfo);
                            SearchActivity.this.startActivity(DeviceListActivity.class);
                            SearchActivity.this.finish();
                        } else {
                            hideDialog();
                            SDKUtils.getInstance().disconnect();
                            DialogUtils.showError(getContext(), R.string.license_check_error);
                        }
                    }
                });

            });
            manager.sendRequest(new DeviceInfoRequest((byte) -6), new DeviceCommManager.RequestCallback() {
                @Override
                public void onComplete(Request request, Object response) {
                }

                @Override
                public void onTimeout(Request request) {
                }
            });
        } else {
            saveConnectDevice(deviceBean);
            startActivity(DeviceListActivity.class);
            finish();
        }
    }

    private void saveConnectDevice(DeviceInfo deviceInfo) {
        // Looked up by classic address; an earlier record's location, longitude and latitude are
        // copied over so saving the new record keeps them. The device is then stored, made the
        // current device, and location tracking starts for its address.
        DeviceInfo deviceInfoInDB = DBUtils.getDevice(deviceInfo.getClassicsAddress());
        if (deviceInfoInDB != null) {
            deviceInfo.setLocation(deviceInfoInDB.getLocation());
            deviceInfo.setLongitude(String.valueOf(deviceInfoInDB.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(deviceInfoInDB.getLatitude()));
        }
        DBUtils.saveDevice(deviceInfo);
        MyUtils.saveCurrentDevice(deviceInfo);
        LocationUtils.getInstance().startLocation(deviceInfo.getClassicsAddress());
    }

    @Override
    protected void initData() {
        startSearch();
    }

    private void startSearch() {
        AopLogUtils.logAround("SearchActivity", "startSearch()", new AopLogUtils.LogRunnable() {
            @Override
            public void run() {
                SDKUtils.getInstance().startScan(SearchActivity.this, new SDKUtils.ScanListener() {
                    @Override
                    public void onStartScan() {
                        // Each new scan starts with an empty map, so devices from an earlier scan
                        // can be added again; the adapter itself is not cleared here.
                        mScanDeviceMap.clear();

                        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
                        iv_search.startAnimation(operatingAnim);
                    }

                    @Override
                    public void onScan(DeviceInfo data) {
                        if (!mScanDeviceMap.containsKey(data.getClassicsAddress())) {
                            mScanDeviceMap.put(data.getClassicsAddress(), data);

                            SearchActivity.this.mSearchDeviceAdapter.addData(data);
                        }
                    }

                    @Override
                    public void onEndScan() {
                        iv_search.clearAnimation();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan still running when the screen closes, then reports the process kill to
        // the analytics agent.
        SDKUtils.getInstance().stopScan();
        MobclickAgent.onKillProcess(getContext());
    }

}
