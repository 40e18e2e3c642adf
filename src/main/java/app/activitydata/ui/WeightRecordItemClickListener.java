/*
 * Opens WeightDetailActivity for a tapped row of the activity's type adapter. It passes the row's
 * name, its position as TYPE, its real value and the activity's account bean.
 */
package app.activitydata.ui;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.WeightDetailActivity;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

public class WeightRecordItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    private final WeightRecordNewActivity activity;

    public WeightRecordItemClickListener(WeightRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.typeAdapter.getItemRealValue(position);

        Intent intent = new Intent(activity, WeightDetailActivity.class);
        intent.putExtra("TYPE_NAME", activity.typeAdapter.getItemName(position));
        // The raw adapter position is sent as TYPE, so the detail screen's reading of TYPE depends
        // on the order of rows in the adapter.
        intent.putExtra("TYPE", position);
        intent.putExtra("VALUE", activity.typeAdapter.getItemRealValue(position));
        intent.putExtra("ACCOUNT_BEAN", activity.accountBean);
        activity.startActivity(intent);
    }
}
