/*
 * Stores a weighing and its flags row with isUpLoad 0 off the main thread, opens
 * WeightRecordNewActivity on it and taps the delete button. The test registers itself on the
 * default EventBus in setUp and unregisters in tearDown, so onDeleted catches the DeviceDataHolder
 * that the page posts. It then waits for the page to finish and checks that the row is gone by wId
 * and that the posted holder carries that wId.
 */
package app.activitydata.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.bean.SectionItem;
import app.common.CommonUtil;
import app.data.holder.DeviceDataHolder;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;

/**
 * The record page's delete button: a record that never went up to the server is deleted from this
 * phone only, the deleted record is posted for the weight pages to reload, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightRecordDeleteTaskTest {
    /**
     * Set only by onDeleted; it stays null until a post arrives, so assertNotNull shows that one
     * did.
     */
    public DeviceDataHolder posted;
    private WeightingItemDaoImpl items;

    /** Room refuses the main thread, as the app's own tasks do: the test's reads and writes run on another. */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        // Each call uses a fresh executor, shut down after get whether it returns or throws.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Receives every DeviceDataHolder posted on the default bus while this test is registered;
     * EventBus requires a subscriber method to be public.
     */
    @Subscribe
    public void onDeleted(DeviceDataHolder holder) {
        posted = holder;
    }

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Resets the helper's singleton so getInstance opens the database for this run's
        // application.
        ScaleDeviceDbHelp.instance = null;
        items = (WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application).getScaleDataDao();
        // Registration has to come before the page posts; unregistering in tearDown keeps this
        // instance from receiving later tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void deletesANeverUploadedRecordHereAndClosesThePage() throws Exception {
        WeightingItem item = new WeightingItem();
        item.wId = "w-1";
        item.uid = "-1";
        item.d_name = "scale";
        item.d_mac = "AA:BB";
        item.date = String.valueOf(System.currentTimeMillis());
        item.weight = 70.5;
        final WeightRecordFlags flags = new WeightRecordFlags();
        flags.wId = "w-1";
        // 0 is the never-uploaded case under test.
        flags.isUpLoad = 0;
        SectionItem entity = new SectionItem();
        entity.extra = offMain(() -> {
            items.insert(Collections.singletonList(item));
            ((WeightDownloadDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application).getWeightDao()).insertAll(flags);
            return items.findEarliestByWId("w-1");
        });
        AccountBean account = new AccountBean();
        account.uid = "10";
        Intent intent = new Intent(CommonUtil.application, WeightRecordNewActivity.class)
                .putExtra("entity", entity).putExtra("ACCOUNT_BEAN", account);
        WeightRecordNewActivity activity = Robolectric.buildActivity(WeightRecordNewActivity.class, intent).setup().get();

        // The click only starts the delete; the result arrives through posted work, hence the
        // polling loop below.
        activity.binding.deleteButton.performClick();
        // Up to 3000 rounds of 10 ms idle the main looper until the page finishes.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // A null read by wId shows that the row was removed from the local database.
        assertNull(offMain(() -> items.findEarliestByWId("w-1")));
        assertNotNull(posted);
        assertEquals("w-1", posted.deviceData.wId);
    }
}
