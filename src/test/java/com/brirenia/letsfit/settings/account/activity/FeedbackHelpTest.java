/*
 * Gives a freshly signed-up user a paired band, both in the device cache and as a stored device
 * row, then goes from the main screen's third tab through its help row to the help screen and
 * checks its bound-device list. setUp blocks until the row insert's callback has run, so the row
 * exists before any screen opens. The list is laid out by hand so its view holders can be
 * inspected. tearDown detaches the main screen from the band's connection listeners and closes the
 * cloud session.
 */
package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.DeviceInfoEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.activity.sync.DeviceInfoManager;
import app.device.dial.BleConnectHelper;
import cloudstub.CloudSession;
import devices.Iw1WatchJobsTest;

/** The help screen of a user with a paired band lists it under its title, each row showing only its own views. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelpTest {
    /**
     * A new account signed up and signed in for each test, closed in tearDown.
     */
    private CloudSession cloud;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("hal@example.org", "secret1");
        // These cache fields carry the same mac, name and type as the stored entry built below.
        DeviceCache.saveBindMac("C0:FF:EE:00:00:36");
        DeviceCache.saveBindName("IW1 0036");
        DeviceCache.saveBindDeviceType("IW1");
        DeviceCache.saveIsBind(true);
        DeviceInfoEntry band = new DeviceInfoEntry();
        // The cache's user id is that of the account signed in above, so the row belongs to it.
        band.uId = DeviceCache.getUserId();
        band.d_mac = "C0:FF:EE:00:00:36";
        band.d_name = "IW1 0036";
        band.d_type = "IW1";
        band.isCurrentBind = 1;
        // A one-element array lets the callback lambda set a flag, since a plain local it captures
        // must stay effectively final.
        boolean[] stored = new boolean[1];
        DeviceInfoManager.getInstance().insertBoundDevice(band, done -> stored[0] = true);
        // Polls until the insert's callback has run.
        CloudSession.waitFor("the band's row", () -> stored[0]);
    }

    @After
    public void tearDown() {
        // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
        BleConnectHelper.removeConnectListener(main);
        cloud.close();
    }

    @Test
    public void thePairedBandIsListedUnderItsTitle() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help).performClick();
        // Robolectric only records the started intent, so the help screen is built here from that
        // same intent.
        Intent toHelp = shadowOf(main).getNextStartedActivity();
        FeedbackHelpOnAPPActivity help = Robolectric.buildActivity(FeedbackHelpOnAPPActivity.class, toHelp).setup().get();
        // Two items are expected: the title at position 0 and the band at position 1.
        CloudSession.waitFor("the band in the list", () -> help.itemAdapter.getItemCount() == 2);

        RecyclerView list = help.helpBinding.bindedDevicesList;
        // Without a measure and a layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder title = list.findViewHolderForAdapterPosition(0);
        assertEquals("Connected device", ((TextView) title.itemView).getText().toString());
        RecyclerView.ViewHolder band = list.findViewHolderForAdapterPosition(1);
        // The band's row has no title view: each row holds only its own views.
        assertNull(band.itemView.findViewById(R.id.adapter_all_devices_title_view_title));
        ListItemView row = band.itemView.findViewById(R.id.adapter_all_devices_data_view_text);
        // Only the prefix is checked, the band's name followed by a space.
        assertTrue(row.titleText.getText().toString().startsWith("IW1 0036 "));

        // another device: a tap on the row's words shows the device types instead
        Iw1WatchJobsTest.tap(help.helpBinding.getRoot(), "Choose the device type");
        // isShown also requires every parent to be visible, so the bound list is really off
        // screen.
        assertFalse(list.isShown());
        assertTrue(help.helpBinding.allDevicesList.isShown());
    }
}
