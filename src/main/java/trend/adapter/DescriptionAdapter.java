/*
 * Feeds a RecyclerView with sleep duration reference rows. The constructor reads two string arrays
 * from the theme resources and pairs titles with texts by index into DescriptionBean items.
 * onBindViewHolder writes each pair into the title and body views of a SleepFeelBindingBase
 * inflated from item_description.
 */
package trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.trend.R;

import app.trend.binding.SleepFeelBindingBase;
import trend.model.DescriptionBean;

import java.util.ArrayList;
import java.util.List;

public class DescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<DescriptionBean> items = new ArrayList<>();

    public DescriptionAdapter(Context context) {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        if (items!=null){
            items.clear();
        }
        // The titles decide the row count; the texts are matched to them by index.
        String[] title=context.getResources().getStringArray(com.brirenia.letsfit.theme.R.array.sleep_duration_reference_text_arr);
        String[] text=context.getResources().getStringArray(com.brirenia.letsfit.theme.R.array.sleep_duration_reference_text_arr2);
        if (title!=null&&title.length>0){
            for (String s:title){
                DescriptionBean itemBean=new DescriptionBean();
                itemBean.title=s;
                itemBean.text="";
                items.add(itemBean);
            }
            // Texts beyond the title count are dropped and missing ones stay empty. For example, 3
            // titles and 2 texts give a third row with empty text.
            for (int i=0;i<items.size();i++){
                DescriptionBean bean = items.get(i);
                if (i<text.length){
                    bean.text=text[i];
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
        if (holder instanceof DescriptionViewHolder){
            DescriptionViewHolder viewHolder=(DescriptionViewHolder)holder;
            DescriptionBean bean = items.get(position);
            viewHolder.binding.titleText.setText(""+bean.title);
            viewHolder.binding.feelText.setText(""+bean.text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView adds the item view to the
        // parent itself.
        SleepFeelBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_description, parent, false);
        return new  DescriptionViewHolder(binding);
    }
    /**
     * Holds the row's binding so that onBindViewHolder can reach its text views without
     * findViewById.
     */
    public class DescriptionViewHolder extends RecyclerView.ViewHolder{
        public SleepFeelBindingBase binding;
        public DescriptionViewHolder(SleepFeelBindingBase binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

    }
}
