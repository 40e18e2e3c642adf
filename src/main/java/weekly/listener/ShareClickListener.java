/*
 * On click, opens WeeklyShareActivity from the weekly main activity through
 * CommonUtil.startActivity.
 */
package weekly.listener;

import android.view.View;

import app.common.CommonUtil;

import com.brirenia.weekly.activity.WeeklyMainActivity;
import com.brirenia.weekly.activity.WeeklyShareActivity;

public class ShareClickListener implements View.OnClickListener {

    public final WeeklyMainActivity activity;

    public ShareClickListener(WeeklyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        CommonUtil.startActivity(activity, WeeklyShareActivity.class);
    }
}
