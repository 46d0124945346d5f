/*
 * Lets the user switch the headset lights on or off, pick a light mode, a preset colour and a
 * brightness, and shows the state the device reports. One Ses818LightInfo held by the activity is
 * the shared state: each control edits one field of it and then sends the whole object through
 * SES818DataUtils.setLightInfo. initData calls SES818DataUtils.getLightInfo. The screen is redrawn
 * only in onMessageEvent, when a SES818_DEVICE_LIGHT_INFO event merges the reported values into
 * that same object and updateUi renders it.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.bean.Ses818LightInfo;
import com.selviro.suoaiheadset.other.enums.ColorSelectorEnum;
import com.selviro.suoaiheadset.other.enums.LightModeEnum;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.utils.MathUtils;
import com.selviro.suoaiheadset.other.utils.SES818DataUtils;
import com.selviro.suoaiheadset.widget.ColorSelectorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightControlActivity extends AppActivity implements View.OnClickListener {

    private ColorSelectorView color_selector_view;

    private ShapeImageView iv_current_select;

    private View shade_current_select;

    private ShapeTextView tv_light_switch;

    private ShapeLinearLayout sll_switch_state,sll1,sll2,sll3,sll4,sll5,sll6;

    private SeekBar seekbar_light;

    private TextView tv_light_progress;

    /**
     * Working copy of the light state. User actions change it in place and device reports merge
     * into it with setInfo, so each send also carries the last known values of the fields the user
     * did not touch.
     */
    private Ses818LightInfo lightInfo = new Ses818LightInfo();

    public static void start(AppActivity activity) {
        Intent intent = new Intent(activity, LightControlActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_control;
    }

    @Override
    protected void initView() {
        initByID();
        initListener();
    }

    private void initByID() {
        color_selector_view = findViewById(R.id.color_selector_view);
        tv_light_switch = findViewById(R.id.tv_light_switch);
		
        sll1 = findViewById(R.id.sll_1);
        sll2 = findViewById(R.id.sll_2);
        sll3 = findViewById(R.id.sll_3);
        sll4 = findViewById(R.id.sll_4);
        sll5 = findViewById(R.id.sll_5);
        sll6 = findViewById(R.id.sll_6);

        iv_current_select = findViewById(R.id.iv_current_select);
        shade_current_select = findViewById(R.id.shade_current_select);

        sll_switch_state = findViewById(R.id.sll_switch_state);

        seekbar_light = findViewById(R.id.seekbar_light);
        tv_light_progress = findViewById(R.id.tv_light_progress);
    }

    private void initListener() {
        sll1.setOnClickListener(this);
        sll2.setOnClickListener(this);
        sll3.setOnClickListener(this);
        sll4.setOnClickListener(this);
        sll5.setOnClickListener(this);
        sll6.setOnClickListener(this);

        // The switch flips its own selected state before sending. The on/off label, the shade and
        // the colour-picker lock are not changed here; updateUi sets them when the next report
        // event arrives.
        sll_switch_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开关切换
                sll_switch_state.setSelected(!sll_switch_state.isSelected());
                // 开关状态
                lightInfo.setOpen(sll_switch_state.isSelected());
                // 发送数据
                sendLightInfoData();
            }
        });
		
        // 颜色选择
        color_selector_view.setOnColorSelectListener(cse -> {
            // 设置颜色模式
            lightInfo.setColorSelector(cse);
            // Picking a swatch stores the chosen preset and also sets the colour mode to
            // PRESET_COLOR, so both travel together in the next send.
            lightInfo.setColorMode(SES818DataUtils.ColorMode.PRESET_COLOR);
            // 发送数据
            sendLightInfoData();
        });
		
        // 亮度控制
        seekbar_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs on every progress step, including the setProgress call in updateUi, so the
                // label follows both dragging and device reports. The formatted string gets a
                // literal "%" appended after it.
                tv_light_progress.setText(String.format(getString(R.string.light_value), i) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Brightness is sent once, when the finger lifts, using the final progress. A drag
            // from 20 to 80 therefore sends only 80, not each step in between.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 设置亮度模式
                lightInfo.setBrightness(seekBar.getProgress());
                // 发送数据
                sendLightInfoData();
            }
        });
    }

    private void sendLightInfoData() {
        SES818DataUtils.setLightInfo(lightInfo);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the id switch. Ids other than the six mode chips match
        // no case and do nothing here.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.sll_1:// 微光如梦
                // Mode taps are ignored while lightInfo says the lights are off. The chip's
                // selected look is not set here; updateUi sets it after the device reports the
                // mode.
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_SOLID_SOFT);
                sendLightInfoData();
                break;

            case R.id.sll_2: // 五彩斑斓
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_COLORFUL_GRADIENT);
                sendLightInfoData();
                break;

            case R.id.sll_3: // 呼吸幻影
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_AMBIENT_BREATHING);
                sendLightInfoData();
                break;

            case R.id.sll_4: // 炽焰咆哮
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_AUDIO_SPECTRUM);
                sendLightInfoData();
                break;

            case R.id.sll_5: // 纯光律动
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_PURE_LIGHT_RHYTHM);
                sendLightInfoData();
                break;
            case R.id.sll_6: // 流光溢彩
                if (!lightInfo.isOpen()) return;
                lightInfo.setLightMode(LightModeEnum.LIGHT_BRILLIANT_FLOWING);
                sendLightInfoData();
                break;
        }

    }


    /**
     * With a preset, the preview uses that preset's colour resource. With null, it builds the
     * colour from the first three entries of lightInfo.getTempRgb() as red, green and blue. The
     * null is still handed on to setCurrentSelected.
     */
    private void setSelectedColor(ColorSelectorEnum colorSelector) {
        int color;
        if (colorSelector != null) {
            color = getColor(colorSelector.colorRes);
        } else {
            int[] rgb = lightInfo.getTempRgb();
            color = Color.rgb(rgb[0], rgb[1], rgb[2]);
        }
        // 设置纯色显示
        Drawable drawable = iv_current_select.getShapeDrawableBuilder()
                .setSolidColor(color)
                .buildBackgroundDrawable();

        iv_current_select.setImageDrawable(drawable);
        // 设置颜色选择view的滑块
        color_selector_view.setCurrentSelected(colorSelector);
    }
	
    /**
     * Deselecting all six first means at most one chip is selected after updateUi. A null mode
     * leaves none selected.
     */
    private void clearModeSelectState(){
        sll1.setSelected(false);
        sll2.setSelected(false);
        sll3.setSelected(false);
        sll4.setSelected(false);
        sll5.setSelected(false);
        sll6.setSelected(false);
    }

    @Override
    protected void initData() {
        SES818DataUtils.getLightInfo();
    }

    private void updateUi(Ses818LightInfo info) {
        boolean open = info.isOpen();
        sll_switch_state.setSelected(open);
        tv_light_switch.setText(open ? R.string.light_on : R.string.light_off);
        // 遮罩
        shade_current_select.setVisibility(open ? View.GONE : View.VISIBLE);
        // 在关闭状态下应该不可操作
        color_selector_view.setTouchEnable(open);
		
        // 设置选中扩展颜色
        setSelectedColor(info.getColorSelector());
		
	clearModeSelectState();
	
        LightModeEnum mode = info.getLightMode();
        if (mode != null) {
            switch (mode) {
                case LIGHT_SOLID_SOFT:// 微光如梦
                    sll1.setSelected(true);
                    break;
                case LIGHT_COLORFUL_GRADIENT:// 五彩斑斓
                    sll2.setSelected(true);
                    break;
                case LIGHT_AMBIENT_BREATHING:// 呼吸幻影
                    sll3.setSelected(true);
                    break;
                case LIGHT_AUDIO_SPECTRUM:// 炽焰咆哮
                    sll4.setSelected(true);
                    break;
                case LIGHT_PURE_LIGHT_RHYTHM:// 纯光律动
                    sll5.setSelected(true);
                    break;
                case LIGHT_BRILLIANT_FLOWING://流光溢彩
                    sll6.setSelected(true);
                    break;
            }
            // 遮罩
            if (open) {
                // When the lights are on and a mode is known, the mode's colorSelectEnable
                // replaces the open-only setting made above. For example, open with a mode whose
                // colorSelectEnable is false shows the shade and locks the picker. When the lights
                // are off, the shade and lock set earlier stay as they are.
                shade_current_select.setVisibility(mode.colorSelectEnable ? View.GONE : View.VISIBLE);
                // 当前模式不支持颜色选择时不可操作
                color_selector_view.setTouchEnable(mode.colorSelectEnable);
            }
        }

        // 亮度
        int brightness = info.getBrightness();
        // The reported brightness passes through MathUtils.getRangeValue with bounds 0 and
        // BRIGHTNESS_LEVEL_MAX before it becomes the progress. Setting the progress also refreshes
        // the percentage label.
        seekbar_light.setProgress(MathUtils.getRangeValue(brightness, 0, SES818DataUtils.BRIGHTNESS_LEVEL_MAX));
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 读取灯光信息结果
        if (event.type == EventUtils.SES818_DEVICE_LIGHT_INFO) {
            // Runs on the main thread, as the subscription requests, so updateUi can touch views
            // directly. The cast expects this event type to carry a Ses818LightInfo.
            Ses818LightInfo info = (Ses818LightInfo) event.data;
            // 更新整合内存
            lightInfo.setInfo(info);
            // 更新ui
            updateUi(lightInfo);
        }
    }
}
