/*
 * Shows the hourly active detail screen with day, week and month pages, each fragment constructed
 * with the shared ViewPager. onCreate requests the latest activeHours trend and renders an HTML
 * intro text with clickable spans. It then starts three ScaleCache queries: a date range from
 * seven days back to today, and two paged fetches. Each query delivers to a callback object built
 * with this activity and kept in a public field, next to the hourlyValues, targetValue and
 * startTime state. isAllZero reports whether hourlyValues holds any positive value.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import app.device6.DateUtils2;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.UrlSpanHandler;
import app.trend.TrendHelper;
import app.activitydata.databinding.ViewPagerTabBaseBinding;
import app.activitydata.fragment.HourlyActivityDayFragment;
import app.activitydata.fragment.HourlyActivityMonthFragment;
import app.activitydata.fragment.HourlyActivityWeekFragment;
import app.activitydata.ui.HourlyComparisonListener;
import app.activitydata.ui.HourlyDailyDataCallback;
import app.activitydata.ui.HourlyDetailClickCallback;
import app.activitydata.ui.HourlyTabSelectListener;
import app.activitydata.ui.HourlyWeekDataCallback;
import app.activitydata.ui.TrendMainResultCallback;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class HourlyActivityDetailActivity extends BaseActivity
        implements CustomAdapt {

    public ViewPagerTabBaseBinding binding10;

    /**
     * Read by isAllZero, where a null list and an empty list both count as all zero.
     */
    public List<Float> hourlyValues;

    public int targetValue;

    /**
     * Milliseconds of the same Date that starts the range query in onCreate, so the stored number
     * and the query's start string describe one moment.
     */
    public long startTime;

    /**
     * The three callbacks are created in onCreate just before the queries that use them;
     * sportsCallback holds an HourlyWeekDataCallback and sleepCallback an
     * HourlyComparisonListener.
     */
    public ResultCallback<DailyActivityInfoBean> dailyInfoCallback;
    public ResultCallback<List<DailyActivityInfoBean>> sportsCallback;
    public ResultCallback<List<DailyActivityInfoBean>> sleepCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hourly_activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {

            binding10 = (ViewPagerTabBaseBinding) dataBinding;
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.hourly_activity));

        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        HourlyActivityDayFragment hourlyActivityDayFragment = new HourlyActivityDayFragment(binding10.viewPager);
        // Each fragment receives the shared pager through its constructor; list order makes day
        // page 0, week page 1 and month page 2, matching the tab and title order.
        HourlyActivityWeekFragment hourlyActivityWeekFragment = new HourlyActivityWeekFragment(binding10.viewPager);
        HourlyActivityMonthFragment hourlyActivityMonthFragment = new HourlyActivityMonthFragment(binding10.viewPager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(hourlyActivityDayFragment);
        fragmentList.add(hourlyActivityWeekFragment);
        fragmentList.add(hourlyActivityMonthFragment);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(this.getString(R.string.day));
        titleList.add(this.getString(R.string.week));
        titleList.add(this.getString(R.string.month));

        //移除所有 Tab
        binding10.tabLayout.removeAllTabs();
        binding10.tabLayout.setSelectedTabIndicator(null);
        //新建 Tab
        binding10.tabLayout.addTab(binding10.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.day, R.drawable.selector_sleep)));
        binding10.tabLayout.addTab(binding10.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.week, R.drawable.selector_sleep)));
        binding10.tabLayout.addTab(binding10.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.month, R.drawable.selector_sleep)));
        // With three pages, a limit of 2 keeps the other two fragments alive from any selected
        // page. For example, on page 0 pages 1 and 2 stay loaded, and on page 2 pages 0 and 1 do.
        binding10.viewPager.setOffscreenPageLimit(2);
        //设置新建 Adapter
        TabPagerAdapter tabPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding10.viewPager.setAdapter(tabPageAdapter);

        // Tab 0 is selected before the listener is attached, so the listener does not fire now;
        // selectPage keeps the pager on the same page.
        binding10.tabLayout.getTabAt(0).select();
        binding10.tabLayout.addOnTabSelectedListener(new HourlyTabSelectListener(this));
        binding10.viewPager.selectPage(0);

        // Same trend loader as the other detail screens, keyed by the activeHours command;
        // TrendMainResultCallback handles the result.
        TrendHelper.loadLatestTrend(TrendTypeEnum.activeHours.getCommand(), new TrendMainResultCallback(this));

        // Html.fromHtml treats a plain newline as whitespace, so each one is turned into <br> to
        // keep the line breaks; UrlSpanHandler is passed as the tag handler and gets
        // HourlyDetailClickCallback.
        String initText = getString(R.string.avoid_sedentary_two_content).replace("\n", "<br>");
        binding10.titleText.setText(Html.fromHtml(initText, null, new UrlSpanHandler(new HourlyDetailClickCallback(this))));
        // Without LinkMovementMethod the TextView would not pass touches to the clickable spans.
        binding10.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        dailyInfoCallback = new HourlyDailyDataCallback(this);
        sportsCallback = new HourlyWeekDataCallback(this);
        sleepCallback = new HourlyComparisonListener(this);

        // The range for the daily query runs from the date seven days back to today, with both
        // ends formatted by DateUtils2.formatDate.
        Date lastDay = DateUtils2.daysAgo(7);

        startTime = lastDay.getTime();

        //获取活动数据
        ScaleCache.fetchDailyActivityType2(DateUtils2.formatDate(lastDay),
                DateUtils2.formatDate(DateUtils2.today()), dailyInfoCallback);

        //隐藏部分数据项
        binding10.highlights.weekCompareCurrentText.setVisibility(View.GONE);
        // Both week-comparison text views are hidden, while their progress bars stay visible and
        // get a new drawable below.
        binding10.highlights.weekComparePreviousText.setVisibility(View.GONE);

        // These two fetches start right after the range query without waiting for it, and each
        // reports to its own callback field.
        ScaleCache.fetchDailyActivityPageAlt(3, 2, sportsCallback);
        ScaleCache.fetchDailyActivityPage(2, 2, sleepCallback);
        //修改进度条
        binding10.highlights.weekCompareCurrentProgress.setProgressDrawable(this.getDrawable(R.drawable.progressbar_medal_level_blue_highlight));
        // Both comparison bars get the same blue highlight drawable, so they differ only in their
        // progress values.
        binding10.highlights.weekComparePreviousProgress.setProgressDrawable(this.getDrawable(R.drawable.progressbar_medal_level_blue_highlight));
    }

    /**
     * 判断全是零
     */
    public final boolean isAllZero() {
        // Returns false at the first value above zero; otherwise it returns true, including for
        // negative values. For example, [0, 0, 1.5] returns false at the third entry, while [0, 0]
        // returns true.
        if (hourlyValues != null) {
            if (hourlyValues.size() > 0) {
                for (Float value : hourlyValues) {
                    if (value > 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "活跃小时详情";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // A 667dp design size measured against height, as isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
