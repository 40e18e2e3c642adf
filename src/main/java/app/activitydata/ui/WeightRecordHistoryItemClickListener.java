/*
 * Opens the weight record screen for a tapped row of the weight history list, passing the row's
 * section item and the activity's account as extras.
 */
package app.activitydata.ui;

import android.content.Intent;
import android.view.View;

import app.bean.SectionItem;
import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class WeightRecordHistoryItemClickListener implements OnItemClickListener {
    public final WeightRecordHistoryActivity activity;

    public WeightRecordHistoryItemClickListener(WeightRecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row is read from the activity's adapter rather than the adapter argument, so
        // position indexes the section list that holds both headers and records.
        List<SectionItem> list = activity.adapter.getData();
        // Header rows only group records and open nothing.
        if (list.get(position).isHeader) {
            return;
        }
        Intent intent = new Intent(activity, WeightRecordNewActivity.class);
        intent.putExtra("entity", list.get(position));
        intent.putExtra("ACCOUNT_BEAN", activity.account);
        activity.startActivity(intent);
    }
}
