/*
 * Keeps the heart static pager in step with its tabs. Selecting a tab moves binding9.viewPager to
 * the same index. Unselecting clears the tab view's background, and reselecting does nothing.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.HeartStaticActivity;

public class HeartStaticTabListener implements TabLayout.OnTabSelectedListener {
    public final HeartStaticActivity activity;

    public HeartStaticTabListener(HeartStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // The tab index is used directly as the page index, so tabs and pages must be in the same
        // order.
        activity.binding9.viewPager.setCurrentItem(position);
        // Positions 0 and 1 both hide verticalDivider. Any other position leaves its visibility
        // unchanged.
        if (position == 0) {
            activity.binding9.verticalDivider.setVisibility(View.GONE);
        } else if (position == 1) {
            activity.binding9.verticalDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only clearing is done here; onTabSelected sets no background.
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
