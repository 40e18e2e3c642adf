/*
 * Robolectric checks that trainings synced from a simulated band reach the trainings list, the
 * detail screen, the share page and the GPS table. Each test opens a SyncedBand session under its
 * own user id, and tearDown closes it. The first two tests share syncAndOpenList: it syncs a
 * morning run with heart data and a GPS track plus an evening walk, opens the home screen, taps
 * the training card's More and builds the list screen from the intent that tap recorded. The third
 * test syncs directly and reads the stored tracks back on a background scheduler.
 */
package com.brirenia.letsfit.rentafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.rentafen.R;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.training.HbGpsItem;
import com.selrovik.idoo.bean.IDooTrainBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;
import app.training.adapter.TrainingAdapter;
import devices.Iw1WatchJobsTest;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Two trainings synced from the band: the trainings list, opened from the home screen's training card,
 * shows them under their month, and a tap on the run opens its detail with its distance, calories and
 * pace, its GPS track kept, and its share page's heart rate card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SyncedTrainingsTest {

    @After
    public void tearDown() {
        // Closes the session that SyncedBand.start opened in the test; every test begins with a
        // start call.
        SyncedBand.stop();
    }

    /** Yesterday at the hour: the sync keeps the trainings of the last 30 days. */
    private static long yesterdayAt(int hour) {
        // Start of today minus one day, plus the hour in milliseconds: hour 8 gives yesterday at
        // 08:00 local time. The L suffix keeps the multiplication in long arithmetic.
        return DateUtils2.addDays(DateUtils2.startOfDay(new Date()), -1).getTime() + hour * 3600_000L;
    }

    /**
     * Syncs the two trainings for the given user and returns the list screen; miles is passed to
     * SyncedBand.start, and the detail test passes true to get mile readings.
     */
    private static RentaFenActivity syncAndOpenList(String user, boolean miles) {
        SyncedBand.start(user, miles);
        long run = yesterdayAt(8);
        // The assertions below read 30 as minutes, 5000 as metres and 320 as kcal: 5000 m shows as
        // "5.00 km" or "3.11 mi", and 320 as "320 kcal".
        IDooTrainBean withHeartRate = SyncedBand.training(2, run, 30, 5000, 320);
        // Average heart rate and zone shares for the run; the share page's Heart rate card in the
        // detail test is drawn from these. The five zone values add up to 100.
        withHeartRate.avg_hr_value = 148;
        withHeartRate.heartRateZone = "5,15,40,30,10";
        // Only the run gets a track, and it is two points long, which the detail test later finds
        // stored as 32 bytes. The walk at 18:00 has no track.
        SyncedBand.syncTrainings(Arrays.asList(withHeartRate, SyncedBand.training(1, yesterdayAt(18), 40, 3000, 150)),
                SyncedBand.track(run, new double[]{52.52, 13.40}, new double[]{52.53, 13.41}));
        // the trainings list opens from the home screen's training card
        MainActivity main = SyncedBand.home();
        assertFalse(main.findViewById(R.id.tv_training_name).isShown()); // the card's row deletes nothing: no Delete
        TextView more = main.findViewById(R.id.tv_training_more);
        assertEquals("More", more.getText().toString());
        // Robolectric records the intent this click starts instead of launching a screen; the next
        // line picks it up.
        more.performClick();
        // Builds the list activity from the intent recorded on the home screen.
        return SyncedBand.open(RentaFenActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsBothTrainingsUnderTheirMonth() {
        // A user id of its own keeps this test's trainings apart from the other tests' trainings.
        RentaFenActivity list = syncAndOpenList("ga-synced-list", false);

        assertEquals("Training", list.getTitleLayout().getTitleView().getText().toString());
        RecyclerView rows = list.trainingFragment.recyclerView;
        View root = list.getWindow().getDecorView();
        // An exact 1080 by 4000 px measure and layout gives the RecyclerView room to bind all
        // three rows. Without it, findViewHolderForAdapterPosition returns null for rows that were
        // never laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        SyncedBand.settle();
        // One month header plus the two trainings. Both are from yesterday, so they always share a
        // single month header.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The expected month name is formatted in the JVM's default locale, as the header is.
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date(yesterdayAt(8))),
                text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txt_month));
        // The walk at 18:00 sits above the run at 08:00, so the newer training comes first under
        // its month.
        TrainingAdapter.ItemViewHolder walk = (TrainingAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(1);
        TrainingAdapter.ItemViewHolder run = (TrainingAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(2);
        // Metric units were asked for, so 3000 m reads "3.00 km".
        assertEquals("3.00 km", walk.binding.txtTitle.getText().toString());
        assertEquals("5.00 km", run.binding.txtTitle.getText().toString());
        assertEquals("Run", run.binding.txtTrainingSpeed.getText().toString());
        // the run's row swiped open shows its Delete, as wide as its layout asks (80 dp), which deletes it
        Iw1WatchJobsTest.press(run.itemView, -run.itemView.getWidth() / 2f, 500);
        View delete = run.binding.txtTrainingName;
        assertTrue(Iw1WatchJobsTest.onScreen(delete));
        // 80 dp converted to pixels by the screen density, with 1 px of tolerance for rounding.
        assertEquals(80 * delete.getResources().getDisplayMetrics().density, delete.getWidth(), 1);
        delete.performClick();
        SyncedBand.settle();
        // After the delete only the month header and the walk remain.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void theRunOpensWithItsDistanceCaloriesPaceAndTrack() {
        RentaFenActivity list = syncAndOpenList("ga-synced-detail", true);
        RecyclerView rows = list.trainingFragment.recyclerView;
        // Here only the RecyclerView is measured and laid out, which is enough to create the view
        // holder of the run at position 2.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);

        ((TrainingAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(2)).contentLayout.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        TrainingDetailActivity detail = SyncedBand.open(TrainingDetailActivity.class, opened);

        com.brirenia.letsfit.rentafen.ui.TrainingDetailView tiles = detail.binding29.trainingDetail;
        // 5 km is 3.107 mi, 3.11; 30 min over 5 km is 6'00'' a km, 9'39'' a mile.
        assertEquals("3.11 mi", tiles.valueItem.topView.getText().toString());
        assertEquals("Distance", tiles.valueItem.bottomView.getText().toString());
        assertEquals("320 kcal", tiles.calorieItem.topView.getText().toString());
        assertEquals("9'39'' /mi", tiles.paceItem.topView.getText().toString());
        // The DAO query runs on the single scheduler and blockingGet waits for its result, so the
        // database is not read on the test's main thread.
        HbGpsItem track = Single.fromCallable(() -> DeviceDbHelp.getInstance(list).gpsItemDao().getByTid(detail.trainBean.tId))
                .subscribeOn(Schedulers.single()).blockingGet();
        assertNotNull(track);
        // Two points of 16 bytes each: the run's track with both of its points kept.
        assertEquals(32, track.gpsItems.length);

        // its share page's Heart rate tab shows the pie, the average, the zones and the card's words
        View shareIcon = detail.getTitleLayout().getRightImage();
        assertTrue(Iw1WatchJobsTest.onScreen(shareIcon));
        shareIcon.performClick();
        TrainingShareNewActivity share = SyncedBand.open(TrainingShareNewActivity.class, shadowOf(detail).getNextStartedActivity());
        View page = share.getWindow().getDecorView();
        Iw1WatchJobsTest.tap(page, "Heart rate");
        // the pager slides to the tab's page over the next frames
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Draws the whole window into an ARGB bitmap of its own size, so every view goes through a
        // draw pass before its on-screen check.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        View card = share.heartFragment.trainView;
        // Each of these seven views of the heart rate card must be on screen for the test to pass.
        for (int id : new int[]{R.id.avg_heart_num, R.id.heart_pie_chart, R.id.type_one, R.id.type_five,
                R.id.share_edit_content, R.id.share_view_typename, R.id.share_view_time}) {
            assertTrue(Iw1WatchJobsTest.onScreen(card.findViewById(id)));
        }
    }

    @Test
    public void aTrackWithAPointMissingItsLongitudeKeepsItsOtherPointsAndTheNextTrack() {
        // A user of its own, with metric units.
        SyncedBand.start("ga-synced-gps-gap", false);
        long run = yesterdayAt(8);
        long walk = yesterdayAt(18);
        // the run's track has a point the band sent without its longitude
        com.selrovik.idoo.bean.SourceGpsBean gap = SyncedBand.track(run, new double[]{52.52, 13.40},
                new double[]{52.525, 13.405}, new double[]{52.53, 13.41});
        // Of the three points, only the middle one loses its longitude.
        gap.itemList.get(1).setLongitude(null);
        // The run and the walk are synced together, and the gap track comes before the walk's
        // track, so a failure on the gap would also show up as a missing walk track.
        SyncedBand.syncTrainings(Arrays.asList(SyncedBand.training(2, run, 30, 5000, 320), SyncedBand.training(1, walk, 40, 3000, 150)),
                gap, SyncedBand.track(walk, new double[]{52.50, 13.30}, new double[]{52.51, 13.31}));

        // Looks up each training's uuid by its start time; the trainings list stores the date as
        // the millisecond string.
        for (long start : new long[]{run, walk}) {
            String tid = null;
            for (com.hb.devices.po.training.HbHealthTraining training : app.health.sync2.HealthTrainingSync.getInstance().trainings) {
                // If several trainings share a start time, the last match wins. If none matches,
                // tid stays null and the DAO lookup below is done with null.
                if (String.valueOf(start).equals(training.date)) {
                    tid = training.uuid;
                }
            }
            // The lambda below needs an effectively final copy of tid.
            String tidOfStart = tid;
            HbGpsItem track = Single.fromCallable(() -> DeviceDbHelp.getInstance(app.common.CommonUtil.application).gpsItemDao().getByTid(tidOfStart))
                    .subscribeOn(Schedulers.single()).blockingGet();
            assertNotNull(track);
            // The run's three points minus the one without a longitude leave the same 32 bytes as
            // the walk's two.
            assertEquals(32, track.gpsItems.length); // two points of 16 bytes each
        }
    }
}
