/*
 * Drives the weight screen's panels and pager from its tabs. The selected tab gets the
 * tab_indicator_bg_shape_s background, and an unselected tab's background is cleared. Each
 * position sets the pager background and the visibility of the left, right and footer panels
 * before selectPage moves the pager to the same index. Reselecting does nothing.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightActivity;

public class WeightTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final WeightActivity activity;

    public WeightTabSelectListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selection sets the highlight and onTabUnselected clears it, so one tab at a time shows
        // it.
        tab.view.setBackground(
                activity.getResources().getDrawable(R.drawable.tab_indicator_bg_shape_s));
        int position = tab.getPosition();
        // Position 0 is the only case with a transparent pager background. It shows the right and
        // footer panels and hides the left one.
        if (position == 0) {
            activity.weightBinding.leftPanel.setVisibility(View.GONE);
            activity.weightBinding.rightPanel.setVisibility(View.VISIBLE);
            activity.weightBinding.footerPanel.setVisibility(View.VISIBLE);
            activity.weightBinding.viewPager.setBackgroundColor(
                    activity.getColor(R.color.transparent_bg_color));
        } else if (position == 1) {
            activity.weightBinding.viewPager.setBackgroundColor(
                    activity.getColor(R.color.bg_content));
            activity.weightBinding.leftPanel.setVisibility(View.GONE);
            activity.weightBinding.rightPanel.setVisibility(View.GONE);
            activity.weightBinding.footerPanel.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            activity.weightBinding.viewPager.setBackgroundColor(
                    activity.getColor(R.color.bg_content));
            activity.weightBinding.leftPanel.setVisibility(View.VISIBLE);
            activity.weightBinding.rightPanel.setVisibility(View.GONE);
            activity.weightBinding.footerPanel.setVisibility(View.GONE);
        } else {
            activity.weightBinding.viewPager.setBackgroundColor(
                    activity.getColor(R.color.bg_content));
            activity.weightBinding.leftPanel.setVisibility(View.VISIBLE);
            activity.weightBinding.rightPanel.setVisibility(View.VISIBLE);
            activity.weightBinding.footerPanel.setVisibility(View.GONE);
        }
        // Runs after the panel changes for every position, with the tab index used as the page
        // index.
        activity.weightBinding.viewPager.selectPage(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
