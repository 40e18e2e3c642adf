/*
 * Drives the weight screens under Robolectric on a 360 × 780 dp screen. Several tests set the unit
 * in DeviceSetCache and reset the scale database instance. They store weighings through store on a
 * worker thread and open WeightActivity or WeightSummaryActivity. They then wait until a page
 * shows the data and check its text, the activities it starts or its laid-out sizes. weighing
 * builds bare records, and layout measures the window at fixed pixels so that sizes are real.
 * Other tests check the masked email in the title, that a second weighing of the day overwrites
 * the stored record, and that the screen survives being recreated.
 */
package com.brirenia.letsfit.activitydata.activity;

import static devices.Iw1WatchJobsTest.runUntil;
import static devices.Iw1WatchJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.account2.UserProfile;
import app.activitydata.fragment.NotHandledDataFragment;
import app.activitydata.fragment.WeightDaySummaryFragment;
import app.activitydata.fragment.WeightMonthFragment;
import app.activitydata.fragment.WeightActivityWeekFragment;
import app.common.CommonUtil;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;

/**
 * The weight screen's day page shows the weighing stored for the selected day, and its "More" and unassigned rows open
 * their pages; the weight summary's day page classes the BMI and opens the target wheel on the target's words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WeightActivityTest {

    @Test
    public void theDayPageShowsTheStoredWeighing() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        long now = System.currentTimeMillis();
        // The selected date is now, so the day page opens on the day of the stored weighings.
        MMKV.defaultMMKV().putLong("first_page_selected_date", now);
        UnitBean metric = new UnitBean();
        // Unit weight 0 is kilograms, the same as a new UnitBean, so 70.5 shows as "70.50".
        metric.weight = 0;
        DeviceSetCache.saveUnit(metric);
        // Clearing the cached scale database instance makes the stores below and the page open it
        // again.
        ScaleDeviceDbHelp.instance = null;
        WeightingItem item = weighing("w-2", "-1", now, 70.5);
        item.d_name = "scale";
        item.d_mac = "AA:BB";
        // Two weighings from the same scale: uid "-1" now and uid "-2" a minute earlier. The day's
        // list ends up with one item, and the "-2" one is reached through the unassigned row.
        WeightingItem unassigned = weighing("w-3", "-2", now - 60000, 80);
        unassigned.d_mac = "AA:BB";
        store(item, unassigned);

        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        NotHandledDataFragment day = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotHandledDataFragment) {
                day = (NotHandledDataFragment) f;
            }
        }
        // Each pass sleeps 10 ms and idles the main looper, for about 30 s at most, until the
        // adapter has data.
        for (int i = 0; i < 3000 && day.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("70.50", day.binding.valueText.getText().toString());
        // Only one weighing counts in the day's list.
        assertEquals(1, day.dataList.size());

        // "More" opens the weighing history; the unassigned row's arrow the unassigned weighings
        View page = day.getView();
        tap(page, "More");
        assertEquals(WeightRecordHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View arrow = page.findViewById(R.id.iv_weight_day_item);
        // The unassigned row's arrow appears only after loading, so the test waits for it and then
        // lays out the window to give it a size.
        runUntil(arrow::isShown, 10);
        layout(activity);
        assertTrue(arrow.getWidth() > 0 && arrow.getHeight() > 0);
        View row = arrow;
        // The arrow itself is not clickable. Walking up its parents finds the clickable row that
        // holds it, and that row's click starts NotHandleDataActivity.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(NotHandleDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inPoundsTheWeekAndMonthPagesShowTheLatestWeighingInPounds() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        long now = System.currentTimeMillis();
        MMKV.defaultMMKV().putLong("first_page_selected_date", now);
        UnitBean pounds = new UnitBean();
        // Unit weight 1 selects pounds.
        pounds.weight = 1;
        DeviceSetCache.saveUnit(pounds);
        ScaleDeviceDbHelp.instance = null;
        store(weighing("w-6", "-1", now, 70));

        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        WeightActivityWeekFragment week = null;
        WeightMonthFragment month = null;
        // Both page fragments are already attached once the activity is set up, so they are found
        // before their tabs are tapped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeightActivityWeekFragment) {
                week = (WeightActivityWeekFragment) f;
            } else if (f instanceof WeightMonthFragment) {
                month = (WeightMonthFragment) f;
            }
        }
        // 70 kg is 154.3 lb, as the charts plot it
        tap(activity.getWindow().getDecorView(), "Week");
        TextView weekLatest = week.binding.weightValueText;
        // Waits, with 30 as the limit, until the text is neither empty nor "--", the value shown
        // before data arrives.
        runUntil(() -> !"--".equals(weekLatest.getText().toString()) && weekLatest.length() > 0, 30);
        assertEquals("154.3", weekLatest.getText().toString());
        // The week's check value must match its latest value.
        assertEquals("154.3", week.binding.checkValue.getText().toString());
        tap(activity.getWindow().getDecorView(), "Month");
        TextView monthLatest = month.binding.latestWeightText;
        runUntil(() -> !"--".equals(monthLatest.getText().toString()) && monthLatest.length() > 0, 30);
        assertEquals("154.3", monthLatest.getText().toString());
    }

    @Test
    public void theSummaryDayPageOpensTheTargetWheelOnItsWordsAndClassesTheBmi() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceSetCache.saveUnit(new UnitBean()); // kg
        ScaleDeviceDbHelp.instance = null;
        UserProfile.accountInfo.birthday = "1990-05-01";
        UserProfile.accountInfo.gender = 1;
        // Height 170.2 cm gives 1.702 m for the BMI; with target_weight 0 the page works out a
        // target itself.
        UserProfile.accountInfo.height = 170.2f; // 5 ft 7 in
        UserProfile.accountInfo.targe_weight = 0;
        long now = System.currentTimeMillis();
        // 70 kg now and 90 kg one day (86,400,000 ms) earlier, so the day page can step back to
        // the second.
        store(weighing("w-4", "-1", now, 70), weighing("w-5", "-1", now - 86400000L, 90));

        WeightSummaryActivity activity = Robolectric.buildActivity(WeightSummaryActivity.class).setup().get();
        TextView bmi = activity.findViewById(R.id.tv_bmi);
        // 70 kg / 1.702² = 24.16: within 18.5 to 24.9, the healthy range the page's text names
        runUntil(() -> bmi.getText().toString().startsWith("BMI 2"), 30);
        assertEquals("BMI 24.16 | Normal", bmi.getText().toString());
        WeightDaySummaryFragment day = null;
        // The day summary is a child fragment of one of the activity's fragments, so both levels
        // are searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof WeightDaySummaryFragment) {
                    day = (WeightDaySummaryFragment) g;
                }
            }
        }
        // the bar's arrow, as it is drawn, points at 24.16 in the bar's second quarter (Normal)
        layout(activity);
        SegmentedIndicatorView bar = day.binding.weightIndicator;
        // Drawing into a bitmap of the bar's own size sets arrowRect, which the next check reads.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(bar.arrowRect.centerX() > bar.getWidth() / 4f && bar.arrowRect.centerX() < bar.getWidth() / 2f);
        // no target set: 22 × 1.702² = 63.7 kg; a tap on it opens the wheel (Cancel closes it), and so does one on its message
        View page = day.getView();
        assertFalse("a row that does nothing", page.findViewById(R.id.rl_weight_day_not_auth_data).isShown());
        tap(page, "63.7");
        assertTrue(day.weightPicker.isShowing());
        // Cancel must close the wheel, so the next isShowing check shows that the message alone
        // reopens it.
        day.weightPicker.rootView.findViewById(R.id.btnCancel).performClick();
        assertFalse(day.weightPicker.isShowing());
        // The message is tapped by whatever text the view holds, so the check doesn't rely on its
        // wording.
        tap(page, ((TextView) page.findViewById(R.id.tv_weight_tag_massage)).getText().toString());
        assertTrue(day.weightPicker.isShowing());
        day.weightPicker.rootView.findViewById(R.id.btnCancel).performClick();

        // the day before, 90 kg / 1.702² = 31.07: above 29.9
        day.binding.checkWeightPlusMinus.leftButton.performClick();
        // The left button steps the day page back one day, to the 90 kg weighing.
        runUntil(() -> bmi.getText().toString().startsWith("BMI 3"), 30);
        assertEquals("BMI 31.07 | Obese", bmi.getText().toString());

        // the week's and the month's pages, on their tabs' words, show their charts with room
        String[] tabs = {"Week", "Month"};
        int[] charts = {R.id.chart_week, R.id.chart_month};
        // Each tab is tapped by its words and the window is laid out again; that tab's chart must
        // then have a height, with the tab name as the failure message.
        for (int i = 0; i < tabs.length; i++) {
            tap(activity.getWindow().getDecorView(), tabs[i]);
            layout(activity);
            assertTrue(tabs[i], activity.findViewById(charts[i]).getHeight() > 0);
        }
    }

    @Test
    public void theTitleShowsTheAccountsMaskedEmailWithItsDomain() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceSetCache.saveUnit(new UnitBean()); // kg
        ScaleDeviceDbHelp.instance = null;
        // The account email is a shared static, so it is saved here and put back in finally for
        // later tests.
        String email = UserProfile.accountInfo.email;
        UserProfile.accountInfo.email = "robert@example.org";
        try {
            WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
            // Only the first and last letters of the part before "@" are kept, around three dots;
            // the domain is shown whole.
            assertEquals("r...t@example.org", activity.emailView.getText().toString());
        } finally {
            UserProfile.accountInfo.email = email;
        }
    }

    /** A second weighing of the day from the same scale replaces the day's record with all of its own values. */
    @Test
    public void aSecondWeighingOfTheDayFromTheSameScaleKeepsItsOwnBodyValues() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        ScaleDeviceDbHelp.instance = null;
        long now = System.currentTimeMillis();
        WeightingItem first = weighing("w-1", "-1", now, 70);
        // The second weighing has an empty wId but the same day, uid, scale name and MAC as the
        // first; the check below finds its values under "w-1".
        WeightingItem second = weighing("", "-1", now, 71);
        first.d_name = second.d_name = "scale";
        first.d_mac = second.d_mac = "AA:BB";
        // The first record's body values differ from the second's, so the check can tell whose
        // values were kept.
        first.water = 50;
        first.protein = 16;
        first.ffm = 52;
        first.resistivity = 480;
        store(first);
        second.water = 55;
        second.protein = 18;
        second.ffm = 54;
        second.resistivity = 500;
        boolean[] saved = new boolean[1];
        // saveWeight reports through its callback. The one-element array lets the lambda set the
        // flag, and runUntil waits for it with 30 as the limit.
        app.activitydata.weight.WeightDataHelper.saveWeight(second, result -> saved[0] = true);
        runUntil(() -> saved[0], 30);

        WeightingItem[] stored = new WeightingItem[1];
        // The earliest record with wId "w-1" is read on a worker thread and joined. A zero delta
        // means each value must match exactly.
        Thread reader = new Thread(() -> stored[0] = ((WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                .getScaleDataDao()).findEarliestByWId("w-1"));
        reader.start();
        reader.join();
        assertEquals(71, stored[0].weight, 0);
        assertEquals(55, stored[0].water, 0);
        assertEquals(18, stored[0].protein, 0);
        assertEquals(54, stored[0].ffm, 0);
        assertEquals(500, stored[0].resistivity, 0);
    }

    @Test
    public void theWeightScreenComesBackWhenRecreated() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
        ActivityController<WeightActivity> controller = Robolectric.buildActivity(WeightActivity.class).setup();
        // as after a rotation: the day, week, month and year pages come back from the saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        layout(controller.get());
        // After layout, the pager holding the pages must have a height, so the recreated screen is
        // not empty.
        assertTrue(controller.get().findViewById(R.id.nsvp_weight).getHeight() > 0);
    }

    private static void layout(Activity activity) {
        // Exact 1080 × 1920 px measure specs give every view a size and position, though nothing
        // is drawn.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Sets only the id, owner uid, date (as a millisecond string) and weight; callers add the
     * scale name, MAC and body values they need.
     */
    private static WeightingItem weighing(String wId, String uid, long date, double weight) {
        WeightingItem item = new WeightingItem();
        item.wId = wId;
        item.uid = uid;
        item.date = String.valueOf(date);
        item.weight = weight;
        return item;
    }

    /** Stores the weighings in the scale's database (off the main thread, as the app does). */
    private static void store(WeightingItem... items) throws InterruptedException {
        // Inserts all the items in one call on a new thread and joins it, so the rows exist before
        // the test goes on.
        Thread writer = new Thread(() -> ((WeightingItemDaoImpl) ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                .getScaleDataDao()).insert(java.util.Arrays.asList(items)));
        writer.start();
        writer.join();
    }
}
