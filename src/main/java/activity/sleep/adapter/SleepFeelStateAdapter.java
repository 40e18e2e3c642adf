/*
 * Shows sleep-state entries as toggleable chips, and each chip can be selected on its own. The
 * useIconLayout flag picks one of two row layouts when holders are created. The item's size
 * decides the chip's background and its unselected text color. When showCount is set, the entry's
 * count is appended to the title. Taps flip the tapped item only, redraw every row, and report the
 * position to the listener, which must be a SleepFeelView because it is cast to that type. The
 * public update methods decide whether RecyclerView is told about list changes.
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

import app.activitydata.databinding.SleepTextBaseBinding;
import app.activitydata.databinding.SleepTitleBinding;
import app.model2.Item;
import app.sleep.ui.SleepMarker;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/*/根据传入参数showCount 判断是否显示次数
* */
public class SleepFeelStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and refilled only through replaceItems or updateItems.
     */
    public List<Item> items = new ArrayList<>();
    /**
     * When true, titles get the item's kind and the count text appended in brackets.
     */
    public boolean showCount = false;
    public boolean clickable = true;
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    public boolean useIconLayout = true;
    public SleepMarker listener;
    public Context context;
    public LayoutInflater inflater;

    /**
     * A null list keeps the current contents. No notify call is made, so this only suits use
     * before the list is displayed, as in the constructors.
     */
    public final void replaceItems(List<Item> items) {
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Unlike replaceItems, null empties the list, and the change is always announced with
     * notifyDataSetChanged.
     */
    public void updateItems(List<Item> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public SleepFeelStateAdapter(Context context, List<Item> items) {
        this.context = context;
        replaceItems(items);
        inflater = LayoutInflater.from(context);
    }

    public SleepFeelStateAdapter(Context context, boolean showCount, boolean iconLayout, List<Item> items) {
        this.context = context;
        this.showCount = showCount;
        this.useIconLayout = iconLayout;
        replaceItems(items);
        inflater = LayoutInflater.from(context);
    }

    public SleepFeelStateAdapter(Context context) {
        this.context = context;
        // Null is ignored by replaceItems, so the adapter starts with no items until updateItems
        // is called.
        replaceItems(null);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean isDetailed = holder instanceof DetailedStateViewHolder;
        // Holders of any other type are left untouched.
        if (!isDetailed && !(holder instanceof StateViewHolder)) return;

        String count = context.getString(R.string.count1);
        final Item item = items.get(position);
        int itemSize = item.size;
        int selectedColor;
        String title;
        if (isDetailed) {
            DetailedStateViewHolder viewHolder = (DetailedStateViewHolder) holder;
            // A size of exactly 1 gets the green color and first selector, and any other size,
            // including 0, gets the alternative pair.
            if (itemSize == 1) {
                selectedColor = context.getColor(R.color.color_32D74B);
                viewHolder.binding.container.setBackgroundResource(R.drawable.sleep_feel_selector);
            } else {
                selectedColor = context.getColor(R.color.arc_progress_color3);
                viewHolder.binding.container.setBackgroundResource(R.drawable.sleep_feel_selector2);
            }

            title = item.path;
            // The appended part is the kind, a space, the count text and a closing bracket, so
            // with kind 3 the title ends in "(3 " followed by the count text and ")".
            if (showCount) {
                title = AppUtils.concatToBuilder(title, "(")
                        .append(item.kind).append(" ").append(count).append(")").toString();
            }
            viewHolder.binding.titleView.setText(title);
            viewHolder.binding.container.setSelected(item.selected);
            // Selected chips use the content color whatever their size, and unselected chips use
            // the size-based color picked above.
            viewHolder.binding.titleView.setTextColor(item.selected ? context.getColor(R.color._xpopup_content_color) : selectedColor);

            viewHolder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) return;
                    // Only this item is flipped and the others keep their state, which is what
                    // allows several to be selected at once.
                    item.selected = !item.selected;
                    notifyDataSetChanged();

                    if (null != listener) {
                        ((SleepFeelView)listener).saveSleepFeel(position);
                    }
                }
            });
        } else {
            StateViewHolder viewHolder = (StateViewHolder) holder;
            if (itemSize == 1) {
                selectedColor = context.getColor(R.color.color_32D74B);
                viewHolder.binding.container.setBackgroundResource(R.drawable.sleep_feel_selector);
            } else {
                selectedColor = context.getColor(R.color.arc_progress_color3);
                viewHolder.binding.container.setBackgroundResource(R.drawable.sleep_feel_selector2);
            }

            title = item.path;
            if (showCount) {
                // Unlike the icon layout, no space is put between the kind and the count text
                // here.
                title = AppUtils.concatToBuilder(title, "(")
                        .append(item.kind).append(count).append(")").toString();
            }
            viewHolder.binding.textView.setText(title);
            viewHolder.binding.container.setSelected(item.selected);
            viewHolder.binding.textView.setTextColor(item.selected ? context.getColor(R.color._xpopup_content_color) : selectedColor);

            viewHolder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) return;
                    item.selected = !item.selected;
                    notifyDataSetChanged();

                    if (null != listener) {
                        ((SleepFeelView)listener).saveSleepFeel(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (useIconLayout) {
            SleepTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sleep_feel_state, parent, false);
            return new DetailedStateViewHolder(binding);
        } else {
            SleepTextBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sleep_feel_state1, parent, false);
            return new StateViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means each row gets its own holder, built with the layout
        // chosen when it was first created.
        return position;
    }

    public class DetailedStateViewHolder extends RecyclerView.ViewHolder {
        public SleepTitleBinding binding;

        public DetailedStateViewHolder(SleepTitleBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public class StateViewHolder extends RecyclerView.ViewHolder {
        public SleepTextBaseBinding binding;

        public StateViewHolder(SleepTextBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
