package com.brirenia.letsfit.rentafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;

import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;
import train.stat.ui.WeekStatFragment;

/**
 * The training statistics, opened from the trainings list: the week stepper goes back a whole week,
 * and that week's two runs are summed under the unit the headline shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedStatisticsTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // the phone the runner plays
    public void lastWeekShowsItsTwoRunsInKilocalories() {
        SyncedBand.start("ga-synced-stats", false);
        Date lastWeek = DateUtils2.addDays(DateUtils2.startOfWeek(new Date()), -7);
        SyncedBand.syncTrainings(Arrays.asList(
                SyncedBand.training(2, DateUtils2.addDays(lastWeek, 1).getTime() + 8 * 3600_000L, 30, 5000, 320),
                SyncedBand.training(2, DateUtils2.addDays(lastWeek, 3).getTime() + 8 * 3600_000L, 25, 4000, 260)));
        RentaFenActivity list = SyncedBand.open(RentaFenActivity.class, null);

        list.getTitleLayout().getRightExtraImageView().performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        TrainStatActivity stats = SyncedBand.open(TrainStatActivity.class, opened);
        WeekStatFragment week = stats.weekFragment;
        week.binding.plusMinusView.leftButton.performClick();
        SyncedBand.settle();

        assertEquals(DateUtils2.formatDate(lastWeek) + " - " + DateUtils2.formatDate(DateUtils2.endOfWeek(lastWeek)),
                week.binding.plusMinusView.getText());
        assertEquals("580", ((TextView) week.getView().findViewById(R.id.tv_fg_train_stat_week_value)).getText().toString());
        assertEquals("kcal", ((TextView) week.getView().findViewById(R.id.tv_fg_train_stat_week_unit)).getText().toString());
        // the number, its unit, the chart and the four cells lie on the screen, none on another
        RecyclerView cells = week.getView().findViewById(R.id.rcv_train_stat_week);
        assertEquals(4, cells.getChildCount());
        DeviceScanActivityTest.apart(week.getView().findViewById(R.id.tv_fg_train_stat_week_value),
                week.getView().findViewById(R.id.tv_fg_train_stat_week_unit), week.getView().findViewById(R.id.bc_train_stat_week),
                cells.getChildAt(0), cells.getChildAt(1), cells.getChildAt(2), cells.getChildAt(3));

        // its share card holds all of that, down to its logo, which a swipe brings above the Share button
        stats.getTitleLayout().getRightImage().performClick();
        TrainStatShareWeekActivity share = SyncedBand.open(TrainStatShareWeekActivity.class, shadowOf(stats).getNextStartedActivity());
        View logo = share.findViewById(R.id.share_view_logo);
        logo.requestRectangleOnScreen(new Rect(0, 0, logo.getWidth(), logo.getHeight()), true);
        SyncedBand.settle();
        int[] logoAt = new int[2];
        int[] buttonAt = new int[2];
        logo.getLocationInWindow(logoAt);
        share.findViewById(R.id.bt_share_preview).getLocationInWindow(buttonAt);
        assertTrue(logo.getHeight() > 0 && logoAt[1] + logo.getHeight() <= buttonAt[1]);
    }

    @Test
    public void turningThePhoneKeepsTheWeekAndMonthPages() {
        SyncedBand.start("ga-synced-stats-turn", false);
        ActivityController<TrainStatActivity> stats = Robolectric.buildActivity(TrainStatActivity.class).setup();
        SyncedBand.settle();
        stats.recreate();
        SyncedBand.settle();
        // the pages whose data the share icon reads are the ones the pager shows again
        assertTrue(stats.get().weekFragment.isAdded() && stats.get().monthFragment.isAdded());
    }
}
