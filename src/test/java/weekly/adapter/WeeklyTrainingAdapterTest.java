/*
 * Binds two WeeklyReportBean days, one with two trainings and one with none, through
 * WeeklyTrainingAdapter. It then checks which mipmap each row's image was created from.
 */
package weekly.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brirenia.trend.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.weeklyreport.WeeklyReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The weekly report's trainings: a day with a training is marked finished, a day without is not. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTrainingAdapterTest {

    /**
     * Only date and totalTrainingCount are set; every other field keeps its default.
     */
    private static WeeklyReportBean day(long date, int trainings) {
        WeeklyReportBean bean = new WeeklyReportBean();
        bean.date = date;
        bean.totalTrainingCount = trainings;
        return bean;
    }

    private static int markOf(WeeklyTrainingAdapter adapter, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        ImageView mark = holder.itemView.findViewById(R.id.weekly_sleep_list_iv);
        // Robolectric's shadow drawable records the resource id it was loaded from, so the test
        // compares ids rather than drawables.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void daysWithATrainingAreMarkedFinished() {
        // A set-up activity is needed because the adapter takes an Activity, which also serves as
        // the context of the FrameLayout parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WeeklyReportBean> week = new ArrayList<>();
        week.add(day(1700000000000L, 2));
        // The second date is exactly one day, 86,400,000 ms, after the first.
        week.add(day(1700086400000L, 0));
        WeeklyTrainingAdapter adapter = new WeeklyTrainingAdapter(activity, week);

        assertEquals(R.mipmap.ic_finished_l, markOf(adapter, 0));
        assertEquals(R.mipmap.ic_unfinished_l, markOf(adapter, 1));
    }
}
