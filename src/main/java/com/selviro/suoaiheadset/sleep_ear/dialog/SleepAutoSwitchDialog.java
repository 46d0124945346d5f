/*
 * Modal dialog for picking one of three SleepAutoSwitch actions from a custom layout. showDialog
 * stores the listener and the initial choice, then show leads to onCreateDialog, which inflates
 * the layout, binds views, wires clicks and highlights the stored choice. Tapping a row only
 * changes mCurrentSelect and the highlight. The choice reaches the listener only when Enter is
 * tapped, while Cancel just closes. onStart then sizes the window.
 */
package com.selviro.suoaiheadset.sleep_ear.dialog;

import android.app.Dialog;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.enums.SleepAutoSwitch;

public final class SleepAutoSwitchDialog extends DialogFragment {


    public interface onSleepAutoSwitchSelectedListener {

        void onSelected(SleepAutoSwitch sleepAutoSwitch);

    }

    /**
     * Receives the final choice; when null, Enter only closes the dialog.
     */
    private onSleepAutoSwitchSelectedListener listener;

    public void setListener(onSleepAutoSwitchSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The choice shown and later reported. showDialog sets it before creation, and each row tap
     * replaces it; it stays null if showDialog got null and no row was tapped.
     */
    private SleepAutoSwitch mCurrentSelect;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        init(builder);

        AlertDialog create = builder.create();

        // Outside taps do not close the dialog; the fragment is also made non-cancelable below,
        // but only when the window exists.
        create.setCanceledOnTouchOutside(false);

        if (create.getWindow() != null) {
            create.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // The transparent window background means only the inflated layout is drawn, and the
            // content behind is dimmed to 0.6.
            create.getWindow().setDimAmount(0.6f);
            setCancelable(false);
        }

        return create;
    }

