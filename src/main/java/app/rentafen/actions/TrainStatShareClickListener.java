/*
 * Throttled share click on the statistics screen that opens the week or month share screen for the
 * page the view pager currently shows. Page 0 is the week fragment and page 1 the month fragment.
 * Any other page, or a null binding or pager, does nothing. The share screen receives the
 * fragment's selected date, its period text and the selected training filter.
 */
package app.rentafen.actions;

import android.os.Bundle;

import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareMonthActivity;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareWeekActivity;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter.TrainingFilter;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import train.stat.ui.MonthStatFragment;
import train.stat.ui.WeekStatFragment;

/**
 * 训练统计分享点击
 */
public class TrainStatShareClickListener extends ThrottledClickListener {
    public final TrainStatActivity activity;

    public TrainStatShareClickListener(TrainStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (activity.binding26 != null && activity.binding26.viewPager != null) {
            if (activity.binding26.viewPager.getCurrentItem() == 0) {
                WeekStatFragment fragment = activity.weekFragment;
                TrainingFilter type = activity.filterPopup.getSelectedType();
                // Sharing is skipped while the fragment has no data. TrainStatTabListener uses the
                // same flag to pick the share icon.
                if (fragment.hasData) {
                    Bundle bundle = new Bundle();
                    // "firstDate" carries epoch milliseconds and "time" carries the text the
                    // period selector currently shows. "selectedType" is whatever the filter popup
                    // holds, which may be null.
                    bundle.putLong("firstDate", fragment.selectedDate.getTime());
                    bundle.putString("time", fragment.binding.plusMinusView.getText());
                    bundle.putParcelable("selectedType", type);
                    CommonUtil.startActivityWithBundle(fragment.getContext(), TrainStatShareWeekActivity.class, false, bundle);
                }
            } else if (activity.binding26.viewPager.getCurrentItem() == 1) {
                MonthStatFragment fragment= activity.monthFragment;
                TrainingFilter type = activity.filterPopup.getSelectedType();
                // Same three bundle keys as the week branch, but the period text comes from the
                // month fragment's leftRightPlusMinusView.
                if (fragment.hasData) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("firstDate", fragment.selectedDate.getTime());
                    bundle.putString("time", fragment.binding.leftRightPlusMinusView.getText());
                    bundle.putParcelable("selectedType", type);
                  CommonUtil.startActivityWithBundle(fragment.getContext(), TrainStatShareMonthActivity.class, false, bundle);
                }
            }
        }
    }
}
