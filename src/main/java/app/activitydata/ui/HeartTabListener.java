/*
 * Keeps the all-day heart rate pager and its dividers in step with the tab bar. Selecting a tab
 * moves the pager to the same position and sets the two vertical dividers. Unselecting a tab
 * clears its background, and reselecting does nothing.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.HeartAllDayActivity;

public class HeartTabListener implements TabLayout.OnTabSelectedListener {

    public final HeartAllDayActivity activity;

    public HeartTabListener(HeartAllDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        activity.binding8.regularSleepPager.setCurrentItem(pos);
        // Position 0 shows only the second divider, position 1 hides both, and any later position
        // shows only the first.
        if (pos == 0) {
            activity.binding8.verticalDivider1.setVisibility(View.GONE);
            activity.binding8.verticalDivider2.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            activity.binding8.verticalDivider1.setVisibility(View.GONE);
            activity.binding8.verticalDivider2.setVisibility(View.GONE);
        } else {
            activity.binding8.verticalDivider1.setVisibility(View.VISIBLE);
            activity.binding8.verticalDivider2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
