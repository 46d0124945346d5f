/*
 * RecyclerView adapter listing alarms, each row showing a time, repeat text and an on/off switch.
 * setData replaces the adapter's own list, and bind paints each row from its AlarmItem. User
 * actions go out through a single OnListener: a switch toggle writes the new state into the item
 * before notifying, while clicks and long clicks only report the item.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.bean.AlarmItem;

import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    /**
     * This is the adapter's own list, and getData returns this same instance. Callers that modify
     * it must call a notify method themselves.
     */
    private final List<AlarmItem> data = new ArrayList<>();
    private OnListener listener;

    /**
     * Replaces the contents wholesale. Null or empty input leaves an empty list, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<AlarmItem> newData) {
        data.clear();
        if (newData != null && !newData.isEmpty()) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public List<AlarmItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_remind_alarms, parent, false);
        return new AlarmViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    class AlarmViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAlarmTime;
        private final TextView tvAlarmRepeat;
        private final SwitchCompat swAlarm;

        AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlarmTime = itemView.findViewById(R.id.tv_alarm_time);
            tvAlarmRepeat = itemView.findViewById(R.id.tv_alarm_repeat);
            swAlarm = itemView.findViewById(R.id.sw_alarm);
        }

        void bind(@NonNull AlarmItem alarm, int position) {
            tvAlarmTime.setText(alarm.getTime());
            tvAlarmRepeat.setText(alarm.getRepeat());

            boolean checked = alarm.isSwitchState();
            // Clearing the listener first stops the previous row's listener, still attached to
            // this recycled switch, from firing when setChecked applies the new value.
            swAlarm.setOnCheckedChangeListener(null);
            swAlarm.setChecked(checked);

            // Enabled alarms get full white text and disabled ones white50, so the row dims when
            // the switch is off.
            int textColor = ContextCompat.getColor(
                    itemView.getContext(),
                    checked ? R.color.white : R.color.white50
            );
            tvAlarmTime.setTextColor(textColor);
            tvAlarmRepeat.setTextColor(textColor);
            // 开关开启时，整个 item 设为选中态
            itemView.setSelected(checked);

            swAlarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only a change made while the switch is pressed gets through. Changes made in
                // code, such as setChecked, are ignored here.
                if (!buttonView.isPressed()) {
                    return;
                }
                // The item is updated before notifyItemChanged so the rebind reads the new state
                // and repaints the colors and the selection.
                alarm.setSwitchState(isChecked);
                notifyItemChanged(position);
                if (listener != null) listener.onSwitchChanged(isChecked);
            });

            itemView.setOnClickListener(v -> {
                if (listener != null) listener.OnItemClick(alarm);
            });

            itemView.setOnLongClickListener(v -> {
                if (listener != null) listener.onItemLongClick(alarm, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            });
        }
    }

    public interface OnListener {

        void onSwitchChanged(boolean isChecked);

        void OnItemClick(AlarmItem alarmItem);

        void onItemLongClick(AlarmItem alarmItem, int position);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
