/*
 * Opens the dial type list screen for the "all" type when the market's all-dials link is tapped,
 * passing DEFAULT_TYPE_ID and the adapter's cloud dial beans. ThrottledClickListener decides when
 * onThrottledClick runs.
 */
package app.dial.cloud.listener;

import android.content.Intent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;

import java.io.Serializable;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

public class OpenDialTypeListListener extends ThrottledClickListener {
    public final DialMarketFragment fragment;

    public OpenDialTypeListListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        if (fragment.adapter != null) {
            Intent intent = new Intent(fragment.getContext(), DialTypeListActivity.class);
            intent.putExtra("type_name", fragment.getString(R.string.all));
            intent.putExtra("type_id", DialMarketFragment.DEFAULT_TYPE_ID);
            // The list is cast to Serializable for the extra, so getDialCloudBeans must return a
            // serializable list.
            intent.putExtra("source_list", (Serializable) fragment.adapter.getDialCloudBeans());
            CommonUtil.startActivityWithAnim(fragment.getContext(), intent);
        }
    }
}
