/*
 * Keeps the exercise detail pager and its two vertical dividers in step with the selected tab, and
 * clears a tab view's background when that tab is unselected.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

public class ExerciseTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ExerciseDetailActivity activity;

    public ExerciseTabSelectionListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab position is used directly as the page index.
        activity.binding5.viewPager.setCurrentItem(position);
        // Tab 0 shows only divider 2, tab 1 hides both, and any later tab shows only divider 1.
        if (position ==0) {
            activity.binding5.verticalDivider1.setVisibility(View.GONE);
            activity.binding5.verticalDivider2.setVisibility(View.VISIBLE);
        }else {
            if (position == 1){
                activity.binding5.verticalDivider1.setVisibility(View.GONE);
                activity.binding5.verticalDivider2.setVisibility(View.GONE);
            }else {
                activity.binding5.verticalDivider1.setVisibility(View.VISIBLE);
                activity.binding5.verticalDivider2.setVisibility(View.GONE);
            }
        }
        activity.binding5.viewPager.selectPage(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // onTabSelected never sets a background back, so a tab that lost selection still has a
        // null background when it is selected again.
        tab.view.setBackground(null);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
