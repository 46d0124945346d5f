/*
 * Runs the device detail screen for the currently connected headset: it binds views, shows or
 * hides feature panels by the device PID, and turns taps, switches and seek bars into device
 * commands sent through the SDKUtils singleton, as byte frames, DeviceCommManager requests, RCSP
 * calls or SES818DataUtils helpers. Device replies come back two ways: EventBus MessageEvents
 * handled on the main thread in onMessageEvent, and LiveData observers tied to this activity's
 * lifecycle that loadBattery, loadOther and queryNoise register. Wallpaper images picked from the
 * camera or gallery are compressed and resized, then either sent as 256-byte CRC-checked packets,
 * where each device acknowledgement triggers the next packet, or, for PID 55, converted and pushed
 * as a file transfer task. The timestamp quickClickTime is shared by most controls to throttle
 * repeated actions, and static packet counters link sendInBatches to the acknowledgement events.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.BassEngineRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.DualDeviceRequest;
import com.galvozo.devicemanager.cmd.request.SoundEffect3dRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.hjq.base.interfaces.KY03Interface;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.SimpleFileObserver;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.AiOpenInterface;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.SimpleLocation;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.manager.SettingsManager;
import com.selviro.ai.openinterface.IKY03Device;
import com.selviro.ai.util.ByteUtil;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.AuthInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.enums.WorkMode;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.suoaiheadset.other.sdk.jieli.WatchManager;
import com.selviro.suoaiheadset.other.utils.BluetoothUtil;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.other.utils.ImageUtils;
import com.selviro.suoaiheadset.other.utils.JLBoxDataUtils;
import com.selviro.suoaiheadset.other.utils.MathUtils;
import com.selviro.suoaiheadset.other.utils.NZ05DataUtils;
import com.selviro.suoaiheadset.other.utils.SES818DataUtils;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.ui.dialog.ChoosePhotoDialogFragment;
import com.selviro.suoaiheadset.ui.dialog.InputDialog;
import com.selviro.suoaiheadset.ui.dialog.LuminanceDialog;
import com.selviro.suoaiheadset.ui.dialog.ProgressDialogFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Screen state is made up of view references bound once in initByID, the shared quickClickTime
 * throttle, the reused dialog fragments, the KY03 callback handle and the static wallpaper packet
 * counters declared further down.
 */
public final class DeviceActivity extends AppActivity {
    /**
     * Wallpaper bytes are split into chunks of this size. For example, a 10,000-byte image gives
     * totalPackets = (10000 + 255) / 256 = 40: packets 0 to 38 carry 256 bytes each, and packet 39
     * carries the remaining 16 bytes.
     */
    private static final int PACKET_SIZE = 256; // 每个包的大小

    private ImageView iv_gd35_left, iv_gd35_right, iv_gd35_boc, iv_headset;
    private TextView tv_device_name, tv_device_connect_status;
    private ProgressBar progress_bar_left, progress_bar_right, progress_bar_box;
    private ShapeLinearLayout sll_game;
    private ShapeRelativeLayout layout_key, layout_dynami_bass, layout_ai_translation, layout_dual_device;
    private ImageView iv_microphone_left, iv_microphone_right;
    private ShapeRelativeLayout layout_sound_3d, layout_light, layout_microphone_sound, layout_screen_brightness, layout_change_wallpaper,
            layout_screen_saver_wallpaper, layout_eq, layout_more_setting, layout_ota, layout_light_control;
    private TextView tv_battery_left, tv_battery_right, tv_battery_box;
    private ConstraintLayout ll_box, layout_gd35;
    private FrameLayout layout_other_icon;
    private LinearLayout layout_other_battery;
    private TextView tv_gd35_battery_left, tv_gd35_battery_right, tv_gd35_battery_box;
    private ProgressBar iv_gd35_left_battery, iv_gd35_right_battery, iv_gd35_box_battery;
    private ImageView iv_noise_on, iv_noise_off, iv_noise_transparent;
    private ShapeTextView stv_box_c;
    private ShapeTextView stv_music, stv_game;
    private SwitchButton switch_dynami_bass, switch_sound_3d, switch_dual_device;
    private LinearLayout layout_iv_anc, layout_tv_anc, layout_battery_left, layout_battery_right, layout_battery_box;
    private RelativeLayout layout_white_noise;
    private AppCompatSeekBar seekbar_anc_level;
    private LinearLayout layout_root;
    /**
     * This is true between onResume and onPause. The DEVICE_AI_DATA event reads it to choose
     * between opening the AI home page and only refreshing the AI status. It starts as true, so an
     * event that arrives before the first onResume is treated as visible.
     */
    private boolean isVisible = true;
    /**
     * Holds the time of the last accepted action, shared by the three switches, the music and game
     * buttons and the noise buttons. An action less than 2000 ms after any of them (3000 ms for
     * noise modes) is dropped. Zero means nothing has been accepted yet, so the first action
     * always passes.
     */
    private long quickClickTime;

    /**
     * A single instance serves both the packet-based wallpaper upload and the file transfer task.
     * showProgressTip checks isAdded so the same fragment is not shown twice.
     */
    private final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();//  发送文件进度弹窗
    /**
     * This fragment is reused for every wallpaper choice. showPhotoDialog installs a new callback
     * each time, so the last requested wallpaper type is the one passed on to the camera or
     * gallery.
     */
    private ChoosePhotoDialogFragment choosePhotoDialogFragment = new ChoosePhotoDialogFragment();//  选择图片弹窗


    private ShapeConstraintLayout sll_game_ses;
    private TextView tv_ses818_volume_progress;
    private ShapeImageView siv_music_ses, siv_game_ses, siv_movie_ses;


    private ShapeTextView stv_bluetooth_ses;
    private ConstraintLayout layout_game_mode_ses;
    private LinearLayout ll_volume_ses;
    private ShapeRelativeLayout layout_reset_device;

