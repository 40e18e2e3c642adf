/*
 * Opens HealthCardEditActivity on click, but only while the overview text is visible and not fully
 * transparent, so taps while its alpha is 0 do nothing.
 */
package app.healthcard;

import android.view.View;

import com.brirenia.honfit.healthcard.activity.HealthCardEditActivity;

import app.common.CommonUtil;

public class OpenEditCardClickListener implements View.OnClickListener {

    public final HealthCardFragment host;
    public OpenEditCardClickListener(HealthCardFragment activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        if (host.binding.overviewText.getVisibility() == View.VISIBLE && host.binding.overviewText.getAlpha() != 0) {
            CommonUtil.startActivity(host.getContext(), HealthCardEditActivity.class);
        }
    }
}
