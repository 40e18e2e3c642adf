package com.brirenia.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.hb.devices.po.trend.TrendTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;
import trend.model.TrendItemBean;

/**
 * Four days of steps synced before the day's start: the step trend unlocks, and its detail, opened
 * from the trends list, shows the days it was worked out from.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedTrendTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    @Test
    public void theStepTrendShowsTheDaysItCovers() {
        SyncedBand.login("ga-synced-trend", false);
        Date today = DateUtils2.startOfDay(new Date());
        for (int daysAgo = 4; daysAgo >= 1; daysAgo--) {
            SyncedBand.syncDay(DateUtils2.addDays(today, -daysAgo).getTime(), 8000, 300, 5600);
        }
        SyncedBand.start();

        TrendListActivity list = SyncedBand.open(TrendListActivity.class, null);
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        int steps = -1;
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            Object data = ((TrendItemBean) list.adapter.getData().get(i)).data;
            if (data instanceof TrendMainBean && ((TrendMainBean) data).trendType == TrendTypeEnum.steps) {
                steps = i;
            }
        }
        rows.findViewHolderForAdapterPosition(steps).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        TrendDetailWeeklyActivity detail = SyncedBand.open(TrendDetailWeeklyActivity.class, opened);

        assertEquals(View.VISIBLE, detail.dateView.getVisibility());
        assertEquals(DateUtils2.formatDate(DateUtils2.addDays(today, -4)) + " - " + DateUtils2.formatDate(today),
                detail.dateView.getText().toString());
    }
}
