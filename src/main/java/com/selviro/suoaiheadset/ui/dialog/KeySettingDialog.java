/*
 * Builds a picker dialog for choosing which function code a key should trigger. The constructor
 * picks a list of byte function codes from the connected device's PID and the isLanXun/isJieLi
 * flags of SDKUtils. It turns each code into a display string through the matching MyUtils lookup
 * and shows those strings in a RecyclerView driven by a PickerLayoutManager, scrolled to the key's
 * current code. functionDataList and the adapter's strings share one order, so the picked position
 * indexes straight back into the code list. Confirm and cancel clicks go through a
 * NoDoubleClickListener that dismisses the dialog first and then reports the chosen code, or the
 * cancel, to OnListener.
 */
package com.selviro.suoaiheadset.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppAdapter;
import com.selviro.suoaiheadset.manager.PickerLayoutManager;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import java.util.ArrayList;

/**
 * desc ：按键设置功能弹窗
 */
public final class KeySettingDialog {

    /**
     * Builder that fills the code list and the picker once, in its constructor; the list is not
     * rebuilt later, so a device change after construction is not reflected.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private OnListener mListener;
        /**
         * Shared click handler for the confirm and cancel views; created in
         * initNoDoubleClickListener and attached by both setOnClickListener overrides.
         */
        private NoDoubleClickListener listener;

        private final RecyclerView mKeyFunctionView;
        private final PickerAdapter mKeyFunctionAdapter;
        private final PickerLayoutManager mKeyFunctionManager;
        /**
         * Function codes in on-screen order; index i here matches row i of the picker, which is
         * how the confirmed row is turned back into a code.
         */
        private ArrayList<Byte> functionDataList;

