/*
 * Keeps the hourly detail screen's view pager and its two edge indicator views in step with the
 * TabLayout. On selection it moves the pager, shows firstTabView only at position 0 and
 * lastTabView only at positions above 1, then calls the pager's selectPage with the same position.
 * A tab that loses selection has its background cleared.
 */
package app.activitydata.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

public class HourlyTabSelectListener implements TabLayout.OnTabSelectedListener {

    private final HourlyActivityDetailActivity activity;
    public HourlyTabSelectListener(HourlyActivityDetailActivity context) {
        activity =context;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        //         跳转到相应fragment界面
        activity.binding10.viewPager.setCurrentItem(pos);
        if(pos == 0){
            activity.binding10.lastTabView.setVisibility(View.GONE);
            activity.binding10.firstTabView.setVisibility(View.VISIBLE);
        }else if(pos == 1){
            activity.binding10.lastTabView.setVisibility(View.GONE);
            activity.binding10.firstTabView.setVisibility(View.GONE);
        }else{
            activity.binding10.lastTabView.setVisibility(View.VISIBLE);
            activity.binding10.firstTabView.setVisibility(View.GONE);
        }
        // Runs on every selection, after setCurrentItem and after the indicator views have been
        // updated.
        activity.binding10.viewPager.selectPage(pos);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
