package com.brirenia.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.trend.R;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.trend.TrendTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.device6.DateUtils2;
import app.healthcard.cardlist.TrendCardAdapter;
import app.health.sync2.SyncedBand;
import trend.model.TrendItemBean;

/**
 * 24 days of steps and nights and three weeks of runs and walks synced before the day's start: the trends
 * list, opened from the home screen's trend card, gives the runs' pace as the running pace and an lb account's
 * weight trend in lb (three weekly weighings restored at log-in), the step trend's
 * detail, opened from the list, shows the days it was worked out from, and the sleep trend's detail gives the
 * nights' length in hours and minutes, in one line as its share page does, and its three reference rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedTrendTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    @Test
    public void theStepTrendShowsTheDaysItCovers() throws InterruptedException {
        SyncedBand.login("ga-synced-trend", false);
        Date today = DateUtils2.startOfDay(new Date());
        for (int daysAgo = 24; daysAgo >= 1; daysAgo--) {
            SyncedBand.syncDay(DateUtils2.addDays(today, -daysAgo).getTime(), 8000, 300, 5600);
            SyncedBand.syncNight(DateUtils2.addDays(today, -daysAgo).getTime(), 450);
        }
        // a run (6'00'' a km) and a walk (13'20'' a km) in each of three weeks unlock the pace trends
        List<IDooTrainBean> trainings = new ArrayList<>();
        for (int weeksAgo = 1; weeksAgo <= 3; weeksAgo++) {
            long day = DateUtils2.addDays(today, -7 * weeksAgo).getTime();
            trainings.add(SyncedBand.training(2, day + 8 * 3600_000L, 30, 5000, 320));
            trainings.add(SyncedBand.training(1, day + 18 * 3600_000L, 40, 3000, 150));
        }
        SyncedBand.syncTrainings(trainings);
        // an account in lb with a weighing in each of three weeks (74.0, 73.4 and 72.5 kg) unlocks the weight trend
        UnitBean unit = DeviceSetCache.getUnit();
        unit.weight = 1;
        DeviceSetCache.saveUnit(unit);
        SyncedBand.restoreWeighings(74.0f, 73.4f, 72.5f);
        SyncedBand.start();

        // the trends list opens from the home screen's trend card
        MainActivity main = SyncedBand.home();
        // the home card's rows give minutes for the sleep trend alone and show no delete button (nothing deletes a trend)
        RecyclerView card = main.findViewById(R.id.rcv_card_trend_view);
        TrendCardAdapter cardRows = (TrendCardAdapter) card.getAdapter();
        assertTrue(card.getChildCount() > 0);
        for (int i = 0; i < card.getChildCount(); i++) {
            View row = card.getChildAt(i);
            boolean sleep = cardRows.items.get(card.getChildAdapterPosition(row)).trendType == TrendTypeEnum.sleep;
            assertEquals(sleep, row.findViewById(R.id.tv_minute).isShown());
            assertEquals(sleep, row.findViewById(R.id.tv_minute_unit).isShown());
            assertFalse(row.findViewById(R.id.txt_delete).isShown());
        }
        for (int dot : new int[]{R.id.trend_hot, R.id.trend_item_hot}) { // the new trends' unread dots have their size
            assertTrue(main.findViewById(dot).isShown() && devices.Iw1WatchJobsTest.onScreen(main.findViewById(dot)));
        }
        TextView more = main.findViewById(R.id.tv_trendview_more);
        assertEquals("More", more.getText().toString());
        more.performClick();
        TrendListActivity list = SyncedBand.open(TrendListActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("6'00\"", ((TextView) row(list, TrendTypeEnum.runPaceKM).findViewById(R.id.tv_trend_normal_value)).getText().toString());
        // the last week's 72.5 kg in lb, beside the unit
        View weight = row(list, TrendTypeEnum.weight);
        assertEquals("159.8 lb", ((TextView) weight.findViewById(R.id.tv_trend_normal_value)).getText() + " "
                + ((TextView) weight.findViewById(R.id.tv_trend_normal_unit)).getText());
        // the sleep row reads its nights (7 h 30 min) from left to right, hours first, each number before its unit
        android.view.ViewGroup line = (android.view.ViewGroup) row(list, TrendTypeEnum.sleep).findViewById(R.id.tv_trend_normal_value).getParent();
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < line.getChildCount(); i++) {
            read.append(i > 0 ? " " : "").append(((TextView) line.getChildAt(i)).getText());
        }
        assertEquals("7 h 30 min", read.toString());
        row(list, TrendTypeEnum.steps).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        TrendDetailWeeklyActivity detail = SyncedBand.open(TrendDetailWeeklyActivity.class, opened);

        assertEquals(View.VISIBLE, detail.dateView.getVisibility());
        assertEquals(DateUtils2.formatDate(DateUtils2.addDays(today, -24)) + " - " + DateUtils2.formatDate(today),
                detail.dateView.getText().toString());
        // the minutes beside the averages are the sleep trend's alone
        assertEquals("8000 steps/day", shown(detail, R.id.tv_train_detail_weekly_history_avg, R.id.tv_train_detail_weekly_history_unit,
                R.id.past_minute_value, R.id.past_minute_unit));

        // the sleep trend's detail gives its nights (7 h 30 min) in hours and minutes
        row(list, TrendTypeEnum.sleep).performClick();
        TrendDetailWeeklyActivity sleep = SyncedBand.open(TrendDetailWeeklyActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("7 h 30 min", shown(sleep, R.id.tv_trend_detail_weekly_value, R.id.tv_trend_detail_weekly_unit,
                R.id.card_sleep_time_minute_value, R.id.tv_fg_sleep_day_time_minute_unit));
        inARow(sleep.valueView, sleep.unitView, sleep.sleepMinuteValue, sleep.sleepMinuteUnit); // in one line at the top
        assertEquals("7 h 30 min", shown(sleep, R.id.tv_train_detail_weekly_history_avg, R.id.tv_train_detail_weekly_history_unit,
                R.id.past_minute_value, R.id.past_minute_unit));
        inARow(sleep.historyAvgView, sleep.historyUnitView, sleep.pastMinuteValue, sleep.pastMinuteUnit); // its reference row too
        assertEquals("Recent days: 7 h 30 min. Your average: 7 h 30 min.", sleep.descView.getText().toString()); // its sentence too
        // its Instructions give the sleep of the three ages, one row under another
        RecyclerView ages = sleep.funDescList;
        assertEquals(3, ages.getChildCount());
        ages.requestRectangleOnScreen(new android.graphics.Rect(0, 0, ages.getWidth(), ages.getHeight()), true); // swiped up
        assertEquals("Older adults (65+)", ((TextView) ages.getChildAt(2).findViewById(R.id.txt_sleep_feel_title)).getText().toString());
        com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest.apart(ages.getChildAt(0), ages.getChildAt(1), ages.getChildAt(2));
        // its share page, opened from the title bar's share icon, gives them in one line too
        sleep.getTitleLayout().getRightImage().performClick();
        TrendDetailWeeklyShareActivity share = SyncedBand.open(TrendDetailWeeklyShareActivity.class, shadowOf(sleep).getNextStartedActivity());
        assertEquals("7 h 30 min", shown(share, R.id.tv_trend_detail_weekly_value, R.id.tv_trend_detail_weekly_unit,
                R.id.card_sleep_time_minute_value, R.id.tv_fg_sleep_day_time_minute_unit));
        inARow(share.valueView, share.unitView, share.sleepMinuteValue, share.sleepMinuteUnit);
    }

    @Test
    public void aLockedTrendsDetailShowsItsChartAlone() throws InterruptedException {
        SyncedBand.login("ga-locked-trend", false);
        Date today = DateUtils2.startOfDay(new Date());
        for (int daysAgo = 24; daysAgo >= 1; daysAgo--) {
            SyncedBand.syncDay(DateUtils2.addDays(today, -daysAgo).getTime(), 8000, 300, 5600);
        }
        SyncedBand.start();
        MainActivity main = SyncedBand.home();
        main.findViewById(R.id.tv_trendview_more).performClick();
        TrendListActivity list = SyncedBand.open(TrendListActivity.class, shadowOf(main).getNextStartedActivity());
        // no weighing: the weight trend's detail gives no value, verdict or sentence, only its chart
        row(list, TrendTypeEnum.weight).performClick();
        TrendDetailWeeklyActivity weight = SyncedBand.open(TrendDetailWeeklyActivity.class, shadowOf(list).getNextStartedActivity());
        for (View view : new View[]{weight.valueView, weight.unitView, weight.tipsView, weight.historyAvgView, weight.currentAvgView, weight.descView}) {
            assertFalse(((TextView) view).getText() + " shown", view.isShown());
        }
        assertEquals(View.VISIBLE, weight.findViewById(R.id.bc_train_detail_weekly).getVisibility());
        // the step trend, unlocked, still gives them
        row(list, TrendTypeEnum.steps).performClick();
        TrendDetailWeeklyActivity steps = SyncedBand.open(TrendDetailWeeklyActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("8000 steps/day", shown(steps, R.id.tv_train_detail_weekly_history_avg, R.id.tv_train_detail_weekly_history_unit));
        assertTrue(steps.valueView.isShown() && steps.descView.isShown());
    }

    /** The views on the screen, each right of the one before it and in the same line (their heights overlap). */
    public static void inARow(View... views) {
        Rect before = null;
        for (View view : views) {
            assertTrue(view + ": of no size or off the screen", devices.Iw1WatchJobsTest.onScreen(view));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            assertTrue(rect + " not after " + before + " in its line",
                    before == null || (rect.left >= before.right && rect.top < before.bottom && before.top < rect.bottom));
            before = rect;
        }
    }

    /** The texts of those of the views that are shown, one space apart. */
    private static String shown(Activity screen, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            TextView view = screen.findViewById(id);
            if (view.isShown()) {
                text.append(text.length() > 0 ? " " : "").append(view.getText());
            }
        }
        return text.toString();
    }

    private static View row(TrendListActivity list, TrendTypeEnum type) {
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            Object data = ((TrendItemBean) list.adapter.getData().get(i)).data;
            if (data instanceof TrendMainBean && ((TrendMainBean) data).trendType == type) {
                return list.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + type + " trend");
    }
}
