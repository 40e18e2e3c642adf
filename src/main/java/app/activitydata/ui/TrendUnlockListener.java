/*
 * When the trend result reports a week or month unlock, this shows the btn_statistics image in the
 * exercise detail title bar and makes a click on it open TrendDetailNavigateTask. Any other
 * status, a null result or a missing title layout leaves the title bar unchanged.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

import app.trend.model.UnlockType;
import device.callback.ResultCallback;

public class TrendUnlockListener implements ResultCallback {
    public final ExerciseDetailActivity activity;

    public TrendUnlockListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        TrendMainBean unlockBean = (TrendMainBean) result;
        if (unlockBean != null && (unlockBean.unLockStatus == UnlockType.WEEK_UNLOCK || unlockBean.unLockStatus == UnlockType.MONTH_UNLOCK)) {
            HbTitleLayout titleLayout = activity.getTitleLayout();
            if (titleLayout != null) {
                ImageView rightExtraImageView = titleLayout.getRightExtraImageView();
                // The params must be RelativeLayout.LayoutParams or the cast throws; the zero
                // margin takes effect once the params are set back below.
                RelativeLayout.LayoutParams lP = (RelativeLayout.LayoutParams) rightExtraImageView.getLayoutParams();
                lP.rightMargin = 0;
                rightExtraImageView.setVisibility(View.VISIBLE);
                rightExtraImageView.setImageResource(R.mipmap.btn_statistics);
                rightExtraImageView.setLayoutParams(lP);
                // The task gets this listener and the unlock bean, so the click uses the bean from
                // this result.
                rightExtraImageView.setOnClickListener(new TrendDetailNavigateTask(this,unlockBean));
            }
        }

    }
}
