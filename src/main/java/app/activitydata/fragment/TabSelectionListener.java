/*
 * Keeps the weight summary tab bar and its pager in step. Selecting a tab moves the pager to the
 * same position, a tab losing selection has its background cleared, and reselecting does nothing.
 */
package app.activitydata.fragment;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final WeightSummaryFragment fragment;

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public TabSelectionListener(WeightSummaryFragment weightSummaryFragment) {
        this.fragment = weightSummaryFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's index is used unchanged as the pager page index, so tabs and pages must be in
        // the same order.
        int position = tab.getPosition();
        fragment.binding.weightPager.setCurrentItem(position);
        fragment.binding.tabLayout.getTabAt(position).select();
        // The selection is also forwarded through selectPage, in addition to setCurrentItem.
        fragment.binding.weightPager.selectPage(position);
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }
}
