/*
 * Keeps the steps detail pager and its day and month panels in step with the selected tab.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

public class StepsDetailTabListener implements TabLayout.OnTabSelectedListener {
    public final StepsDetailActivity activity;

    public StepsDetailTabListener(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        final int position = tab.getPosition();
        this.activity.stepsBinding.viewPager.setCurrentItem(position);
        // Tab 0 shows the day panel, tab 1 shows neither panel, and any later tab shows the month
        // panel.
        if (position == 0) {
            this.activity.stepsBinding.monthPanel.setVisibility(View.GONE);
            this.activity.stepsBinding.dayPanel.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            this.activity.stepsBinding.monthPanel.setVisibility(View.GONE);
            this.activity.stepsBinding.dayPanel.setVisibility(View.GONE);
        } else {
            this.activity.stepsBinding.monthPanel.setVisibility(View.VISIBLE);
            this.activity.stepsBinding.dayPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the background of the tab that lost selection.
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
