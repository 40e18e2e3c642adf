/*
 * Seeds three contacts in the settings cache with ids 5, 9 and 2, opens the sort screen, and swaps
 * the first and last entries of the adapter's list as a drag would. After Done, the cache holds
 * the shown order with ids renumbered by position.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hb.devices.bo.ContractBean;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.CommonUtil;

/**
 * Sorting the watch's contacts: Done keeps them in the order shown, numbered 0.. in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceContractEditActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void doneKeepsTheShownOrder() {
        List<ContractBean> saved = new ArrayList<>();
        // The ids start out of order so the renumbering shows: Cid had id 2 and ends at index 0
        // with id 0, and Ann had id 5 and ends at index 2 with id 2.
        saved.add(contact("Ann", 5));
        saved.add(contact("Bob", 9));
        saved.add(contact("Cid", 2));
        DeviceSetCache.saveContracts(saved);
        DeviceContractEditActivity screen = Robolectric.buildActivity(DeviceContractEditActivity.class).setup().get();

        // dragging Cid to the top
        Collections.swap(screen.adapter.getData(), 0, 2);
        screen.getRightTextView().performClick();

        List<ContractBean> kept = DeviceSetCache.getContractList();
        assertEquals("Cid", kept.get(0).name);
        assertEquals("Ann", kept.get(2).name);
        assertEquals(0, kept.get(0).id);
        assertEquals(2, kept.get(2).id);
        assertTrue(screen.isFinishing());
    }

    private static ContractBean contact(String name, int id) {
        ContractBean bean = new ContractBean();
        bean.name = name;
        // Each contact's number is "555" followed by its id, for example "5559" for Bob.
        bean.number = "555" + id;
        bean.id = id;
        return bean;
    }
}
