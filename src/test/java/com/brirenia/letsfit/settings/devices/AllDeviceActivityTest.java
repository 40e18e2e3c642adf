package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.po.DeviceInfoEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.settings.adapter.DeviceListAdapter;

/**
 * The device list: the bound watch and the account's earlier watches under their titles; tapping an
 * earlier watch asks to switch to it, and Yes starts connecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDeviceActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void switchingToAnEarlierWatch() {
        AllDeviceActivity screen = Robolectric.buildActivity(AllDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<DeviceInfoEntry> entries = new ArrayList<>();
        entries.add(entry("IW2", "AA:BB:CC:DD:EE:01", 1));
        entries.add(entry("EW1", "AA:BB:CC:DD:EE:02", 0));

        AllDeviceActivity.refreshDeviceLists(screen, entries, null);
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);

        // now: title, IW2; history: title, EW1
        assertEquals(4, screen.adapter.getItemCount());
        DeviceListAdapter.DeviceDataHolder earlier =
                (DeviceListAdapter.DeviceDataHolder) screen.recyclerView.findViewHolderForAdapterPosition(3);
        earlier.listItem.performClick();
        TextView yes = screen.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        assertEquals(screen.getString(R.string.yes), yes.getText().toString());
        yes.performClick();

        assertSame(screen.displayList.get(3), screen.selectedDevice);
        assertTrue(screen.isConnecting);
    }

    private static DeviceInfoEntry entry(String type, String mac, int current) {
        DeviceInfoEntry entry = new DeviceInfoEntry();
        entry.d_type = type;
        entry.d_name = type;
        entry.d_mac = mac;
        entry.isCurrentBind = current;
        entry.status = current == 1 ? 7000 : 7002;
        return entry;
    }
}
