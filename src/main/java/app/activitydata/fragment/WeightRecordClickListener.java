/*
 * Opens the weight record screen for a tapped row of the day fragment's weight list, passing along
 * the row and the fragment's account. A tap on a header row only clears pendingReload and opens
 * nothing.
 */
package app.activitydata.fragment;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

import java.util.List;

import app.bean.SectionItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class WeightRecordClickListener implements OnItemClickListener {
    public final WeightTabDayFragment fragment;

    public WeightRecordClickListener(WeightTabDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clears pendingReload on every tap, header rows included.
        fragment.pendingReload = false;
        List<SectionItem> data = fragment.weightAdapter.getData();
        if (data.get(position).isHeader) {
            return;
        }
        // The account uid is set statically on WeightFragment before the record screen is
        // launched.
        WeightFragment.pendingAccountName = fragment.account.uid;
        Intent intent = new Intent(fragment.getContext(), WeightRecordNewActivity.class);
        // Passes the row and the account as extras under "entity" and "ACCOUNT_BEAN".
        intent.putExtra("entity", data.get(position));
        intent.putExtra("ACCOUNT_BEAN", fragment.account);
        fragment.startActivity(intent);
    }
}
