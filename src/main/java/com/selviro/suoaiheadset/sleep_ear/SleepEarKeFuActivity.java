/*
 * Shows a support screen with the connected headset's image and a five-column grid of ten fixed
 * feedback categories. initByIDAndUi creates the adapter and grid, initListeners wires the clicks,
 * and initData fills the list. Those last two both use the adapter, so they rely on initByIDAndUi
 * having run first. Tapping a grid cell only changes the adapter's selection. The feedback button
 * opens the problem feedback screen and passes nothing about the chosen category.
 */
package com.selviro.suoaiheadset.sleep_ear;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.SpacesItemDecoration;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;
import com.selviro.suoaiheadset.sleep_ear.adapter.FeedbackTypeAdapter;
import com.selviro.suoaiheadset.sleep_ear.base.SleepEarBaseActivity;
import com.selviro.suoaiheadset.sleep_ear.bean.FeedbackTypeItem;

import java.util.ArrayList;
import java.util.List;

public class SleepEarKeFuActivity extends SleepEarBaseActivity {
    private TitleBar title_bar;
    private ImageView iv_device_img;
    private TextView tv_device_name;
    private ShapeConstraintLayout scl_user_guide;
    private TextView tv_user_guide;
    private ShapeLinearLayout sll_user_guide_entry;
    private TextView tv_question_type_title;
    private RecyclerView recycler_view;
    private ShapeButton btn_feedback;

    /**
     * Created in initByIDAndUi and read by initListeners and initData, so it is null until view
     * setup has run.
     */
    private FeedbackTypeAdapter adapter;

    @Override
    protected void initByIDAndUi() {
        title_bar = findViewById(R.id.title_bar);
        iv_device_img = findViewById(R.id.iv_device_img);
        tv_device_name = findViewById(R.id.tv_device_name);
        scl_user_guide = findViewById(R.id.scl_user_guide);
        tv_user_guide = findViewById(R.id.tv_user_guide);
        sll_user_guide_entry = findViewById(R.id.sll_user_guide_entry);
        tv_question_type_title = findViewById(R.id.tv_question_type_title);
        recycler_view = findViewById(R.id.recycler_view);
        btn_feedback = findViewById(R.id.btn_feedback);

        adapter = new FeedbackTypeAdapter();
        recycler_view.setAdapter(adapter);

        // The 5 dp gap is converted to pixels by DisplayUtil before it is handed to the item
        // decoration that spaces the grid cells.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dpToPx(this, 5));
        recycler_view.addItemDecoration(spacesItemDecoration);

        // Five columns, so the ten categories from getData fill exactly two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recycler_view.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initListeners() {
        // Registers the user guide entry and the feedback button with the base class;
        // onNoDoubleClickCallback below branches on these two ids.
        setOnClickListener(R.id.sll_user_guide_entry, R.id.btn_feedback);

        adapter.setListener(new FeedbackTypeAdapter.OnListener() {
            @Override
            public void onItemClick(FeedbackTypeItem question, int position) {
                // Selection is left to the adapter and is keyed by the item object; the position
                // argument is not used.
                adapter.selectItem(question);
            }
        });
    }

    @Override
    protected void onNoDoubleClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.sll_user_guide_entry) {
            //使用攻略

        } else if (id == R.id.btn_feedback) {
            // Started with no extras, so the category selected in the grid does not reach the next
            // screen.
            ActivityUtils.startActivity(SleepEarProblemFeedbackActivity.class);
        }
    }

    @Override
    protected void initData() {
        // The list is set before the device check, so the grid is filled even when no device info
        // is available.
        adapter.setData(getData());

        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // With no device info, the early return leaves the image view as the layout defines it.
        if (deviceInfo == null) {
            return;
        }

        // The earbud image is chosen from the device's PID through MyUtils.
        iv_device_img.setImageResource(MyUtils.getHeadsetEarImage(deviceInfo.getPID()));
    }

    /**
     * Builds a new list on each call: ten items with string ids "1" to "10", a localized label and
     * an icon, handed to the adapter in this order.
     */
    private List<FeedbackTypeItem> getData() {
        List<FeedbackTypeItem> list = new ArrayList<>();
        list.add(new FeedbackTypeItem("1", getString(R.string.indicator_light), R.drawable.ic_indicator_light));
        list.add(new FeedbackTypeItem("2", getString(R.string.ambient_sound), R.drawable.ic_ambient_sound));
        list.add(new FeedbackTypeItem("3", getString(R.string.specifications), R.drawable.ic_specifications));
        list.add(new FeedbackTypeItem("4", getString(R.string.feedback_bluetooth), R.drawable.ic_feedback_bluetooth));
        list.add(new FeedbackTypeItem("5", getString(R.string.charging), R.drawable.ic_charging));
        list.add(new FeedbackTypeItem("6", getString(R.string.wearing), R.drawable.ic_wearing));
        list.add(new FeedbackTypeItem("7", getString(R.string.app_name_short), R.drawable.ic_app_name_short));
        list.add(new FeedbackTypeItem("8", getString(R.string.sound), R.drawable.ic_sound));
        list.add(new FeedbackTypeItem("9", getString(R.string.operation), R.drawable.ic_operation));
        list.add(new FeedbackTypeItem("10", getString(R.string.other_issues), R.drawable.ic_other_issues));
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_ear_kefu;
    }
}
