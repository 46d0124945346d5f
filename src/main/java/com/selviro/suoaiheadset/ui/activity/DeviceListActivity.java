/*
 * Shows the devices saved in the local database as a list and leads the user from it to scanning,
 * connecting and device screens. Tapping a row asks for Bluetooth-connect permission and makes
 * sure Bluetooth and location are on. It then connects through the SDKUtils singleton if needed
 * and opens a screen chosen by the device's PID. A long press deletes the record and disconnects
 * the device if it is the connected one. While resumed, a two-second repeating runnable restarts
 * auto scanning, and EventBus connect, disconnect and info messages redraw rows on the main
 * thread.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.PermissionsHelper;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.UserInfo;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.PermissionCallback;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.sleep_ear.SleepEarActivity;
import com.selviro.suoaiheadset.ui.adapter.DeviceListAdapter;
import com.selviro.suoaiheadset.ui.fragment.MsgDialogFragment;
import com.selviro.ysappsystemlib.app.YSAppSDK;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DeviceListActivity extends AppActivity {
    /**
     * One reminder dialog instance is reused for the whole screen; the isAdded checks keep it from
     * being shown twice and let the permission callbacks dismiss it only while it is showing.
     */
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private ConstraintLayout title_bar;
    private ShapeableImageView iv_head;
    private RecyclerView mRecyclerView;

    /**
     * Rows are the DeviceInfo list from DBUtils.getAllDevice, replaced as a whole by refreshData;
     * the add-device view sits in the footer.
     */
    private DeviceListAdapter mDeviceListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.device_list_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        title_bar = findViewById(R.id.title_bar);
        iv_head = findViewById(R.id.iv_head);
        mRecyclerView = findViewById(R.id.recycler_view);
        mDeviceListAdapter = new DeviceListAdapter();
        // Keeps the add-device footer visible when the list is empty, so the empty view set below
        // does not hide the only way to add a device.
        mDeviceListAdapter.setFooterWithEmptyEnable(true);
        mDeviceListAdapter.addFooterView(getAddDeviceView());
        // Pads the title bar by the status bar height so its content sits below the status bar.
        title_bar.setPadding(0, ThemeUtil.getStatusBarHeight(this), 0, 0);

        // The tapped DeviceInfo goes to connectDevice, which runs the permission, Bluetooth and
        // location checks before any connection attempt.
        mDeviceListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> connectDevice(mDeviceListAdapter.getItem(i)));

        mDeviceListAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            DialogUtils.showConfirm(getContext(), R.string.delete_device_title, R.string.delete_device_hint, baseDialog -> {
                // Position i is resolved inside the confirm callback, so the item is read when the
                // user confirms the delete.
                String classicsAddress = mDeviceListAdapter.getItem(i).getClassicsAddress();
                // The record is deleted and the list reloaded first; the SDK is disconnected only
                // when this address is the currently connected one.
                DBUtils.deleteDevice(classicsAddress);
                refreshData();
                if (SDKUtils.getInstance().isConnect(classicsAddress)) {
                    SDKUtils.getInstance().disconnect();
                }
            });
            // Returning true consumes the long press so it does not also trigger the row tap.
            return true;
        });
        mRecyclerView.setAdapter(mDeviceListAdapter);
        mDeviceListAdapter.setEmptyView(R.layout.view_empty_device);
        mRecyclerView.setItemAnimator(null);

        setOnClickListener(R.id.iv_setting, R.id.iv_head);

        mDeviceListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Child clicks are ignored unless the row's device is the connected one; only the
                // sleep-report button then opens SleepEarActivity in report mode.
                if (!SDKUtils.getInstance().isConnect(((DeviceInfo) baseQuickAdapter.getData().get(position)).getClassicsAddress())) {
                    return;
                }
                if (view.getId() == R.id.sll_look_sleep_report) {
                    SleepEarActivity.startActivity(DeviceListActivity.this, SleepEarActivity.TYPE_SLEEP_REPORT);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_setting) {
            startActivity(SettingActivity.class);
        }
        // Guests and logged-out users are sent to LoginActivity from the avatar; only a logged-in
        // non-guest reaches MineActivity.
        if (view.getId() == R.id.iv_head) {
            if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MineActivity.class);
            }
        }
    }

    /**
     * 获取添加设备视图
     *
     * @return View
     */
    private View getAddDeviceView() {
        // Inflated with no parent because the adapter attaches it as the footer; its add button
        // runs addDevice.
        View view = View.inflate(getContext(), R.layout.view_add_device, null);
        view.findViewById(R.id.tv_add_device).setOnClickListener(view1 -> {
            addDevice();
        });
        return view;
    }


    private void addDevice() {
        // On the first app start the permission reminder is shown alongside the system request;
        // later starts go straight to the request. The first-start flag is cleared only in
        // requestAppPermissions, once everything is granted and enabled.
        if (MyUtils.readIsFirstStartApp()) {
            showPermissionDialog();
            requestAppPermissions();
        } else {
            requestAppPermissions();
        }
    }

    private void showPermissionDialog() {
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setTitle(getString(R.string.permission_reminder_title));
        msgDialogFragment.setMsg(getString(R.string.permission_reminder_message));
        msgDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    protected void initData() {
        // Without both scan and fine-location permission, initData neither scans nor loads the
        // list; onResume still does both on every resume.
        if (!XXPermissions.isGranted(Utils.getApp(),
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        SDKUtils.getInstance().autoStartScan();
        refreshData();
    }

    private void updateUserInfoUI(UserInfo userInfo) {
        // Null user info leaves the avatar untouched. A logged-in user with a non-empty icon URL
        // gets it loaded by Glide; every other case shows the default head drawable.
        if (userInfo == null) {
            return;
        }
        if (LoginManager.getInstance().isLogin() && !StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
            Glide.with(this).load(userInfo.getIconUrl()).into(iv_head);
        } else {
            iv_head.setImageResource(R.drawable.ic_mine_head);
        }
    }

    /**
     * Fine location, Bluetooth scan and Bluetooth connect are requested together, and a partial
     * grant does nothing. With all three granted, Bluetooth off opens the system enable prompt and
     * location off opens location settings. Neither prompt continues afterwards, so the user taps
     * the footer again. With both on, the first-start flag is cleared, SearchActivity opens and
     * the reminder is dismissed.
     */
    private void requestAppPermissions() {
        XXPermissions.with(DeviceListActivity.this)
                .permission(
                        Permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) return;
                        if (MyUtils.isBluetoothEnable()) {
                            if (!MyUtils.isLocationEnabled()) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(intent, (resultCode, data) -> {
                                    // no-op
                                });
                            } else {
                                MyUtils.saveIsFirstStartApp(false);
                                startActivity(SearchActivity.class);
                                if (msgDialogFragment.isAdded()) {
                                    msgDialogFragment.dismiss();
                                }
                            }
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, (resultCode, data) -> {
                                // no-op
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // After the base denial handling, the reminder dialog is closed if it is
                        // showing.
                        super.onDenied(permissions, never);
                        if (msgDialogFragment.isAdded()) {
                            msgDialogFragment.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the scan and removing the pending runnable here ends the cycle started in
        // onResume; the runnable reschedules itself, so without removeCallbacks it would keep
        // running while the screen is hidden.
        SDKUtils.getInstance().stopScan();
        removeCallbacks(checkAutoScan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts scanning and reloads the list from the database, so adds or deletes
        // made on other screens appear. It also starts the two-second check loop and refreshes the
        // avatar.
        SDKUtils.getInstance().autoStartScan();
        refreshData();
        checkAutoScan();
        updateUserInfoUI(LoginManager.getInstance().getUserInfo());
    }

    /**
     * Re-arms itself at the end of every run, so after onResume it fires every 2000 ms until
     * onPause removes it. It restarts scanning only while both Bluetooth and location are enabled.
     */
    Runnable checkAutoScan = () -> {
        if (MyUtils.isBluetoothEnable() && MyUtils.isLocationEnabled()) {
            SDKUtils.getInstance().autoStartScan();
        }
        checkAutoScan();
    };

    private void checkAutoScan() {
        // Removing before posting keeps at most one pending copy, so a call from onResume and one
        // from the runnable itself do not stack.
        removeCallbacks(checkAutoScan);
        postDelayed(checkAutoScan, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            case EventUtils.DEVICE_CONNECT:
                updateDeviceInfo((DeviceInfo) event.data);
                break;
            case EventUtils.DEVICE_DISCONNECT:
                // A disconnect clears the global popup flag and redraws every row, since no device
                // is passed to tell which row changed.
                AppConstant.isDevicePop = false;
                updateDeviceInfo(null);
                break;
            case EventUtils.DEVICE_INFO_UPDATE:
                updateBattery((DeviceInfo) event.data);
                break;
        }
    }

    private void updateBattery(DeviceInfo deviceInfo) {
        // Any info update redraws all rows at once.
        mDeviceListAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        List<DeviceInfo> deviceInfos = DBUtils.getAllDevice();
        mDeviceListAdapter.setNewInstance(deviceInfos);
    }

    private void updateDeviceInfo(DeviceInfo deviceInfo) {
        // Connect finds the row whose classic address equals the connected device's, sets the
        // popup flag, redraws only that row and reports to YSAppSDK. The report carries the PID as
        // a string, the address, the name with every "soaiy" removed and the full name; for
        // example "soaiyS1" is sent as "S1" and "soaiyS1". If no row matches, nothing is set or
        // reported.
        if (deviceInfo != null) {
            for (int i = 0; i < mDeviceListAdapter.getData().size(); i++) {
                if (mDeviceListAdapter.getData().get(i).getClassicsAddress().equals(deviceInfo.getClassicsAddress())) {
                    AppConstant.isDevicePop = true;
                    mDeviceListAdapter.notifyItemChanged(i);
                    YSAppSDK.getInstance().appDevice(String.valueOf(deviceInfo.getPID()), deviceInfo.getClassicsAddress(), deviceInfo.getName().replace("soaiy", ""), deviceInfo.getName());
                    break;
                }
            }
        } else {
            mDeviceListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs only after BLUETOOTH_CONNECT is granted through PermissionsHelper. With location off,
     * it opens location settings and calls itself again on return whatever the result, so the
     * checks repeat. With Bluetooth off, it retries only if Bluetooth is on when the enable prompt
     * returns.
     */
    private void connectDevice(DeviceInfo deviceInfo) {
        PermissionsHelper.request(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new Runnable() {
            @Override
            public void run() {
                if (MyUtils.isBluetoothEnable()) {
                    if (!MyUtils.isLocationEnabled()) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, (resultCode, data) -> {
                            connectDevice(deviceInfo);
                        });
                    } else {
                        // PID of the tapped device, which is also the SDK's when it is connected
                        int pid = deviceInfo.getPID();
                        // An already connected device opens its screen directly with no reconnect.
                        // PID 0x3d or 0x40 goes to RecordPenDeviceActivity, -1 to SleepEarActivity
                        // and any other value to DeviceActivity; for example, PID 0x40 opens
                        // RecordPenDeviceActivity.
                        if (SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress())) {
                            if (pid == 0x3d || pid == 0x40) {
                                startActivity(RecordPenDeviceActivity.class);
                            } else if (pid == -1) {
                                startActivity(SleepEarActivity.class);
                            } else {
                                startActivity(DeviceActivity.class);
                            }
                        } else {
                            // The connecting dialog is hidden in both callbacks. Success applies
                            // the same PID routing as above, and failure shows an error dialog.
                            showDialogMsg(R.string.connect_ing);
                            SDKUtils.getInstance().connect(deviceInfo, new SDKUtils.ConnectListener() {
                                @Override
                                public void onConnected() {
                                    hideDialog();
                                    if (pid == 0x3d || pid == 0x40) {
                                        startActivity(RecordPenDeviceActivity.class);
                                    } else if (pid == -1) {
                                        startActivity(SleepEarActivity.class);
                                    } else {
                                        startActivity(DeviceActivity.class);
                                    }
                                }

                                @Override
                                public void onConnectFailed() {
                                    hideDialog();
                                    DialogUtils.showError(getContext(), R.string.connect_failed);
                                }
                            });
                        }
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, (resultCode, data) -> {
                        if (MyUtils.isBluetoothEnable()) {
                            connectDevice(deviceInfo);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the app to the home screen instead of finishing this activity.
        ActivityUtils.startHomeActivity();
    }
}
