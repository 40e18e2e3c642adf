/*
 * Shows calorie consumption in day, week and month tabs, each a fragment paged by a ViewPager with
 * custom purple tab views. onCreate loads the latest calorie trend and starts three cache queries
 * whose callbacks, built with this activity, receive the last seven days of activity and two paged
 * result lists; the week and month comparison blocks start hidden. computeAxisMax chooses a chart
 * axis limit by recursion and isAllZero tests the distances list.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import scale.cache.ScaleCache;
import device.callback.ResultCallback;
import app.device6.DateUtils2;
import app.activitydata.databinding.ViewPagerTabsBinding;
import app.activitydata.fragment.DynamicConsumptionDayFragment;
import app.activitydata.fragment.DynamicConsumptionMonthFragment;
import app.activitydata.fragment.DynamicConsumptionWeekFragment;
import app.activitydata.ui.DailyConsumptionResultCallback;
import app.activitydata.ui.DynamicConsumptionTabListener;
import app.activitydata.ui.DynamicConsumptionTrendCallback;
import app.activitydata.ui.MonthlyConsumptionResultCallback;
import app.activitydata.ui.WeeklyConsumptionResultCallback;
import app.trend.TrendHelper;
import app.ui.widget.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class DynamicConsumptionActivity extends BaseActivity implements CustomAdapt {

    public int selectedRange;
    /**
     * Values tested by isAllZero; a null list counts as all zero.
     */
    public List<Float> distances;
    /**
     * Epoch milliseconds of the seven-day window's first day, stored as that query is issued.
     */
    public long startTime;
    public ViewPagerTabsBinding binding4;
    public ResultCallback<DailyActivityInfoBean> dailyCallback;
    public ResultCallback<List<DailyActivityInfoBean>> listCallback;
    public ResultCallback<List<DailyActivityInfoBean>> summaryCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_consumption;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            this.binding4 = (ViewPagerTabsBinding) dataBinding;
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.dynamic_consumption_tittle));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DynamicConsumptionDayFragment());
        fragmentList.add(new DynamicConsumptionWeekFragment());
        fragmentList.add(new DynamicConsumptionMonthFragment());
       // Three pages with a limit of 2 means no fragment is destroyed when switching tabs.
       binding4.viewPager.setOffscreenPageLimit(2);
        List<String> tabItem = new ArrayList<>();
        tabItem.add(getString(R.string.day));
        tabItem.add(getString(R.string.week));
        tabItem.add(getString(R.string.month));

        // Tabs are rebuilt in the same order as the fragment and title lists, so tab index i maps
        // to page i.
        binding4.tabLayout.removeAllTabs();
        //移除Tab的选中指示器
        binding4.tabLayout.setSelectedTabIndicator(null);
        binding4.tabLayout.addTab(binding4.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.day,
                        R.drawable.selector_purple,
                        R.color.color_999999,
                        R.color.color_FF3E6D)));
        binding4.tabLayout.addTab(binding4.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.week,
                        R.drawable.selector_purple,
                        R.color.color_999999,
                        R.color.color_FF3E6D)));
        binding4.tabLayout.addTab(binding4.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this,
                        R.string.month,
                        R.drawable.selector_purple,
                        R.color.color_999999,
                        R.color.color_FF3E6D)));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, tabItem);
        binding4.viewPager.setAdapter(tabPagerAdapter);

        //显示第一个fragment
        binding4.tabLayout.getTabAt(0).select();

        // Added after tab 0 was selected, so that first selection does not reach this listener.
        binding4.tabLayout.addOnTabSelectedListener(new DynamicConsumptionTabListener(this));
        // The trend request is separate from the three date-based queries below and has its own
        // callback.
        TrendHelper.loadLatestTrend(TrendTypeEnum.calories.getCommand(), new DynamicConsumptionTrendCallback(this));
        this.dailyCallback = new DailyConsumptionResultCallback(this);
        this.listCallback = new WeeklyConsumptionResultCallback(this);
        this.summaryCallback = new MonthlyConsumptionResultCallback(this);
        // The query covers seven days ago through today, passed as formatted dates; the start is
        // also saved in startTime.
        Date minDate = DateUtils2.daysAgo(7);
        this.startTime = minDate.getTime();
        ScaleCache.fetchDailyActivityType4(DateUtils2.formatDate(minDate), DateUtils2.formatDate(DateUtils2.currentDate()), this.dailyCallback);
        // Both comparison blocks are hidden before the paged queries are started.
        this.binding4.highlights.weekCompareLayout.setVisibility(View.GONE);
        this.binding4.highlights.monthCompareLayout.setVisibility(View.GONE);
        ScaleCache.fetchDailyActivityPageAlt(3, 4, this.listCallback);
        ScaleCache.fetchDailyActivityPage(2, 4, this.summaryCallback);
        this.binding4.highlights.weekCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_pink_highlight));
        this.binding4.highlights.monthCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_pink_highlight));
    }


    @Override
    public float getSizeInDp() {
        // AndroidAutoSize scales this screen against a 667dp design height, since isBaseOnWidth
        // returns false.
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Adds 3 to lastV until 60 times lastV is at least maxD, or until lastV reaches 48 or more.
     * Example: maxD 100 from 1 tests 60, then 240 and returns 4; any maxD above 2880 from 3 ends
     * at 48.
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
     * Returns false as soon as one value is above zero and true otherwise, including for a null or
     * empty list; [0, 2] gives false, [0, 0] gives true.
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

    @Override
    public String getPageName() {
        return "动态消耗详情";
    }
}
