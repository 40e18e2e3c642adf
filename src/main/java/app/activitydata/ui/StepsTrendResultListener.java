/*
 * Receives trend data for the steps detail screen. When the week or month trend is unlocked, it
 * shows a statistics icon in the title bar, and tapping the icon hands the data to
 * TrendNavigationTask.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

import app.device6.TimeFormatter;
import device.callback.ResultCallback;
import app.trend.model.UnlockType;

public class StepsTrendResultListener implements ResultCallback {
    public final StepsDetailActivity activity;

    public StepsTrendResultListener(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        TrendMainBean trendMainBean = (TrendMainBean) result;
        // Missing data leaves the title bar unchanged, as does a missing title layout below.
        if (trendMainBean == null) {
            return;
        }
        // Any other unlock status leaves the icon as it is; the icon is never hidden here.
        if (trendMainBean.unLockStatus == UnlockType.WEEK_UNLOCK ||
                trendMainBean.unLockStatus == UnlockType.MONTH_UNLOCK) {

            HbTitleLayout titleLayout = this.activity.getTitleLayout();
            if (titleLayout == null) {
                return;
            }
            ImageView rightExtraImageView = titleLayout.getRightExtraImageView();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightExtraImageView.getLayoutParams();
            // 16 dp converted to pixels for the screen density.
            layoutParams.rightMargin = TimeFormatter.dpToPx(16.0F);
            rightExtraImageView.setVisibility(View.VISIBLE);
            rightExtraImageView.setImageResource(R.mipmap.btn_statistics);
            // Re-applied so that the changed margin takes effect.
            rightExtraImageView.setLayoutParams(layoutParams);
            rightExtraImageView.setOnClickListener(new TrendNavigationTask(this, trendMainBean));
        }
    }
}
