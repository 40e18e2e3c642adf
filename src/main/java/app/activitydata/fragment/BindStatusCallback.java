/*
 * Makes the sleep fragment's bind-status view visible once an account loads and the device cache
 * reports that account's uid as bound. A null account, or an unbound one, leaves the view
 * unchanged.
 */
package app.activitydata.fragment;

import android.view.View;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.request.AccountBean;

import app.sync.callback.AccountBeanCallback;
import app.util.AppUtils;

public class BindStatusCallback implements AccountBeanCallback {
    public final SleepDetailFragment host;

    public BindStatusCallback(SleepDetailFragment owner) {
        this.host = owner;
    }

    @Override // app.sync.callback.AccountBeanCallback
    public void onAccountLoaded(AccountBean accountBean) {
        // The uid is converted to text before the cache lookup.
        if (accountBean != null && DeviceCache.isBinded(AppUtils.newBuilderFromString("").append(accountBean.uid).toString())) {
            this.host.binding.bindStatusView.setVisibility(View.VISIBLE);
        }
    }
}
