/*
 * Reacts to a trend result on the dynamic consumption screen. Only when the result is week- or
 * month-unlocked does it show a statistics icon in the title bar's extra right image view. The
 * icon gets a 16dp right margin and a DynamicTrendClickAction that carries the same TrendMainBean.
 * A null result, or any other unlock status, leaves the title bar untouched, including an icon
 * already shown.
 */
package app.activitydata.ui;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.device6.TimeFormatter;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;

public class DynamicConsumptionTrendCallback implements ResultCallback {
    /**
     * Supplies the title layout and, through DynamicTrendClickAction, the context to navigate
     * from.
     */
    public final DynamicConsumptionActivity activity;

    public DynamicConsumptionTrendCallback(DynamicConsumptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        TrendMainBean trendMainBean = (TrendMainBean) result;
        if (trendMainBean != null) {
            // Only these two statuses install the icon. Any action created here therefore sees
            // WEEK_UNLOCK or MONTH_UNLOCK.
            if ((trendMainBean.unLockStatus == UnlockType.WEEK_UNLOCK
                    || trendMainBean.unLockStatus == UnlockType.MONTH_UNLOCK)) {
                HbTitleLayout titleLayout = activity.getTitleLayout();
                // A null title layout skips the whole step.
                if (titleLayout != null) {
                    ImageView extraRightImageView =
                            titleLayout.getRightExtraImageView();
                    // The cast needs the image view's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) extraRightImageView.getLayoutParams();
                    // 16dp is converted to pixels through TimeFormatter.dpToPx before being stored
                    // as the margin.
                    layoutParams.rightMargin = TimeFormatter.dpToPx(16.0F);
                    extraRightImageView.setVisibility(View.VISIBLE);
                    extraRightImageView.setImageResource(R.mipmap.btn_statistics);
                    // Setting the edited params back applies the new margin to the view.
                    extraRightImageView.setLayoutParams(layoutParams);
                    // Each qualifying result replaces the previous listener, so a click acts on
                    // the latest bean.
                    extraRightImageView.setOnClickListener(
                            new DynamicTrendClickAction(this, trendMainBean));
                }
            }
        }
    }
}
