/*
 * Keeps the regular sleep pager and its two dividers in step with the selected tab. Unselecting a
 * tab clears its background, and reselecting does nothing.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.RegularSleepActivity;

public class RegularSleepTabListener implements TabLayout.OnTabSelectedListener {
    public final RegularSleepActivity activity;

    public RegularSleepTabListener(RegularSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The pager gets both setCurrentItem and selectPage with the same index, with the divider
        // changes made in between.
        activity.binding12.viewPager.setCurrentItem(position);
        // Position 0 shows only divider2, position 1 shows neither, and any other position shows
        // only divider1.
        if (position == 0) {
            activity.binding12.divider1.setVisibility(View.GONE);
            activity.binding12.divider2.setVisibility(View.VISIBLE);

        } else if (position == 1) {
            activity.binding12.divider1.setVisibility(View.GONE);
            activity.binding12.divider2.setVisibility(View.GONE);

        } else {
            activity.binding12.divider1.setVisibility(View.VISIBLE);
            activity.binding12.divider2.setVisibility(View.GONE);
        }
        activity.binding12.viewPager.selectPage(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Nothing in onTabSelected sets a background, so this only clears one set elsewhere.
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
