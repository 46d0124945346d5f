/*
 * Settings screen that shows the app version and current language and opens the map, web pages,
 * app market or language picker from its rows. All row clicks go through one
 * NoDoubleClickListener. Language is tracked as an index into app_language_array, where 1 is
 * Chinese, 2 is English and 0 is anything else. A language change that takes effect restarts the
 * app on a new task rooted at DeviceListActivity.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.language.MultiLanguages;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.ui.dialog.SelectDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SettingActivity extends AppActivity {

    private TextView tv_version;
    private TextView tv_language;
    private List<String> language_array;

    //当前选中的语言位置
    private int languagePosition = 0;
    //显示当前语言
    private void initLanguage() {
        // Both language and country are compared with the Locale constants; any locale matching
        // neither pair maps to index 0.
        Locale language = MultiLanguages.getAppLanguage();
        if (MultiLanguages.equalsLanguage(language, Locale.CHINESE)
                && MultiLanguages.equalsCountry(language, Locale.CHINESE)) {
            languagePosition = 1;
            tv_language.setText(language_array.get(languagePosition));
        } else if (MultiLanguages.equalsLanguage(language, Locale.ENGLISH)
                && MultiLanguages.equalsCountry(language, Locale.ENGLISH)) {
            languagePosition = 2;
            tv_language.setText(language_array.get(languagePosition));
        } else {
            languagePosition = 0;
            tv_language.setText(language_array.get(languagePosition));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        tv_version = findViewById(R.id.tv_version);
        tv_language = findViewById(R.id.tv_language);

        // Goes through the overridden setOnClickListener below, so each of these rows gets the
        // shared double-click filter.
        setOnClickListener(R.id.layout_map, R.id.layout_about, R.id.layout_use_explain,
                R.id.layout_privacy, R.id.layout_version, R.id.layout_language_select);
    }

    @Override
    protected void initData() {
        // 显示版本名
        tv_version.setText(AppConfig.getVersionName());

        // 多语言
        language_array = Arrays.asList(getResources().getStringArray(R.array.app_language_array));
        // language_array must be loaded before this call, because initLanguage reads it by index;
        // the array needs at least three entries.
        initLanguage();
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

    /**
     * One instance shared by every row, dispatched on the clicked view's id.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.layout_map:
                    MapActivity.start(getContext(), true);
                    break;
                case R.id.layout_about:
                    BrowserActivity.start(SettingActivity.this, "https://www.vendor.example/about");
                    break;
                case R.id.layout_use_explain:
                    BrowserActivity.start(SettingActivity.this, MyUtils.getUserAgreement(), StringUtils.getString(R.string.use_explain));
                    break;
                case R.id.layout_privacy:
                    BrowserActivity.start(SettingActivity.this, MyUtils.getPrivacyPolicyUrl(), StringUtils.getString(R.string.privacy));
                    break;
                case R.id.layout_version://跳转去更新版本。
                    MyUtils.startAppMarket(SettingActivity.this);
                    break;
                case R.id.layout_language_select://选择语言
                    showLanguageDialog();
                    break;
                default:
                    break;
            }
        }
    };

    //选择语言弹窗
    private void showLanguageDialog() {
        new SelectDialog.Builder(getContext())
                .setData(language_array, languagePosition)
                .setListener(new SelectDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position) {
                        // The chosen name is shown at once; changeLanguage then works out the
                        // locale from this name, not from the position.
                        final String name = language_array.get(position);
                        tv_language.setText(name);
                        changeLanguage(name);
                    }
                }).show();
    }
    //切换语言
    private void changeLanguage(String language) {
        boolean select = false;
        // Matching is by display text: entry 1 sets Chinese, entry 2 sets English, and anything
        // else clears the app language.
        if (language.equals(language_array.get(1))) {
            select = MultiLanguages.setAppLanguage(this, Locale.CHINESE);
        } else if (language.equals(language_array.get(2))) {
            select = MultiLanguages.setAppLanguage(this, Locale.ENGLISH);
        } else {
            select = MultiLanguages.clearAppLanguage(this);
        }
        // Only when the language call reports success is the app restarted; CLEAR_TASK together
        // with NEW_TASK makes DeviceListActivity the sole activity of a fresh task, and every
        // other open activity is finished so screens are rebuilt with the new language.
        if (select) {
            Intent intent = new Intent(this, DeviceListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // 设置切换动画
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            ActivityManager.getInstance().finishAllActivities();
        }
    }
}
