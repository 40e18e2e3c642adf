package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brirenia.common.bean.UnitBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.activitydata.fragment.NotHandledDataFragment;
import app.common.CommonUtil;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;

/** The weight screen's day page shows the weighing stored for the selected day. */
@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

    @Test
    public void theDayPageShowsTheStoredWeighing() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        long now = System.currentTimeMillis();
        MMKV.defaultMMKV().putLong("first_page_selected_date", now);
        UnitBean metric = new UnitBean();
        metric.weight = 0;
        DeviceSetCache.saveUnit(metric);
        ScaleDeviceDbHelp.instance = null;
        WeightingItem item = new WeightingItem();
        item.wId = "w-2";
        item.uid = "-1";
        item.d_name = "scale";
        item.d_mac = "AA:BB";
        item.date = String.valueOf(now);
        item.weight = 70.5;
        Thread writer = new Thread(() -> ((WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                .getScaleDataDao()).insert(Collections.singletonList(item)));
        writer.start();
        writer.join();

        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        NotHandledDataFragment day = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotHandledDataFragment) {
                day = (NotHandledDataFragment) f;
            }
        }
        for (int i = 0; i < 3000 && day.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("70.50", day.binding.valueText.getText().toString());
        assertEquals(1, day.dataList.size());
    }
}
