/*
 * Shows text labels as data-bound rows and reports a tapped label to a listener. Taps that come
 * within 500 ms of the last accepted one are ignored. The labels are copied into the adapter's own
 * list when it is built.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;

import app.ui.binding.SingleTextBinding;

import java.util.ArrayList;
import java.util.List;

public class LabelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled from the caller's list in the constructor, so later changes to that list don't reach
     * this adapter.
     */
    public List<String> labels = new ArrayList<>();
    public LayoutInflater inflater;
    public OnLabelClickListener listener;
    /**
     * Time of the last accepted tap. It is shared by all rows, so a tap on any row blocks taps on
     * every row for 500 ms.
     */
    public long lastClickTime = 0;

    public LabelListAdapter(Context context, List<String> labels, OnLabelClickListener listener) {
        this.labels.clear();
        this.labels.addAll(labels);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_label, parent, false);
        return new LabelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LabelViewHolder) {
            final LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            labelViewHolder.binding.textView.setText(labels.get(position));
            labelViewHolder.binding.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, taps at 1000 ms and 1300 ms: the second is dropped because 300
                    // is not over 500, and a tap at 1600 ms is accepted.
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime > 500) {
                        lastClickTime = System.currentTimeMillis();
                        // A null listener means taps are debounced but go nowhere.
                        if (listener != null)
                            listener.onLabelSelected(labels.get(position));

                    }
                }
            });
        }
    }


    public class LabelViewHolder extends RecyclerView.ViewHolder {
        public SingleTextBinding binding;

        public LabelViewHolder(SingleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnLabelClickListener {
        void onLabelSelected(String selectedLabel);
    }

}
