/*
 * Builds a device settings screen whose visible rows depend on the connected device's PID from
 * SDKUtils, plus rows for the app version, about and usage pages. The current language and
 * auto-shutdown time arrive as EventBus messages handled on the main thread, and the rows for
 * changing them are shown only for PID 25. Changes go back to the device as short byte commands
 * through setCustomData. For PID 65 the firmware version is read from a device info query. Values
 * from the events are kept in fields, so the next dialog opens at the device's setting.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.ui.dialog.SelectDialog;
import com.selviro.suoaiheadset.ui.dialog.TimeDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MoreSettingActivity extends AppActivity {
    private TextView tv_time;
    private TextView tv_version;
    private TextView tv_language;
    private ShapeRelativeLayout layout_device_name;
    private ShapeRelativeLayout layout_timed_shutdown;
    private ShapeRelativeLayout layout_language_select;
    private ShapeRelativeLayout layout_firmware_version;
    private ShapeRelativeLayout layout_ota;
    private TextView tv_firmware_version;

    /**
     * Display names, indexed by the language number the device sends and receives.
     */
    private List<String> language_array;
    /**
     * The row preselected in the language dialog. It changes only when a DEVICE_BOX_LANGUAGE event
     * arrives.
     */
    private int languagePosition = 0;
    /**
     * Start values for the time dialog, stored as unpadded decimal strings. They change only when
     * a DEVICE_SHUT_TIME event arrives.
     */
    private String currentHour = "00";
    private String currentMinute = "00";

    @Override
    protected void initView() {
        tv_time = findViewById(R.id.tv_time);
        tv_version = findViewById(R.id.tv_version);
        tv_language = findViewById(R.id.tv_language);

        layout_device_name = findViewById(R.id.layout_device_name);
        layout_timed_shutdown = findViewById(R.id.layout_timed_shutdown);
        layout_language_select = findViewById(R.id.layout_language_select);
        layout_firmware_version = findViewById(R.id.layout_firmware_version);
        layout_ota = findViewById(R.id.layout_ota);
        tv_firmware_version = findViewById(R.id.tv_firmware_version);

        // PID 65 shows only the firmware version among these rows and hides OTA, device name,
        // shutdown and language.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 65) {
            layout_firmware_version.setVisibility(View.VISIBLE);
            layout_ota.setVisibility(View.GONE);
            layout_device_name.setVisibility(View.GONE);
            layout_timed_shutdown.setVisibility(View.GONE);
            layout_language_select.setVisibility(View.GONE);
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 55
                ||SDKUtils.getInstance().getDeviceInfo().getPID() == 51
        ){
            // These PIDs hide name, shutdown and language, and leave the firmware and OTA rows as
            // the layout defines them.
            layout_device_name.setVisibility(View.GONE);
            layout_timed_shutdown.setVisibility(View.GONE);
            layout_language_select.setVisibility(View.GONE);
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 25) {
            layout_device_name.setVisibility(View.GONE);
            layout_timed_shutdown.setVisibility(View.VISIBLE);
            layout_language_select.setVisibility(View.VISIBLE);
        } else {
            // Any other PID shows only the device name row among these three.
            layout_device_name.setVisibility(View.VISIBLE);
            layout_timed_shutdown.setVisibility(View.GONE);
            layout_language_select.setVisibility(View.GONE);
        }


        // Rows hidden as GONE stay registered but cannot be tapped.
        setOnClickListener(R.id.layout_device_name, R.id.layout_ota, R.id.layout_version, R.id.layout_about,R.id.layout_use_explain
        ,R.id.layout_timed_shutdown,R.id.layout_language_select);
    }

    @Override
    protected void initData() {
        tv_version.setText(AppConfig.getVersionName());
        // A fixed-size list backed by the resource array.
        language_array = Arrays.asList(getResources().getStringArray(R.array.language_array));
        // For PID 25, two custom-data writes go to the device. For PID 65 the device info is
        // queried instead. Other PIDs send nothing here.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 25) {
            SDKUtils.getInstance().setCustomData(new byte[] {});
            SDKUtils.getInstance().setCustomData(new byte[] {});
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 65 ) {
            SDKUtils.getInstance().JL_getDeviceInfo(new SDKUtils.DataListener<DeviceInfo>() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    // A null info or an empty version name leaves the row with its layout text.
                    // Errors are ignored.
                    if (deviceInfo != null) {
                        String versionName = deviceInfo.getVersionName();
                        if (!TextUtils.isEmpty(versionName)) {
                            versionName = versionName.replace("", "");
                            tv_firmware_version.setText(versionName);
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_setting_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        // Turns on the EventBus subscription handled in onMessageEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handlers run on the main thread, so views are set directly. Other event types are
        // ignored.
        switch (event.type) {
            case EventUtils.DEVICE_BOX_LANGUAGE:
                byte[] languageByte = (byte[]) event.data;
                // Byte 1 is the index into language_array. Example: a second byte of 2 shows the
                // third name and makes 2 the dialog's preselected row.
                byte language = languageByte[1];
                languagePosition = language;
                tv_language.setText(language_array.get(language));
                break;
            case EventUtils.DEVICE_SHUT_TIME:
                byte[] temp = (byte[]) event.data;
                // Bytes 1 and 2 are hour and minute. Example: 22 and 30 store "22" and "30" for
                // the next dialog and show 22:30, while 7 and 5 show 7:5 because no padding is
                // added.
                byte hour = temp[1];
                byte minute = temp[2];
                currentHour = String.valueOf(hour);
                currentMinute = String.valueOf(minute);
                tv_time.setText(hour+":"+minute);
                break;
        }
    }


    /**
     * Dispatches by view id, and ids not listed here are ignored.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if(id == R.id.layout_device_name) {
                startActivity(EditDeviceNameActivity.class);
            } else if (id == R.id.layout_timed_shutdown) {
                showTimeShutDialog();
            } else if (id == R.id.layout_language_select) {
                showLanguageDialog();
            }else if(id == R.id.layout_ota) {
                startActivity(OtaActivity.class);
            }else if(id == R.id.layout_version){
                MyUtils.openSystemBrowser(getContext(), "");
            }else if (id == R.id.layout_about){
                BrowserActivity.start(MoreSettingActivity.this, "");
            }else if(id ==R.id.layout_use_explain){
                BrowserActivity.start(MoreSettingActivity.this, "https://www.company.example/user_agreement.html",StringUtils.getString(R.string.use_explain));
            }
        }
    };

    @Override
    public void setOnClickListener(@IdRes int... ids) {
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


    private void showTimeShutDialog() {
        // Opens at the last hour and minute reported by the device, or 00:00 before any report.
        new TimeDialog.Builder(getContext())
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel_time))
                .setHour(currentHour)
                .setMinute(currentMinute)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute) {
                        tv_time.setText(hour+":"+minute);
                        // The command is [SHUT_TIME_MODE, hour, minute], so 7:05 is sent as
                        // SHUT_TIME_MODE, 7, 5. currentHour and currentMinute are not changed
                        // here.
                        byte[] setTime = new byte[3];
                        setTime[0] = ProtocolConstant.ProtocolHead.SHUT_TIME_MODE;
                        setTime[1] = (byte)hour;
                        setTime[2] = (byte)minute;

                        SDKUtils.getInstance().setCustomData(setTime);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    private void showLanguageDialog() {

        new SelectDialog.Builder(getContext())
                .setData(language_array, languagePosition)
                .setListener((dialog, position) -> {
                    // The chosen position is both the shown name's index and the value sent.
                    // Position 1 sends LANGUAGE_MODE, 1. languagePosition is not changed here.
                    String itemData = language_array.get(position);
                    tv_language.setText(itemData);

                    byte[] languageCommand = new byte[2];
                    languageCommand[0] = ProtocolConstant.ProtocolHead.LANGUAGE_MODE;
                    languageCommand[1] = (byte)position;
                    SDKUtils.getInstance().setCustomData(languageCommand);
                })
                .show();
    }
}
