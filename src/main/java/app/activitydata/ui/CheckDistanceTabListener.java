/*
 * Keeps the activity's view pager in step with the selected tab and resizes it for each tab. The
 * first tab shows firstTabExtra with a 450dp pager, and the second shows neither extra at 530dp.
 * Every later position shows lastTabExtra at 530dp. Unselecting a tab clears its view background,
 * and reselecting does nothing.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;

import app.device6.TimeFormatter;

public class CheckDistanceTabListener implements TabLayout.OnTabSelectedListener {
    private final CheckDistanceActivity activity;

    public CheckDistanceTabListener(CheckDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.binding2.viewPager.setCurrentItem(position);
        // The cast requires the pager's parent to be a LinearLayout. The height changed on this
        // object takes effect only when setLayoutParams hands it back to the pager at the end.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding2.viewPager.getLayoutParams();
        if (position == 0) {
            activity.binding2.lastTabExtra.setVisibility(View.GONE);
            activity.binding2.firstTabExtra.setVisibility(View.VISIBLE);
            layoutParams.height = TimeFormatter.dpToPx(450.0F);
        } else if (position == 1) {
            activity.binding2.lastTabExtra.setVisibility(View.GONE);
            activity.binding2.firstTabExtra.setVisibility(View.GONE);
            layoutParams.height = TimeFormatter.dpToPx(530.0F);
        } else {
            activity.binding2.lastTabExtra.setVisibility(View.VISIBLE);
            activity.binding2.firstTabExtra.setVisibility(View.GONE);
            layoutParams.height = TimeFormatter.dpToPx(530.0F);
        }
        activity.binding2.viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
