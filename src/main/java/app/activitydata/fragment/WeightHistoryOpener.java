/*
 * Throttled click that opens the weight record history screen for the weight day fragment's
 * account, passing the account bean and the current uid as extras.
 */
package app.activitydata.fragment;

import android.content.Intent;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;

public class WeightHistoryOpener extends ThrottledClickListener {
    public final WeightTabDayFragment fragment;

    public WeightHistoryOpener(WeightTabDayFragment weightDayFragment) {
        this.fragment = weightDayFragment;
    }

    @Override // app.device6.ThrottledClickListener
    public void onThrottledClick() {
        // pendingReload and the static WeightFragment.pendingAccountName are set before
        // startActivity, so both are in place by the time control passes to the history screen.
        fragment.pendingReload = false;
        WeightFragment.pendingAccountName = fragment.account.uid;
        Intent intent = new Intent(fragment.getContext(), WeightRecordHistoryActivity.class);
        intent.putExtra("ACCOUNT_BEAN", fragment.account);
        intent.putExtra("uid", fragment.currentUid);
        fragment.startActivity(intent);
    }
}
