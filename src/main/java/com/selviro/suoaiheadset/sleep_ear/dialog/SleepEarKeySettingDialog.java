/*
 * Shows a fixed picker that lets the user choose which function a sleep earbud's double- or
 * triple-click key runs. A caller passes the key action, the current function and a listener
 * through showDialog. onCreateDialog then inflates the layout, wires the buttons and builds one
 * row per function, with the current one marked. Tapping a row moves the single selection and
 * updates selectUiFunction, and the confirm button reports that value to the listener. The action
 * and the selection are saved in the instance state, so a recreated dialog can rebuild the same
 * list.
 */
package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppAdapter;
import com.selviro.suoaiheadset.other.bean.SleepKeyFunctionItem;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepEarKeyAction;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepEarKeyFunction;

import java.util.ArrayList;

public final class SleepEarKeySettingDialog extends DialogFragment {

    private View rootView;
    private RecyclerView rv_key_function;

    // 当前动作（双击/三击）
    private SleepEarKeyAction uiAction;

    // 当前选中的功能及列表数据
    private SleepEarKeyFunction selectUiFunction;
    /**
     * Rebuilt on each initData call. Adapter row positions index straight into this list in the
     * click handler.
     */
    private ArrayList<SleepKeyFunctionItem> functionDataList;

    private TextView tvCancel;
    private TextView tvEnter;

    private KeyFunctionAdapter adapter;

    /**
     * Set by showDialog or setOnKeySelectedListener. While it is null, confirm does nothing.
     */
    private OnKeySelectedListener listener;

    private TextView tvCurrentAction;


    /**
     * The argument is whatever function is selected when confirm is tapped. If no row was tapped,
     * it is the one passed to showDialog.
     */
    public interface OnKeySelectedListener {
        void onSelected(SleepEarKeyFunction function);
    }

    public void setOnKeySelectedListener(OnKeySelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Saved values are read back only while uiAction is still null, so values set through
        // showDialog on a live instance take precedence.
        if (savedInstanceState != null && uiAction == null) {
            uiAction = (SleepEarKeyAction) savedInstanceState.getSerializable("ui_action");
            selectUiFunction = (SleepEarKeyFunction) savedInstanceState.getSerializable("select_ui_function");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // init must run before create so the custom view is on the builder. It also reads uiAction
        // and selectUiFunction without null checks, so both must be set by now.
        init(builder);
        AlertDialog alertDialog = builder.create();
        // Outside taps and, through setCancelable(false), back presses do not close the dialog,
        // which leaves the cancel button as its own way out.
        alertDialog.setCanceledOnTouchOutside(false);

        // 设置窗口背景透明（关键）
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // 设置遮罩透明度 0.0(全透明) ~ 1.0(全黑)
            alertDialog.getWindow().setDimAmount(0.6f);

            setCancelable(false);
        }

        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ui_action", uiAction);
        outState.putSerializable("select_ui_function", selectUiFunction);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Sized in onStart, once the window exists, to 80% of the screen width; for example,
            // 1080 px gives 864 px. Height wraps the content.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void init(AlertDialog.Builder builder) {
        // 绑定并加载自定义布局
        rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_key_setting_sleep_ear, null);
        builder.setView(rootView);

