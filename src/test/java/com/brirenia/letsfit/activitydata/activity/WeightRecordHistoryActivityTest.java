/*
 * Robolectric tests that write weighings into the scale database, open the weight history screen
 * for uid "-1", and check what its adapter ends up holding. Before anything else, each test sets
 * CommonUtil.application, initializes MMKV and clears the cached ScaleDeviceDbHelp.instance. Each
 * test writes its rows on a separate thread and joins it, so the data is in place before the
 * activity is built. The activity's query finishes asynchronously, so each test polls isRefreshing
 * while idling the main looper before it asserts. The second test also fires the refresh layout's
 * load-more listener through reflection to fetch the next page.
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;

/** The weight history lists the member's stored weighings, newest first, and counts them all. */
@RunWith(RobolectricTestRunner.class)
public class WeightRecordHistoryActivityTest {

    @Test
    public void listsTheMembersStoredWeighings() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        ScaleDeviceDbHelp.instance = null;
        long now = System.currentTimeMillis();
        final List<WeightingItem> stored = new ArrayList<>();
        // Three weighings, one day (86_400_000 ms) apart, with h-0 dated now. Rows i = 0 and 1
        // belong to uid "-1" and row i = 2 to uid "7", so only h-0 and h-1 match the screen's
        // intent.
        for (int i = 0; i < 3; i++) {
            WeightingItem item = new WeightingItem();
            item.wId = "h-" + i;
            item.uid = i < 2 ? "-1" : "7";
            item.d_name = "scale";
            item.d_mac = "AA:BB";
            item.date = String.valueOf(now - i * 86_400_000L);
            item.weight = 70 + i;
            stored.add(item);
        }
        // The insert runs on its own thread, and join blocks until it returns, so all three rows
        // are stored before the activity queries.
        Thread writer = new Thread(() -> ((WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                .getScaleDataDao()).insert(stored));
        writer.start();
        writer.join();

        Intent intent = new Intent(CommonUtil.application, WeightRecordHistoryActivity.class).putExtra("uid", "-1");
        WeightRecordHistoryActivity activity = Robolectric.buildActivity(WeightRecordHistoryActivity.class, intent).setup().get();
        // The poll runs at most 3000 rounds of 10 ms, about 30 s. Each round idles the main looper
        // so results posted there are delivered, and the loop stops as soon as isRefreshing turns
        // false.
        for (int i = 0; i < 3000 && activity.isRefreshing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Both matching weighings are listed and h-0, the one dated now, is first, so the list is
        // newest first and the uid "7" row is left out.
        assertEquals(2, activity.pageIndex);
        assertEquals(2, activity.adapter.weights.size());
        assertEquals("h-0", activity.adapter.weights.get(0).wId);
    }

    /** Day headers are rows too, so a first page of 20 weighings on 20 days must not stop the next page. */
    @Test
    public void loadMoreFetchesTheNextPageWhenHeadersFillTheList() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        ScaleDeviceDbHelp.instance = null;
        long now = System.currentTimeMillis();
        final List<WeightingItem> stored = new ArrayList<>();
        // Twenty-five weighings for uid "-1" on 25 separate days: d-0 is the newest and d-24 the
        // oldest.
        for (int i = 0; i < 25; i++) {
            WeightingItem item = new WeightingItem();
            item.wId = "d-" + i;
            item.uid = "-1";
            item.d_name = "scale";
            item.d_mac = "AA:BB";
            item.date = String.valueOf(now - i * 86_400_000L);
            item.weight = 70;
            stored.add(item);
        }
        Thread writer = new Thread(() -> ((WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                .getScaleDataDao()).insert(stored));
        writer.start();
        writer.join();

        Intent intent = new Intent(CommonUtil.application, WeightRecordHistoryActivity.class).putExtra("uid", "-1");
        WeightRecordHistoryActivity activity = Robolectric.buildActivity(WeightRecordHistoryActivity.class, intent).setup().get();
        waitForQuery(activity);
        // Only 20 of the 25 weighings arrive on the first page, which leaves 5 for the load-more
        // call.
        assertEquals(20, activity.adapter.weights.size());

        // the listener the screen gave its refresh layout, as a pull up at the list's end calls it
        java.lang.reflect.Field loadMore = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        // setAccessible lifts the access check, so get can read the field's value.
        loadMore.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) loadMore.get(activity.binding18.refreshLayout))
                .onLoadMore(activity.binding18.refreshLayout);
        // The load-more call starts another asynchronous query, so this waits again.
        waitForQuery(activity);

        // 20 + 5 = 25 rows, with the oldest weighing, d-24, last at index 24, so the second page
        // was appended after the first in date order.
        assertEquals(25, activity.adapter.weights.size());
        assertEquals("d-24", activity.adapter.weights.get(24).wId);
    }

    /**
     * This is the same bounded poll as in the first test. It returns without failing even if it
     * times out, so a stuck query shows up only in the assertions that follow.
     */
    private static void waitForQuery(WeightRecordHistoryActivity activity) throws InterruptedException {
        for (int i = 0; i < 3000 && activity.isRefreshing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
