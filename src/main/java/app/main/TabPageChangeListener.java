/*
 * Keeps the TabLayout in step with ViewPager swipes. When a page is selected, the tab at the same
 * position is selected and an IntHolder carrying that position is posted on the EventBus.
 */
package app.main;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.device.bind.model.IntHolder;
import org.greenrobot.eventbus.EventBus;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainTabManager controller;

    public TabPageChangeListener(MainTabManager mainTabManager) {
        this.controller = mainTabManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (this.controller.tabLayout != null) {
            TabLayout.Tab tabAt = this.controller.tabLayout.getTabAt(position);
            if (tabAt != null) {
                // Selecting the tab fires the listener installed by setupTabs, which routes back
                // to selectTab for the same position.
                tabAt.select();
                EventBus.getDefault().post(new IntHolder(position));
            }
        }
    }
}
