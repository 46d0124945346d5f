/*
 * Shows and edits which function each headset button gesture triggers, for many device models told
 * apart by the PID from SDKUtils. initView shows or hides rows and sets titles by PID. initData
 * asks the device for its current mapping, and the reply fills the labels and the cached function
 * arrays through a callback, a LiveData observer or an EventBus event. Tapping a row opens
 * KeySettingDialog with the cached code preselected, and the chosen code goes back by raw frame,
 * RCSP key configuration or KeyRequest, depending on the device. Reset buttons send per-PID
 * default codes the same ways. mKeySettingsList and the five int arrays are the state these paths
 * share.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.JLBoxDataUtils;
import com.selviro.suoaiheadset.other.utils.NZ05DataUtils;
import com.selviro.suoaiheadset.ui.dialog.KeySettingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按键设置
 */
public final class KeySettingActivity extends AppActivity {

    /**
     * Value labels for every key and gesture slot. Only updateKeyUIJieLi and updateKeyUILanXun
     * write them, always with a function name formatted from a device code.
     */
    TextView tv_left_click_1;
    TextView tv_left_click_2;
    TextView tv_left_click_3;
    TextView tv_left_long_click;
    TextView tv_right_click_1;
    TextView tv_right_click_2;
    TextView tv_right_click_3;
    TextView tv_right_long_click;
    TextView tv_center_click_1;
    TextView tv_center_click_2;
    TextView tv_center_long_click;

    /**
     * Headings of the long-press rows. initView relabels them with R.string.click_4 for a few
     * PIDs, so the same row can carry a different heading per model.
     */
    TextView tv_left_long;
    TextView tv_right_long;


    /**
     * Row containers that initView hides or shows per PID. The single-tap rows are never hidden
     * here, so every model keeps at least the single-tap slot for each side.
     */
    LinearLayout layout_left_click_2;
    LinearLayout layout_left_click_3;
    LinearLayout layout_left_long_click;
    LinearLayout layout_right_click_2;
    LinearLayout layout_right_click_3;
    LinearLayout layout_right_long_click;

    /**
     * Side titles and reset buttons. The titles become fixed text for PIDs 0x06 and 0x25 and
     * string resources for all other PIDs.
     */
    TextView tv_left_title;
    TextView tv_left_reset;
    TextView tv_right_title;
    TextView tv_right_reset;
    TextView tv_center_reset;

    @Override
    protected int getLayoutId() {
        return R.layout.key_setting_activity;
    }

    /**
     * Four-press labels and rows. They only become visible for the PID set checked in initView,
     * and only updateKeyUILanXun ever writes a value into these labels.
     */
    TextView tv_left_four_click;
    TextView tv_right_four_click;
    LinearLayout layout_left_four_click;
    LinearLayout layout_right_four_click;

    /**
     * Block that holds the three center-key rows. It is made visible only when the PID is 0x06 and
     * is hidden for every other PID.
     */
    LinearLayout layout_center;

