/*
 * Shows the firmware update screen for either the earbuds or the charging case, chosen by the int
 * extra that start puts in the intent. The type sets the title and icon during view setup, and the
 * confirm dialog's title when the upgrade button is tapped. The confirm dialog is a single
 * fragment instance, guarded by isAdded so that it is never shown twice.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.dialog.SleepEarCommonDialogFragment;

public class SleepEarOtaActivity extends SleepEarBaseActivity {

    private static final String TAG = "SleepEarOtaActivity";

    /**
     * Intent extra key; the expected values are TYPE_EAR and TYPE_CASE.
     */
    public static final String INTO_TYPE = "into_type";
    public static final int TYPE_EAR = 1;
    public static final int TYPE_CASE = 2;

    private TitleBar title_bar;
    private ImageView iv_ota_icon;
    private TextView tv_current_version;
    private TextView tv_update_version;

    private SleepEarCommonDialogFragment commonDialogFragment = new SleepEarCommonDialogFragment();

    private int otaType = TYPE_EAR;

    /**
     * Any type other than 1 or 2 matches neither branch in initByIDAndUi. For example, type 3
     * leaves the layout's own title and icon in place.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SleepEarOtaActivity.class);
        intent.putExtra(INTO_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        iv_ota_icon = findViewById(R.id.iv_ota_icon);
        tv_current_version = findViewById(R.id.tv_current_version);
        tv_update_version = findViewById(R.id.tv_update_version);

        // A missing extra falls back to TYPE_EAR, which gives the headset title and icon.
        otaType = getIntent().getIntExtra(INTO_TYPE, TYPE_EAR);

        if(otaType == TYPE_EAR) {
            title_bar.setTitle(R.string.sleep_headset_fw_update);
            iv_ota_icon.setImageResource(R.mipmap.ic_ota_sleep_ear);
        } else if(otaType == TYPE_CASE) {
            title_bar.setTitle(R.string.sleep_case_fw_update);
            iv_ota_icon.setImageResource(R.mipmap.ic_ota_sleep_case);
        }
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.tv_upgrade);
    }

    @Override
    protected void onNoDoubleClickCallback(View v) {
        if(v.getId() == R.id.tv_upgrade) {
            showCommonDialog();
        }
    }

    private void showCommonDialog() {
        if (commonDialogFragment.isAdded()) {
            return;
        }
        // Only TYPE_CASE gets the case title here; any other type, including unknown ones, gets
        // the headset title.
        commonDialogFragment.setTitle(getString(otaType == TYPE_CASE ? R.string.sleep_case_fw_update : R.string.sleep_headset_fw_update));
        // The version string fills the format placeholder in the ota_confirm_update text.
        commonDialogFragment.setContentText(String.format(getString(R.string.ota_confirm_update), "v1.0.1"));
        commonDialogFragment.setOnDialogClick(new SleepEarCommonDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {

            }
        });
        // Shown under the activity's TAG through the support fragment manager; the isAdded check
        // above blocks a second show.
        commonDialogFragment.show(getSupportFragmentManager(), SleepEarOtaActivity.TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_ota;
    }

    @Override
    protected void initData() {


    }
}
