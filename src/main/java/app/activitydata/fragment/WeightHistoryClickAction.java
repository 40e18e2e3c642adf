/*
 * Throttled click action that opens the weight record history screen for the weight data screen's
 * account, passing accountUid as the "uid" extra.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;

import app.device6.ThrottledClickListener;

public class WeightHistoryClickAction extends ThrottledClickListener {
    public final NotHandledDataFragment host;

    public WeightHistoryClickAction(NotHandledDataFragment host) {
        this.host = host;
    }

    @Override
    public void onThrottledClick() {
        Intent intent = new Intent(host.getContext(), WeightRecordHistoryActivity.class);
        intent.putExtra("uid", host.accountUid);
        host.startActivity(intent);
    }
}
