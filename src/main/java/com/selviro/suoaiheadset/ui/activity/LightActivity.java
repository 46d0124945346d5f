/*
 * Drives the headset's colored light from a screen with an on/off switch, a color picker and five
 * mode rows. Toggling the switch or releasing the picker builds a six-byte frame that starts with
 * the LIGHT_MODE head and carries the chosen RGB, then passes it to SDKUtils.setCustomData.
 * Tapping a mode row highlights that row and sends an empty array. Device state arrives on the
 * main thread as a DEVICE_LIGHT MessageEvent and is written back into the mode rows, the switch
 * and the picker. While the switch is off, mode taps and picker releases do nothing.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.constant.ProtocolConstant;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.RGBUtils;
import com.selviro.suoaiheadset.widget.ColorPickView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LightActivity extends AppActivity {

    private SwitchButton mSwitchLight;
    private ColorPickView mColorPickView;
    private ShapeTextView mTextLightDefault;
    private ImageView mImageLightDefault;

    private ShapeTextView mTextLightGradual;
    private ImageView mImageLightGradual;

    private ShapeTextView mTextLightBreathe1;
    private ImageView mImageLightBreathe1;

    private ShapeTextView mTextLightAlternate;
    private ImageView mImageLightAlternate;

    private ShapeTextView mTextLightBreathe2;
    private ImageView mImageLightBreathe2;

    @Override
    protected int getLayoutId() {
        return R.layout.ligh_activity;
    }

    @Override
    protected void initView() {
        mSwitchLight = findViewById(R.id.switch_light);
        mColorPickView = findViewById(R.id.colorPickView);
        mTextLightDefault = findViewById(R.id.stv_light_default);
        mTextLightGradual = findViewById(R.id.stv_light_gradual);
        mTextLightBreathe1 = findViewById(R.id.stv_light_breathe_1);
        mTextLightAlternate = findViewById(R.id.stv_light_alternate);
        mTextLightBreathe2 = findViewById(R.id.stv_light_breathe_2);
        mImageLightDefault = findViewById(R.id.iv_light_default);
        mImageLightGradual = findViewById(R.id.iv_light_gradual);
        mImageLightBreathe1 = findViewById(R.id.iv_light_breathe_1);
        mImageLightAlternate = findViewById(R.id.iv_light_alternate);
        mImageLightBreathe2 = findViewById(R.id.iv_light_breathe_2);

        mSwitchLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Parses the picker's current hex string into RGB ints; the byte casts keep only the
            // low 8 bits, so a channel of 200 goes out as 0xC8.
            int[] rgbArray = RGBUtils.hexToRgbArray(mColorPickView.getColorStr());
            // Frame layout: head, on flag (1 or 0), a fixed 0x05, red, green, blue.
            byte[] bytes = new byte[]{
                    ProtocolConstant.ProtocolHead.LIGHT_MODE, (byte) (isChecked ? 0x01 : 0x00), (byte) 0x05, (byte) rgbArray[0], (byte) rgbArray[1], (byte) rgbArray[2]
            };
            SDKUtils.getInstance().setCustomData(bytes);
            return true;
        });

        mColorPickView.setOnColorChangedListener(new ColorPickView.OnColorChangedListener() {
            @Override
            public void onColorChange(int color, int red, int green, int blue, int x, int y) {

            }

            @Override
            public void onColorUpChange(int color, int red, int green, int blue, int x, int y) {
                // Only the release callback sends anything, and only while the light is on;
                // dragging alone changes nothing on the device.
                if (!mSwitchLight.isChecked()) return;
                // Same layout as the switch frame with the flag forced to 1, using the channels
                // the picker reports instead of re-parsing its hex string.
                byte[] bytes = new byte[]{
                        ProtocolConstant.ProtocolHead.LIGHT_MODE, (byte) 0x01, (byte) 0x05, (byte) red, (byte) green, (byte) blue
                };
                SDKUtils.getInstance().setCustomData(bytes);
            }
        });

        // All five rows route to onClick below, and the row's id picks the mode.
        setOnClickListener(R.id.ll_light_default, R.id.ll_light_gradual, R.id.ll_light_breathe_1, R.id.ll_light_alternate, R.id.ll_light_breathe_2);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Checked before any case, so while the light is off a tap changes neither the highlighted
        // row nor the device.
        if (!mSwitchLight.isChecked()) return;
        switch (id) {
            case R.id.ll_light_default:
                selectColor(ProtocolConstant.LIGHT_COLOR_DEFAULT);
                // The row is highlighted locally first; the payload sent is empty and holds no
                // mode byte.
                SDKUtils.getInstance().setCustomData(new byte[]{});
                break;
            case R.id.ll_light_gradual:
                selectColor(ProtocolConstant.LIGHT_COLOR_GRADUAL);
                SDKUtils.getInstance().setCustomData(new byte[]{});
                break;
            case R.id.ll_light_breathe_1:
                selectColor(ProtocolConstant.LIGHT_COLOR_BREATHE_1);
                SDKUtils.getInstance().setCustomData(new byte[]{});
                break;
            case R.id.ll_light_alternate:
                selectColor(ProtocolConstant.LIGHT_COLOR_ALTERNATE);
                SDKUtils.getInstance().setCustomData(new byte[]{});
                break;
            case R.id.ll_light_breathe_2:
                selectColor(ProtocolConstant.LIGHT_COLOR_BREATHE_2);
                SDKUtils.getInstance().setCustomData(new byte[]{});
                break;
            default:
                break;
        }
    }

    /**
     * 选择彩光模式
     */
    private void selectColor(int lightColor){
        // Each row is selected, and its image shown, only when its constant equals lightColor; a
        // value that matches no constant clears every row.
        mTextLightDefault.setSelected(lightColor == ProtocolConstant.LIGHT_COLOR_DEFAULT);
        mTextLightGradual.setSelected(lightColor == ProtocolConstant.LIGHT_COLOR_GRADUAL);
        mTextLightBreathe1.setSelected(lightColor == ProtocolConstant.LIGHT_COLOR_BREATHE_1);
        mTextLightAlternate.setSelected(lightColor == ProtocolConstant.LIGHT_COLOR_ALTERNATE);
        mTextLightBreathe2.setSelected(lightColor == ProtocolConstant.LIGHT_COLOR_BREATHE_2);


        mImageLightDefault.setVisibility(lightColor == ProtocolConstant.LIGHT_COLOR_DEFAULT ? View.VISIBLE : View.GONE);
        mImageLightGradual.setVisibility(lightColor == ProtocolConstant.LIGHT_COLOR_GRADUAL ? View.VISIBLE : View.GONE);
        mImageLightBreathe1.setVisibility(lightColor == ProtocolConstant.LIGHT_COLOR_BREATHE_1 ? View.VISIBLE : View.GONE);
        mImageLightAlternate.setVisibility(lightColor == ProtocolConstant.LIGHT_COLOR_ALTERNATE ? View.VISIBLE : View.GONE);
        mImageLightBreathe2.setVisibility(lightColor == ProtocolConstant.LIGHT_COLOR_BREATHE_2 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initData() {
        // Only a device reporting PID 25 is sent the empty payload when the screen loads.
        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 25) {
            SDKUtils.getInstance().setCustomData(new byte[]{});
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventUtils.DEVICE_LIGHT://彩光工作状态
                // Expects at least six bytes: on flag at index 1, mode at 2 and RGB at 3 to 5; a
                // shorter array throws ArrayIndexOutOfBoundsException.
                byte[] data = (byte[]) event.data;
                // The byte is sign-extended when widened to int, so it can only match mode
                // constants between -128 and 127.
                selectColor(data[2]);
                mSwitchLight.setChecked(data[1] == 1);
                // Restores the device's color through setColorNoCallback rather than calling the
                // ColorPickView listener methods directly.
                mColorPickView.setColorNoCallback(RGBUtils.rgbToHex(data[3], data[4], data[5]));
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
