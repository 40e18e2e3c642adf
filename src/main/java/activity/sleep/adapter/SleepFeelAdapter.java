/*
 * Shows sleep-feeling choices as icon-and-title rows, and lets at most one be selected. The icon
 * is picked by position rather than by item data. A tap clears every item, then sets the tapped
 * one to the opposite of its previous state and redraws the list. If a listener is set, it is told
 * the tapped position through saveSleepFeel. The listener must actually be a SleepFeelView,
 * because it is cast to that type.
 */
package activity.sleep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SleepFeelView;

import app.activitydata.databinding.SleepFeelBaseBinding;
import app.model2.Item;
import app.sleep.ui.SleepMarker;

import java.util.ArrayList;
import java.util.List;

public class SleepFeelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Item> items = new ArrayList<>();
    /**
     * When false, taps are ignored and selection cannot change.
     */
    public boolean clickable = true;
    public SleepMarker listener;
    public LayoutInflater inflater;

    /**
     * The item references are copied into this adapter's own list, but the Item objects themselves
     * are shared, so selection changes are visible to the caller's objects.
     */
    public SleepFeelAdapter(Context context, List<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeelViewHolder) {
            FeelViewHolder viewHolder = (FeelViewHolder) holder;
            Item item = items.get(position);

            // The icons assume a fixed order: position 0 is good, 1 is calm, and every later
            // position shows the bad icon.
            if (position == 0) {
                viewHolder.binding.icon.setImageResource(R.mipmap.img_emo_good);
            } else if (position == 1) {
                viewHolder.binding.icon.setImageResource(R.mipmap.img_emo_calm);
            } else {
                viewHolder.binding.icon.setImageResource(R.mipmap.img_emo_bad);
            }

            // Unselected rows are dimmed to 60% opacity and the selected row is fully opaque.
            viewHolder.binding.titleText.setAlpha(item.selected ? 1f : 0.6f);
            viewHolder.binding.icon.setAlpha(item.selected ? 1f : 0.6f);
            viewHolder.binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) return;
                    // The old state must be read before the loop, because the loop also clears the
                    // tapped item.
                    boolean isSelected = item.selected;
                    for (Item it : items) {
                        it.selected = false;
                    }
                    // Tapping an unselected item selects only it, while tapping the selected item
                    // leaves nothing selected.
                    item.selected = !isSelected;
                    notifyDataSetChanged();

                    if (null != listener) {
                        ((SleepFeelView)listener).saveSleepFeel(position);
                    }
                }
            });
            viewHolder.binding.titleText.setText(items.get(position).path);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SleepFeelBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sleep_feel, parent, false);
        return new FeelViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class FeelViewHolder extends RecyclerView.ViewHolder {
        public SleepFeelBaseBinding binding;

        public FeelViewHolder(SleepFeelBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
