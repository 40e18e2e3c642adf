/*
 * Handles the trend summary result for the weight summary screen. For a weekly or monthly unlock
 * status, it shows the statistics button with its icon and a 16 dp right margin and points it at
 * the trend details. Any other status, or a null result, leaves the button as it was.
 */
package app.activitydata.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;

import app.device6.TimeFormatter;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;

public class UnlockButtonCallback implements ResultCallback {

    public final WeightSummaryFragment fragment;

    public UnlockButtonCallback(WeightSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        TrendMainBean mainBean = (TrendMainBean) result;
        if (mainBean != null){
            //处理入口
            if (mainBean.unLockStatus == UnlockType.WEEK_UNLOCK || mainBean.unLockStatus == UnlockType.MONTH_UNLOCK) {
                // The existing layout params are reused, and the cast requires them to be
                // RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.binding.statisticsButton.getLayoutParams();
                layoutParams.rightMargin = TimeFormatter.dp2px(16);
                fragment.binding.statisticsButton.setVisibility(View.VISIBLE);
                fragment.binding.statisticsButton.setImageResource(R.mipmap.btn_statistics);
                // The params are set back after the margin change so the new margin is applied.
                fragment.binding.statisticsButton.setLayoutParams(layoutParams);
                // The click action receives both this callback and the bean that unlocked the
                // button.
                fragment.binding.statisticsButton.setOnClickListener(new TrendDetailClickAction(this, mainBean));
            }
        }
    }
}
