/*
 * Click handler for the daily weight fragment. It clears the pendingReload flag and puts the
 * account uid in the static pendingAccountName on WeightFragment before it starts the unhandled
 * data screen.
 */
package app.activitydata.fragment;

import android.content.Intent;

import app.device6.ThrottledClickListener;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

/**
 * 记录当前账号并跳转未处理数据页
 */
public class OpenNotHandleDataAction extends ThrottledClickListener {
    public final WeightTabDayFragment owner;

    public OpenNotHandleDataAction(WeightTabDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onThrottledClick() {
        owner.pendingReload = false;
        WeightFragment.pendingAccountName = owner.account.uid;
        owner.startActivity(new Intent(owner.getContext(), NotHandleDataActivity.class));
    }
}
