/*
 * Reacts to a trend result on the regular sleep screen. When the result is week- or
 * month-unlocked, it shows a statistics icon in the title bar's extra right image view with a zero
 * right margin. The icon gets a TrendNavigationAction built with this callback and the same
 * TrendMainBean. A null result, or any other unlock status, changes nothing in the title bar.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.RegularSleepActivity;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;

/** 趋势 */
public class RegularSleepTrendCallback implements ResultCallback {
    public final RegularSleepActivity activity;

    public RegularSleepTrendCallback(RegularSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A result of another type throws ClassCastException on this cast.
        TrendMainBean trendMainBean = (TrendMainBean) result;
        if (trendMainBean != null) {
            // Only these two statuses show the icon, so other statuses leave any earlier icon and
            // listener in place.
            if ((trendMainBean.unLockStatus == UnlockType.WEEK_UNLOCK
                    || trendMainBean.unLockStatus == UnlockType.MONTH_UNLOCK)) {
                HbTitleLayout titleLayout = activity.getTitleLayout();
                // A null title layout skips the icon setup.
                if (titleLayout != null) {
                    ImageView extraRightImageView =
                            titleLayout.getRightExtraImageView();
                    // The cast assumes the image view sits in a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) extraRightImageView.getLayoutParams();
                    // Zero margin keeps the icon against the right edge.
                    layoutParams.rightMargin = 0;
                    extraRightImageView.setVisibility(View.VISIBLE);
                    extraRightImageView.setImageResource(R.mipmap.btn_statistics);
                    // Setting the edited params back applies the new margin to the view.
                    extraRightImageView.setLayoutParams(layoutParams);
                    // Replaces any earlier listener, so a click uses the newest bean.
                    extraRightImageView.setOnClickListener(
                            new TrendNavigationAction(this, trendMainBean));
                }
            }
        }
    }
}