        // Order matters: initView finds the views and creates the adapter that initListener and
        // initData both use.
        initView();
        initListener();
        initData();
    }

    /**
     * Labels the dialog with the key action, then builds one item per function in a fixed order.
     * An item is flagged when it equals selectUiFunction. All eight constants are listed and enums
     * compare by identity, so exactly one item starts selected.
     */
    private void initData() {


        /*
         * 初始化功能列表项
         * 将 SleepEarKeyFunction 枚举值与 isSelected 状态绑定
         */
        tvCurrentAction.setText(uiAction.getNameId());

        functionDataList = new ArrayList<>();
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.ANC_MODE, selectUiFunction==SleepEarKeyFunction.ANC_MODE));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.BLUETOOTH_MODE, selectUiFunction==SleepEarKeyFunction.BLUETOOTH_MODE));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.VOLUME_UP, selectUiFunction==SleepEarKeyFunction.VOLUME_UP));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.VOLUME_DOWN, selectUiFunction==SleepEarKeyFunction.VOLUME_DOWN));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.PLAY_PAUSE, selectUiFunction==SleepEarKeyFunction.PLAY_PAUSE));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.PREVIOUS, selectUiFunction==SleepEarKeyFunction.PREVIOUS));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.NEXT, selectUiFunction==SleepEarKeyFunction.NEXT));
        functionDataList.add(new SleepKeyFunctionItem(SleepEarKeyFunction.NONE, selectUiFunction==SleepEarKeyFunction.NONE));

        // The click handler later changes these same item objects and then only asks the adapter
        // to redraw.
        rv_key_function.setAdapter(adapter);
        adapter.setData(functionDataList);

    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> dismiss());

        // 最终确认按钮
        tvEnter.setOnClickListener(v -> {
            // Confirm hands selectUiFunction to the listener; it does not dismiss the dialog here.
            if (listener != null) {
                listener.onSelected(selectUiFunction);
            }
        });

        // 列表单选模式逻辑
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            // Example: tapping position 2 (VOLUME_UP) clears the flag on the other seven items and
            // sets it on that one. It then redraws every row and records VOLUME_UP for confirm.
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // 1. 获取当前点击的 Item 对象
                SleepKeyFunctionItem clickedItem = functionDataList.get(position);

                // 2. 更新数据源：清除其他项选中状态，并设置当前项为选中
                for (SleepKeyFunctionItem item : functionDataList) {
                    // item == clickedItem 比较内存地址，只有点击的那个是 true
                    item.setSelected(item == clickedItem);
                }

                // 3. 通知 Adapter 刷新 UI 变化
                adapter.notifyDataSetChanged();

                // 4. 同步记录当前选中的枚举值，供最终的“确认”按钮点击时回调给监听者
                selectUiFunction = clickedItem.getFunction();
            }
        });

    }


    private void initView() {
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvEnter = rootView.findViewById(R.id.tv_enter);
        rv_key_function = rootView.findViewById(R.id.rv_key_function);
        tvCurrentAction = rootView.findViewById(R.id.tv_current_action);
        // Shows the preset function's label for now; initData replaces this text with the key
        // action's name.
        tvCurrentAction.setText(getString(selectUiFunction.getNameId()));

        adapter = new KeyFunctionAdapter(requireContext());
    }

    /**
     * Static, so it holds no reference to the dialog. Each row shows the function's label and a
     * check icon.
     */
    private static final class KeyFunctionAdapter extends AppAdapter<SleepKeyFunctionItem> {


        private KeyFunctionAdapter(Context context) {
            super(context);
        }

        @Override
        public SleepEarKeySettingDialog.KeyFunctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SleepEarKeySettingDialog.KeyFunctionAdapter.ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
            private TextView tvFunction;
            private ImageView ivSelected;

            private ViewHolder() {
                super(R.layout.item_sleep_key_layout);
                tvFunction = findViewById(R.id.tv_key_function);
                ivSelected = findViewById(R.id.iv_select_state);
            }

            @Override
            public void onBindView(int position) {
                SleepKeyFunctionItem item = getItem(position);
                tvFunction.setText(item.getFunction().getNameId());
                // INVISIBLE rather than GONE keeps the icon's space reserved in unselected rows.
                ivSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    /**
     * Stores the action, preset function and listener on this instance before show, because
     * onCreateDialog reads them when the framework builds the dialog.
     */
    public void showDialog(SleepEarKeyAction uiAction, SleepEarKeyFunction selectUiFunction, OnKeySelectedListener selectedListener, FragmentManager manager, String tag) {

        this.uiAction = uiAction;
        this.selectUiFunction = selectUiFunction;

        this.listener = selectedListener;

        show(manager, tag);



    }
}
