/*
 * Tab selection handler on the statistics screen. It swaps the two mask images, moves the view
 * pager to the tapped tab, and picks the share icon by whether that tab's fragment has data.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.R;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;

/**
 * 训练统计tab选择更新listener
 */
public class TrainStatTabListener implements TabLayout.OnTabSelectedListener {
    public final TrainStatActivity activity;

    public TrainStatTabListener(TrainStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Tab 0 shows the month mask and hides the week mask, and tab 1 does the reverse.
        // INVISIBLE keeps each mask's layout space. Any other index leaves both masks unchanged.
        if (index == 0) {
            activity.binding26.monthMaskImage.setVisibility(View.VISIBLE);
            activity.binding26.weekMaskImage.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            activity.binding26.monthMaskImage.setVisibility(View.INVISIBLE);
            activity.binding26.weekMaskImage.setVisibility(View.VISIBLE);
        }
        activity.binding26.viewPager.setCurrentItem(index);
        // For an index other than 0 or 1, hasData stays false and ic_shareh is used. The share
        // drawable appears only when the selected fragment reports data.
        boolean hasData = false;
        if (index == 0) {
            hasData = activity.weekFragment.hasData;
        } else if (index == 1) {
            hasData = activity.monthFragment.hasData;
        }
        if (hasData) {
            activity.setRightImage2(R.drawable.share);
        } else {
            activity.setRightImage2(R.drawable.ic_shareh);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