        /**
         * selectedKey is the code currently assigned to the key; it only chooses the starting row
         * and does not have to appear in the list.
         */
        public Builder(Context context, int selectedKey) {
            super(context);

            setCustomView(R.layout.key_setting_dialog);

            mKeyFunctionView = findViewById(R.id.rv_key_function);
            mKeyFunctionAdapter = new PickerAdapter(context);

            functionDataList = new ArrayList<>();

            // PIDs 55 and 51 share one list whose order is not numeric, so 5 is shown second; PID
            // 55 gets 0,5,1,2,3,4,6,7,8 and PID 51 gets the same without 7, eight entries.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55 || SDKUtils.getInstance().getDeviceInfo().getPID() == 51) {
                //功能列表
                functionDataList.add((byte) 0);
                functionDataList.add((byte) 5);
                functionDataList.add((byte) 1);
                functionDataList.add((byte) 2);
                functionDataList.add((byte) 3);
                functionDataList.add((byte) 4);
                functionDataList.add((byte) 6);
                // Only PID 51 skips code 7 here; the rest of this list is common to both PIDs.
                if (SDKUtils.getInstance().getDeviceInfo().getPID() != 51) {

                    functionDataList.add((byte) 7);
                }
                functionDataList.add((byte) 8);
            } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
                functionDataList.add((byte) 0);
                functionDataList.add((byte) 1);
                functionDataList.add((byte) 2);
                functionDataList.add((byte) 3);
                functionDataList.add((byte) 4);
                functionDataList.add((byte) 5);
                functionDataList.add((byte) 6);
                functionDataList.add((byte) 7);
            } else {
                // isLanXun is tested before isJieLi, and the label loop below uses the same order;
                // when neither is true, nothing is added in this block.
                if (SDKUtils.getInstance().isLanXun()) {
                    //功能列表

                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 34
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 62
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 63
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 78) {
                        // PIDs 34, 62, 63 and 78 get ten codes, 0 through 9.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 1);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 6);
                        functionDataList.add((byte) 7);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 9);
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 31) {
                        // PID 31 and every other LanXun PID get the same nine codes, 0 through 8.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 1);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 6);
                        functionDataList.add((byte) 7);
                        functionDataList.add((byte) 8);
                    } else {
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 1);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 6);
                        functionDataList.add((byte) 7);
                        functionDataList.add((byte) 8);
                    }

                } else if (SDKUtils.getInstance().isJieLi()) {

                    // JieLi lists start 0,8,2 rather than 0,1,2 and never contain code 1; PID 3
                    // gets nine codes ending in 5 and 12.
                    if (SDKUtils.getInstance().getDeviceInfo().getPID() == 3) {


                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 12);

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 6) {


                        // PID 6 inserts 11 right after 2 and has no 12, giving
                        // 0,8,2,11,3,4,9,10,5.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 11);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);

                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 8 || SDKUtils.getInstance().getDeviceInfo().getPID() == 9) {

                        // PIDs 8 and 9 get the eight-code base list 0,8,2,3,4,9,10,5 with no
                        // extras.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 10
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 11
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 13
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 15
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 16
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 20
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 22
                            || SDKUtils.getInstance().getDeviceInfo().getPID() == 14


                    ) {
                        // This PID group gets the same nine codes as PID 3, but its labels come
                        // from a different MyUtils lookup below.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 12);
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 12) {

                        // PID 12 gets the eight-code base list, like PIDs 8 and 9.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 24) {

                        // PID 24 extends the base list with both 11 and 12, ten codes in all.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 11);
                        functionDataList.add((byte) 12);
                    } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 45) {

                        // PID 45 gets the same ten codes as PID 24.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 11);
                        functionDataList.add((byte) 12);
                    } else {
                        // Any other JieLi PID gets the base list plus 11.
                        functionDataList.add((byte) 0);
                        functionDataList.add((byte) 8);
                        functionDataList.add((byte) 2);
                        functionDataList.add((byte) 3);
                        functionDataList.add((byte) 4);
                        functionDataList.add((byte) 9);
                        functionDataList.add((byte) 10);
                        functionDataList.add((byte) 5);
                        functionDataList.add((byte) 11);
                    }
                }

            }
            // Runs after every branch above, so for PID 2 code 9 is appended to the end of
            // whatever list was built.
            if (SDKUtils.getInstance().getDeviceInfo().getPID() == 2) {
                functionDataList.add((byte) 9);
            }

            // Defaults to row 0 when selectedKey matches no code in the list.
            int selectedPosition = 0;
            final ArrayList<String> keyList = new ArrayList<>();

            // Finds the row of selectedKey and builds the labels in one pass; e.g. PID 55 with
            // selectedKey 5 matches at index 1. The loop does not break, so if a code appears
            // twice the later index wins.
            for (int i = 0; i < functionDataList.size(); i++) {
                if (selectedKey == functionDataList.get(i)) {
                    selectedPosition = i;
                }
                // The label lookup repeats the PID and vendor checks of the list block; in the
                // branches that add a label, each code gets one label at the same index, so a PID
                // moved between list branches needs the matching change here.
                if (SDKUtils.getInstance().getDeviceInfo().getPID() == 55
                        || SDKUtils.getInstance().getDeviceInfo().getPID() == 51) {
                    keyList.add(getString(MyUtils.getJLBoxFunctionStr(functionDataList.get(i))));
                } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 48) {
                    keyList.add(getString(MyUtils.getNZ05KeyFunctionStr(functionDataList.get(i))));
                } else {
                    if (SDKUtils.getInstance().isLanXun()) {
                        // All LanXun PIDs share one label lookup, whatever list they received.
                        keyList.add(getString(MyUtils.getKeyFunctionStr(functionDataList.get(i))));
                    } else if (SDKUtils.getInstance().isJieLi()) {
                        // PID 3 has its own label lookup even though its codes equal those of the
                        // PID 10 group.
                        if (SDKUtils.getInstance().getDeviceInfo().getPID() == 3
                        ) {
                            keyList.add(getString(MyUtils.getJieLiSL35KeyFunctionStr(functionDataList.get(i))));
                        } else if (SDKUtils.getInstance().getDeviceInfo().getPID() == 10
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 11
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 14
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 13
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 15
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 20
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 22
                                || SDKUtils.getInstance().getDeviceInfo().getPID() == 16

                        ) {
                            // PID 10, 11, 13, 14, 15, 16, 20 and 22 labels use this lookup.
                            keyList.add(getString(MyUtils.getJieLiKeySRFunctionStr(functionDataList.get(i))));
                        } else {
                            // PIDs 6, 8, 9, 12, 24, 45 and any other JieLi PID fall through to the
                            // general JieLi label lookup.
                            keyList.add(getString(MyUtils.getJieLiKeyFunctionStr(functionDataList.get(i))));
                        }

                    }
                }

            }

            // The adapter gets only the display strings; the codes stay in functionDataList.
            mKeyFunctionAdapter.setData(keyList);

            mKeyFunctionManager = new PickerLayoutManager.Builder(context)
                    .build();

            mKeyFunctionView.setLayoutManager(mKeyFunctionManager);
            mKeyFunctionView.setAdapter(mKeyFunctionAdapter);
            // Starts the picker on the row of the current code so confirming without scrolling
            // returns it unchanged.
            mKeyFunctionView.scrollToPosition(selectedPosition);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Attaches the shared no-double-click handler instead of a plain listener; if listener has
         * not yet been created, the views receive null.
         */
        @Override
        public void setOnClickListener(
                @IdRes int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(listener);
            }
        }

        @Override
        public void setOnClickListener(
                View... views) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }

        /**
         * Creates the handler that both setOnClickListener overrides install.
         */
        @Override
        protected void initNoDoubleClickListener() {

            listener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    final int viewId = v.getId();

                    // The dialog is dismissed before the callback, and with no listener set the
                    // click only closes it.
                    if (viewId == R.id.tv_ui_confirm) {
                        dismiss();
                        if (mListener == null) {
                            return;
                        }

                        // The picker's row index maps back to a code; the Byte is unboxed and
                        // widened to the int the callback takes.
                        mListener.onSelected(getDialog(), functionDataList.get(mKeyFunctionManager.getPickedPosition()));

                    } else if (viewId == R.id.tv_ui_cancel) {
                        // Cancel also dismisses first; onCancel defaults to doing nothing.
                        dismiss();
                        if (mListener == null) {
                            return;
                        }

                        mListener.onCancel(getDialog());
                    }
                }
            };

        }

        /**
         * 字符选择适配器
         */
        private static final class PickerAdapter extends AppAdapter<String> {

            private PickerAdapter(Context context) {
                super(context);
            }

            @NonNull
            @Override
            public PickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the same item layout, so viewType is not consulted.
                return new PickerAdapter.ViewHolder();
            }

            private final class ViewHolder extends AppAdapter<?>.ViewHolder {

                private final TextView mPickerView;

                ViewHolder() {
                    super(R.layout.picker_item);
                    mPickerView = findViewById(R.id.tv_picker_name);
                }

                /**
                 * Shows the label string at this position as the row's text.
                 */
                @Override
                public void onBindView(int position) {
                    mPickerView.setText(getItem(position));
                }
            }
        }
    }

    /**
     * Callback for the key dialog; key is a function code from the list, not a row index.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onSelected(BaseDialog dialog, int key);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
