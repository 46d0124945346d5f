/*
 * An Android screen that lets the user pick one of eight preset equalizer curves or one of up to
 * two saved custom curves, stores the choice per device address through DBUtils, and sends it to
 * the connected headset. initView binds the views and routes every click through one debounced
 * listener. initData reads the stored current EQ, adapts the labels to the device PID and asks the
 * device for its live EQ. Preset clicks, custom clicks and slider releases all end in setEQ, which
 * picks a transport by PID or SDK family. The fields currentEq, currentEqIndex, eqCustom1,
 * eqCustom2 and deviceInfo are shared across these paths, and the handlers dereference deviceInfo,
 * so they rely on initData having found a device.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.EqInfo;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.EqUtil;
import com.selviro.suoaiheadset.other.utils.JLBoxDataUtils;
import com.selviro.suoaiheadset.other.utils.NZ05DataUtils;
import com.selviro.suoaiheadset.ui.dialog.InputDialog;
import com.selviro.suoaiheadset.widget.EqSeekBarView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EqualizerActivity extends AppActivity {

    /**
     * Band slider view; it is enabled only while a custom curve is active, so a preset curve can
     * be shown but not edited.
     */
    private EqSeekBarView eq_view;
    private ImageView iv_box_jazz;
    private View layout_eq_custom_1, layout_eq_custom_2, iv_eq_delete_1, iv_eq_delete_2;
    private ShapeTextView stv_eq_custom_1, stv_eq_custom_2, stv_eq_default, stv_eq_classical, stv_eq_pop, stv_eq_slow,
            stv_eq_dance, stv_eq_jazz, stv_eq_low, stv_eq_country;


    /**
     * Replaced on every preset or custom click; on the PID 54 path the observer edits it in place
     * instead.
     */
    private EqInfo currentEq; // 当前EQ
    /**
     * Stored custom curve whose custom index is 0 (slot 1). It is assigned only by
     * showCustomEQ(EqInfo, boolean) and is read by the delete handler and setCustomEQ.
     */
    private EqInfo eqCustom1;
    private EqInfo eqCustom2;
    /**
     * Active custom slot, or -1 when a preset is active; setCustomEQ returns early on -1.
     */
    private int currentEqIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.eq_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        eq_view = findViewById(R.id.eq_view);
        iv_box_jazz = findViewById(R.id.iv_box_jazz);
        layout_eq_custom_1 = findViewById(R.id.layout_eq_custom_1);
        layout_eq_custom_2 = findViewById(R.id.layout_eq_custom_2);
        stv_eq_custom_1 = findViewById(R.id.stv_eq_custom_1);
        stv_eq_custom_2 = findViewById(R.id.stv_eq_custom_2);
        iv_eq_delete_1 = findViewById(R.id.iv_eq_delete_1);
        iv_eq_delete_2 = findViewById(R.id.iv_eq_delete_2);
        stv_eq_default = findViewById(R.id.stv_eq_default);
        stv_eq_classical = findViewById(R.id.stv_eq_classical);
        stv_eq_pop = findViewById(R.id.stv_eq_pop);
        stv_eq_slow = findViewById(R.id.stv_eq_slow);
        stv_eq_dance = findViewById(R.id.stv_eq_dance);
        stv_eq_jazz = findViewById(R.id.stv_eq_jazz);
        stv_eq_low = findViewById(R.id.stv_eq_low);
        stv_eq_country = findViewById(R.id.stv_eq_country);
        ll_box_eq = findViewById(R.id.ll_box_eq);
        ll_other_eq = findViewById(R.id.ll_other_eq);
        layout_eq_add_1 = findViewById(R.id.layout_eq_add_1);
        layout_eq_add_2 = findViewById(R.id.layout_eq_add_2);
        // Only the release of the slider applies a curve; intermediate changes are ignored.
        eq_view.setOnListener(new EqSeekBarView.OnListener() {
            @Override
            public void onChange(List<Float> values) {

            }

            @Override
            public void onStop(List<Float> values) {
                // The edited curve is stored into the active custom slot before setEQ runs,
                // because setEQ rescales the same list in place for some LanXun PIDs.
                setCustomEQ(values);
                // Mode 6 marks a custom curve, matching the 0x06 sent by clickCustomEQ and the
                // mode >= 0x06 test on the PID 54 path.
                setEQ(6, values);
            }
        });
        // Both calls go through the override below, so each listed id gets the shared
        // NoDoubleClickListener.
        setOnClickListener(R.id.layout_eq_add_1, R.id.layout_eq_add_2, R.id.layout_eq_custom_1,
                R.id.layout_eq_custom_2, R.id.iv_eq_delete_1, R.id.iv_eq_delete_2);
        setOnClickListener(R.id.ll_eq_default, R.id.ll_eq_classic, R.id.ll_eq_pop, R.id.ll_eq_slow,
                R.id.ll_eq_dance, R.id.ll_eq_jazz, R.id.ll_eq_low, R.id.ll_eq_country);
    }

    @Override
    protected void initData() {
        // If no device is present the screen keeps its default state and deviceInfo stays null,
        // which the click and event handlers do not check.
        deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        // PID 48 starts with both add buttons hidden.
        if (deviceInfo.getPID() == 48) {
            layout_eq_add_1.setVisibility(View.GONE);
            layout_eq_add_2.setVisibility(View.GONE);
        }

        // The stored current EQ for this address decides which chip is highlighted and whether the
        // slider is editable.
        currentEq = DBUtils.getCurrentEq(deviceInfo.getClassicsAddress());
        if (currentEq.getIsCustom()) {
            eq_view.setEnabled(true);
            updateCustomEq(currentEq.getCustomIndex());
        } else {
            eq_view.setEnabled(false);
            // The preset chip position is looked up from the stored EQ name.
            updatePresetEq(EqUtil.getPresetEqPosition(currentEq.getName()));
        }

        // False here so that a current EQ that is not marked selected does not trigger the
        // fallback to preset 0 while the screen is loading.
        showCustomEQ(false);
        eq_view.showData(currentEq.getValues());
        // PID 25 swaps in the box layout and relabels the shared chips, but the click codes stay 0
        // to 7, so the chip bound to ll_eq_default still sends preset 0 while it shows the natural
        // label. It also writes custom data headed by EQ_REPORTED to the device.
        if (deviceInfo.getPID() == 25) {
            ll_box_eq.setVisibility(View.VISIBLE);
            ll_other_eq.setVisibility(View.GONE);
            iv_box_jazz.setImageResource(R.drawable.ic_eq_village);
            stv_eq_default.setText(getString(R.string.eq_natural));
            stv_eq_classical.setText(getString(R.string.eq_rock));
            stv_eq_slow.setText(getString(R.string.eq_classics));
            stv_eq_dance.setText(getString(R.string.eq_jazz));
            stv_eq_jazz.setText(getString(R.string.eq_country));
            stv_eq_country.setText(getString(R.string.eq_standard));
            SDKUtils.getInstance().setCustomData(new byte[]{ProtocolConstant.ProtocolHead.EQ_REPORTED, (byte) 0xFF});
        } else {
            ll_other_eq.setVisibility(View.VISIBLE);
            ll_box_eq.setVisibility(View.GONE);
            stv_eq_default.setText(getString(R.string.eq_default));
            stv_eq_classical.setText(getString(R.string.eq_classical));
            stv_eq_slow.setText(getString(R.string.eq_slow));
            stv_eq_dance.setText(getString(R.string.eq_dance));
            stv_eq_jazz.setText(getString(R.string.eq_jazz));
            iv_box_jazz.setImageResource(R.drawable.ic_eq_jazz);
        }

        // 获取远程EQ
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
                || SDKUtils.getInstance().getDeviceInfo().getPID() == 74) {
            // These PIDs are sent a simple device info request with the EQ settings flag set.
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(DeviceInfoRequest.simpleInfoRequest().requireEqSettings());
        } else if (SDKUtils.getInstance().isLanXun()) {
            // For LanXun PID 54 the device EQ is observed as lifecycle-bound data, and each
            // non-null update rewrites currentEq. A mode of 6 or above counts as custom. For
            // example, mode 3 highlights preset chip 3 and locks the slider, while mode 6 selects
            // the custom chip given by currentEq.getCustomIndex(). The gains are converted to
            // floats for the slider.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 54) {
                SDKUtils.getInstance().getDeviceCommManager().getDeviceEqSetting()
                        .observe(this, setting -> {
                            if (setting != null) {
                                LogUtils.d("eq", setting);
                                currentEq.setCustom(setting.getMode() >= 0x06);
                                currentEq.setSelect(true);
                                currentEq.setValues(MyUtils.byte2FloatList(setting.getGains()));
                                if (currentEq.getIsCustom()) {
                                    eq_view.setEnabled(true);
                                    updateCustomEq(currentEq.getCustomIndex());
                                } else {
                                    eq_view.setEnabled(false);
                                    updatePresetEq(setting.getMode());
                                }
                                eq_view.showData(currentEq.getValues());
                            }
                        });
            }
        } else if (deviceInfo.getPID() == 55 || deviceInfo.getPID() == 51) {
            // PID 55 and PID 51 are queried with the raw bytes from JLBoxDataUtils.getEQ().
            SDKUtils.getInstance().writeData(JLBoxDataUtils.getEQ());
        }
    }

    /**
     * Maps each view id to an action. The two custom rows map to click codes 8 and 9, and the
     * preset rows map to 0 to 7; a preset code is also the mode sent to the device.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.layout_eq_add_1:
                case R.id.layout_eq_add_2:
                    showSaveEqDialog();
                    break;
                case R.id.layout_eq_custom_1:
                    clickCustomEQ(8);
                    break;
                case R.id.layout_eq_custom_2:
                    clickCustomEQ(9);
                    break;
                case R.id.iv_eq_delete_1:
                    // The selection flag is cleared before the delete, so showCustomEQ(true) finds
                    // no selected current EQ and falls back to preset 0. eqCustom1 must already
                    // have been set by showCustomEQ(EqInfo, boolean) from a stored curve with
                    // custom index 0.
                    DialogUtils.showConfirm(getContext(), R.string.tip, R.string.delete_cofirm, dialog -> {
                        eqCustom1.setSelect(false);
                        DBUtils.deleteEq(eqCustom1);
                        showCustomEQ(true);
                    });
                    break;
                case R.id.iv_eq_delete_2:
                    // Same flow as the first delete, applied to the slot 2 curve.
                    DialogUtils.showConfirm(getContext(), R.string.tip, R.string.delete_cofirm, dialog -> {
                        eqCustom2.setSelect(false);
                        DBUtils.deleteEq(eqCustom2);
                        showCustomEQ(true);
                    });
                    break;

                case R.id.ll_eq_default:
                    clickPresetEQ(0);
                    break;
                case R.id.ll_eq_classic:
                    clickPresetEQ(1);
                    break;
                case R.id.ll_eq_pop:
                    clickPresetEQ(2);
                    break;
                case R.id.ll_eq_slow:
                    clickPresetEQ(3);
                    break;
                case R.id.ll_eq_dance:
                    clickPresetEQ(4);
                    break;
                case R.id.ll_eq_jazz:
                    clickPresetEQ(5);
                    break;
                case R.id.ll_eq_low:
                    clickPresetEQ(6);
                    break;
                case R.id.ll_eq_country:
                    clickPresetEQ(7);
                    break;
            }
        }
    };

    private LinearLayout ll_box_eq, ll_other_eq;

    /**
     * Attaches the single shared listener to each id; an id with no matching view would throw a
     * NullPointerException here.
     */
    @Override
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Same as the id overload, for views the caller already holds.
     */
    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    private DeviceInfo deviceInfo;
    private ShapeConstraintLayout layout_eq_add_1, layout_eq_add_2;

    /**
     * Handles the device's realtime EQ report on the main thread. data[1] is used directly as an
     * index into the preset list. For example, data {h, 3} shows preset 3's curve, locks the
     * slider, highlights chip 3 and stores preset 3 as selected. data[1] must be a valid index
     * into that list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventUtils.DEVICE_EQ_REALTIME) {
            byte[] data = (byte[]) event.data;
            EqInfo eqInfo = DBUtils.getPresetEqList(deviceInfo.getClassicsAddress()).get(data[1]);
            eq_view.showData(eqInfo.getValues());
            eq_view.setEnabled(false);
            updatePresetEq(data[1]);
            DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqInfo);
        }
    }

    /**
     * Applies preset eq (0 to 7). updateCustomEq(-1) clears the custom chips and sets
     * currentEqIndex to -1, so a later slider release cannot write into a custom slot.
     */
    private void clickPresetEQ(int eq) {
        EqInfo eqInfo = DBUtils.getPresetEqList(deviceInfo.getClassicsAddress()).get(eq);
        eq_view.setEnabled(false);
        // False keeps this redraw from recursing back into clickPresetEQ.
        showCustomEQ(false);
        updateCustomEq(-1);
        currentEq = eqInfo;
        DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqInfo);
        // On PID 25 the chip and slider are not refreshed here; onMessageEvent refreshes them when
        // a DEVICE_EQ_REALTIME event arrives.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() != 25) {
            updatePresetEq(eq);
            eq_view.showData(eqInfo.getValues());
        }
        setEQ(eq, eqInfo.getValues());
    }

    /**
     * Code 8 picks the first stored custom curve and code 9 the second, but only when two are
     * stored. With one stored curve, either code uses that curve, and the device always receives
     * mode 0x06. List position, not custom index, decides which curve is chosen. The list must be
     * non-empty, otherwise get(0) throws.
     */
    private void clickCustomEQ(int eq) {
        updatePresetEq(-1);
        updateCustomEq(eq);
        List<EqInfo> customEqInfos = DBUtils.getCustomEqList(deviceInfo.getClassicsAddress());
        eq_view.setEnabled(true);
        if (customEqInfos.size() == 2) {
            eq_view.showData(eq == 8 ?
                    customEqInfos.get(0).getValues() : customEqInfos.get(1).getValues());
            currentEq = eq == 8 ?
                    customEqInfos.get(0) : customEqInfos.get(1);
            DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eq == 8 ?
                    customEqInfos.get(0) : customEqInfos.get(1));
            setEQ(0x06, (eq == 8 ?
                    customEqInfos.get(0) : customEqInfos.get(1)).getValues());
        } else {
            eq_view.showData(customEqInfos.get(0).getValues());
            currentEq = customEqInfos.get(0);
            DBUtils.selectEQ(deviceInfo.getClassicsAddress(), customEqInfos.get(0));
            setEQ(0x06, customEqInfos.get(0).getValues());
        }

    }

    /**
     * Rebuilds the custom row: both custom slots are hidden first, then each stored curve re-shows
     * its own slot and adjusts the add buttons.
     */
    private void showCustomEQ(boolean isClickCustom) {
        List<EqInfo> customEqInfos = DBUtils.getCustomEqList(deviceInfo.getClassicsAddress());
        layout_eq_custom_1.setVisibility(View.GONE);
        layout_eq_custom_2.setVisibility(View.GONE);
        for (EqInfo eq : customEqInfos) {
            showCustomEQ(eq, isClickCustom);
        }
        // With no stored curves, only the first add button is offered. Slot 2 is made INVISIBLE
        // rather than GONE so it still occupies its space.
        if (customEqInfos.isEmpty()) {
            eq_view.setEnabled(false);
            layout_eq_custom_2.setVisibility(View.INVISIBLE);
            layout_eq_add_1.setVisibility(View.VISIBLE);
            layout_eq_add_2.setVisibility(View.GONE);
        }
        // Re-read from storage because a delete may have just changed the selection. This local
        // variable shadows the currentEq field.
        EqInfo currentEq = DBUtils.getCurrentEq(deviceInfo.getClassicsAddress());
        // Only the delete paths pass true. For example, deleting the selected custom curve leaves
        // no selected EQ, so preset 0 is applied.
        if (isClickCustom && !currentEq.getIsSelect()) {
            clickPresetEQ(0);
        }
    }

    /**
     * A curve with custom index 0 fills slot 1 and keeps add button 1 visible. Any other index
     * fills slot 2, hides add button 1, and shows add button 2 only when it is the sole stored
     * curve. A selected curve records its storage index (0 or 1) in currentEqIndex.
     */
    private void showCustomEQ(EqInfo eq, boolean isClickCustom) {
        if (eq.isSelect()) {
            currentEqIndex = eq.getCustomIndex();
        }
        if (eq.getCustomIndex() == 0) {
            eqCustom1 = eq;
            stv_eq_custom_1.setText(eq.getShowName());
            stv_eq_custom_1.setSelected(eq.isSelect());
            iv_eq_delete_1.setVisibility(View.VISIBLE);
            layout_eq_custom_1.setVisibility(View.VISIBLE);
            layout_eq_add_1.setVisibility(View.VISIBLE);
            layout_eq_custom_2.setVisibility(View.GONE);
        } else {
            eqCustom2 = eq;
            stv_eq_custom_2.setText(eq.getShowName());
            stv_eq_custom_2.setSelected(eq.isSelect());
            iv_eq_delete_2.setVisibility(View.VISIBLE);
            layout_eq_custom_2.setVisibility(View.VISIBLE);
            layout_eq_add_1.setVisibility(View.GONE);
            List<EqInfo> customEqInfos = DBUtils.getCustomEqList(deviceInfo.getClassicsAddress());
            if (customEqInfos.size() == 1) {
                layout_eq_add_2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSaveEqDialog() {
        // Both slots visible means the two-curve limit has been reached, so only a warning is
        // shown.
        if (layout_eq_custom_1.getVisibility() == View.VISIBLE &&
                layout_eq_custom_2.getVisibility() == View.VISIBLE) {
            DialogUtils.showWarning(getContext(), R.string.max_add_custom_eq_hint);
            return;
        }

        new InputDialog.Builder(this)
                .setTitle(R.string.eq_name_title)
                .setHint(R.string.edit_eq_name_hint)
                .setCancelable(false)
                .setListener((dialog, content) -> {
                    // An empty name leaves the dialog open.
                    if (!TextUtils.isEmpty(content)) {
                        dialog.dismiss();
                        // The new curve takes custom index 1 when slot 1 is already shown,
                        // otherwise 0. For example, with only slot 1 saved, the new curve becomes
                        // index 1 and fills slot 2.
                        DBUtils.saveEq(MyUtils.generateCustomEqInfo(deviceInfo.getClassicsAddress(), content,
                                layout_eq_custom_1.getVisibility() == View.VISIBLE ? 1 : 0));
                        showCustomEQ(false);
                    }
                }).show();

    }

    /**
     * Highlights at most one preset chip. An index outside 0 to 7, such as -1 from a custom click
     * or 8 and 9, clears them all.
     */
    private void updatePresetEq(int index) {
        stv_eq_default.setSelected(index == 0);
        stv_eq_classical.setSelected(index == 1);
        stv_eq_pop.setSelected(index == 2);
        stv_eq_slow.setSelected(index == 3);
        stv_eq_dance.setSelected(index == 4);
        stv_eq_jazz.setSelected(index == 5);
        stv_eq_low.setSelected(index == 6);
        stv_eq_country.setSelected(index == 7);
    }

    /**
     * Accepts either encoding of a slot: storage index 0 or 1, or click code 8 or 9. -1 clears
     * both chips.
     */
    private void updateCustomEq(int index) {
        currentEqIndex = index;
        stv_eq_custom_1.setSelected(index == 8 || index == 0);
        stv_eq_custom_2.setSelected(index == 9 || index == 1);
    }

    // The custom index is either 0/1 or the EQ mode 8/9
    private void setCustomEQ(List<Float> values) {
        // -1 means a preset is active, so there is no custom slot to update.
        if (currentEqIndex == -1) {
            return;
        }
        if (currentEqIndex == 0 || currentEqIndex == 1) {
            if (currentEqIndex == 0) {
                eqCustom1.setValues(values);
                DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqCustom1);
            } else {
                eqCustom2.setValues(values);
                DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqCustom2);
            }
        } else {
            // Click code 8 maps to slot 1; 9, and any other value above 1, maps to slot 2.
            if (currentEqIndex - 8 == 0) {
                eqCustom1.setValues(values);
                DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqCustom1);
            } else {
                eqCustom2.setValues(values);
                DBUtils.selectEQ(deviceInfo.getClassicsAddress(), eqCustom2);
            }
        }
    }

    /**
     * Sends curve eq by the first matching branch in this order: PID 55 or 51, then PID 48, then
     * LanXun, then JieLi. Other devices receive nothing. The values are converted to bytes with
     * float2ByteArray in every branch.
     */
    private void setEQ(int eq, List<Float> values) {
        if (deviceInfo.getPID() == 55 || deviceInfo.getPID() == 51) {
            SDKUtils.getInstance().writeData(JLBoxDataUtils.setEQ(eq, MyUtils.float2ByteArray(values)));
        } else if (deviceInfo.getPID() == 48) {
            SDKUtils.getInstance().writeData(NZ05DataUtils.setEQ(eq, MyUtils.float2ByteArray(values)));
        } else if (SDKUtils.getInstance().isLanXun()) {
            if (deviceInfo.getPID() == 36
                    || deviceInfo.getPID() == 39
                    || deviceInfo.getPID() == 40
                    || deviceInfo.getPID() == 43
                    || deviceInfo.getPID() == 59
                    || deviceInfo.getPID() == 66
                    || deviceInfo.getPID() == 56
                    || deviceInfo.getPID() == 47
                    || deviceInfo.getPID() == 41
                    || deviceInfo.getPID() == 38
                    || deviceInfo.getPID() == 73
            ) {
                // These PIDs expect unsigned band steps, so negativeFormula rewrites the entries
                // of the passed list in place before they are encoded.
                negativeFormula(values);
            }
            if (deviceInfo.getPID() == 35) {
                negativeGK61HFFormula(values);
            }
            // The mode is narrowed to a byte. Completion is only logged, and a timeout is ignored.
            EqRequest eqRequest = EqRequest.PresetEqRequest((byte) eq, MyUtils.float2ByteArray(values));
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(eqRequest, new DeviceCommManager.RequestCallback() {
                @Override
                public void onComplete(Request request, Object o) {
                    LogUtils.d("eq_log", "设置EQ完成", request);
                }

                @Override
                public void onTimeout(Request request) {
                }
            });
        } else if (SDKUtils.getInstance().isJieLi()) {
            // The fully qualified SDK EqInfo avoids a clash with the app's imported EqInfo. The
            // curve is applied to the device the RCSP controller is currently using.
            com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo = new com.jieli.bluetooth.bean.device.eq.EqInfo(eq, MyUtils.float2ByteArray(values));
            SDKUtils.getInstance().getRCSPController().configEqInfo(SDKUtils.getInstance().getRCSPController().getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    LogUtils.d("eq_log", "setEQ onSuccess", aBoolean);
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    LogUtils.e("eq_log", "setEQ onError", baseError);
                }
            });
        }
    }

    /**
     * Clamps each band to [-8, 7], truncates it toward zero, then adds 8, giving 0 to 15. For
     * example, 3.6 becomes 3 and then 11, -2.5 becomes -2 and then 6, and -9 becomes -8 and then
     * 0.
     */
    private void negativeFormula(List<Float> values) {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, (float) ((int) Math.max(Math.min(values.get(i), 7.0F), -8.0F) + 8));
        }
    }

    /**
     * Clamps each band to [-5, 5] and truncates it toward zero, without any offset. For example,
     * 4.7 becomes 4, -0.9 becomes 0, and -6 becomes -5.
     */
    private void negativeGK61HFFormula(List<Float> values) {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, (float) (int) Math.max(Math.min(values.get(i), 5.0F), -5.0F));
        }
    }

}
