/*
 * Builds a steps detail screen with day, week and month pages in a view pager under three custom
 * tabs, then starts a trend load and three cached activity fetches whose callbacks, like the tab
 * and close listeners, are each given this activity. The daily fetch covers seven days ago up to
 * now, and its start time is kept in startDateMillis. The week and month comparison panels start
 * hidden. computeScaleMax and computeAxisMax raise an axis value in steps of 3 until it covers a
 * maximum, and isAllZero tests stepValues; the public fields leave this state open to the helper
 * objects.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import app.activitydata.databinding.HighlightsPagerBaseBinding;
import app.activitydata.fragment.StepsDetailDayFragment;
import app.activitydata.fragment.StepsDetailWeekFragment;
import app.activitydata.fragment.StepsMonthFragment;
import app.activitydata.ui.MonthCompareCallback;
import app.activitydata.ui.StepsDataCallback;
import app.activitydata.ui.StepsDetailCloseClickListener;
import app.activitydata.ui.StepsDetailTabListener;
import app.activitydata.ui.StepsTrendResultListener;
import app.activitydata.ui.WeekStepsCallback;
import app.device6.DateUtils2;
import app.trend.TrendHelper;
import app.ui.widget.TabPagerAdapter;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 步数详情
 */
public class StepsDetailActivity extends BaseActivity implements CustomAdapt {
    /**
     * Cast from the base class's dataBinding in onCreate; every view access below goes through it.
     */
    public HighlightsPagerBaseBinding stepsBinding;

    /**
     * Read by isAllZero and not filled anywhere in this class; isAllZero treats null the same as
     * an empty list.
     */
    public List<Float> stepValues;
    /**
     * Start of the seven-day window fetched in onCreate, kept in milliseconds while the request
     * itself gets the date as formatted text.
     */
    public long startDateMillis;
    public int selectedPosition;

    /**
     * The three result callbacks live in fields and each is built with this activity, so their
     * results can reach the views and fields here.
     */
    public ResultCallback<DailyActivityInfoBean> dailyStepsCallback;
    public ResultCallback<List<DailyActivityInfoBean>> weeklyStepsCallback;
    public ResultCallback<List<DailyActivityInfoBean>> monthlyStepsCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_steps_detail;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return "\u6b65\u6570\u8be6\u60c5";
    }

    /**
     * Reports RESULT_OK to the caller and finishes directly instead of running the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            stepsBinding = (HighlightsPagerBaseBinding) dataBinding;
        }

        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.steps_detail_tittle));

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new StepsDetailDayFragment());
        fragmentList.add(new StepsDetailWeekFragment());
        fragmentList.add(new StepsMonthFragment());

        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.day));
        stringList.add(getString(R.string.week));
        stringList.add(getString(R.string.month));

        // Tabs are built by hand with custom views and no indicator, and the tab layout is not
        // bound to the pager here; the three tabs share index order with fragmentList and
        // stringList.
        stepsBinding.tabLayout.removeAllTabs();
        stepsBinding.tabLayout.setSelectedTabIndicator(null);
        stepsBinding.tabLayout
                .addTab(stepsBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.day,
                        R.drawable.selector_green, R.color.color_999999, R.color.color_32D74B)));
        stepsBinding.tabLayout
                .addTab(stepsBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.week,
                        R.drawable.selector_green, R.color.color_999999, R.color.color_32D74B)));
        stepsBinding.tabLayout
                .addTab(stepsBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.month,
                        R.drawable.selector_green, R.color.color_999999, R.color.color_32D74B)));
        TabPagerAdapter pagerAdapter =
                new TabPagerAdapter(getSupportFragmentManager(), fragmentList, stringList);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // switching pages does not recreate a fragment.
        stepsBinding.viewPager.setOffscreenPageLimit(2);
        stepsBinding.viewPager.setAdapter(pagerAdapter);
        // Tab 0 is selected before the listener is added, so this first selection never reaches
        // StepsDetailTabListener.
        stepsBinding.tabLayout.getTabAt(0).select();
        stepsBinding.tabLayout.addOnTabSelectedListener(new StepsDetailTabListener(this));
        StepsTrendResultListener trendResultCallback = new StepsTrendResultListener(this);
        TrendHelper.loadLatestTrend(TrendTypeEnum.steps.getCommand(), trendResultCallback);

        // The callbacks must exist before the fetches below, which are handed these fields.
        dailyStepsCallback = new StepsDataCallback(this);
        weeklyStepsCallback = new WeekStepsCallback(this);
        monthlyStepsCallback = new MonthCompareCallback(this);

        Date startDate = DateUtils2.getDateDaysAgo(7);
        startDateMillis = startDate.getTime();

        ScaleCache.fetchDailyActivityType3(DateUtils2.formatDate(startDate),
                DateUtils2.formatDate(DateUtils2.now()), dailyStepsCallback);

        stepsBinding.highlights.weekCompareLayout.setVisibility(View.GONE);
        stepsBinding.highlights.monthCompareLayout.setVisibility(View.GONE);

        ScaleCache.fetchDailyActivityPageAlt(3, 3, weeklyStepsCallback);
        ScaleCache.fetchDailyActivityPage(2, 3, monthlyStepsCallback);

        stepsBinding.highlights.weekCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_green_highlight));
        stepsBinding.highlights.weekComparePreviousProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_medal_level_green_highlight));
        setLeftClickListener(new StepsDetailCloseClickListener(this));
    }


    /**
     * Raises result in steps of 3 until 60 times result covers stepTarget or result reaches 48 or
     * more. Example: a stepTarget of 1000 starting from 3 goes 3, 6, ..., 15 (900 is below 1000)
     * and returns 18 (1080). From 3, any target above 2880 stops at 48; a start of 46 overshoots
     * to 49. A null stepTarget throws on unboxing.
     */
    public final int computeScaleMax(Float stepTarget, int result) {
        if (stepTarget <= result * 60) {
            return result;
        } else {
            if (result >= 48) {
                return result;
            }
            return computeScaleMax(stepTarget, result + 3);
        }
    }


    /** The y-axis label step for the highest value: grows by 3 until it covers max, at most 48. */
    public final int computeAxisMax(Float maxD, int lastV) {
        // 3 * lastV * 20 equals 60 * lastV, so this is the same stopping test as computeScaleMax;
        // a lastV already at 48 or more comes back unchanged whatever maxD is, and a start of 46
        // with a large maxD returns 49.
        if (maxD <= (float) (3 * lastV * 20) || lastV >= 48) {
            return lastV;
        }
        return computeAxisMax(maxD, lastV + 3);
    }

    /**
     * Returns true for null, for an empty list, or when no value is above zero, so negative values
     * count as zero; the list 0, 0, 12 gives false. A null element throws on unboxing.
     */
    public final boolean isAllZero() {
        if (null != stepValues && stepValues.size() > 0) {
            for (Float f : stepValues) {
                if (f > 0f) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Together with getSizeInDp, this makes AndroidAutoSize scale this screen against a 667 dp
     * design height instead of a width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667.0F;
    }


}