    @Override
    public void onStart() {
        super.onStart();


        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width is 90% of the display, truncated to int: a 1080 px wide screen gives 972 px,
            // and the height wraps the content.
            int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();

            attributes.width = widthPixels;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            getDialog().getWindow().setAttributes(attributes);
        }

    }

    private void init(AlertDialog.Builder builder) {

        // Inflated without a parent because the builder's setView attaches it; rootView must be
        // set before initView, which looks up every child in it.
        rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sleep_auto_switch, null);

        builder.setView(rootView);

        // Views are bound first, listeners then use the bound fields, and initData runs last to
        // highlight the current choice on them.
        initView();

        initListener();

        initData();
    }

    private void initData() {

        // Applies the choice passed to showDialog; with a null choice no row is highlighted.
        updateSelect(mCurrentSelect);

    }

    private void initListener() {

        // Each row only updates the pending choice and redraws the highlight; nothing is reported
        // until Enter.
        cl_1.setOnClickListener(view -> {
            mCurrentSelect = SleepAutoSwitch.PLAY_LOCAL_CLOSE_ANC;
            updateSelect(mCurrentSelect);
        });
        cl_2.setOnClickListener(view -> {
            mCurrentSelect = SleepAutoSwitch.STOP_MUSIC;
            updateSelect(mCurrentSelect);
        });
        cl_3.setOnClickListener(view -> {
            mCurrentSelect = SleepAutoSwitch.SAVE_MUSIC;
            updateSelect(mCurrentSelect);
        });

        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        tvEnter.setOnClickListener(view -> {
            // Closes first, then hands the current choice, possibly null, to the listener.
            dismiss();

            if (listener != null) {
                listener.onSelected(mCurrentSelect);
            }
        });

    }

    private void updateSelect(SleepAutoSwitch select) {

        if (select == null) return;

        // Each flag compares against a different constant, so at most one is true. STOP_MUSIC, for
        // example, sets only isSelect_2, showing ivSelectStateStop and hiding the other two icons.
        boolean isSelect_1 = select == SleepAutoSwitch.PLAY_LOCAL_CLOSE_ANC;
        boolean isSelect_2 = select == SleepAutoSwitch.STOP_MUSIC;
        boolean isSelect_3 = select == SleepAutoSwitch.SAVE_MUSIC;

        cl_1.setSelected(isSelect_1);
        ivSelectStateAnc.setVisibility(isSelect_1 ? View.VISIBLE : View.GONE);
        tvCloseAnc.setSelected(isSelect_1);
        // The selected row's title uses R.color.white and its description R.color.white50;
        // unselected rows use R.color.white60 for both. The other two rows repeat this pattern.
        tvCloseAnc.setTextColor(ContextCompat.getColor(requireContext(), isSelect_1 ? R.color.white : R.color.white60));
        tvCloseAncDesc.setTextColor(ContextCompat.getColor(requireContext(), isSelect_1 ? R.color.white50 : R.color.white60));


        cl_2.setSelected(isSelect_2);
        ivSelectStateStop.setVisibility(isSelect_2 ? View.VISIBLE : View.GONE);
        tvStopAudio.setSelected(isSelect_2);
        tvStopAudio.setTextColor(ContextCompat.getColor(requireContext(), isSelect_2 ? R.color.white : R.color.white60));
        tvStopAudioDesc.setTextColor(ContextCompat.getColor(requireContext(), isSelect_2 ? R.color.white50 : R.color.white60));


        cl_3.setSelected(isSelect_3);
        ivSelectStateSave.setVisibility(isSelect_3 ? View.VISIBLE : View.GONE);
        tvSaveAudio.setSelected(isSelect_3);
        tvSaveAudio.setTextColor(ContextCompat.getColor(requireContext(), isSelect_3 ? R.color.white : R.color.white60));
        tvSaveAudioDesc.setTextColor(ContextCompat.getColor(requireContext(), isSelect_3 ? R.color.white50 : R.color.white60));
    }


    private ConstraintLayout cl_1;

    private ConstraintLayout cl_2;

    private ConstraintLayout cl_3;

    private ImageView ivSelectStateAnc;

    private ImageView ivSelectStateStop;

    private ImageView ivSelectStateSave;

    private TextView tvCancel;

    private TextView tvEnter;

    private TextView tvCurrentAction;

    private TextView tvCloseAnc;

    private TextView tvCloseAncDesc;

    private TextView tvStopAudio;

    private TextView tvStopAudioDesc;

    private TextView tvSaveAudio;

    private TextView tvSaveAudioDesc;

    private View rootView;

    private void initView() {

        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvEnter = rootView.findViewById(R.id.tv_enter);

        tvCurrentAction = rootView.findViewById(R.id.tv_current_action);

        cl_1 = rootView.findViewById(R.id.cl_1);
        cl_2 = rootView.findViewById(R.id.cl_2);
        cl_3 = rootView.findViewById(R.id.cl_3);

        ivSelectStateAnc = rootView.findViewById(R.id.iv_select_state_anc);
        ivSelectStateStop = rootView.findViewById(R.id.iv_select_state_stop);
        ivSelectStateSave = rootView.findViewById(R.id.iv_select_state_save);

        tvCloseAnc = rootView.findViewById(R.id.tv_close_anc);
        tvStopAudio = rootView.findViewById(R.id.tv_stop_audio);
        tvSaveAudio = rootView.findViewById(R.id.tv_save_audio);
        tvCloseAncDesc = rootView.findViewById(R.id.tv_close_anc_desc);
        tvStopAudioDesc = rootView.findViewById(R.id.tv_stop_audio_desc);
        tvSaveAudioDesc = rootView.findViewById(R.id.tv_save_audio_desc);

    }

    /**
     * The listener and initial choice must be stored before show, since onCreateDialog reads
     * mCurrentSelect while building the view.
     */
    public void showDialog(SleepAutoSwitch select, onSleepAutoSwitchSelectedListener listener, FragmentManager fragmentManager, @Nullable String tag) {
        this.listener = listener;

        this.mCurrentSelect = select;

        this.show(fragmentManager, tag);
    }
}
