/*
 * Opens the dial screen under Robolectric and checks its tabs. The pager starts on the first tab,
 * whose fragment is an InstalledFragment. Selecting the second tab moves the pager to a
 * DialMarketFragment page. The title shows the custom-dial string.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirenia.letsfit.settings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dial.cloud.listener.DialMarketFragment;
import app.dial.cloud.listener.InstalledFragment;

/**
 * The dials screen: two tabs, the watch's installed dials first and the dial gallery second.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDialActivityTest {

    @Before
    public void setUp() {
        // The application goes into CommonUtil before MMKV is initialised, so code that reads
        // CommonUtil.application during setup finds this test's context.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void opensOnTheInstalledDialsWithTheGalleryNext() {
        ActivityController<NewDialActivity> controller = Robolectric.buildActivity(NewDialActivity.class).setup();
        NewDialActivity screen = controller.get();

        assertEquals(2, screen.binding.dialTabs.getTabCount());
        assertEquals(0, screen.binding.dialPager.getCurrentItem());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof InstalledFragment);
        // Selecting a tab must drive the pager, so its current item follows the tab index, 1 here.
        screen.binding.dialTabs.getTabAt(1).select();
        assertEquals(1, screen.binding.dialPager.getCurrentItem());
        // instantiateItem returns the page the adapter holds or creates for position 1, so the
        // gallery fragment's type can be checked even before it is attached.
        assertTrue(screen.binding.dialPager.getAdapter().instantiateItem(screen.binding.dialPager, 1) instanceof DialMarketFragment);
        assertEquals(screen.getString(R.string.device_custom_dial), screen.getTitleLayout().getTitleView().getText().toString());
        // closed, so that its connection listener leaves the device facade for the next test
        controller.pause().stop().destroy();
    }
}
