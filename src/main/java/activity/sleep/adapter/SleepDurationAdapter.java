/*
 * Builds a fixed list of reference entries once, when the adapter is constructed, from two
 * string-array resources, and shows each entry as a title with its text. The title array sets how
 * many rows exist, and texts are paired with titles by index. Nothing can change the list
 * afterwards, so no notify calls are needed.
 */
package activity.sleep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;

import app.activitydata.databinding.SleepFeelBindingBase;
import app.bean.DescriptionBean;

import java.util.ArrayList;
import java.util.List;

public class SleepDurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DescriptionBean> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public SleepDurationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The field is already initialized, so this only makes sure the list starts empty.
        if (null != items) {
            items.clear();
        }
        String[] titleArr = context.getResources().getStringArray(R.array.sleep_duration_reference_text_arr);
        String[] textArr = context.getResources().getStringArray(R.array.sleep_duration_reference_text_arr2);
        // An empty title array leaves the list empty, and then the text array is never read.
        if (null != titleArr && titleArr.length > 0) {
            for (String s : titleArr) {
                DescriptionBean descriptionBean = new DescriptionBean();
                descriptionBean.title = s;
                descriptionBean.text = "";
                items.add(descriptionBean);
            }

            // Texts pair with titles by index: with 5 titles and 3 texts, rows 3 and 4 keep an
            // empty text, and with more texts than titles the extras are ignored.
            for (int i = 0; i < items.size(); i++) {
                DescriptionBean descriptionBean = items.get(i);
                if (i < textArr.length) {
                    descriptionBean.text = textArr[i];
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DurationViewHolder) {
            DurationViewHolder viewHolder = (DurationViewHolder) holder;
            DescriptionBean item = items.get(position);
            viewHolder.binding.feelTitleText.setText("" + item.title);
            viewHolder.binding.feelText.setText("" + item.text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SleepFeelBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_description_item, parent, false);
        return new DurationViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView
        // creates a separate holder per position instead of reusing one across rows.
        return position;
    }

    public class DurationViewHolder extends RecyclerView.ViewHolder {
        public SleepFeelBindingBase binding;

        public DurationViewHolder(SleepFeelBindingBase b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
