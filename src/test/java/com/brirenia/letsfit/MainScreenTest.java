package com.brirenia.letsfit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen: it opens on its three tabs (overview, device, setup), each with its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensOnItsThreeTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals(0, main.viewPager.getCurrentItem());
    }
}
