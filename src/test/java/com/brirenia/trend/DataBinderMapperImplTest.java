/*
 * Checks the trend module's DataBinderMapperImpl on layouts inflated in a Robolectric activity:
 * the weekly report layout yields a WeeklyDetailBindingImpl with its views bound, an unclaimed
 * layout yields null, and a root asked for under another layout's id throws
 * IllegalArgumentException.
 */
package com.brirenia.trend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.trend.binding.WeeklyDetailBindingImpl;

/** The weekly report screen gets its binding from the trend module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * A set-up activity gives a themed context for inflation; the null parent leaves the root
     * unattached.
     */
    private View inflate(int layoutId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    @Test
    public void weeklyReportLayoutBindsItsComparisonRows() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = inflate(R.layout.activity_weekly_main);

        ViewDataBinding binding = mapper.getDataBinder(null, root, R.layout.activity_weekly_main);

        // The concrete type and non-null view fields show the layout id was matched to its binding
        // class.
        assertTrue(binding instanceof WeeklyDetailBindingImpl);
        WeeklyDetailBindingImpl weekly = (WeeklyDetailBindingImpl) binding;
        assertNotNull(weekly.scrollView);
        assertNotNull(weekly.stepsOverLastWeekTv);
        assertNotNull(weekly.regularWeightLastWeekTv);
    }

    @Test
    public void layoutsOfOtherModulesAreLeftToTheirMappers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = inflate(R.layout.activity_trend_list);

        // An id with no entry in this mapper gives null rather than an exception.
        assertNull(mapper.getDataBinder(null, root, R.layout.activity_trend_list));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aViewWithAnotherLayoutsTagIsRejected() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = inflate(R.layout.activity_weekly_main);

        // The root came from activity_weekly_main, so asking for activity_weekly_share must throw.
        mapper.getDataBinder(null, root, R.layout.activity_weekly_share);
    }
}
