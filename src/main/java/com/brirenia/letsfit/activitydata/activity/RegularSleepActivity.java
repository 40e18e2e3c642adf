/*
 * Shows the sleep detail screen with day, week and month pages over one ViewPager, plus an
 * explanation icon in the title bar. onCreate builds the fragments and tabs, selects the first
 * page and then requests the latest sleep trend. onActivityResult posts SetRegularSleepTimeEvent
 * after any page launched from here returns. onDestroy clears binding12. AutoSize scales the
 * layout against a 667dp height.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import app.log.AppLogger;
import app.ui.widget.TabPagerAdapter;
import app.trend.TrendHelper;
import app.activitydata.databinding.ActivityRegularSleepBinding;
import app.data.holder.SetRegularSleepTimeEvent;
import app.activitydata.fragment.RegularSleepDayFragment;
import app.activitydata.fragment.RegularSleepWeekFragment;
import app.activitydata.fragment.SleepFragment;
import app.activitydata.ui.RegularSleepTabListener;
import app.activitydata.ui.RegularSleepTrendCallback;
import app.activitydata.ui.SleepExplainClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class RegularSleepActivity extends BaseActivity implements CustomAdapt {

    /**
     * Assigned in onCreate when the base class supplies a binding and set to null in onDestroy.
     */
    public ActivityRegularSleepBinding binding12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regular_sleep;
    }

    // 页面返回后发送事件通知
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagInfo("onSetRegularSleepTimeEvent", "onActivityResult", false);

        // Posted for every request and result code, so subscribers are told of each return, even a
        // cancelled one.
        EventBus.getDefault().post(new SetRegularSleepTimeEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {

            binding12 = (ActivityRegularSleepBinding) dataBinding;
        }
        setTitle(getString(R.string.sleep_state));
        getTitleLayout().setIsHaveLine(false);

        //设置右侧图标
        setRightImage2(R.mipmap.explanation);
        setRightImageVisibility(View.VISIBLE);
        // The explanation icon's click goes to SleepExplainClick, which is given this activity.
        setRightImgClickListener(new SleepExplainClick(this));

        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        RegularSleepDayFragment regularSleepDayFragment = new RegularSleepDayFragment();
        // Each of the three fragments gets the same ViewPager before the adapter is attached.
        regularSleepDayFragment.viewPager = binding12.viewPager;

        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        SleepFragment regularSleepWeekFragment = new SleepFragment();
        regularSleepWeekFragment.viewPager = binding12.viewPager;

        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        RegularSleepWeekFragment regularSleepMonthFragment = new RegularSleepWeekFragment();
        // The third, month tab uses RegularSleepWeekFragment; the week tab uses SleepFragment.
        regularSleepMonthFragment.viewPager = binding12.viewPager;

        // List order gives page indexes day 0, week 1 and month 2; the tabs and titleList below
        // keep the same order, so tab index and page index match.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(regularSleepDayFragment);
        fragmentList.add(regularSleepWeekFragment);
        fragmentList.add(regularSleepMonthFragment);

        //移除所有 Tab
        binding12.tabLayout.removeAllTabs();
        binding12.tabLayout.setSelectedTabIndicator(null);
        //新建 Tab
        binding12.tabLayout.addTab(binding12.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.day, R.drawable.selector_sleep)));
        binding12.tabLayout.addTab(binding12.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.week, R.drawable.selector_sleep)));
        binding12.tabLayout.addTab(binding12.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(this, R.string.month, R.drawable.selector_sleep)));
        // Titles are built after the tabs but in the same day, week, month order that the adapter
        // uses.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(this.getString(R.string.day));
        titleList.add(this.getString(R.string.week));
        titleList.add(this.getString(R.string.month));
        // With three pages, a limit of 2 keeps both other fragments loaded from any page.
        binding12.viewPager.setOffscreenPageLimit(2);
        //设置新建 Adapter
        TabPagerAdapter tabPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding12.viewPager.setAdapter(tabPageAdapter);

        // Tab 0 is selected before RegularSleepTabListener is attached, so the listener is not
        // called for the first selection; selectPage(0) puts the pager on the same page.
        binding12.tabLayout.getTabAt(0).select();
        binding12.tabLayout.addOnTabSelectedListener(new RegularSleepTabListener(this));
        binding12.viewPager.selectPage(0);

        // The trend callback can run after onDestroy has cleared binding12, so it must handle a
        // null binding12.
        TrendHelper.loadLatestTrend(TrendTypeEnum.sleep.getCommand(), new RegularSleepTrendCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, binding12 reads null, so late callbacks must check it.
        binding12 = null;
    }

    @Override
    public String getPageName() {
        return "规律睡眠详情";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // A 667dp design measured against screen height, since isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
