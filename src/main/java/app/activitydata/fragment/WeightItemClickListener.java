/*
 * Opens WeightRecordActivity for a tapped record row of the fragment's sectioned list, passing
 * that row's item as the extra named "entity".
 */
package app.activitydata.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import java.util.List;

import app.bean.SectionItem;

public class WeightItemClickListener implements OnItemClickListener {

    public WeightItemClickListener(NotHandledDataFragment weightDayFragment) {
        this.fragment = weightDayFragment;
    }

    public final NotHandledDataFragment fragment;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Rows are read from the fragment's own adapter, not from the adapter argument; header
        // rows are ignored.
        List<SectionItem> data = fragment.adapter.getData();

        if (data.get(position).isHeader) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), WeightRecordActivity.class);
        intent.putExtra("entity", data.get(position));
        fragment.startActivity(intent);
    }
}
