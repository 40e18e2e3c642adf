/*
 * Shows a row of summary cells, each with a title, a value and a unit taken from TotalItem objects
 * copied in at construction. When itemWidth is positive, every title is forced to that width. Each
 * position reports its own view type, so a holder is reused only for the same position.
 */
package app.training.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.rentafen.R;

import training.databinding.SummaryItemBindingBase;

import java.util.ArrayList;
import java.util.List;

public class TrainingTotalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<TotalItem> items = new ArrayList<>();
    /**
     * Applied as the title width when positive; zero or negative keeps the layout's own width.
     */
    public float itemWidth;
    public LayoutInflater inflater;

    public TrainingTotalAdapter(Context context, float itemWidth, List<TotalItem> itemList) {
        this.itemWidth = itemWidth;
        // The list is copied, so later changes to itemList are not seen here; a null itemList
        // throws.
        items.addAll(itemList);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TotalViewHolder) {
            TotalItem item = items.get(position);
            TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
            totalViewHolder.binding.txtThird.setText(item.title);
            ViewGroup.LayoutParams layoutParams = totalViewHolder.binding.txtThird.getLayoutParams();
            if (this.itemWidth > 0 && layoutParams != null) {
                // The float width is truncated to whole pixels, so 120.7 becomes 120.
                layoutParams.width = (int) this.itemWidth;
                totalViewHolder.binding.txtThird.setLayoutParams(layoutParams);
            }
            totalViewHolder.binding.txtFirst.setText(item.value);
            totalViewHolder.binding.txtSecond.setText(item.unit);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SummaryItemBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.item_training_total, parent, false);
        return new TotalViewHolder(binding);
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type; onCreateViewHolder ignores the
        // type and always inflates the same layout.
        return position;
    }


    public class TotalViewHolder extends RecyclerView.ViewHolder {
        public SummaryItemBindingBase binding;

        public TotalViewHolder(@NonNull SummaryItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TotalItem {
        /**
         * Defaults to an empty string, while value and unit start as null.
         */
        public String title = "";
        public SpannableString value, unit;
    }
}
