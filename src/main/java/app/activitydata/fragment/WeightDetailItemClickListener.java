/*
 * Opens WeightDetailActivity for a tapped row of WeightTabDayFragment's detail list, passing the
 * row's name, position and real value, along with the fragment's account bean, as extras.
 */
package app.activitydata.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.activitydata.activity.WeightDetailActivity;

public class WeightDetailItemClickListener implements OnItemClickListener {
    public final WeightTabDayFragment fragment;

    public WeightDetailItemClickListener(WeightTabDayFragment weightDayFragment) {
        this.fragment = weightDayFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The uid goes into a static field shared by every WeightFragment, and pendingReload is
        // cleared before the new screen starts.
        WeightFragment.pendingAccountName = fragment.account.uid;
        fragment.pendingReload = false;
        fragment.detailAdapter.getItemRealValue(i);
        Intent goToWeight = new Intent(fragment.getContext(), WeightDetailActivity.class);
        goToWeight.putExtra("TYPE_NAME", fragment.detailAdapter.getItemName(i));
        // TYPE is the adapter position i, so the detail screen receives the row index rather than
        // a separate id.
        goToWeight.putExtra("TYPE", i);

        goToWeight.putExtra("VALUE", fragment.detailAdapter.getItemRealValue(i));
        goToWeight.putExtra("ACCOUNT_BEAN", fragment.account);
        fragment.startActivity(goToWeight);
    }
}
