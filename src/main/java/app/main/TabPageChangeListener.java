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
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Keeps the tab strip in step with swipes on the pager and posts the new index as an IntHolder
     * event.
     */
    @Override
    public void onPageSelected(int i) {
        // The tab layout may not be attached yet, so a page change before setup is ignored.
        if (this.controller.tabLayout != null) {
            TabLayout.Tab tabAt = this.controller.tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.select();
                EventBus.getDefault().post(new IntHolder(i));
            }
        }
    }
}
