/*
 * Stores one weighing with uid -1 in the scale database off the main thread, then opens
 * WeightRecordNewActivity on it for owner 10. It drives the record popup's member callback with
 * member 7, as a tap would. The test idles the main looper until the page finishes, then reads the
 * weighing back by wId to check that its uid is now 7.
 */
package app.activitydata.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bean.SectionItem;
import app.common.CommonUtil;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;

/** Giving a weighing to another member from its record page stores it under that member and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class WeightAssignCallbackTest {

    /**
     * Runs database work on a one-off worker thread and waits for it. The executor is shut down
     * whether get returns or throws, and a failure inside surfaces as an ExecutionException.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void theChosenMemberGetsTheStoredWeighing() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Clearing the singleton makes getInstance build a new helper for this run's application.
        ScaleDeviceDbHelp.instance = null;
        final WeightingItemDaoImpl items = (WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application).getScaleDataDao();
        final WeightingItem item = new WeightingItem();
        item.wId = "a-1";
        item.uid = "-1";
        item.d_name = "scale";
        item.d_mac = "AA:BB";
        item.date = String.valueOf(System.currentTimeMillis());
        item.weight = 64.2;
        SectionItem entity = new SectionItem();
        // The extra is the row read back by wId, so the page works on the stored record rather
        // than the object built above.
        entity.extra = offMain(() -> {
            items.insert(Collections.singletonList(item));
            return items.findEarliestByWId("a-1");
        });
        AccountBean owner = new AccountBean();
        owner.uid = "10";
        Intent intent = new Intent(CommonUtil.application, WeightRecordNewActivity.class)
                .putExtra("entity", entity).putExtra("ACCOUNT_BEAN", owner);
        WeightRecordNewActivity activity = Robolectric.buildActivity(WeightRecordNewActivity.class, intent).setup().get();

        AccountBean member = new AccountBean();
        member.uid = "7";
        member.height = 170;
        member.birthday = "1990-05-01";
        member.gender = 1;
        // Calls the popup's listener directly with position 0 instead of clicking a list item.
        activity.recordPopup.itemClickListener.onAccountUpdated(member, 0);
        // Up to 3000 rounds of 10 ms, about 30 s, idle the looper until the page finishes.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // Reading by the same wId shows that the stored row now belongs to member 7.
        assertEquals("7", offMain(() -> items.findEarliestByWId("a-1")).uid);
    }
}
