/*
 * Resolves a layout id to its generated binding. The id is first mapped to a local constant. The
 * root view's tag is then checked against the tag that layout expects, and the matching binding
 * class is built. Ids not in the table, and every multi-view request, return null.
 */
package com.brirenia.trend;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.trend.binding.ShareBindingImpl;
import app.trend.binding.SleepFeelBindingImpl;
import app.trend.binding.WeeklyDetailBindingImpl;

/**
 * Maps the trend module's binding layouts (the weekly report, its share screen and the trend
 * description rows) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYWEEKLYMAIN = 1;
    private static final int LAYOUT_ACTIVITYWEEKLYSHARE = 2;
    private static final int LAYOUT_ITEMDESCRIPTION = 3;

    /**
     * The array is sized for the three layouts. The constants start at 1 because
     * SparseIntArray.get returns 0 for a missing key.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_main, LAYOUT_ACTIVITYWEEKLYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_share, LAYOUT_ACTIVITYWEEKLYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_description, LAYOUT_ITEMDESCRIPTION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown id looks up as 0 and falls through to the null return.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagless root view throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYWEEKLYMAIN:
                    // For example, activity_weekly_main maps to 1, its tag must be
                    // "layout/activity_weekly_main_0", and the result is a
                    // WeeklyDetailBindingImpl. Any other tag throws IllegalArgumentException.
                    if ("layout/activity_weekly_main_0".equals(tag)) {
                        return new WeeklyDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_weekly_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEEKLYSHARE:
                    if ("layout/activity_weekly_share_0".equals(tag)) {
                        return new ShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_weekly_share is invalid. Received: " + tag);
                case LAYOUT_ITEMDESCRIPTION:
                    if ("layout/item_description_0".equals(tag)) {
                        // The item_description layout is bound with SleepFeelBindingImpl.
                        return new SleepFeelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_description is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not resolved here and always return null.
        return null;
    }
}
