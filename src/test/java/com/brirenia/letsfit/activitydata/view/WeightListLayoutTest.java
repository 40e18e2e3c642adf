/*
 * Builds a WeightListLayout inside a bare Activity, feeds it SectionItems from item(), and checks
 * its child rows and their divider visibility.
 */
package com.brirenia.letsfit.activitydata.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.bean.SectionItem;

/** The weight detail list: one row per body value, a divider under every row but the last. */
@RunWith(RobolectricTestRunner.class)
public class WeightListLayoutTest {

    /**
     * Only isLast is set, and that flag decides whether the row's divider line is shown.
     */
    private static SectionItem item(boolean last) {
        SectionItem item = new SectionItem();
        item.isLast = last;
        return item;
    }

    @Test
    public void showsOneRowPerValueAndKeepsThemForAnEmptyList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeightListLayout list = new WeightListLayout(activity);

        list.setData(Arrays.asList(item(false), item(false), item(true)));

        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, ((WeightItemLayout) list.getChildAt(0)).dividerLine.getVisibility());
        assertEquals(View.GONE, ((WeightItemLayout) list.getChildAt(2)).dividerLine.getVisibility());

        // An empty list leaves all three rows in place and getDatas still at size 3, so setData
        // with no items keeps the earlier content.
        list.setData(new ArrayList<>());
        assertEquals(3, list.getChildCount());
        assertEquals(3, list.getDatas().size());
    }
}
