/*
 * Throttled title tap on the statistics screen that points the title arrow up and toggles the
 * training-type popup: it dismisses the popup when it is showing and shows it otherwise.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.R;

import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;

import app.device6.ThrottledClickListener;

/**
 * 点击训练统计标题栏时切换运动类型选择弹窗的显示
 */
public class TrainStatTitleClickListener extends ThrottledClickListener {
    public final TrainStatActivity activity;

    public TrainStatTitleClickListener(TrainStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The up arrow is set even when closing. The down arrow is set in
        // TrainStatMenuListener.beforeDismiss.
        activity.getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_btn_up), null);
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        } else {
            activity.filterPopup.show();
        }
    }
}
