/*
 * Receives the trend summary for the hourly detail screen. When the trend is week- or
 * month-unlocked, it shows the title bar's extra right icon as a statistics button whose click
 * opens the trend detail through TrendDetailOpenTask. For other statuses, a null result or a
 * missing title layout, nothing changes, so the icon keeps whatever state it had.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

import device.callback.ResultCallback;
import app.device6.TimeFormatter;
import app.trend.model.UnlockType;

public class TrendMainResultCallback implements ResultCallback {

    public final HourlyActivityDetailActivity activity;

    public TrendMainResultCallback(HourlyActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        TrendMainBean trendMainBean = (TrendMainBean) object;
        if (trendMainBean != null) {
            UnlockType unLockStatus = trendMainBean.unLockStatus;
            if (unLockStatus == UnlockType.WEEK_UNLOCK || unLockStatus == UnlockType.MONTH_UNLOCK) {
                HbTitleLayout titleLayout = activity.getTitleLayout();
                if (titleLayout != null) {
                    ImageView ivRightExtra = titleLayout.getRightExtraImageView();
                    // The cast assumes the icon sits in a RelativeLayout. The 16 dp right margin
                    // takes effect when the params are set back on the view below.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRightExtra.getLayoutParams();
                    layoutParams.rightMargin = TimeFormatter.dpToPx(16F);
                    ivRightExtra.setVisibility(View.VISIBLE);
                    ivRightExtra.setImageResource(R.mipmap.btn_statistics);
                    ivRightExtra.setLayoutParams(layoutParams);
                    // The listener holds this callback so it can reach the activity when
                    // navigating.
                    ivRightExtra.setOnClickListener(new TrendDetailOpenTask(this, trendMainBean));
                }
            }
        }
    }
}
