/*
 * RecyclerView adapter showing audio cards followed by one fixed "more" card at the end. The count
 * is one more than the number of items: the last position gets its own view type and holder, and
 * every other position binds the AudioItem at the same index. Clicks go to the Listener. Audio
 * cards pass the clicked item together with the adapter's whole list, and the trailing card only
 * signals onMoreClick.
 */
package com.selviro.suoaiheadset.sleep_ear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.bean.AudioItem;
import com.selviro.suoaiheadset.sleep_ear.widget.SelectableAudioView;

import java.util.ArrayList;
import java.util.List;

public class MusicBetterSleepAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Audio rows use TYPE_AUDIO, and only the final position uses TYPE_MORE.
     */
    private static final int TYPE_AUDIO = 0;
    private static final int TYPE_MORE = 1;

    public interface Listener {

        void onAudioClick(AudioItem item, List<AudioItem> list);

        void onMoreClick();
    }

    private final List<AudioItem> data = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<AudioItem> items) {
        data.clear();
        if (items != null && !items.isEmpty()) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing card. Three items give a count of four with the card at
        // position 3, and an empty list still shows the card on its own.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Because this is measured from getItemCount, the card always stays last. With three
        // items, position 3 is TYPE_MORE and positions 0 to 2 are TYPE_AUDIO.
        return position == getItemCount() - 1 ? TYPE_MORE : TYPE_AUDIO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MORE) {
            View v = inflater.inflate(R.layout.item_music_better_sleep_more, parent, false);
            return new MoreViewHolder(v);
        }
        View v = inflater.inflate(R.layout.item_music_better_sleep_audio, parent, false);
        return new AudioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are dispatched by class. Only audio holders index into data, so the trailing
        // position never reads past the end of the list.
        if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bind();
            return;
        }
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).bind(data.get(position), position);
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {

        private final SelectableAudioView selectableAudioView;

        AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            selectableAudioView = itemView.findViewById(R.id.sel_audio_view);
        }

        void bind(AudioItem item, int position) {
            selectableAudioView.setImageResource(item.getCoverResId());
            selectableAudioView.setName(item.getTitle());
            selectableAudioView.setCate(item.getCate());
            selectableAudioView.setChecked(item.isChecked());

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // This passes the adapter's own list, not a copy. The receiver sees later
                    // setData changes, and changes it makes to the list are not shown until the
                    // adapter is refreshed.
                    listener.onAudioClick(item, data);
                }
            });
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind() {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick();
                }
            });
        }
    }
}