    @Override
    protected void initView() {

        // These two separator views are declared near the end of the class. They are shown and
        // hidden together with the four-press rows.
        view_left_four = findViewById(R.id.view_left_four);
        view_right_four = findViewById(R.id.view_right_four);

        tv_left_click_1 = findViewById(R.id.tv_left_click_1);
        tv_left_click_2 = findViewById(R.id.tv_left_click_2);
        tv_left_click_3 = findViewById(R.id.tv_left_click_3);
        tv_left_long_click = findViewById(R.id.tv_left_long_click);
        tv_left_four_click = findViewById(R.id.tv_left_four_click);

        tv_right_click_1 = findViewById(R.id.tv_right_click_1);
        tv_right_click_2 = findViewById(R.id.tv_right_click_2);
        tv_right_click_3 = findViewById(R.id.tv_right_click_3);
        tv_right_long_click = findViewById(R.id.tv_right_long_click);
        tv_right_four_click = findViewById(R.id.tv_right_four_click);

        tv_center_click_1 = findViewById(R.id.tv_center_click_1);
        tv_center_click_2 = findViewById(R.id.tv_center_click_2);
        tv_center_long_click = findViewById(R.id.tv_center_long_click);


        tv_left_long = findViewById(R.id.tv_left_long);
        tv_right_long = findViewById(R.id.tv_right_long);

        tv_left_title = findViewById(R.id.tv_left_title);
        tv_left_reset = findViewById(R.id.tv_left_reset);
        tv_right_title = findViewById(R.id.tv_right_title);
        tv_right_reset = findViewById(R.id.tv_right_reset);
        tv_center_reset = findViewById(R.id.tv_center_reset);

        layout_left_click_2 = findViewById(R.id.layout_left_click_2);
        layout_left_click_3 = findViewById(R.id.layout_left_click_3);
        layout_left_long_click = findViewById(R.id.layout_left_long_click);
        layout_right_click_2 = findViewById(R.id.layout_right_click_2);
        layout_right_click_3 = findViewById(R.id.layout_right_click_3);
        layout_right_long_click = findViewById(R.id.layout_right_long_click);

        layout_left_four_click = findViewById(R.id.layout_left_four_click);
        layout_right_four_click = findViewById(R.id.layout_right_four_click);

        layout_center = findViewById(R.id.layout_center);

        // The right reset stays hidden because the left reset button resets both sides (keys 1 and
        // 2) in the click listener.
        tv_right_reset.setVisibility(View.GONE);


        // PID 0x06 gets a three-key layout: no triple-tap rows, side titles replaced by fixed
        // text, and the center block shown. The center reset is hidden because the left reset also
        // resets key 3 for this PID.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x06) {
            layout_left_click_3.setVisibility(View.GONE);
            tv_left_title.setText("功能+");

            layout_right_click_3.setVisibility(View.GONE);
            tv_right_title.setText("功能-");

            tv_center_reset.setVisibility(View.GONE);
            layout_center.setVisibility(View.VISIBLE);

        }else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x25) {
            // PID 0x25 keeps only single tap and long press for each side. Both the double- and
            // triple-tap rows are hidden, and so is the center block.
            layout_left_click_2.setVisibility(View.GONE);
            layout_left_click_3.setVisibility(View.GONE);
            tv_left_title.setText("功能+");

            layout_right_click_2.setVisibility(View.GONE);
            layout_right_click_3.setVisibility(View.GONE);
            tv_right_title.setText("功能-");

            tv_center_reset.setVisibility(View.GONE);
            layout_center.setVisibility(View.GONE);

        } else {
            // Every other PID shows single, double and triple rows under the left and right ear
            // titles. The center block stays hidden, and so does its reset button in all three
            // branches.
            layout_left_click_2.setVisibility(View.VISIBLE);
            layout_left_click_3.setVisibility(View.VISIBLE);
            tv_left_title.setText(R.string.left_ear);

            layout_right_click_2.setVisibility(View.VISIBLE);
            layout_right_click_3.setVisibility(View.VISIBLE);
            tv_right_title.setText(R.string.right_ear);

            tv_center_reset.setVisibility(View.GONE);
            layout_center.setVisibility(View.GONE);
        }
        // This check is separate from the chain above, so it can relabel the long-press heading
        // whatever layout branch ran. For example, PID 0x0A uses the default layout and still gets
        // click_4 on both long-press headings.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x38) {
            tv_left_long.setText(R.string.click_4);
            tv_right_long.setText(R.string.click_4);
        }

        // Four-press rows and their separators appear only for this PID set and are hidden for all
        // others. Hidden rows still have click listeners, but a view with GONE visibility cannot
        // be tapped.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1A ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1B ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1C ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1F ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x20 ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3A ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x43 ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x46 ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x48 ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4D ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x39
        ) {
            view_left_four.setVisibility(View.VISIBLE);
            view_right_four.setVisibility(View.VISIBLE);
            layout_left_four_click.setVisibility(View.VISIBLE);
            layout_right_four_click.setVisibility(View.VISIBLE);
        } else {
            view_left_four.setVisibility(View.GONE);
            view_right_four.setVisibility(View.GONE);
            layout_left_four_click.setVisibility(View.GONE);
            layout_right_four_click.setVisibility(View.GONE);
        }

        // Each id here goes through the override below, which calls
        // findViewById(id).setOnClickListener. An id that is missing from key_setting_activity
        // would therefore throw a NullPointerException while the screen is being built.
        setOnClickListener(
                R.id.layout_left_click_1,
                R.id.layout_left_click_2,
                R.id.layout_left_click_3,
                R.id.layout_right_click_1,
                R.id.layout_right_click_2,
                R.id.layout_right_click_3,
                R.id.layout_left_long_click,
                R.id.layout_right_long_click,
                R.id.layout_left_four_click,
                R.id.layout_right_four_click,

                R.id.layout_center_click_1,
                R.id.layout_center_click_2,
                R.id.layout_center_long_click,

                R.id.tv_left_reset,
                R.id.tv_right_reset,
                R.id.tv_center_reset
        );

    }

    /**
     * Requests the current key mapping and arranges how the answer reaches the labels. The PID
     * checks come before the transport flags, so PIDs 0x37, 0x33 and 0x30 always use the raw-frame
     * path whatever isLanXun or isJieLi report. resetKey also calls this after a 200 ms delay, so
     * it must be safe to run more than once.
     */
    @Override
    protected void initData() {

        // Only the query frame is written here. Nothing in this method reads the reply; the labels
        // for these PIDs are filled only when a key-setting list reaches updateKeyUIJieLi, for
        // example through onMessageEvent.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x037 ||
                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x033) {
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getKeySettings());
        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.getKeySettings());
        } else if (SDKUtils.getInstance().isLanXun()) {
            // For these isLanXun PIDs an explicit key-settings request is sent first. Other
            // isLanXun devices send nothing here and only register the observer below.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x28 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2B ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3B ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x42 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x38 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2F ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x29 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x49 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4A
            ) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(
                        DeviceInfoRequest.simpleInfoRequest().requireKeySettings()
                );
            }
            // Registered with this activity as the lifecycle owner. Each value it delivers goes to
            // updateKeyUILanXun. A repeated initData call, as after a reset, adds another observer
            // for the same owner.
            SDKUtils.getInstance().getDeviceCommManager().getDeviceKeySettings().observe(this, this::updateKeyUILanXun);
        } else if (SDKUtils.getInstance().isJieLi()) {
            // On success the device's list is passed to updateKeyUIJieLi, which also stores it as
            // mKeySettingsList. That makes later dialog edits and resets start from the device's
            // own list and not from an empty one.
            SDKUtils.getInstance().JL_updateDeviceSettingInfo(new SDKUtils.DataListener<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse advInfoResponse) {
                    List<ADVInfoResponse.KeySettings> keySettingsList = advInfoResponse.getKeySettingsList();
                    updateKeyUIJieLi(keySettingsList);
                }

                // Errors are dropped. The labels keep their layout text and the cached arrays stay
                // at 0, so the dialog then opens with code 0 preselected.
                @Override
                public void onError(String err) {

                }
            });
        }



    }

    /**
     * Sends every id's clicks to the shared NoDoubleClickListener instead of the base activity's
     * own handling. This gives all rows in this screen the same click routing.
     */
    @Override
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * View overload with the same routing as the id overload above, so either way of registering
     * ends at the same listener.
     */
    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Turns a row tap into showKeySettingDialog(lr, mode, current). lr is 1 for left, 2 for right
     * and 3 for center; mode is 1 single, 2 double, 3 triple, 4 long and 5 four-press; the third
     * argument is the cached code the dialog preselects.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {

            switch (view.getId()) {
                case R.id.layout_left_click_1:
                    // The array index follows lr minus one: 0 is left, 1 is right and 2 is center.
                    // For example, the right double-tap row reads mClick2Function[1].
                    showKeySettingDialog(1, 1, mClick1Function[0]);
                    break;
                case R.id.layout_left_click_2:
                    showKeySettingDialog(1, 2, mClick2Function[0]);
                    break;
                case R.id.layout_left_click_3:
                    showKeySettingDialog(1, 3, mClick3Function[0]);
                    break;
                case R.id.layout_left_long_click:
                    showKeySettingDialog(1, 4, mClickLongFunction[0]);
                    break;
                case R.id.layout_right_click_1:
                    showKeySettingDialog(2, 1, mClick1Function[1]);
                    break;
                case R.id.layout_right_click_2:
                    showKeySettingDialog(2, 2, mClick2Function[1]);
                    break;
                case R.id.layout_right_click_3:
                    showKeySettingDialog(2, 3, mClick3Function[1]);
                    break;
                case R.id.layout_right_long_click:
                    showKeySettingDialog(2, 4, mClickLongFunction[1]);
                    break;
                case R.id.layout_left_four_click:
                    showKeySettingDialog(1, 5, mClickFourFunction[0]);
                    break;
                case R.id.layout_right_four_click:
                    showKeySettingDialog(2, 5, mClickFourFunction[1]);
                    break;



                // Center rows read index 2. mClick3Function and mClickFourFunction have only two
                // entries, which fits the fact that no center triple-tap or four-press row exists.
                case R.id.layout_center_click_1:
                    showKeySettingDialog(3, 1, mClick1Function[2]);
                    break;
                case R.id.layout_center_click_2:
                    showKeySettingDialog(3, 2, mClick2Function[2]);
                    break;

                case R.id.layout_center_long_click:
                    showKeySettingDialog(3, 4, mClickLongFunction[2]);
                    break;


                // resetKey(1) and resetKey(2) reset both sides, plus key 3 on PID 0x06. For PIDs
                // 0x37, 0x33 and 0x30, resetKey ignores keynum, so each call writes the same
                // whole-device reset frame and schedules its own read-back.
                case R.id.tv_left_reset:
                    resetKey(1);
                    resetKey(2);
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x06) {
                        resetKey(3);
                    }
                    break;
                case R.id.tv_right_reset:
                    break;
                case R.id.tv_center_reset:
                    // Resets only the center key. The button is hidden in every layout branch of
                    // initView.
                    resetKey(3);
                    break;
            }

        }
    };
    /**
     * Cached function codes per gesture, indexed 0 left, 1 right and 2 center, and 0 until the
     * device reports. Only the update methods write them, and only the click listener reads them,
     * to preselect the dialog. The two-entry arrays carry no center slot.
     */
    int[] mClick1Function = new int[3];
    int[] mClick2Function = new int[3];
    int[] mClick3Function = new int[2];
    int[] mClickLongFunction = new int[3];
    int[] mClickFourFunction = new int[2];


    /**
     * Restores the default functions of one key (1 left, 2 right, 3 center) through the transport
     * matching the device. Only the raw-frame PIDs and the isJieLi branch read the state back or
     * refresh the labels afterwards.
     */
    private void resetKey(int keynum) {
        // For PIDs 0x37 and 0x33 one reset frame covers the whole device, so keynum plays no part
        // in this branch.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x037 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x033) {
            SDKUtils.getInstance().writeData(JLBoxDataUtils.resetKeySettings());

            // Settings are read back after 200 ms, so the labels show the device state after the
            // reset.
            postDelayed(() -> initData(),200);

        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
            // The 8 bytes use the same slot order as value[] in showKeySettingDialog: bytes 0–3
            // are left single, double, triple and long, and bytes 4–7 are right. keynum is not
            // used; settings are read back afterwards so the cached list and labels follow.
            SDKUtils.getInstance().writeData(NZ05DataUtils.setKeySettings(new byte[]{
                    0x06,
                    0x02,
                    0x07,
                    0x05,
                    0x06,
                    0x03,
                    0x01,
                    0x04
            }));
            postDelayed(() -> initData(),200);

        } else if (SDKUtils.getInstance().isLanXun()) {
            // Default single-tap request. The outer test sends function 0x00 for the listed PIDs.
            // Inside it, PID 0x25 gets left 0x05 and right 0x06, the 0x29 group gets left 0x06 and
            // right 0x05, and all others get 0x07. Any keynum other than 1 selects the right-side
            // request. Example: PID 0x31 with keynum 2 gives RightSingleTapKeyRequest(0x05).
            KeyRequest keyRequest1;
            if (
                    SDKUtils.getInstance().getDeviceInfo().getPID() != 0x07 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1B &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1C &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1F &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x20  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x43 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x46 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x48 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4D  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x39
            ) {
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x25) {
                    if (keynum == 1) {
                        keyRequest1 = KeyRequest.LeftSingleTapKeyRequest((byte) 0x05);
                    } else {
                        keyRequest1 = (KeyRequest.RightSingleTapKeyRequest((byte) 0x06));
                    }
                } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x29 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x31
                        || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3B  ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x42  ||
                        SDKUtils.getInstance().getDeviceInfo().getPID() == 0x36  || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2B
                        || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2F  || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x49
                        || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4C) {
                    if (keynum == 1) {
                        keyRequest1 = KeyRequest.LeftSingleTapKeyRequest((byte) 0x06);
                    } else {
                        keyRequest1 = (KeyRequest.RightSingleTapKeyRequest((byte) 0x05));
                    }
                } else {
                    if (keynum == 1) {
                        keyRequest1 = KeyRequest.LeftSingleTapKeyRequest((byte) 0x07);
                    } else {
                        keyRequest1 = (KeyRequest.RightSingleTapKeyRequest((byte) 0x07));
                    }
                }
            } else {
                if (keynum == 1) {
                    keyRequest1 = KeyRequest.LeftSingleTapKeyRequest((byte) 0x00);
                } else {
                    keyRequest1 = (KeyRequest.RightSingleTapKeyRequest((byte) 0x00));
                }
            }

            // Default double-tap request, chosen with a different exclusion list than the single
            // tap. Excluded PIDs get 0x07 on both sides. PIDs 0x24, 0x28 and 0x47 get left 0x06
            // and right 0x05, and the rest get left 0x03 and right 0x04. Example: PID 0x24 with
            // keynum 2 gives RightDoubleTapKeyRequest(0x05), while PID 0x31 with the same keynum
            // gives 0x07.
            KeyRequest keyRequest2;
            if (
                    SDKUtils.getInstance().getDeviceInfo().getPID() != 0x07 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1B &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1C &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1F &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x20  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x31  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x42 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x29  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x36 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3B && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x2B
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x2F && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x43 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x46 && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x48 && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x49 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4C  && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4D
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x39
            ) {
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x24 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x28
                        || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x47) {
                    if (keynum == 1) {
                        keyRequest2 = KeyRequest.LeftDoubleTapKeyRequest((byte) 0x06);
                    } else {
                        keyRequest2 = KeyRequest.RightDoubleTapKeyRequest((byte) 0x05);
                    }
                } else {
                    if (keynum == 1) {
                        keyRequest2 = KeyRequest.LeftDoubleTapKeyRequest((byte) 0x03);
                    } else {
                        keyRequest2 = KeyRequest.RightDoubleTapKeyRequest((byte) 0x04);
                    }
                }
            } else {
                if (keynum == 1) {
                    keyRequest2 = KeyRequest.LeftDoubleTapKeyRequest((byte) 0x07);
                } else {
                    keyRequest2 = KeyRequest.RightDoubleTapKeyRequest((byte) 0x07);
                }

            }

            // Default triple-tap request, with three levels of PID tests. Excluded PIDs in the
            // outer list get left 0x08 and right 0x02. Example: PID 0x24 passes both exclusion
            // lists, falls in the group at the third level and gets left 0x03. PID 0x1A passes the
            // outer list but fails the second, so it gets left 0x06 and right 0x05.
            KeyRequest keyRequest3;
            if (
                    SDKUtils.getInstance().getDeviceInfo().getPID() != 0x05 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x13 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x07 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x11 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x34 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1E &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1D  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x17  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x21
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x23
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x15
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x2E &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x32
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4A && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x47
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4F


            ) {
                if (SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1A &&
                        SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1B &&
                        SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1C
                        && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x22 &&
                        SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1F &&
                        SDKUtils.getInstance().getDeviceInfo().getPID() != 0x20  && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x38
                        && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3A && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3E
                        && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x43 && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x46
                        && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x48
                        && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x39
                ) {
                    // The PIDs in this group share left 0x03 and right 0x04. The 0x4D branch below
                    // builds its request from the opposite-side factory for each keynum. All
                    // remaining PIDs get 0x02 on both sides.
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x24
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x28
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2F
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x31
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x29
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x36
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x42
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x49 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4C) {
                        if (keynum == 1) {
                            keyRequest3 = KeyRequest.LeftTripleTapKeyRequest((byte) 0x03);
                        } else {
                            keyRequest3 = KeyRequest.RightTripleTapKeyRequest((byte) 0x04);
                        }
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4D) {
                        if (keynum == 1) {
                            keyRequest3 = KeyRequest.RightTripleTapKeyRequest((byte) 0x05);
                        } else {
                            keyRequest3 = KeyRequest.LeftTripleTapKeyRequest((byte) 0x06);
                        }
                    } else {
                        if (keynum == 1) {
                            keyRequest3 = KeyRequest.LeftTripleTapKeyRequest((byte) 0x02);
                        } else {
                            keyRequest3 = KeyRequest.RightTripleTapKeyRequest((byte) 0x02);
                        }
                    }
                } else {
                    if (keynum == 1) {
                        keyRequest3 = KeyRequest.LeftTripleTapKeyRequest((byte) 0x06);
                    } else {
                        keyRequest3 = KeyRequest.RightTripleTapKeyRequest((byte) 0x05);
                    }
                }
            } else {
                if (keynum == 1) {
                    keyRequest3 = KeyRequest.LeftTripleTapKeyRequest((byte) 0x08);
                } else {
                    keyRequest3 = KeyRequest.RightTripleTapKeyRequest((byte) 0x02);
                }
            }

            // Default long-press request. PIDs in the outer list get left 0x06 and right 0x05.
            // Otherwise PID 0x4A has its own branch; the PIDs excluded by the next list get left
            // 0x03 and right 0x04; and the rest are split into groups. Example: PID 0x22 passes
            // both exclusion lists and gets left 0x09 and right 0x02; PID 0x1A gets left 0x03.
            KeyRequest keyRequest4;
            if (
                    SDKUtils.getInstance().getDeviceInfo().getPID() != 0x01 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x15 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x2E &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x32 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x05 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x11 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x34 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1E &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1D  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x17  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x21
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x23
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x13
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x12 && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3C
                            && SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4F

            ) {
                // For PID 0x4A the request for each keynum comes from the opposite-side factory,
                // unlike the branches after it.
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4A) {
                    if (keynum == 1) {
                        keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x05);
                    } else {
                        keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x06);
                    }
                } else {
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() != 0x07 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1B &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1C &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x1F &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x20  &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x3A &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x43 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x46 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x47 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x48 &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x4D &&
                            SDKUtils.getInstance().getDeviceInfo().getPID() != 0x39
                    ) {
                        // Last split of the long-press defaults. PIDs 0x22 and 0x3E use 0x09 on
                        // the left, PID 0x25 uses 0x04 and 0x03, the listed group uses 0x08 and
                        // 0x02, and every other PID uses 0x08 and 0x09.
                        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x22 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3E) {
                            if (keynum == 1) {
                                keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x09);
                            } else {
                                keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x02);
                            }
                        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x25) {
                            if (keynum == 1) {
                                keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x04);
                            } else {
                                keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x03);
                            }
                        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x24 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x28
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2B || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x38
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x2F || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x31
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x29 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x36
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3B
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x42||
                                SDKUtils.getInstance().getDeviceInfo().getPID() == 0x49 || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4C  ||  SDKUtils.getInstance().getDeviceInfo().getPID() == 0x39
                        ) {
                            if (keynum == 1) {
                                keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x08);
                            } else {
                                keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x02);
                            }
                        } else {
                            if (keynum == 1) {
                                keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x08);
                            } else {
                                keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x09);
                            }
                        }
                    } else {
                        if (keynum == 1) {
                            keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x03);
                        } else {
                            keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x04);
                        }
                    }
                }
            } else {
                if (keynum == 1) {
                    keyRequest4 = KeyRequest.LeftLongPressKeyRequest((byte) 0x06);
                } else {
                    keyRequest4 = KeyRequest.RightLongPressKeyRequest((byte) 0x05);
                }
            }


            // The four requests go out back to back in the order single, double, triple, long,
            // without waiting for each reply. This branch does not read the settings back, so
            // labels change only through the observer registered in initData.
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest1);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest2);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest3);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest4);
            // A fifth, four-press default is sent only for this PID set: 0x08 for keynum 1 and
            // 0x02 otherwise.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1A ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1B ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1C ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x1F ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x20 ||
                    SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3C
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3A || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x43
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x46
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x47
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x48
                    || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x4D || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x39
            ) {
                KeyRequest keyRequest5;
                if (keynum == 1) {
                    keyRequest5 = KeyRequest.LeftFourPressKeyRequest((byte) 0x08);
                } else {
                    keyRequest5 = KeyRequest.RightFourPressKeyRequest((byte) 0x02);
                }
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest5);
            }
        } else if (SDKUtils.getInstance().isJieLi()) {

            // The list is null until the device has reported or an edit has been made, so it is
            // created here. All current entries for the key are then swapped for its defaults.
            if (mKeySettingsList == null) {
                mKeySettingsList = new ArrayList<>();
            }
            // Matches go into a separate list first and are removed afterwards, because removing
            // from mKeySettingsList inside the for-each loop would throw
            // ConcurrentModificationException.
            List<ADVInfoResponse.KeySettings> toRemove = new ArrayList<>();

            // validKeyNum is keynum for 1 to 3 and 0 for any other value. Key 0 matches no entry, so
            // nothing is removed and the reset entries are added under key 0.
            int validKeyNum = 0;
            if (keynum == 1) {
                validKeyNum = 1;
            } else if (keynum == 2) {
                validKeyNum = 2;
            } else if (keynum == 3) {
                validKeyNum = 3;
            }

            // Every entry whose keyNum equals the chosen key is removed, whatever its action. This
            // leaves room for a full new set of defaults for that key.
            for (ADVInfoResponse.KeySettings item : mKeySettingsList) {
                if (item.getKeyNum() == validKeyNum) {
                    toRemove.add(item);
                }
            }
            for (ADVInfoResponse.KeySettings key : toRemove) {
                mKeySettingsList.remove(key);
            }
            // MyUtils.getResetList supplies the default codes for this key and PID. Their position
            // sets the action number: index 0 becomes action 1 (single), index 1 action 2, and so
            // on. Example: a four-byte list for keynum 2 adds entries for key 2 with actions 1 to
            // 4.
            ArrayList<Byte> resetList = MyUtils.getResetList(keynum, SDKUtils.getInstance().getDeviceInfo().getPID());

            for (int i = 0; i < resetList.size(); i++) {
                ADVInfoResponse.KeySettings keySettings1 = new ADVInfoResponse.KeySettings();
                keySettings1.setKeyNum(validKeyNum);
                keySettings1.setAction(i+1);
                keySettings1.setFunction(resetList.get(i));
                mKeySettingsList.add(keySettings1);
            }

            // The whole list is sent, not only the changed key, so the other keys keep what the
            // list already holds. On success the labels are redrawn from the local list. On error
            // only a toast appears, and mKeySettingsList keeps its local changes.
            SDKUtils.getInstance().getRCSPController().configKeySettings(
                    SDKUtils.getInstance().getRCSPController().getUsingDevice(),
                    mKeySettingsList,
                    new OnRcspActionCallback<Integer>() {
                        @Override
                        public void onSuccess(BluetoothDevice device, Integer data) {
                            updateKeyUIJieLi(mKeySettingsList);
                        }

                        @Override
                        public void onError(BluetoothDevice device, BaseError error) {
                            toast(error.getMessage());
                        }
                    });
        }

    }

    /**
     * Working copy of the key mapping, shared by the isJieLi path, the isCustomBleDevice path and
     * resetKey. updateKeyUIJieLi replaces it with whatever list it is given, including a list that
     * arrives from EventBus.
     */
    private List<ADVInfoResponse.KeySettings> mKeySettingsList;

    /**
     * Opens the dialog with the current code preselected. The chosen code is handled by the first
     * transport test that matches, in this order: isCustomBleDevice, isJieLi, isLanXun. If none
     * matches, the selection is dropped.
     */
    private void showKeySettingDialog(int lr, int mode, int function) {


        new KeySettingDialog.Builder(getContext(), function).setListener((dialog, funcCode1) -> {

            // The local list is updated first, so the frame built below and the refreshed labels
            // include the new choice. At most one entry per key and action remains after the
            // remove-then-add step.
            if (SDKUtils.getInstance().isCustomBleDevice()) {
                if (mKeySettingsList == null) {
                    mKeySettingsList = new ArrayList<>();
                }
                List<ADVInfoResponse.KeySettings> toRemove = new ArrayList<>();

                // Here validKeyNum covers only 1 and 2. lr 3 becomes key 0, which matches no slot in
                // either raw frame below.
                int validKeyNum = 0;
                if (lr == 1) {
                    validKeyNum = 1;
                } else if (lr == 2) {
                    validKeyNum = 2;
                }

                // Only the entry with the same action and key is removed, unlike resetKey, which
                // clears every action of a key.
                for (ADVInfoResponse.KeySettings item : mKeySettingsList) {
                    if (item.getAction() == mode && item.getKeyNum() == validKeyNum) {
                        toRemove.add(item);
                    }
                }
                for (ADVInfoResponse.KeySettings key : toRemove) {
                    mKeySettingsList.remove(key);
                }


                ADVInfoResponse.KeySettings keySettings1 = new ADVInfoResponse.KeySettings();
                keySettings1.setAction(mode);
                keySettings1.setKeyNum(validKeyNum);
                keySettings1.setFunction(funcCode1);
                mKeySettingsList.add(keySettings1);

                // PIDs 0x37 and 0x33 take a two-byte frame holding a slot index and a function
                // code. Slots alternate by side: left actions 1 to 4 map to 0, 2, 4 and 6, and
                // right actions to 1, 3, 5 and 7. Example: right double tap with code 9 sends
                // {0x03, 0x09}.
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                        SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                    byte[] value = new byte[2];

                    if (keySettings1.getKeyNum() == 1 && keySettings1.getAction() == 1) {
                        value[0] = 0x00;
                    } else if (keySettings1.getKeyNum() == 1 && keySettings1.getAction() == 2) {
                        value[0] = 0x02;
                    } else if (keySettings1.getKeyNum() == 1 && keySettings1.getAction() == 3) {
                        value[0] = 0x04;
                    } else if (keySettings1.getKeyNum() == 1 && keySettings1.getAction() == 4) {
                        value[0] = 0x06;
                    } else if (keySettings1.getKeyNum() == 2 && keySettings1.getAction() == 1) {
                        value[0] = 0x01;
                    } else if (keySettings1.getKeyNum() == 2 && keySettings1.getAction() == 2) {
                        value[0] = 0x03;
                    } else if (keySettings1.getKeyNum() == 2 && keySettings1.getAction() == 3) {
                        value[0] = 0x05;
                    } else if (keySettings1.getKeyNum() == 2 && keySettings1.getAction() == 4) {
                        value[0] = 0x07;
                    }
                    // The function is narrowed to a byte, so only its low eight bits are sent.
                    value[1] = (byte) keySettings1.getFunction();
                    SDKUtils.getInstance().writeData(JLBoxDataUtils.setKeySettings(value));
                    // Labels are refreshed from the local list right away, without waiting for a
                    // device reply.
                    updateKeyUIJieLi(mKeySettingsList);
                } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                    // PID 0x30 receives the whole eight-slot table, rebuilt from the list on every
                    // change. Slots with no entry are sent as 0. Example: if the list only holds
                    // left single = 6, the frame is {6,0,0,0,0,0,0,0}. This branch does not
                    // refresh the labels.
                    byte[] value = new byte[8];
                    for (int i = 0; i < mKeySettingsList.size(); i++) {
                        ADVInfoResponse.KeySettings keySettings = mKeySettingsList.get(i);
                        if (keySettings.getKeyNum() == 1 && keySettings.getAction() == 1) {
                            value[0] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 1 && keySettings.getAction() == 2) {
                            value[1] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 1 && keySettings.getAction() == 3) {
                            value[2] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 1 && keySettings.getAction() == 4) {
                            value[3] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 2 && keySettings.getAction() == 1) {
                            value[4] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 2 && keySettings.getAction() == 2) {
                            value[5] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 2 && keySettings.getAction() == 3) {
                            value[6] = (byte) keySettings.getFunction();
                        } else if (keySettings.getKeyNum() == 2 && keySettings.getAction() == 4) {
                            value[7] = (byte) keySettings.getFunction();
                        }
                    }
                    SDKUtils.getInstance().writeData(NZ05DataUtils.setKeySettings(value));
                }

            } else if (SDKUtils.getInstance().isJieLi()) {
                // Same remove-then-add update as the custom branch, but lr 3 maps to key 3 here,
                // so center edits keep their own entries.
                if (mKeySettingsList == null) {
                    mKeySettingsList = new ArrayList<>();
                }
                List<ADVInfoResponse.KeySettings> toRemove = new ArrayList<>();

                int validKeyNum = 0;
                if (lr == 1) {
                    validKeyNum = 1;
                } else if (lr == 2) {
                    validKeyNum = 2;
                } else if (lr == 3) {
                    validKeyNum = 3;
                }

                for (ADVInfoResponse.KeySettings item : mKeySettingsList) {
                    if (item.getAction() == mode && item.getKeyNum() == validKeyNum) {
                        toRemove.add(item);
                    }
                }
                for (ADVInfoResponse.KeySettings key : toRemove) {
                    mKeySettingsList.remove(key);
                }


                ADVInfoResponse.KeySettings keySettings1 = new ADVInfoResponse.KeySettings();
                keySettings1.setAction(mode);
                keySettings1.setKeyNum(validKeyNum);
                keySettings1.setFunction(funcCode1);
                mKeySettingsList.add(keySettings1);


                // The full list is sent. Labels are redrawn only after the device confirms, and on
                // error only a toast appears.
                SDKUtils.getInstance().getRCSPController().configKeySettings(
                        SDKUtils.getInstance().getRCSPController().getUsingDevice(),
                        mKeySettingsList,
                        new OnRcspActionCallback<Integer>() {
                            @Override
                            public void onSuccess(BluetoothDevice device, Integer data) {
                                updateKeyUIJieLi(mKeySettingsList);
                            }

                            @Override
                            public void onError(BluetoothDevice device, BaseError error) {
                                toast(error.getMessage());
                            }
                        });
            } else if (SDKUtils.getInstance().isLanXun()) {
                // One request is chosen by mode and lr. Pairs with no factory here, such as center
                // triple tap, center four-press or an unknown mode, leave keyRequest null, and
                // nothing is sent. This branch does not update the labels; that is left to the
                // observer from initData.
                KeyRequest keyRequest = null;
                switch (mode) {
                    case 1:
                        if (lr == 1) {
                            keyRequest = KeyRequest.LeftSingleTapKeyRequest((byte) funcCode1);
                        } else if (lr == 2) {
                            keyRequest = KeyRequest.RightSingleTapKeyRequest((byte) funcCode1);
                        } else if (lr == 3) {
                            keyRequest = KeyRequest.CenterSinglePressKeyRequest((byte) funcCode1);
                        }
                        break;
                    case 2:
                        if (lr == 1) {
                            keyRequest = KeyRequest.LeftDoubleTapKeyRequest((byte) funcCode1);
                        } else if (lr == 2) {
                            keyRequest = KeyRequest.RightDoubleTapKeyRequest((byte) funcCode1);
                        } else if (lr == 3) {
                            keyRequest = KeyRequest.CenterDoublePressKeyRequest((byte) funcCode1);
                        }
                        break;
                    case 3:
                        if (lr == 1) {
                            keyRequest = KeyRequest.LeftTripleTapKeyRequest((byte) funcCode1);
                        } else if (lr == 2) {
                            keyRequest = KeyRequest.RightTripleTapKeyRequest((byte) funcCode1);
                        }
                        break;
                    case 4:
                        if (lr == 1) {
                            keyRequest = KeyRequest.LeftLongPressKeyRequest((byte) funcCode1);
                        } else if (lr == 2) {
                            keyRequest = (KeyRequest.RightLongPressKeyRequest((byte) funcCode1));
                        } else if (lr == 3) {
                            keyRequest = (KeyRequest.CenterLongPressKeyRequest((byte) funcCode1));
                        }
                        break;
                    case 5:
                        if (lr == 1) {
                            keyRequest = KeyRequest.LeftFourPressKeyRequest((byte) funcCode1);
                        } else if (lr == 2) {
                            keyRequest = (KeyRequest.RightFourPressKeyRequest((byte) funcCode1));
                        }
                        break;
                }
                if (keyRequest != null) {
                    SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest);
                }
            }
        }).show();
    }


    /**
     * Stores the given list as mKeySettingsList and walks it. Each entry is routed by action, then
     * by keyNum, to one label and one cache slot. When two entries share a slot, the later one
     * wins. Entries with action 5, or with keyNum 3 and action 3, match no case and are skipped.
     */
    private void updateKeyUIJieLi(List<ADVInfoResponse.KeySettings> keySettingsList) {
        mKeySettingsList = keySettingsList;
        LogUtils.d("mKeySettingsList", mKeySettingsList);

        for (ADVInfoResponse.KeySettings keySettings : keySettingsList) {
            if (keySettings.getAction() == 1) {
                if (keySettings.getKeyNum() == 1) {

                    // The formatter depends on the PID and is chosen in this order: 0x37 or 0x33,
                    // then 0x30, then 0x03, then the 0x0A group, then 0x18, and otherwise the
                    // default formatter. The same chain is repeated for each side and action
                    // below.
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_left_click_1.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_left_click_1.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_left_click_1.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10) {

                        tv_left_click_1.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_left_click_1.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_left_click_1.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    // Caches the raw code so the next tap on this row preselects it in the dialog.
                    mClick1Function[0] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 2) {
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_right_click_1.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_right_click_1.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_right_click_1.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10) {
                        tv_right_click_1.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_right_click_1.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_right_click_1.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClick1Function[1] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 3) {
                    // The center key always uses the default formatter, whatever the PID.
                    tv_center_click_1.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    mClick1Function[2] = keySettings.getFunction();
                }

            } else if (keySettings.getAction() == 2) {
                // Double tap follows the same formatter chain, writing tv_*_click_2 and
                // mClick2Function.
                if (keySettings.getKeyNum() == 1) {

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_left_click_2.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_left_click_2.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_left_click_2.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10) {

                        tv_left_click_2.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_left_click_2.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_left_click_2.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClick2Function[0] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 2) {
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_right_click_2.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_right_click_2.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_right_click_2.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D) {
                        tv_right_click_2.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_right_click_2.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_right_click_2.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClick2Function[1] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 3) {
                    tv_center_click_2.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    mClick2Function[2] = keySettings.getFunction();
                }
            } else if (keySettings.getAction() == 3) {
                // Triple tap has no center case, which matches the two-entry mClick3Function.
                if (keySettings.getKeyNum() == 1) {

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_left_click_3.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_left_click_3.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_left_click_3.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F) {

                        tv_left_click_3.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_left_click_3.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_left_click_3.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClick3Function[0] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 2) {
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_right_click_3.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_right_click_3.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_right_click_3.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F) {

                        tv_right_click_3.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_right_click_3.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_right_click_3.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClick3Function[1] = keySettings.getFunction();
                }
            } else if (keySettings.getAction() == 4) {
                // Long press uses the same chain again, with a center case at index 2.
                if (keySettings.getKeyNum() == 1) {

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_left_long_click.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_left_long_click.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_left_long_click.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F) {

                        tv_left_long_click.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_left_long_click.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {
                        // 普通杰理
                        tv_left_long_click.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClickLongFunction[0] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 2) {
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x37 ||
                            SDKUtils.getInstance().getDeviceInfo().getPID() == 0x33) {
                        tv_right_long_click.setText(MyUtils.getJLBoxFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x30) {
                        tv_right_long_click.setText(MyUtils.getNZ05KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x3) {
                        tv_right_long_click.setText(MyUtils.getJieLiSL35KeyFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0A
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0E
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0B
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0D
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x14
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x16
                            ||SDKUtils.getInstance().getDeviceInfo().getPID() == 0x10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 0x0F) {

                        tv_right_long_click.setText(MyUtils.getJieLiKeySRFunctionStr(keySettings.getFunction()));
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 0x18) {
                        tv_right_long_click.setText(MyUtils.getJieLiKeyTR16FunctionStr(keySettings.getFunction()));
                    } else {

                        // 普通杰理
                        tv_right_long_click.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    }
                    mClickLongFunction[1] = keySettings.getFunction();
                } else if (keySettings.getKeyNum() == 3) {
                    tv_center_long_click.setText(MyUtils.getJieLiKeyFunctionStr(keySettings.getFunction()));
                    mClickLongFunction[2] = keySettings.getFunction();
                }
            }

        }
    }

    /**
     * Fills labels from a map of slot id to function code. Left slots use odd ids: 0x01, 0x03,
     * 0x05, 0x07 and 0x09 stand for single, double, triple, long and four-press. Right slots use
     * 0x02 to 0x0A, and center uses 0x0B to 0x0D. Example: the entry {4: 5} sets
     * mClick2Function[1] to 5 and labels tv_right_click_2.
     */
    private void updateKeyUILanXun(Map<Integer, Integer> keySettingMap) {
        LogUtils.d("key_log", "updateKeyUILanXun", keySettingMap);

        // A null map, such as a LiveData value not yet set, leaves every label and cache slot as
        // it is.
        if (keySettingMap != null) {
            for (Integer key : keySettingMap.keySet()) {
                Integer keyFunction = keySettingMap.get(key);
                // Only codes 1 to 9 and 0x10 are passed through. Any other code becomes 0 before
                // it is cached or formatted. Example: 0x0C is stored as 0.
                int keyFunCode = 0;

                if (keyFunction == 3) {
                    keyFunCode = 0x03;
                } else if (keyFunction == 4) {
                    keyFunCode = 0x04;
                } else if (keyFunction == 5) {
                    keyFunCode = 5;
                } else if (keyFunction == 6) {
                    keyFunCode = 6;
                } else if (keyFunction == 7) {
                    keyFunCode = 7;
                } else if (keyFunction == 1) {
                    keyFunCode = 1;
                } else if (keyFunction == 2) {
                    keyFunCode = 2;
                } else if (keyFunction == 8) {
                    keyFunCode = 8;
                }else if (keyFunction == 9) {
                    keyFunCode = 9;
                }
                else if (keyFunction == 0x10) {
                    keyFunCode = 0x10;
                }

                // Left slots; one entry matches at most one branch of this chain.
                if (key == 0x01) {
                    mClick1Function[0] = keyFunCode;
                    tv_left_click_1.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x03) {
                    mClick2Function[0] = keyFunCode;
                    tv_left_click_2.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x05) {
                    mClick3Function[0] = keyFunCode;
                    tv_left_click_3.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x07) {
                    mClickLongFunction[0] = keyFunCode;
                    tv_left_long_click.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }else if (key == 0x09) {
                    mClickFourFunction[0] = keyFunCode;
                    tv_left_four_click.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }
                // This is a separate chain, but since ids are distinct a key still updates only
                // one slot. Right slots use the even ids.
                if (key == 0x02) {
                    mClick1Function[1] = keyFunCode;
                    tv_right_click_1.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x04) {
                    mClick2Function[1] = keyFunCode;
                    tv_right_click_2.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x06) {
                    mClick3Function[1] = keyFunCode;
                    tv_right_click_3.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x08) {
                    mClickLongFunction[1] = keyFunCode;
                    tv_right_long_click.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                } else if (key == 0x0A) {
                    mClickFourFunction[1] = keyFunCode;
                    tv_right_four_click.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }

                // Center ids have no triple or four-press slot, which matches the rows in the
                // layout.
                if (key == 0x0B) {
                    mClick1Function[2] = keyFunCode;
                    tv_center_click_1.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }
                if (key == 0x0C) {
                    mClick2Function[2] = keyFunCode;
                    tv_center_click_2.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }
                if (key == 0x0D) {
                    mClickLongFunction[2] = keyFunCode;
                    tv_center_long_click.setText(MyUtils.getKeyFunctionStr(keyFunCode));
                }

            }
        }
    }

    /**
     * Separators next to the four-press rows, toggled in initView together with those rows.
     */
    private View view_left_four;
    private View view_right_four;

    /**
     * Runs on the main thread, so it can update views directly. For DEVICE_KEY_SETTING the payload
     * is cast to a KeySettings list and treated like a fresh device report, which also replaces
     * mKeySettingsList. All other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.type) {
            case EventUtils.DEVICE_KEY_SETTING:
                updateKeyUIJieLi((List<ADVInfoResponse.KeySettings>) messageEvent.data);
                break;
        }
    }

    /**
     * Returns true so that this activity takes part in EventBus delivery. Without it,
     * onMessageEvent would not receive key-setting events.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
