/*
 * Reacts to a trend result on the heart static screen. When the result is week- or month-unlocked,
 * it shows a statistics icon in the title bar's extra right image view with no right margin. That
 * icon gets a HeartTrendClickAction carrying the same TrendMainBean. A null result or any other
 * status leaves the title bar as it is.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HeartStaticActivity;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;

public class HeartStaticTrendCallback implements ResultCallback {
    public final HeartStaticActivity activity;

    public HeartStaticTrendCallback(HeartStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A non-TrendMainBean result throws ClassCastException here.
        TrendMainBean trendMainBean = (TrendMainBean) result;
        if (trendMainBean != null) {
            // Only these two statuses install the icon, so HeartTrendClickAction is built here
            // only for week or month unlocks.
            if (trendMainBean.unLockStatus == UnlockType.WEEK_UNLOCK
                    || trendMainBean.unLockStatus == UnlockType.MONTH_UNLOCK) {
                HbTitleLayout titleLayout = activity.getTitleLayout();
                if (titleLayout != null) {
                    ImageView extraRightImageView =
                            titleLayout.getRightExtraImageView();
                    // The image view's parent must be a RelativeLayout for this cast.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) extraRightImageView.getLayoutParams();
                    // A zero margin puts the icon flush with the right edge, unlike the 16dp used
                    // on the dynamic consumption screen.
                    layoutParams.rightMargin = 0;
                    extraRightImageView.setVisibility(View.VISIBLE);
                    extraRightImageView.setImageResource(R.mipmap.btn_statistics);
                    // The edited params are set back so the new margin takes effect.
                    extraRightImageView.setLayoutParams(layoutParams);
                    // A later qualifying result replaces this listener and bean.
                    extraRightImageView.setOnClickListener(
                            new HeartTrendClickAction(this, trendMainBean));
                }
            }
        }
    }
}