    /**
     * Set by the IKY03Device openSpeaker and muteSpeaker callbacks. The KY03 single-click and
     * long-click events are forwarded to it, and they are ignored while it is still null.
     */
    private KY03Interface ky03InterfaceImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * initByID must run first because updateDeviceStyle and the listener setup below dereference
     * the bound view fields.
     */
    @Override
    protected void initView() {
        initByID();
        updateDeviceStyle();

        // The three switch listeners share the throttle. When throttled, the lambda returns false
        // without sending anything; otherwise it records the time, sends the request and returns
        // true to SwitchButton.
        switch_dynami_bass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            setDynamiBass(isChecked);
            return true;
        });
        switch_sound_3d.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            setSoundEffect3d(isChecked);
            return true;
        });
        switch_dual_device.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return false;
            }
            quickClickTime = TimeUtils.getNowMills();
            setDualDevice(isChecked);
            return true;
        });

        ((SeekBar) findViewById(R.id.seekbar_ses818_volume)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_ses818_volume_progress.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SES818DataUtils.setVolume(seekBar.getProgress());
            }
        });

        //SES818 蓝牙模式
        stv_bluetooth_ses.setOnClickListener(v -> {
            //防快速点击
            if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                return;
            }
            // Selection is toggled first, and the new state picks the mode: selected means
            // VOICE_CARD and unselected means BLUE_TOOTH. The label and icon are updated right
            // away, without waiting for the device, and a later SES818_DEVICE_BLUETOOTH_MODE event
            // overwrites them.
            v.setSelected(!v.isSelected());
            SES818DataUtils.BluetoothMode bluetoothMode;
            if (v.isSelected()) {
                bluetoothMode = SES818DataUtils.BluetoothMode.VOICE_CARD;
            } else {
                bluetoothMode = SES818DataUtils.BluetoothMode.BLUE_TOOTH;
            }
            SES818DataUtils.setBluetoothMode(bluetoothMode);
            updateSes818BluetoothMode(bluetoothMode);
        });

        // These ids go through the overridden setOnClickListener(int...), which attaches the
        // shared NoDoubleClickListener, so each of these views is dispatched by id in listener.
        // Every id must exist in device_activity because findViewById's result is dereferenced
        // directly.
        setOnClickListener(R.id.iv_noise_on, R.id.iv_noise_off, R.id.iv_noise_transparent,
                R.id.stv_music, R.id.stv_game, R.id.layout_ai_translation, R.id.layout_key,
                R.id.layout_eq, R.id.layout_more_setting, R.id.layout_white_noise, R.id.layout_light, R.id.layout_microphone_sound,
                R.id.layout_screen_brightness, R.id.layout_change_wallpaper, R.id.layout_screen_saver_wallpaper, R.id.layout_bullet_screen,
                R.id.layout_light_control, R.id.siv_game_ses, R.id.siv_music_ses, R.id.siv_movie_ses,
                R.id.layout_reset_device, R.id.layout_ota);
    }

    /**
     * Called only from updateDeviceStyle for PID 65. Both speaker callbacks store the impl handed
     * over by the AI side, then send a custom-data frame for connType 1, 2 or 3; any other
     * connType only stores the impl.
     */
    private void initKY03AiConfig() {
        AiOpenInterface.getInstance().setKY03DeviceImpl(new IKY03Device() {
            @Override
            public void openSpeaker(int connType, KY03Interface impl) {
                DeviceActivity.this.ky03InterfaceImpl = impl;
                switch (connType) {
                    case 1:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                    case 2:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                    case 3:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                }
            }

            @Override
            public void muteSpeaker(int connType, KY03Interface impl) {
                DeviceActivity.this.ky03InterfaceImpl = impl;
                switch (connType) {
                    case 1:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                    case 2:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                    case 3:
                        SDKUtils.getInstance().setCustomData(new byte[]{});
                        break;
                }
            }

            @Override
            public void onClean() {

            }
        });
    }

    /**
     * Binds every view field from device_activity and registers fileObserver with the
     * FileBrowseManager singleton, so SD card status changes are logged while this screen exists.
     */
    private void initByID() {
        iv_gd35_left = findViewById(R.id.iv_gd35_left);
        iv_gd35_right = findViewById(R.id.iv_gd35_right);
        iv_gd35_boc = findViewById(R.id.iv_gd35_boc);
        tv_device_name = findViewById(R.id.tv_device_name);
        iv_headset = findViewById(R.id.iv_headset);
        tv_device_connect_status = findViewById(R.id.tv_device_connect_status);
        progress_bar_left = findViewById(R.id.progress_bar_left);
        progress_bar_right = findViewById(R.id.progress_bar_right);
        progress_bar_box = findViewById(R.id.progress_bar_box);
        sll_game = findViewById(R.id.sll_game);
        layout_key = findViewById(R.id.layout_key);
        layout_dynami_bass = findViewById(R.id.layout_dynami_bass);
        iv_microphone_left = findViewById(R.id.iv_microphone_left);
        iv_microphone_right = findViewById(R.id.iv_microphone_right);
        layout_sound_3d = findViewById(R.id.layout_sound_3d);
        layout_light = findViewById(R.id.layout_light);
        layout_microphone_sound = findViewById(R.id.layout_microphone_sound);
        layout_change_wallpaper = findViewById(R.id.layout_change_wallpaper);
        layout_screen_saver_wallpaper = findViewById(R.id.layout_screen_saver_wallpaper);
        layout_screen_brightness = findViewById(R.id.layout_screen_brightness);
        layout_eq = findViewById(R.id.layout_eq);
        layout_ai_translation = findViewById(R.id.layout_ai_translation);
        tv_battery_left = findViewById(R.id.tv_battery_left);
        tv_battery_right = findViewById(R.id.tv_battery_right);
        tv_battery_box = findViewById(R.id.tv_battery_box);
        ll_box = findViewById(R.id.ll_box);
        layout_gd35 = findViewById(R.id.layout_gd35);
        layout_other_icon = findViewById(R.id.layout_other_icon);
        layout_other_battery = findViewById(R.id.layout_other_battery);
        tv_gd35_battery_left = findViewById(R.id.tv_gd35_battery_left);
        tv_gd35_battery_right = findViewById(R.id.tv_gd35_battery_right);
        tv_gd35_battery_box = findViewById(R.id.tv_gd35_battery_box);
        iv_gd35_left_battery = findViewById(R.id.iv_gd35_left_battery);
        iv_gd35_right_battery = findViewById(R.id.iv_gd35_right_battery);
        iv_gd35_box_battery = findViewById(R.id.iv_gd35_box_battery);
        iv_noise_on = findViewById(R.id.iv_noise_on);
        iv_noise_off = findViewById(R.id.iv_noise_off);
        iv_noise_transparent = findViewById(R.id.iv_noise_transparent);
        stv_music = findViewById(R.id.stv_music);
        stv_game = findViewById(R.id.stv_game);
        stv_box_c = findViewById(R.id.stv_box_c);
        switch_dynami_bass = findViewById(R.id.switch_dynami_bass);
        switch_sound_3d = findViewById(R.id.switch_sound_3d);
        layout_iv_anc = findViewById(R.id.layout_iv_anc);
        layout_tv_anc = findViewById(R.id.layout_tv_anc);
        layout_white_noise = findViewById(R.id.layout_white_noise);
        layout_battery_left = findViewById(R.id.layout_battery_left);
        layout_battery_right = findViewById(R.id.layout_battery_right);
        layout_battery_box = findViewById(R.id.layout_battery_box);
        layout_dual_device = findViewById(R.id.layout_dual_device);
        switch_dual_device = findViewById(R.id.switch_dual_device);
        seekbar_anc_level = findViewById(R.id.seekbar_anc_level);
        layout_root = findViewById(R.id.layout_root);
        layout_more_setting = findViewById(R.id.layout_more_setting);
        layout_light_control = findViewById(R.id.layout_light_control);

        sll_game_ses = findViewById(R.id.sll_game_ses);
        siv_music_ses = findViewById(R.id.siv_music_ses);
        siv_game_ses = findViewById(R.id.siv_game_ses);
        siv_movie_ses = findViewById(R.id.siv_movie_ses);

        stv_bluetooth_ses = findViewById(R.id.stv_bluetooth_ses);
        layout_game_mode_ses = findViewById(R.id.layout_game_mode_ses);
        ll_volume_ses = findViewById(R.id.ll_volume_ses);
        layout_reset_device = findViewById(R.id.layout_reset_device);
        layout_ota = findViewById(R.id.layout_ota);
        tv_ses818_volume_progress = findViewById(R.id.tv_ses818_volume_progress);

        FileBrowseManager.getInstance().addFileObserver(fileObserver);
    }

    /**
     * Strips the file extension by cutting at the last occurrence of ".jpg", then ".png", then any
     * dot. For example, "/x/pic.png" becomes "/x/pic", and "a.jpg.jpg" becomes "a.jpg". A path
     * with no dot is returned unchanged.
     */
    private String getOutPath(String path) {
        String out = path;
        if (path.contains(".jpg")) {
            out = path.substring(0, path.lastIndexOf(".jpg"));
        }else if (path.contains(".png")) {
            out = path.substring(0, path.lastIndexOf(".png"));
        }else if (path.contains(".")) {
            out = path.substring(0, path.lastIndexOf("."));
        }
        return out;
    }

    /**
     * The PID is read once, and panel visibility is then decided by a chain of independent if
     * blocks. Later blocks override earlier ones: for example, PID 25 hides layout_other_battery
     * after the GD35 block showed it, and PID 75 hides the game, key, EQ and more-settings rows.
     * Reordering these blocks changes what each device shows.
     */
    private void updateDeviceStyle() {
        int pid = SDKUtils.getInstance().getDeviceInfo().getPID();
        // PID 65 gets its own layout and returns early, so none of the per-PID rules below apply
        // to it. Every other PID sets the forced-earphone flag to true instead.
        if (pid == 65) {
            FeatureAi.getInstance().setForceUseEarphone(false);
            initKY03AiConfig();

            ImageView iv_box = ll_box.findViewById(R.id.iv_box);
            iv_box.setImageResource(MyUtils.getHeadsetEarImage(pid));

            // Only direct children of layout_root are walked. Six of them stay visible and the
            // rest are hidden. stv_box_c and the left and right battery rows are then hidden,
            // which leaves only the box battery, and updateBattery fills that from the left value.
            int childCount = layout_root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = layout_root.getChildAt(i);
                if (childAt.getId() == R.id.layout_ai_translation || childAt.getId() == R.id.ll_box
                        || childAt.getId() == R.id.tv_device_name || childAt.getId() == R.id.tv_device_connect_status
                        || childAt.getId() == R.id.layout_other_battery || childAt.getId() == R.id.layout_more_setting) {
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }

            stv_box_c.setVisibility(View.GONE);
            layout_battery_left.setVisibility(View.GONE);
            layout_battery_right.setVisibility(View.GONE);

            return;
        }else{
            FeatureAi.getInstance().setForceUseEarphone(true);
        }
        // PID 19 gets a fixed 250 dp square headset image. Every other PID lets the image keep its
        // aspect ratio through adjustViewBounds.
        if (pid == 19) {
            iv_headset.getLayoutParams().width = DisplayUtil.dpToPx(getContext(), 250);
            iv_headset.getLayoutParams().height = DisplayUtil.dpToPx(getContext(), 250);
        } else {
            iv_headset.setAdjustViewBounds(true);
        }
        // This PID set (15, 17, 52, 30, 48, 54, 55) chooses the three-part earbud and case layout.
        // The same set is repeated in the battery row block below and in updateBattery, so all
        // three must be changed together.
        if (pid == 15
                || pid == 17
                || pid == 52
                || pid == 30
                || pid == 48
                || pid == 54
                || pid == 55
        ) {
            layout_gd35.setVisibility(View.VISIBLE);
            layout_other_icon.setVisibility(View.GONE);
            layout_other_battery.setVisibility(View.GONE);
        } else {
            layout_gd35.setVisibility(View.GONE);
            layout_other_icon.setVisibility(View.VISIBLE);
            layout_other_battery.setVisibility(View.VISIBLE);
        }
        // PID 25 shows the box, light, microphone, brightness and wallpaper rows, and hides the
        // game and key rows. Every other PID hides those five rows and shows the game row, except
        // PID 51, which hides it.
        if (pid == 25) {
            ll_box.setVisibility(View.VISIBLE);
            layout_light.setVisibility(View.VISIBLE);
            layout_microphone_sound.setVisibility(View.VISIBLE);
            layout_screen_brightness.setVisibility(View.VISIBLE);
            layout_change_wallpaper.setVisibility(View.VISIBLE);
            layout_screen_saver_wallpaper.setVisibility(View.VISIBLE);
            layout_other_battery.setVisibility(View.GONE);
            layout_other_icon.setVisibility(View.GONE);
            layout_key.setVisibility(View.GONE);
            sll_game.setVisibility(View.GONE);
        } else {
            ll_box.setVisibility(View.GONE);
            sll_game.setVisibility(pid == 51 ? View.GONE : View.VISIBLE);

            layout_light.setVisibility(View.GONE);
            layout_microphone_sound.setVisibility(View.GONE);
            layout_screen_brightness.setVisibility(View.GONE);
            layout_change_wallpaper.setVisibility(View.GONE);
            layout_screen_saver_wallpaper.setVisibility(View.GONE);
        }
        // Picks the left, right and case images for the three-part layout. A PID in that group
        // that is not listed here keeps whatever images the layout file supplies.
        if (pid == 30) {
            iv_gd35_left.setImageResource(R.mipmap.ic_js10_left);
            iv_gd35_right.setImageResource(R.mipmap.ic_js10_right);
            iv_gd35_boc.setImageResource(R.mipmap.ic_js10_box);
        } else if (pid == 15 || pid == 17 || pid == 52) {
            iv_gd35_left.setImageResource(R.mipmap.ic_gd35_left_ear);
            iv_gd35_right.setImageResource(R.mipmap.ic_gd35_right_ear);
            iv_gd35_boc.setImageResource(R.mipmap.ic_gd35_box);
        } else if (pid == 48) {
            iv_gd35_left.setImageResource(R.mipmap.ic_nz05_left_ear);
            iv_gd35_right.setImageResource(R.mipmap.ic_nz05_right_ear);
            iv_gd35_boc.setImageResource(R.mipmap.ic_nz05_box);
        } else if (pid == 54) {
            iv_gd35_left.setImageResource(R.mipmap.ic_tingx_left_ear);
            iv_gd35_right.setImageResource(R.mipmap.ic_tingx_right_ear);
            iv_gd35_boc.setImageResource(R.mipmap.ic_tingx_case);
        } else if (pid == 55) {
            iv_gd35_left.setImageResource(R.mipmap.ic_mofi_left_ear);
            iv_gd35_right.setImageResource(R.mipmap.ic_mofi_right_ear);
            iv_gd35_boc.setImageResource(R.mipmap.ic_mofi_case);
        }
        // The ANC icon row and text row are shown together only for these eight PIDs.
        if (pid == 2
                || pid == 24
                || pid == 34
                || pid == 45
                || pid == 62
                || pid == 63
                || pid == 68
                || pid == 78) { //显示ANC
            layout_iv_anc.setVisibility(View.VISIBLE);
            layout_tv_anc.setVisibility(View.VISIBLE);
        } else {
            layout_iv_anc.setVisibility(View.GONE);
            layout_tv_anc.setVisibility(View.GONE);
        }
        // The dual-device row is only made visible here and never hidden in this method. loadOther
        // later checks its visibility to decide whether to observe and request the dual-device
        // state.
        if (pid == 62
                || pid == 63
                || pid == 68
                || pid == 67
                || pid == 54
                || pid == 57
                || pid == 77
                || pid == 78
        ) {//双设备
            layout_dual_device.setVisibility(View.VISIBLE);
        }

        // PIDs 6 and 37 show only the box battery, and PID 37 also hides stv_box_c. The three-part
        // group shows all three batteries, and every other PID shows left and right only.
        if (pid == 6 || pid == 37) {
            if (pid == 37) {
                stv_box_c.setVisibility(View.GONE);
            } else {
                stv_box_c.setVisibility(View.VISIBLE);
            }
            layout_battery_box.setVisibility(View.VISIBLE);
            layout_battery_left.setVisibility(View.GONE);
            layout_battery_right.setVisibility(View.GONE);
        } else if (pid == 15
                || pid == 17
                || pid == 52
                || pid == 30
                || pid == 48
                || pid == 54
                || pid == 55
        ) {
            layout_battery_box.setVisibility(View.VISIBLE);
            layout_battery_left.setVisibility(View.VISIBLE);
            layout_battery_right.setVisibility(View.VISIBLE);
        } else { //其他机型
            layout_battery_box.setVisibility(View.GONE);
            layout_battery_left.setVisibility(View.VISIBLE);
            layout_battery_right.setVisibility(View.VISIBLE);
        }
        if (pid == 5) {
            layout_white_noise.setVisibility(View.VISIBLE);
        } else {
            layout_white_noise.setVisibility(View.GONE);
        }
        // PID 55 re-shows the change-wallpaper row that the PID 25 else branch just hid, and it
        // also shows the bullet-screen row.
        if (pid == 55) {
            layout_change_wallpaper.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_bullet_screen).setVisibility(View.VISIBLE);
        }

        // PID 75 swaps in the SES818 controls (light strip, game mode selector, volume, reset,
        // OTA, Bluetooth mode button) and hides the standard battery, game, key, EQ and
        // more-settings rows. Every other PID hides these SES818 controls.
        if (pid == 75) {
            layout_light_control.setVisibility(View.VISIBLE);
            layout_game_mode_ses.setVisibility(View.VISIBLE);
            ll_volume_ses.setVisibility(View.VISIBLE);
            layout_reset_device.setVisibility(View.VISIBLE);
            layout_ota.setVisibility(View.VISIBLE);
            stv_bluetooth_ses.setVisibility(View.VISIBLE);

            layout_other_battery.setVisibility(View.GONE);
            sll_game.setVisibility(View.GONE);
            layout_key.setVisibility(View.GONE);
            layout_eq.setVisibility(View.GONE);
            layout_more_setting.setVisibility(View.GONE);
        } else {
            layout_light_control.setVisibility(View.GONE);
            layout_game_mode_ses.setVisibility(View.GONE);
            ll_volume_ses.setVisibility(View.GONE);
            layout_reset_device.setVisibility(View.GONE);
            layout_ota.setVisibility(View.GONE);
            stv_bluetooth_ses.setVisibility(View.GONE);
        }
        //动态低频
        if (pid == 17
                || pid == 52
                || pid == 28
                || pid == 29
                || pid == 32
                || pid == 33
                || pid == 23
                || pid == 31
                || pid == 37
                || pid == 30
                || pid == 49
                || pid == 50
                || pid == 57
                || pid == 54
                || pid == 62
                || pid == 67
                || pid == 63
                || pid == 68
                || pid == 71
                || pid == 76
                || pid == 77
                || pid == 78
                || pid == 79
        ) {
            layout_dynami_bass.setVisibility(View.VISIBLE);
        } else {
            layout_dynami_bass.setVisibility(View.GONE);
        }

        //仿3D
        if (pid == 17
                || pid == 52
                || pid == 31
                || pid == 32
                || pid == 33
                || pid == 23
                || pid == 30
                || pid == 49
                || pid == 50
                || pid == 57
                || pid == 54
                || pid == 71
                || pid == 76
                || pid == 77
                || pid == 79
        ) {
            layout_sound_3d.setVisibility(View.VISIBLE);
        } else {
            layout_sound_3d.setVisibility(View.GONE);
        }

        // 如果是支持AI翻译的设备
        if (MyUtils.isSupportAI(pid)) {
            layout_ai_translation.setVisibility(View.VISIBLE);
        } else {
            layout_ai_translation.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the UI with the current connection state once. After that, DEVICE_CONNECT and
     * DEVICE_DISCONNECT events call updateConnectStatusUI again.
     */
    @Override
    protected void initData() {
        updateConnectStatusUI(SDKUtils.getInstance().isConnect());
    }

    private final NoDoubleClickListener listener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View view) {
            // Every view registered through setOnClickListener lands here and is dispatched by its
            // id. Ids without a case fall through to default and do nothing.
            switch (view.getId()) {
                // The mode numbers 1 (on), 0 (off) and 2 (transparent) are the same values
                // updateNoiseUI switches on. setNoiseMode applies its own 3-second throttle.
                case R.id.iv_noise_on:
                    setNoiseMode(1);
                    break;
                case R.id.iv_noise_off:
                    setNoiseMode(0);
                    break;
                case R.id.iv_noise_transparent:
                    setNoiseMode(2);
                    break;
                // After the throttle check, the command is sent and the button is selected locally
                // without waiting for the device. A later GAME_MODE_CHANGE event or work-mode
                // observer brings the selection back in line with what the device reports.
                case R.id.stv_music:
                    if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                        return;
                    }
                    quickClickTime = TimeUtils.getNowMills();
                    setGameMode(false);
                    upGameMode(false);
                    break;
                case R.id.stv_game:
                    if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 2000) {
                        return;
                    }
                    quickClickTime = TimeUtils.getNowMills();
                    setGameMode(true);
                    upGameMode(true);
                    break;
                // Guests and logged-out users are sent to LoginActivity. Otherwise
                // checkAILicense(false) opens the AI home page with the translation status set to
                // off.
                case R.id.layout_ai_translation://跳转AI翻译界面
                    // 如果是游客，或者未登录
                    if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    checkAILicense(false);
                    break;
                // On PID 55 the key and EQ screens open only when earCaseConnectStatus is true;
                // otherwise a "not connected" toast is shown.
                case R.id.layout_key://跳转按键设置界面
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55) {
                        if (!SDKUtils.getInstance().getDeviceInfo().earCaseConnectStatus) {
                            ToastUtil.showToast(getContext(), getString(R.string.no_connect_ear));
                            return;
                        }
                    }
                    startActivity(KeySettingActivity.class);
                    break;
                case R.id.layout_eq://跳转均衡器界面
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55) {
                        if (!SDKUtils.getInstance().getDeviceInfo().earCaseConnectStatus) {
                            ToastUtil.showToast(getContext(), getString(R.string.no_connect_ear));
                            return;
                        }
                    }
                    startActivity(EqualizerActivity.class);
                    break;
                case R.id.layout_more_setting://更多设置界面
                    startActivity(MoreSettingActivity.class);
                    break;
                case R.id.layout_white_noise:
                    startActivity(SleepActivity.class);
                    break;
                case R.id.layout_light://跳转灯效界面
                    startActivity(LightActivity.class);
                    break;
                case R.id.layout_microphone_sound://跳转麦克风音效界面
                    startActivity(MicrophoneActivity.class);
                    break;
                case R.id.layout_screen_brightness://屏幕亮度弹窗
                    showBrightDialog();
                    break;
                case R.id.layout_change_wallpaper://更换开机图
                    showPhotoDialog(ProtocolConstant.WALLPAPER_THEME);
                    break;
                case R.id.layout_screen_saver_wallpaper://更换屏保壁纸
                    showPhotoDialog(ProtocolConstant.WALLPAPER_SCREENSAVER);
                    break;
                case R.id.layout_bullet_screen://弹幕
                    showBulletScreenTextDialog();
                    break;
                case R.id.layout_light_control://灯带
                    LightControlActivity.start(DeviceActivity.this);
                    break;


                // Each SES818 mode button clears all three selections, selects itself, then sends
                // the work mode. updateSes818WorkMode later applies the mode the device reports.
                case R.id.siv_music_ses:
                    clearSesModeState();
                    siv_music_ses.setSelected(true);
                    SES818DataUtils.setWorkMode(WorkMode.MUSIC);
                    break;
                case R.id.siv_game_ses:
                    clearSesModeState();
                    siv_game_ses.setSelected(true);
                    SES818DataUtils.setWorkMode(WorkMode.GAME);
                    break;
                case R.id.siv_movie_ses:
                    clearSesModeState();
                    siv_movie_ses.setSelected(true);
                    SES818DataUtils.setWorkMode(WorkMode.MOVIE);
                    break;


                case R.id.layout_reset_device:
                    showResetDeviceDialog();
                    break;
                case R.id.layout_ota:
                    startActivity(OtaActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This override replaces the base class behaviour so every id, and every view in the overload
     * below, gets the shared listener. An id missing from the layout would make findViewById
     * return null and the call would throw.
     */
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

    /**
     * The reset command is sent only from the confirm callback of the dialog. Cancelling the
     * dialog sends nothing.
     */
    private void showResetDeviceDialog() {
        DialogUtils.showConfirm(getContext(), R.string.device_reset, R.string.device_reset_hint, dialog -> SES818DataUtils.resetDevice());
    }

    //SES818 清除模式选择UI
    private void clearSesModeState() {
        siv_game_ses.setSelected(false);
        siv_music_ses.setSelected(false);
        siv_movie_ses.setSelected(false);
    }

    /**
     * The dialog is not cancelable. Empty input leaves it open and sends nothing. Text longer than
     * 91 UTF-8 bytes shows an error and also keeps the dialog open: for example, 30 CJK characters
     * (90 bytes) pass and 31 (93 bytes) fail, while plain ASCII allows up to 91 characters.
     */
    private void showBulletScreenTextDialog() {
        new InputDialog.Builder(this)
                .setTitle(R.string.bullet_screen)
                .setHint(R.string.input_bullet_screen_text)
                .setCancelable(false)
                .setListener((dialog, content) -> {
                    if (!TextUtils.isEmpty(content)) {
                        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                        if (bytes.length > 91) {
                            ToastUtil.showToast(getContext(), getString(R.string.text_length_max_error));
                            return;
                        }
                        dialog.dismiss();
                        SDKUtils.getInstance().writeData(JLBoxDataUtils.setText(content));
                    }
                }).show();
    }

    // 人工智能检测License
    private void checkAILicense(boolean enabledAI) {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        SettingsManager.getInstance().setShowKY03Ui(deviceInfo.getPID() == 65);

        if (MyUtils.isGuest() || !LoginManager.getInstance().isLogin()) {
            return;
        }
        if (!MyUtils.isSupportAI(deviceInfo.getPID())) {
            return;
        }

        SettingsManager.getInstance().setStatus(enabledAI);//设置AI翻译状态

        UserInfo userInfo = new UserInfo();
        userInfo.setAvatar(LoginManager.getInstance().getUserInfo().getIconUrl());
        com.selviro.ai.manager.LoginManager.getInstance().setUserInfo(userInfo);

        // Authentication uses auth type 1 and the device's PID and license. The classic Bluetooth
        // address is passed as the device id, so the same earphone maps to the same id on every
        // connection.
        FeatureAi.getInstance()
                .setAuthType(1)
                .setDeviceAuthInfo("9", String.valueOf(deviceInfo.getPID()), deviceInfo.getLicense()) // 附加认证信息
                .setDeviceId(deviceInfo.getClassicsAddress()) // 设备唯一标识
                .startAIHome();
    }

    /**
     * Runs on the main thread, so each case may touch views directly. Each case casts event.data
     * to a fixed type (Integer, Byte, byte[], Boolean, DeviceInfo or BluetoothMode), and whoever
     * posts the event must send that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventUtils.DEVICE_NAME_UPDATE://设备名称更新
                tv_device_name.setText(MyUtils.getDeviceShowName(SDKUtils.getInstance().getDeviceInfo()));
                break;
            case EventUtils.NOISE_MODE_UPDATE://降噪模式
                updateNoiseUI((Integer) event.data);
                break;
            case EventUtils.DEVICE_DISCONNECT: {//断开连接
                updateConnectStatusUI(false);

                // The matching activities are collected before any are finished, so the loop does
                // not finish activities while walking the returned list. An OtaActivity stays open
                // while a recording-pen OTA is running.
                List<Activity> activityList = ActivityUtils.getActivityList();
                List<Activity> rightClickList = new ArrayList<>();
                for (Activity activity : activityList) {
                    if (activity instanceof MapActivity
                            || activity instanceof MoreSettingActivity
                            || activity instanceof EqualizerActivity
                            || activity instanceof KeySettingActivity
                            || (activity instanceof OtaActivity && !SDKUtils.getInstance().isRecordingPenOTA)) {
                        rightClickList.add(activity);
                    }
                }
                for (Activity activity : rightClickList) {
                    ActivityUtils.finishActivity(activity);
                }
                break;
            }
            case EventUtils.DEVICE_CONNECT://已连接
                updateConnectStatusUI(true);
                break;
            // In this event, byte value 2 means game mode. The LanXun observer in loadOther treats
            // 1 as game, and the JieLi response treats workModel 2 as game.
            case EventUtils.GAME_MODE_CHANGE: {
                boolean gameMode = ((Byte) event.data) == 2;
                upGameMode(gameMode);
                break;
            }
            case EventUtils.DEVICE_INFO_UPDATE:
                updateBattery(((DeviceInfo) event.data).getLeftBattery(), ((DeviceInfo) event.data).getRightBattery(), ((DeviceInfo) event.data).getCaseBattery());
                break;
            case EventUtils.DEVICE_BOX_MICROPHONE:
                updateMicrophone((byte[]) event.data);
                break;
            // Byte index 2 of the reply is the device's answer to the start frame: 1 starts the
            // upload with the first packet, and any other value only shows a toast. The array must
            // be at least three bytes long.
            case EventUtils.DEVICE_WALLPAPER_PREPARE: {
                byte[] data = (byte[]) event.data;
                if (data[2] == 1) {
                    sendDataPacket();
                } else {
                    ToastUtil.showToast(getContext(), getString(R.string.prepare_to_complete));
                }
                break;
            }
            // Each acknowledgement with byte 2 equal to 1 sends the next packet. For a 40-packet
            // image, the start reply sends packet 0 and the next 39 acknowledgements send packets
            // 1 to 39. The send that moves currentPacketIndex to 40 then schedules the closing
            // WALLPAPER_MODE frame 500 ms later.
            case EventUtils.DEVICE_WALLPAPER_SENDING: {
                byte[] data = (byte[]) event.data;
                if (data[2] == 1) {
                    progressDialogFragment.setMaxProgress(totalPackets);
                    sendDataPacket();
                    if (currentPacketIndex >= totalPackets) {
                        postDelayed(() -> SDKUtils.getInstance().setCustomData(ProtocolConstant.ProtocolHead.WALLPAPER_MODE, new byte[]{}), 500);
                    }
                }
                break;
            }
            case EventUtils.DEVICE_WALLPAPER_SEND_COMPLETE: {
                byte response = ((byte[]) event.data)[2];
                break;
            }
            // While this screen is in the foreground, the event opens the AI home page with the
            // status set to on. In the background, it only calls FeatureAi.setStatus.
            case EventUtils.DEVICE_AI_DATA:
                if (isVisible) {
                    checkAILicense(true);
                } else {
                    FeatureAi.getInstance().setStatus();
                }
                break;
            // When the earbuds disconnect from the case, every activity above this one is finished
            // and this screen is kept, because isIncludeSelf is false.
            case EventUtils.DEVICE_EAR_CONNECT_STATUS: {//耳机连接状态
                boolean status = (Boolean) event.data;
                tv_device_connect_status.setText(status ? R.string.connected_ear : R.string.no_connect_ear);
                if (!status) {
                    ActivityUtils.finishToActivity(DeviceActivity.class, false);
                }
                break;
            }
            // Both KY03 click reports are logged and then forwarded only if openSpeaker or
            // muteSpeaker has already supplied an impl.
            case EventUtils.KY03_DEVICE_REPORT_LONG_CLICK:
                LogUtils.e("DeviceActivity", "KY03_DEVICE_REPORT_LONG_CLICK", "ky03InterfaceImpl=" + ky03InterfaceImpl);
                if (ky03InterfaceImpl != null) {
                    ky03InterfaceImpl.onLongClick();
                }
                break;
            case EventUtils.KY03_DEVICE_REPORT_SINGLE_CLICK:
                LogUtils.e("DeviceActivity", "KY03_DEVICE_REPORT_SINGLE_CLICK", "ky03InterfaceImpl=" + ky03InterfaceImpl);
                if (ky03InterfaceImpl != null) {
                    ky03InterfaceImpl.onSingleClick();
                }
                break;
            case EventUtils.SES818_DEVICE_WORK_MODE:
                updateSes818WorkMode((Integer) event.data);
                break;
            case EventUtils.SES818_DEVICE_VOLUME:
                updateSes818Volume((Integer) event.data);
                break;
            case EventUtils.SES818_DEVICE_BLUETOOTH_MODE:
                updateSes818BluetoothMode((SES818DataUtils.BluetoothMode) event.data);
                break;
            default:
                break;
        }
    }

    //SES818 蓝牙/声卡选择
    private void updateSes818BluetoothMode(SES818DataUtils.BluetoothMode bluetoothMode) {
        stv_bluetooth_ses.setText(bluetoothMode == SES818DataUtils.BluetoothMode.BLUE_TOOTH ? R.string.bluetooth_ses : R.string.sound_card_ses);
        int resId = bluetoothMode == SES818DataUtils.BluetoothMode.BLUE_TOOTH ? R.mipmap.ic_bluetooth : R.mipmap.ic_usb;
        stv_bluetooth_ses.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    //SES818 音量
    private void updateSes818Volume(int volume) {
        ((SeekBar) findViewById(R.id.seekbar_ses818_volume)).setProgress(MathUtils.getRangeValue(volume, 0, SES818DataUtils.VOLUME_LEVEL_MAX));
    }

    //SES818 工作模式
    private void updateSes818WorkMode(int mode) {
        clearSesModeState();
        switch (mode) {
            case 1:
                siv_music_ses.setSelected(true);
                break;
            case 2:
                siv_game_ses.setSelected(true);
                break;
            case 3:
                siv_movie_ses.setSelected(true);
                break;
        }
    }

    /**
     * PID 48 writes a query frame. LanXun devices observe the ANC mode LiveData, and each call
     * adds another observer bound to this activity. JieLi devices take the mode already cached in
     * DeviceInfo. Any other SDK type queries nothing.
     */
    private void queryNoise() {
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.getANCMode());
        } else if (SDKUtils.getInstance().isLanXun()) {
            SDKUtils.getInstance().getDeviceCommManager().getDeviceAncMode().observe(this, v -> {
                if (v != null) {
                    LogUtils.d("function_log", "AncMode Change", v);
                    updateNoiseUI(v);
                }
            });
        } else if (SDKUtils.getInstance().isJieLi()) {
            updateNoiseUI(SDKUtils.getInstance().getDeviceInfo().getNoiseMode());
        }
    }

    /**
     * In a debug build with PID 72, the name view shows the license once the device is connected;
     * in that case, while disconnected, the name is left as it was. When connected, it loads
     * battery and other settings. When disconnected, the status text tells a
     * bonded-but-disconnected device apart from one that was never paired, and the batteries are
     * zeroed.
     */
    private void updateConnectStatusUI(boolean isConnected) {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (AppConfig.isDebug() && deviceInfo.getPID() == 72) {
            if (isConnected) {
                show56C3License(deviceInfo);
            }
        } else {
            tv_device_name.setText(MyUtils.getDeviceShowName(deviceInfo));
        }
        if (isConnected) {
            tv_device_connect_status.setText(R.string.connected);
            tv_device_connect_status.setSelected(true);
            loadBattery();
            loadOther();
        } else {
            tv_device_connect_status.setText(BluetoothUtil.isBondedDevice(deviceInfo.getClassicsAddress()) ? R.string.no_connect : R.string.no_pair);
            updateBattery(0, 0, 0);
            tv_device_connect_status.setSelected(false);
        }
        // 更新耳机图片
        iv_headset.setImageResource(MyUtils.getHeadsetEarImage(deviceInfo.getPID()));
        // 更新地理位置和用户头像
        if (deviceInfo.getPID() == 31) {
            // 更新地理位置
            if (!TextUtils.isEmpty(deviceInfo.getLocation()) &&
                    !TextUtils.isEmpty(deviceInfo.getLongitude()) &&
                    !TextUtils.isEmpty(deviceInfo.getLatitude())) {
                SettingsManager.getInstance().setSimpleLocation(new SimpleLocation(
                        deviceInfo.getLocation(),
                        Double.valueOf(deviceInfo.getLongitude()),
                        Double.valueOf(deviceInfo.getLatitude()))
                );
            }

            // 更新用户头像
            com.selviro.suoaiheadset.http.data.response.UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo != null) {
                SettingsManager.getInstance().setImageUrl(userInfo.getIconUrl());
            }
        }
        if (deviceInfo.getPID() == 37) {
            DefaultDeviceCommManager deviceCommManager = SDKUtils.getInstance().getDeviceCommManager();
            //固件版本为0.0.1时隐藏仿3D
            deviceCommManager.getDeviceFirmwareVersion().observe(this, v -> {
                if (v != null) {
                    // The firmware version is packed one byte per field, with the top byte
                    // ignored. For example, 0x000001 gives "0.0.1", which hides the 3D row, while
                    // 0x010203 gives "1.2.3", which shows it.
                    String deviceVersion = ((v >> 16) & 0xFF) + "." + ((v >> 8) & 0xFF) + "." + (v & 0xFF);
                    if (deviceVersion.equals("0.0.1")) {
                        layout_sound_3d.setVisibility(View.GONE);
                    } else {
                        layout_sound_3d.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The observer is registered before the request is sent, so the reply cannot arrive
     * unobserved. After the first non-null value, all observers on the LiveData are removed. The
     * name is replaced only when the reported cid matches the expected value.
     */
    private void show56C3License(DeviceInfo info) {
        DefaultDeviceCommManager deviceCommManager = SDKUtils.getInstance().getDeviceCommManager();
        deviceCommManager.getAuthInfo().observe(this, v -> {
            if (null == v) {
                return;
            }
            AuthInfo authInfo = new AuthInfo(v);
            deviceCommManager.getAuthInfo().removeObservers(this);
            if (authInfo.getCid() != 0x22B8) {
                return;
            }
            runOnUiThread(() -> {
                String deviceShowName = info.getName() + "\n" + "License=" + authInfo.getLicense();
                tv_device_name.setText(deviceShowName);
            });
        });
        DeviceInfoRequest request = new DeviceInfoRequest((byte) -6);
        deviceCommManager.sendRequest(request, null);
    }

    /**
     * PIDs 55 and 51 write device-info and battery query frames, and PID 48 writes an ear-battery
     * query. LanXun devices in the listed PIDs send an explicit power request, and all LanXun
     * devices observe the power LiveData, where a missing case reading becomes 0. JieLi devices
     * reuse the cached levels.
     */
    private void loadBattery() {
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 51) {
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getDeviceInfo());
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getBattery());
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.getEarBattery());
        } else if (SDKUtils.getInstance().isLanXun()) {
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 40
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 59
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 66
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 43
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 56
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 47
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 41
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 70
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 71
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 72
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 73
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 74
            ) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
            }
            // Each reading is stored back into the shared DeviceInfo before the UI update, so
            // other screens that read DeviceInfo see the same levels.
            SDKUtils.getInstance().getDeviceCommManager().getDevicePower().observe(this, devicePower -> {
                if (devicePower != null) {
                    SDKUtils.getInstance().getDeviceInfo().setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
                    SDKUtils.getInstance().getDeviceInfo().setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                    SDKUtils.getInstance().getDeviceInfo().setCaseBattery(devicePower.getCasePower() == null ? 0 : devicePower.getCasePower().getPowerLevel());
                    updateBattery(devicePower.getLeftSidePower().getPowerLevel(), devicePower.getRightSidePower().getPowerLevel(), devicePower.getCasePower() != null ? devicePower.getCasePower().getPowerLevel() : 0);
                }
            });
        } else if (SDKUtils.getInstance().isJieLi()) {
            updateBattery(SDKUtils.getInstance().getDeviceInfo().getLeftBattery(), SDKUtils.getInstance().getDeviceInfo().getRightBattery(), SDKUtils.getInstance().getDeviceInfo().getCaseBattery());
        }
    }

    /**
     * Loads the game mode and the other toggle states using the same SDK branching as loadBattery,
     * then queries the noise mode for ANC-capable PIDs and, for PIDs 25 and 75, asks for
     * device-specific state.
     */
    private void loadOther() {
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 51) {
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getEarConnectStatus());
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getGameMode());
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.getGameMode());
        } else if (SDKUtils.getInstance().isLanXun()) {
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 40
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 43
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 59
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 66
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 56
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 47
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 41
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 70
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 71
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 72
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 73
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 74
            ) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(DeviceInfoRequest.simpleInfoRequest().requireWorkMode());
            }
            // On LanXun devices a reported work mode of 1 selects the game button, and any other
            // non-null value selects music.
            SDKUtils.getInstance().getDeviceCommManager().getDeviceWorkMode().observe(this, v -> {
                if (v != null) {
                    LogUtils.d("function_log", " isGameMode", v == 1, v);
                    upGameMode(v == 1);
                }
            });
            //动态低频
            SDKUtils.getInstance().getDeviceCommManager().getDeviceBassEngineStatus().observe(this, v -> {
                LogUtils.d("getDeviceBassEngineStatus", v);
                if (v != null) {
                    switch_dynami_bass.setChecked(v);
                }
            });
            //仿3D
            SDKUtils.getInstance().getDeviceCommManager().getDeviceSoundEffect3d().observe(this, v -> {
                LogUtils.d("getDeviceSoundEffect3d", v);
                if (v != null) {
                    switch_sound_3d.setChecked(v);
                }
            });
            //双设备
            if (layout_dual_device.getVisibility() == View.VISIBLE) {
                SDKUtils.getInstance().getDeviceCommManager().getDeviceDualDevice().observe(this, v -> {
                    LogUtils.d("dualDevice", v);
                    if (v != null) {
                        switch_dual_device.setChecked(v);
                    }
                });
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDualDevice());
            }
            //ANC等级
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 62
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 63
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 78
            ) {
                // For PIDs 62, 63 and 78, the ANC gain seek bar sends one AncGainRequest on
                // release, with the progress cast to a byte. Its maximum comes from the reported
                // gain step count, and its position from the reported current gain.
                seekbar_anc_level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        LogUtils.d("AncGainRequest", seekBar.getProgress());
                        AncGainRequest request = new AncGainRequest((byte) seekBar.getProgress());
                        SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
                    }
                });

                SDKUtils.getInstance().getDeviceCommManager().getDeviceAncGainNum().observe(this, v -> {
                    if (v != null) {
                        LogUtils.d("ancGainNum", v);
                        seekbar_anc_level.setMin(0);
                        seekbar_anc_level.setMax(v);
                    }
                });
                SDKUtils.getInstance().getDeviceCommManager().getDeviceAncGain().observe(this, v -> {
                    if (v != null) {
                        LogUtils.d("", v);
                        seekbar_anc_level.setProgress(v);
                    }
                });
            }
        } else if (SDKUtils.getInstance().isJieLi()) {
            // A JieLi settings reply with workModel 2 selects game, and anything else selects
            // music. Errors are ignored.
            SDKUtils.getInstance().JL_updateDeviceSettingInfo(new SDKUtils.DataListener<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse advInfoResponse) {
                    upGameMode(advInfoResponse.getWorkModel() == 2);
                }

                @Override
                public void onError(String log) {

                }
            });
        }
        // The noise mode is queried only for these PIDs. queryNoise then picks the path by PID 48
        // or SDK type.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 2
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 24
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 34
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 45
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 48
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 62
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 63
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 78
        ) {
            queryNoise();
        }
        //需要去询问设备的信息
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 25) {
            SDKUtils.getInstance().setCustomData(new byte[]{});
        }
        //SES818 查询蓝牙模式、工作模式和音量
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 75) {
            SES818DataUtils.getBluetoothMode();
            SES818DataUtils.getWorkMode();
            SES818DataUtils.getVolume();
        }
    }

    /**
     * Exactly one of the two buttons ends up selected.
     */
    private void upGameMode(boolean isGameMode) {
        stv_game.setSelected(isGameMode);
        stv_music.setSelected(!isGameMode);
    }

    /**
     * While disconnected, all values are forced to 0. Values above 100 are capped at 100, and 0 or
     * less shows "-" instead of a percentage. PIDs 6, 65 and 37 show the left value on the box
     * bar: for example, left 80 and box 0 display "80%".
     */
    private void updateBattery(int left, int right, int box) {
        boolean connect = SDKUtils.getInstance().isConnect();
        if (!connect) {
            left = 0;
            right = 0;
            box = 0;
        }
        if (left > 100) {
            left = 100;
        }
        if (right > 100) {
            right = 100;
        }
        if (box > 100) {
            box = 100;
        }
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 6 || SDKUtils.getInstance().getDeviceInfo().getPID() == 65) {
            progress_bar_box.setProgress(left);
            tv_battery_box.setText(left > 0 ? left + "%" : "-");
        } else {
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 37) {
                progress_bar_box.setProgress(left);
                tv_battery_box.setText(left > 0 ? left + "%" : "-");
            } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 15
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 17
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 52
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 30
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 48
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 54
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 55
            ) {
                tv_gd35_battery_left.setText(left > 0 ? left + "%" : "-");
                tv_gd35_battery_right.setText(right > 0 ? right + "%" : "-");
                tv_gd35_battery_box.setText(box > 0 ? box + "%" : "-");
                iv_gd35_left_battery.setProgress(left);
                iv_gd35_right_battery.setProgress(right);
                iv_gd35_box_battery.setProgress(box);
            } else {
                progress_bar_left.setProgress(left);
                progress_bar_right.setProgress(right);
                tv_battery_left.setText(left > 0 ? left + "%" : "-");
                tv_battery_right.setText(right > 0 ? right + "%" : "-");
            }
        }
    }

    /**
     * Noise changes use a 3000 ms throttle on the shared timestamp. PID 48 and LanXun devices only
     * send the command and wait for the device to report back. JieLi devices update the icons
     * first, then look up the VoiceMode whose mode matches. If none matches, the icons stay
     * changed and nothing is sent.
     */
    private void setNoiseMode(int mode) {
        if (quickClickTime > 0 && TimeUtils.getNowMills() - quickClickTime < 3000) {
            return;
        }
        quickClickTime = TimeUtils.getNowMills();
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.setAnc(mode));
        } else if (SDKUtils.getInstance().isLanXun()) {
            AncModeRequest request = new AncModeRequest((byte) mode);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(request, null);
        } else if (SDKUtils.getInstance().isJieLi()) {
            updateNoiseUI(mode);
            List<VoiceMode> modeList = SDKUtils.getInstance().getRCSPController().getDeviceInfo().getVoiceModeList();
            VoiceMode currentMode = null;
            if (modeList != null) {
                for (VoiceMode voiceMode : modeList) {
                    if (voiceMode.getMode() == mode) {
                        currentMode = voiceMode;
                        break;
                    }
                }
            }
            if (currentMode == null) return;
            SDKUtils.getInstance().getRCSPController().setCurrentVoiceMode(SDKUtils.getInstance().getRCSPController().getUsingDevice(), currentMode, null);
        }
    }

    /**
     * Game mode encodings differ by path: a JLBox frame (PIDs 55 and 51, which also require the
     * earbuds to be connected to the case), an NZ05 frame for PID 48, a WorkModeRequest with 1 for
     * game or 0 for music, or JieLi setting 5 with 2 for game or 1 for music.
     */
    private void setGameMode(boolean isGameMode) {
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 51) {
            if (!SDKUtils.getInstance().getDeviceInfo().earCaseConnectStatus) {
                ToastUtil.showToast(getContext(), getString(R.string.no_connect_ear));
                return;
            }
            SDKUtils.getInstance().writeData(JLBoxDataUtils.setGameMode(isGameMode));
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.setGameMode(isGameMode));
        } else if (SDKUtils.getInstance().isLanXun()) {
            WorkModeRequest request = new WorkModeRequest(isGameMode ? (byte) 1 : 0);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
        } else if (SDKUtils.getInstance().isJieLi()) {
            SDKUtils.getInstance().JL_modifyDeviceSettingsInfo(5, new byte[]{(byte) (isGameMode ? 2 : 1)}, null);
        }
    }

    //动态低频
    private void setDynamiBass(boolean isOpen) {
        BassEngineRequest request = BassEngineRequest.enableRequest(isOpen);
        SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
    }

    //仿3D
    private void setSoundEffect3d(boolean isOpen) {
        SoundEffect3dRequest request = new SoundEffect3dRequest(isOpen);
        SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
    }

    //双设备
    private void setDualDevice(boolean isOpen) {
        DualDeviceRequest request = new DualDeviceRequest(isOpen);
        SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
    }

    /**
     * Only 0, 1 and 2 change the icons; any other value leaves them as they were. updateAncGain
     * still runs, so the gain seek bar is hidden for any value other than 1.
     */
    private void updateNoiseUI(int noiseMode) {
        switch (noiseMode) {
            case 0:
                iv_noise_on.setSelected(false);
                iv_noise_off.setSelected(true);
                iv_noise_transparent.setSelected(false);
                break;
            case 1:
                iv_noise_on.setSelected(true);
                iv_noise_off.setSelected(false);
                iv_noise_transparent.setSelected(false);
                break;
            case 2:
                iv_noise_on.setSelected(false);
                iv_noise_off.setSelected(false);
                iv_noise_transparent.setSelected(true);
                break;
            default:
                break;
        }
        updateAncGain(noiseMode);
    }

    /**
     * The gain seek bar is visible only while ANC is on (mode 1) and the PID is 62, 63, 68 or 78.
     */
    private void updateAncGain(int noiseMode) {
        if (noiseMode == 1 && (SDKUtils.getInstance().getDeviceInfo().getPID() == 62
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 63
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 68
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 78
        )) {
            seekbar_anc_level.setVisibility(View.VISIBLE);
        } else {
            seekbar_anc_level.setVisibility(View.GONE);
        }
    }

    /**
     * Byte 1 controls the left microphone icon and byte 2 the right one. A value of 1 shows the
     * icon and anything else hides it. The array needs at least three bytes.
     */
    private void updateMicrophone(byte[] data) {
        iv_microphone_left.setVisibility(data[1] == 1 ? View.VISIBLE : View.GONE);
        iv_microphone_right.setVisibility(data[2] == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Checks whether CAMERA is granted, and either way opens the camera for the given wallpaper
     * type.
     */
    private void changeAvatarCamera(byte type) {
        boolean granted = XXPermissions.isGranted(this, "android.permission.CAMERA");
        if (!granted) {
            openCamera(type);
        } else {
            // 打开相机
            openCamera(type);
        }
    }

    /**
     * API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES, and earlier versions use
     * READ_EXTERNAL_STORAGE. Either way, the gallery is opened.
     */
    private void changeAvatarPhotos(byte type) {
        String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";

        boolean granted = XXPermissions.isGranted(this, readPermission);
        if (!granted) {
            openGallery(type);
        } else {
            // 打开图库
            openGallery(type);
        }
    }

    /**
     * These three fields are static, so they are shared by every DeviceActivity instance.
     * sendInBatches resets them and the wallpaper acknowledgement events advance them.
     */
    private static int currentPacketIndex; // 当前发送的包索引
    private static int totalPackets; // 总包数
    private static byte[] mImageData;

    /**
     * Computes the slice of mImageData for the current index. For a 600-byte image, index 2 gives
     * start 512, end 600 and 88 bytes. An empty slice closes the dialog and shows the failure
     * toast. After sending, the index is incremented and shown as progress.
     */
    private void sendDataPacket() {
        // 计算当前包的起始和结束位置
        int start = currentPacketIndex * PACKET_SIZE;
        int end = Math.min(start + PACKET_SIZE, mImageData.length);
        int packetSize = end - start; // 当前包的大小
        System.out.println("Sending packet size: " + packetSize);
        // 检查包大小是否有效
        if (packetSize <= 0) {
            hideNoCancelDialog();
            ToastUtil.showToast(getContext(), getString(R.string.image_upload_fail_to));
            return;
        }
        // 创建当前包的数据
        byte[] packetData = new byte[packetSize];
        System.arraycopy(mImageData, start, packetData, 0, packetSize);
        // 发送数据
        sendPacketToBleDevice(packetData);
        // 更新当前包索引
        currentPacketIndex++;
        progressDialogFragment.startProgress(currentPacketIndex);
    }

    /**
     * The CRC16-CCITT covers only the packet bytes. It is appended high byte first: a CRC of
     * 0x1234 adds 0x12 then 0x34. The frame is sent under the WALLPAPER_MODE head.
     */
    private void sendPacketToBleDevice(byte[] data) {
        System.out.println("Sending packet: " + byteArrayToHexString(data));
        // 数据后追加CRC16校验
        byte[] bCmdData = new byte[]{};
        bCmdData = ImageUtils.appendByteArrays(bCmdData, data);
        int crc = ByteUtil.CRC16_CCITT(bCmdData);
        byte crcLow = (byte) (crc & 0xFF); // 低字节
        byte crcHigh = (byte) ((crc >> 8) & 0xFF); // 高字节
        byte[] crcByte = new byte[]{crcLow, crcHigh};
        bCmdData = new byte[]{};
        bCmdData = ImageUtils.appendByteArrays(bCmdData, data);
        bCmdData = ImageUtils.appendByteArrays(bCmdData, new byte[]{crcByte[1], crcByte[0]});

        SDKUtils.getInstance().setCustomData(ProtocolConstant.ProtocolHead.WALLPAPER_MODE, bCmdData);
    }

    // 将 byte 数组转换为十六进制字符串以便调试
    private String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("", b));
        }
        return sb.toString();
    }

    /**
     * Shows the progress dialog, resets the static packet state, then sends the start frame. The
     * device answers with DEVICE_WALLPAPER_PREPARE, which sends the first packet. The length goes
     * out as three big-endian bytes: for example, 70000 = 0x011170 becomes 0x01, 0x11, 0x70, and
     * only the low 24 bits are kept.
     */
    public void sendInBatches(byte[] imageData, byte type) {
        showProgressTip();
        currentPacketIndex = 0; // 初始化索引
        mImageData = imageData;
        totalPackets = (imageData.length + PACKET_SIZE - 1) / PACKET_SIZE; // 计算总包数
        int length = imageData.length;

        // 参与CRC计算的命令数据
        byte[] bCmdData = {
                ProtocolConstant.ProtocolHead.WALLPAPER_MODE,
                (byte) 0x00,
                type,
                (byte) 0x00,
                (byte) (length >> 16),
                (byte) (length >> 8),
                (byte) (length & 0xFF)
        };

        // 计算CRC16校验
        int crc = ByteUtil.CRC16_CCITT(bCmdData);

        byte crcLow = (byte) (crc & 0xFF); // 低字节
        byte crcHigh = (byte) ((crc >> 8) & 0xFF); // 高字节
        byte[] crcByte = new byte[]{crcLow, crcHigh};
        // 合并成一个字节数组
        byte[] startFrame = new byte[]{
                (byte) 0x00,
                type,
                (byte) 0x00,
                (byte) (length >> 16),
                (byte) (length >> 8),
                (byte) (length & 0xFF),
                crcByte[1],
                crcByte[0]
        };
        SDKUtils.getInstance().setCustomData(ProtocolConstant.ProtocolHead.WALLPAPER_MODE, startFrame);
    }

    /**
     * Marks the screen visible so AI data events open the AI home page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    /**
     * Marks the screen hidden so AI data events only refresh the AI status.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * 鲁班压缩处理
     */
    private void getLubanLaunch(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(list).ignoreBy(130).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }

    /**
     * 打开相册
     */
    private void openGallery(byte type) {
        // Only the first selected item is used. Its compressed path is preferred, with the real
        // path as the fallback. The file must exist. PID 55 then goes through the BmpConvert file
        // transfer, and every other PID is resized to 304×240 and sent in packets with the chosen
        // wallpaper type.
        PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage()).setCompressEngine((CompressFileEngine) this::getLubanLaunch).forSystemResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);

                if (localMedia == null) return;

                String realPath = "";
                if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                    realPath = localMedia.getCompressPath();
                } else {
                    if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                        realPath = localMedia.getRealPath();
                    }
                }

                if (!StringUtil.isNullOrEmpty(realPath) && FileUtils.isFileExists(realPath)) {

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55) {
                        sendBoxImageFile(realPath);
                    } else {

                        // 图片转成byte array
                        Bitmap bitmap = ImageUtils.resizeImage(realPath, 304, 240);
                        if (bitmap != null) {
                            byte[] imageBytes = ImageUtils.bitmap2Bytes(bitmap);
                            sendInBatches(imageBytes, type);
                        } else {
                            LogUtils.d("image_to_byte", "");
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera(byte type) {
        // Same result handling as openGallery, but for a photo taken with the camera, delivered
        // through forResult.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCompressEngine((CompressFileEngine) this::getLubanLaunch).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);

                if (localMedia == null) return;

                String realPath = "";
                if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                    realPath = localMedia.getCompressPath();
                } else {
                    if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                        realPath = localMedia.getRealPath();
                    }
                }

                if (!StringUtil.isNullOrEmpty(realPath) && FileUtils.isFileExists(realPath)) {

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55) {
                        sendBoxImageFile(realPath);
                    } else {
                        // 图片转成byte array
                        Bitmap bitmap = ImageUtils.resizeImage(realPath, 304, 240);
                        if (bitmap != null) {
                            byte[] imageBytes = ImageUtils.bitmap2Bytes(bitmap);
                            sendInBatches(imageBytes, type);
                        } else {
                            LogUtils.d("image_to_byte", "");
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Resizes the image to 296×240, saves it as JPEG under box_img, and converts it to a .RES file
     * with BmpConvert type 1. When conversion stops, it uses the target device, or an online
     * device of type 2 if one is listed, and starts the transfer from outPath. With no target
     * device, it shows a toast.
     */
    private void sendBoxImageFile(String imagePath) {
        Bitmap bitmap = ImageUtils.resizeImage(imagePath, 296, 240);
        String outFilePath = PathUtils.getAppDataPathExternalFirst() + "/box_img/VIE_CST.jpg";
        String outPath = PathUtils.getAppDataPathExternalFirst() + "/box_img/VIE_CST.RES";
        LogUtils.e("图片保存成功", com.blankj.utilcode.util.ImageUtils.save(bitmap, outFilePath, Bitmap.CompressFormat.JPEG), outFilePath, outPath);
        BmpConvert bmpConvert = new BmpConvert();
        int type = 1;
        bmpConvert.bitmapConvert(type, outFilePath, outPath, new OnConvertListener() {
            @Override
            public void onStart(String filePath) {
                LogUtils.e("图片转换开始", filePath);
            }

            @Override
            public void onStop(ConvertResult convertResult, String outFilePath) {
                LogUtils.e("", convertResult.isConvertSuccess(), outFilePath);
                WatchManager manager = WatchManager.getInstance();

                SDCardBean bean = DeviceChoseUtil.getTargetDev();
                if (bean != null) {
                    LogUtils.i("SDCardBean", bean);
                    List<SDCardBean> onlineDev = FileBrowseManager.getInstance().getOnlineDev();
                    for (SDCardBean sdCardBean : onlineDev) {
                        LogUtils.i("SDCardBean", sdCardBean);
                        if (sdCardBean.getType() == 2) {
                            bean = sdCardBean;
                            break;
                        }
                    }
                    startTransBoxImage(manager, outPath, bean);
                } else {
                    ToastUtil.showToast(getContext(), "no online device");
                }
            }

            @Override
            public void onStop(boolean result, String outFilePath) {

            }
        });

    }

    /**
     * Holds the last transfer task so onDestroy can cancel it if it is still running.
     */
    ITask task;
    /**
     * 文件浏览
     */
    private final SimpleFileObserver fileObserver = new SimpleFileObserver() {

        @Override
        public void onSdCardStatusChange(List<SDCardBean> sdCardStatusList) {
            super.onSdCardStatusChange(sdCardStatusList);
            LogUtils.d("fileObserver", DeviceChoseUtil.getSdOfUsbDev());
        }
    };

    /**
     * The transfer writes to flash on the chosen device's handler. onBegin shows the dialog and
     * posts the 100-step maximum. Progress is reported as a percentage, and errors or cancels
     * close the dialog, with errors also showing the opcode. A task that is still running is not
     * restarted.
     */
    private void startTransBoxImage(WatchManager manager, String file, SDCardBean bean) {
        TransferTask.Param param = new TransferTask.Param();
        param.devHandler = bean.getDevHandler();
        param.useFlash = true;
        param.isOtherEncode = false;

        task = new TransferTask(manager, file, param);
        task.setListener(new TaskListener() {
            @Override
            public void onBegin() {
                LogUtils.d("", "onBegin");
                showProgressTip();
                post(() -> progressDialogFragment.setMaxProgress(100));

            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d("大文件传输进度", progress);
                progressDialogFragment.startProgress(progress);
            }

            @Override
            public void onFinish() {
                LogUtils.d("", "onFinish");
            }

            @Override
            public void onError(int opCode, String errMsg) {
                LogUtils.e("", "onError", opCode, errMsg);
                if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                    progressDialogFragment.dismiss();
                }

                ToastUtil.showToast(getContext(), getString(R.string.image_upload_fail_to) + opCode + "_" + errMsg);
            }

            @Override
            public void onCancel(int type) {
                LogUtils.e("", "onCancel", type);
                if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                    progressDialogFragment.dismiss();
                }
            }
        });
        if (!task.isRun()) {
            task.start();
        } else {
            LogUtils.e("", "");
        }
    }

    /**
     * Returns early if the fragment is already showing. Otherwise it installs a listener that
     * shows a centred success toast when the dialog reports success, then shows the fragment.
     */
    private void showProgressTip() {
        if (progressDialogFragment.isAdded()) return;
        progressDialogFragment.setOnDialogListener(success -> {
            if (success) {

                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setTextColor(Color.BLACK).show(R.string.image_upload_successful);
            }
        });
        progressDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * The wallpaper type (theme or screensaver) is captured in the new callback, so whichever of
     * camera or photos the user picks sends the image with that type.
     */
    private void showPhotoDialog(byte type) {
        if (choosePhotoDialogFragment.isAdded()) return;
        choosePhotoDialogFragment.setCallBack(new ChoosePhotoDialogFragment.IPhotoCallBack() {
            @Override
            public void onClickCamera() {

                changeAvatarCamera(type);
            }

            @Override
            public void onClickPhotos() {
                changeAvatarPhotos(type);
            }
        });
        choosePhotoDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Each value from the dialog is sent as a LUMINANCE_MODE frame with the value cast to one
     * byte. For example, 200 is sent as 0xC8.
     */
    private void showBrightDialog() {
        new LuminanceDialog.Builder(getContext())
                .setListener((dialog, value) ->
                        SDKUtils.getInstance().setCustomData(new byte[]{ProtocolConstant.ProtocolHead.LUMINANCE_MODE, (byte) value})
                )
                .show();
    }

    /**
     * Reports process shutdown to the analytics agent and cancels a running box image transfer
     * with reason 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onKillProcess(getContext());
        if (task != null && task.isRun()) {
            LogUtils.e("cancel task");
            task.cancel((byte) 0);
        }
    }
}
