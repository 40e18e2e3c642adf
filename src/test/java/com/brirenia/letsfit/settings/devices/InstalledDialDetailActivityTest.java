package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import app.device.control.DeviceManagerBase;
import app.device.enums.DialStyle;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;
import devices.Iw1WatchJobsTest;

/**
 * An installed dial's page: it lists the faces of the dial's style, and Submit sets that dial as the
 * watch's dial (kept for the next sync when no watch is connected) and closes the page; Cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledDialDetailActivityTest {

    private String boundType;
    private DeviceManagerBase boundDevice;
    private DeviceApiBase boundApi;
    private String boundCacheType;

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // The page is reached from the installed dials of a bound band (here an IW1, whose dials
        // include the big-number insert face), the band not connected.
        boundType = DeviceManager.deviceType;
        boundDevice = DeviceManager.currentDevice;
        boundApi = DeviceManager.auxDevice;
        boundCacheType = DeviceCache.getBindDeviceType();
        DeviceManager.changeDeviceType("IW1");
        ConnectManager.getInstance().connectState = 7002;
    }

    @After
    public void tearDown() {
        ConnectManager.getInstance().connectState = 7002;
        DeviceManager.deviceType = boundType;
        DeviceManager.currentDevice = boundDevice;
        DeviceManager.auxDevice = boundApi;
        DeviceCache.saveBindDeviceType(boundCacheType);
    }

    @Test
    public void submitSetsTheDial() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstalledDialDetailActivity.class)
                .putExtra("DialStyle", DialStyle.DialPeace2.getValue());
        ActivityController<InstalledDialDetailActivity> controller =
                Robolectric.buildActivity(InstalledDialDetailActivity.class, intent).setup();
        InstalledDialDetailActivity screen = controller.get();

        // the upload spinner waits for a push: the page opens without it
        assertFalse(screen.loadingPopup.isShow());
        assertEquals(1, screen.faceListHelper.adapter.getItemCount());
        // its rows carry words
        assertEquals(screen.getString(R.string.dial_show_date_week),
                ((TextView) screen.binding75.weekItem.findViewById(R.id.txt_title)).getText().toString());
        // a built-in face has no colours: no swatch or digit style is shown
        assertFalse(screen.findViewById(R.id.img_1).isShown());
        assertFalse(screen.findViewById(R.id.rcv_digital_dial_color).isShown());
        assertFalse(screen.findViewById(R.id.img_text_1).isShown());
        screen.getRightTextView().performClick();

        assertEquals(DialStyle.DialPeace2, DeviceSetCache.getClockDial().dialStyle);
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        // closed, so that its connection listener leaves the device facade for the next test
        controller.pause().stop().destroy();
    }

    @Test
    public void aTapOnASwatchAndADigitStylePicksThem() {
        // the colour face: a bound IW2's classic face below firmware 0x90 (the IW1's faces are all built-in)
        DeviceManager.changeDeviceType("IW2");
        DeviceCache.saveBindDeviceType("IW2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstalledDialDetailActivity.class)
                .putExtra("DialStyle", DialStyle.DialPeace2.getValue());
        ActivityController<InstalledDialDetailActivity> controller =
                Robolectric.buildActivity(InstalledDialDetailActivity.class, intent).setup();
        InstalledDialDetailActivity screen = controller.get();
        // its swatches and digit styles are shown pictures
        assertTrue(screen.faceListHelper.getCurrentItem().isColorFace());
        ImageView swatch = screen.findViewById(R.id.img_3);
        ImageView digits = screen.findViewById(R.id.img_text_2);
        assertNotNull(swatch.getDrawable());
        assertNotNull(digits.getDrawable());
        assertTrue(Iw1WatchJobsTest.onScreen(swatch));
        assertTrue(Iw1WatchJobsTest.onScreen(digits));

        swatch.performClick();
        digits.performClick();
        screen.getRightTextView().performClick();

        assertTrue(swatch.isSelected());
        assertEquals(2, DeviceSetCache.getClockDial().colorIndex);
        assertEquals(1, DeviceSetCache.getClockDial().textIndex);
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelLeavesThePage() {
        // connected: a disconnected page closes itself on resume
        ConnectManager.getInstance().connectState = 7000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstalledDialDetailActivity.class)
                .putExtra("DialStyle", DialStyle.DialPeace2.getValue());
        ActivityController<InstalledDialDetailActivity> controller =
                Robolectric.buildActivity(InstalledDialDetailActivity.class, intent).setup();
        InstalledDialDetailActivity screen = controller.get();
        TextView cancel = screen.findViewById(R.id.sd_tv_left);
        assertEquals(screen.getString(R.string.cancel), cancel.getText().toString());
        assertFalse(screen.isFinishing());

        // the title's Cancel, shown in place of the back arrow, leaves as back does
        cancel.performClick();

        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
