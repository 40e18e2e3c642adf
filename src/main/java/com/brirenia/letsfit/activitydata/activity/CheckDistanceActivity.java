/*
 * Shows distance statistics in day, week and month tabs, each a fragment paged by a ViewPager with
 * custom cyan tab views. onCreate also starts three cache queries whose callbacks, built with this
 * activity, receive the last seven days of activity and two paged result lists; the week and month
 * comparison blocks start hidden. computeAxisMax and isAllZero are helpers for chart values: one
 * picks an axis limit by recursion, the other tests the distances list.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import scale.cache.ScaleCache;
import device.callback.ResultCallback;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.activitydata.databinding.MainTabBindingBase;
import app.activitydata.fragment.CheckDistanceDayFragment;
import app.activitydata.fragment.CheckDistanceMonthFragment;
import app.activitydata.fragment.DistanceWeekFragment;
import app.activitydata.ui.CheckDistanceTabListener;
import app.activitydata.ui.DistanceCompareCallback;
import app.activitydata.ui.DistanceWeekChartCallback;
import app.activitydata.ui.WeekCompareCallback;
import app.ui.widget.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class CheckDistanceActivity extends BaseActivity implements CustomAdapt {

    public int selectedRange;
    /**
     * Values tested by isAllZero; a null list counts as all zero.
     */
    public List<Float> distances;
    /**
     * Start of the seven-day query window in epoch milliseconds, saved when that query is issued.
     */
    public long startTime;
    public MainTabBindingBase binding2;
    public ResultCallback<DailyActivityInfoBean> dailyCallback;
    public ResultCallback<List<DailyActivityInfoBean>> listCallback;
    public ResultCallback<List<DailyActivityInfoBean>> summaryCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_distance;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            this.binding2 = (MainTabBindingBase) dataBinding;
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.acvt_distance));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CheckDistanceDayFragment());
        fragmentList.add(new DistanceWeekFragment());
        fragmentList.add(new CheckDistanceMonthFragment());
        List<String> tabItem = new ArrayList<>();
        tabItem.add(getString(R.string.day));
        tabItem.add(getString(R.string.week));
        tabItem.add(getString(R.string.month));

        // Existing tabs are cleared before the three custom views are added in the same order as
        // fragmentList and tabItem, so tab index i matches page i.
        binding2.tabLayout.removeAllTabs();
        //移除Tab的选中指示器
        binding2.tabLayout.setSelectedTabIndicator(null);
        binding2.tabLayout.addTab(binding2.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.day,
                        R.drawable.selector_cyan,
                        R.color.color_999999,
                        R.color.color_1ED7C8)));
        binding2.tabLayout.addTab(binding2.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.week,
                        R.drawable.selector_cyan,
                        R.color.color_999999,
                        R.color.color_1ED7C8)));
        binding2.tabLayout.addTab(binding2.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.month,
                        R.drawable.selector_cyan,
                        R.color.color_999999,
                        R.color.color_1ED7C8)));

        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        binding2.viewPager.setOffscreenPageLimit(2);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, tabItem);
        binding2.viewPager.setAdapter(tabPagerAdapter);

        //显示第一个fragment
        binding2.tabLayout.getTabAt(0).select();

        //固定viewPager的高度为450dp
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding2.viewPager.getLayoutParams();

        params.height = TimeFormatter.dpToPx(450.0F);

        // The listener is added after tab 0 was selected, so that first selection is not delivered
        // to it.
        binding2.tabLayout.addOnTabSelectedListener(new CheckDistanceTabListener(this));
        this.dailyCallback = new DistanceWeekChartCallback(this);
        this.listCallback = new WeekCompareCallback(this);
        this.summaryCallback = new DistanceCompareCallback(this);
        // The window runs from seven days ago to today, both passed as formatted dates; its start
        // is also kept in startTime.
        Date minDate = DateUtils2.daysAgo(7);
        this.startTime = minDate.getTime();
        ScaleCache.fetchDailyActivityType5(DateUtils2.formatDate(minDate), DateUtils2.formatDate(DateUtils2.currentDate()), this.dailyCallback);
        // Both comparison blocks are hidden before the paged queries are started.
        this.binding2.highlights.weekCompareLayout.setVisibility(View.GONE);
        this.binding2.highlights.monthCompareLayout.setVisibility(View.GONE);
        ScaleCache.fetchDailyActivityPageAlt(3, 5, this.listCallback);
        ScaleCache.fetchDailyActivityPage(2, 5, this.summaryCallback);

        this.binding2.highlights.weekCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_cyan_highlight));
        this.binding2.highlights.monthCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_cyan_highlight));
    }

    @Override
    public float getSizeInDp() {
        // AndroidAutoSize scales this screen against a 667dp design height, because isBaseOnWidth
        // returns false.
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public String getPageName() {
        return "距离详情";
    }
    /**
     * Raises lastV in steps of 3 until 60 times lastV reaches maxD, stopping at the first value of
     * 48 or more. Example: maxD 500 from 3 tests 180, 360 and 540 and returns 9; maxD 5000 from 45
     * tests 2700, moves to 48 and returns 48.
     */
    public final int computeAxisMax(Float maxD, int lastV) {

        if (maxD <= (float) (3 * lastV * 20)) {
            return lastV;
        } else if (lastV >= 48) {
            return lastV;
        } else {
            return computeAxisMax(maxD, lastV + 3);
        }
    }


    /**
     * True when the list is null or empty or no element is above zero; the loop returns false at
     * the first positive value, so [0, 0, 1.5] gives false and [0, 0] gives true.
     */
    public final boolean isAllZero() {
        if (this.distances != null && this.distances.size() > 0) {
            Iterator<Float> iterator = this.distances.iterator();
            Float calorie;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
                calorie = iterator.next();
            } while (!((float) calorie > 0.0F));

            return false;
        } else {
            return true;
        }
    }
}
