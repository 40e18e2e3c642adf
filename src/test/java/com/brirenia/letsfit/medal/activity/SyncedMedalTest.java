package com.brirenia.letsfit.medal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.medal.R;
import com.hb.devices.bo.medal.AchievementBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.device.util.CalendarSchemeFactory;
import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;
import app.medal.binding.MedalExerciseShareContentBinding;
import devices.Iw1WatchJobsTest;

/**
 * A synced 5 km run earns a medal, a week of steps without exercise no perfect week: the medal list opens
 * from the home screen's medal card, and the medal's detail, opened from the list, names it and says when
 * it was earned. A medal earned in a sync pops up over the home: Share opens its share card, Got it closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SyncedMedalTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void anEarnedMedalShowsWhenItWasEarned() {
        SyncedBand.start("ga-synced-medal", false);
        long yesterday = DateUtils2.addDays(DateUtils2.startOfDay(new Date()), -1).getTime();
        SyncedBand.syncTrainings(Collections.singletonList(SyncedBand.training(2, yesterday + 8 * 3600_000L, 30, 5000, 320)));
        // a whole week of 12000 steps a day, but no exercise minutes: not a perfect week (30 min a day unless set)
        Date lastWeek = DateUtils2.addDays(DateUtils2.getWeekStart(new Date()), -7);
        for (int day = 0; day < 7; day++) {
            SyncedBand.syncDay(DateUtils2.addDays(lastWeek, day).getTime(), 12000, 400, 8400);
        }

        // the medal list opens from the home screen's medal card, whose grid shows three medals in a row
        MainActivity main = SyncedBand.home();
        View header = (View) main.findViewById(R.id.pb_achieve).getParent(); // its picture, level, points, bar and words lie apart
        com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest.apart(header.findViewById(R.id.img_achieve),
                header.findViewById(R.id.txt_level), header.findViewById(R.id.txt_value), header.findViewById(R.id.pb_achieve), header.findViewById(R.id.txt_desc));
        GridView grid = main.findViewById(R.id.lsv_medal);
        assertEquals(3, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        MedalListActivity medals = SyncedBand.open(MedalListActivity.class, shadowOf(main).getNextStartedActivity());
        layOut(medals.medalList);
        View earned = null;
        List<String> earnedNames = new ArrayList<>();
        for (int group = 0; group < medals.medalList.getAdapter().getItemCount(); group++) {
            RecyclerView row = medals.medalList.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rcv_medal_list);
            if (row == null) {
                continue;
            }
            layOut(row);
            List<?> achievements = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) row.getAdapter()).getData();
            for (int i = 0; i < achievements.size(); i++) {
                if (achievements.get(i) instanceof AchievementBean && ((AchievementBean) achievements.get(i)).isAchieved) {
                    View medal = row.findViewHolderForAdapterPosition(i).itemView;
                    earnedNames.add(((TextView) medal.findViewById(R.id.txt_title)).getText().toString());
                    earned = earned == null ? medal : earned;
                }
            }
        }
        assertNotNull(earned);
        assertFalse(earnedNames.toString(), earnedNames.contains("Perfect week"));
        String shownDate = ((TextView) earned.findViewById(R.id.txt_time)).getText().toString();
        assertEquals(DateUtils2.formatDate(new Date(yesterday)), shownDate);

        earned.findViewById(R.id.layout_content).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(medals).getNextStartedActivity();
        }
        MedalDetailActivity detail = SyncedBand.open(MedalDetailActivity.class, opened);

        assertEquals("5 km run", detail.detailBinding.txtTitle.getText().toString());
        assertEquals("Earned on " + shownDate, detail.detailBinding.txtDetail.getText().toString());
        // the detail shows its picture and words, and its Share opens the medal's share card, shown whole
        for (View shown : new View[]{detail.detailBinding.txtTitle, detail.detailBinding.imgLevel,
                detail.detailBinding.txtContent, detail.detailBinding.txtDetail}) {
            assertTrue(Iw1WatchJobsTest.onScreen(shown));
        }
        Iw1WatchJobsTest.tap(detail.getWindow().getDecorView(), "Share");
        MedalDetailShareActivity share = SyncedBand.open(MedalDetailShareActivity.class, shadowOf(detail).getNextStartedActivity());
        MedalExerciseShareContentBinding card = share.shareBinding.shareContentFirst;
        for (View shown : new View[]{card.editContent, card.dateText, card.exerciseImage, card.infoText}) {
            assertTrue(Iw1WatchJobsTest.onScreen(shown));
        }
    }

    @Test
    public void aMedalEarnedInASyncPopsUpOverTheHomeWithShareAndGotIt() {
        SyncedBand.start("ga-synced-medal-popup", false);
        MainActivity main = SyncedBand.home();
        assertTrue(Iw1WatchJobsTest.onScreen(main.findViewById(R.id.health_circle_view))); // the activity card's rings
        long today = DateUtils2.startOfDay(new Date()).getTime();
        // a sync with today's 5 km run: its medal pops up over the home, and Share opens the medal's share card
        SyncedBand.syncAll(SyncedBand.training(2, today, 30, 5000, 320));
        Iw1WatchJobsTest.tap(shownPopup(main), "Share");
        assertEquals(MedalDetailShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CalendarSchemeFactory.bottomPopup.isShow());
        // the next sync's medal: Got it closes the popup
        SyncedBand.syncAll(SyncedBand.training(2, today + 40 * 60_000L, 30, 5000, 320));
        Iw1WatchJobsTest.tap(shownPopup(main), "Got it");
        assertFalse(CalendarSchemeFactory.bottomPopup.isShow());
    }

    @Test
    public void aRunSyncedAgainIsNotAddedToItsDayAgain() {
        SyncedBand.start("ga-synced-medal-again", false);
        long yesterday = DateUtils2.addDays(DateUtils2.startOfDay(new Date()), -1).getTime();
        // the next sync hands the same run over again
        for (int sync = 0; sync < 2; sync++) {
            SyncedBand.syncTrainings(Collections.singletonList(SyncedBand.training(2, yesterday + 8 * 3600_000L, 30, 5000, 320)));
        }
        com.hb.devices.po.medal.HbDayRecord day = io.reactivex.Single.fromCallable(() -> com.hb.devices.db.DeviceDbHelp
                .getInstance(RuntimeEnvironment.getApplication()).dayRecordDao().getByDate("" + yesterday))
                .subscribeOn(io.reactivex.schedulers.Schedulers.single()).blockingGet();
        assertEquals(1800, day.totalTrainingDuration);
        assertEquals(1, day.trainingCount);
    }

    /** The medal popup over the home, laid out on a phone's screen. */
    private static View shownPopup(MainActivity main) {
        assertTrue(CalendarSchemeFactory.bottomPopup.isShow());
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2340);
        return CalendarSchemeFactory.bottomPopup;
    }
}
