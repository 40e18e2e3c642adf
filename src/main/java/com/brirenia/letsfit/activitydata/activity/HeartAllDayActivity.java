/*
 * Shows all-day heart-rate detail as a day/week/month pager whose fragments share one ViewPager,
 * followed by a function description and an underlined reference link. The activity is registered
 * with the default EventBus from onCreate until onDestroy, so onTimeHoursChangeEvent can run on
 * the main thread. Each onActivityResult posts a SetRegularSleepTimeEvent to subscribers. Taps on
 * the help icon and the reference go to listener classes that receive this activity.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hb.devices.bo.SleepInfoDayBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import app.activitydata.databinding.RegularSleepBinding;
import app.activitydata.fragment.HeartRateMonthFragment;
import app.activitydata.fragment.HeartRateWeekFragment;
import app.activitydata.fragment.HeartRateDayFragment;
import app.activitydata.ui.HeartAllDayClickListener;
import app.activitydata.ui.HeartHelpAction;
import app.activitydata.ui.HeartTabListener;
import app.common.CommonUtil;
import app.data.holder.SetRegularSleepTimeEvent;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.ui.widget.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartAllDayActivity extends BaseActivity implements CustomAdapt {
    /**
     * Starts empty rather than null; the event handler checks it with isEmptyList before reading
     * the first entry.
     */
    public List<SleepInfoDayBean> sleepInfoList = new ArrayList<>();
    public RegularSleepBinding binding8;

    @Override
    public String getPageName() {
        return "全天心率详情";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_all_day;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, whatever its codes, is logged and then broadcast as a
        // SetRegularSleepTimeEvent.
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagInfo("onSetRegularSleepTimeEvent", "onActivityResult", false);
        EventBus.getDefault().post(new SetRegularSleepTimeEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding8 = (RegularSleepBinding) dataBinding;
        }
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.heart_all_day));
        setRightImage2(R.mipmap.explanation);
        setRightImageVisibility(View.VISIBLE);
        setRightImgClickListener(new HeartAllDayClickListener(this));
        //设置FragmentPager
        HeartRateDayFragment dayFragment = new HeartRateDayFragment();
        // The fragments use no-argument constructors and get the shared pager through their public
        // field before they go into the adapter.
        dayFragment.viewPager = binding8.regularSleepPager;
        HeartRateWeekFragment weekFragment = new HeartRateWeekFragment();
        weekFragment.viewPager = binding8.regularSleepPager;
        HeartRateMonthFragment monthFragment = new HeartRateMonthFragment();
        monthFragment.viewPager = binding8.regularSleepPager;
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(dayFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.day));
        titles.add(getString(R.string.week));
        titles.add(getString(R.string.month));
        // The stock tabs and indicator are removed; the custom tab views get the red selector and
        // colors.
        binding8.sleepTabs.removeAllTabs();
        binding8.sleepTabs.setSelectedTabIndicator(null);


        binding8.sleepTabs.addTab(binding8.sleepTabs.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.day,
                        R.drawable.selector_red, R.color.color_999999, R.color.color_FF3E0D)));
        binding8.sleepTabs.addTab(binding8.sleepTabs.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.week,
                        R.drawable.selector_red, R.color.color_999999, R.color.color_FF3E0D)));
        binding8.sleepTabs.addTab(binding8.sleepTabs.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.month,
                        R.drawable.selector_red, R.color.color_999999, R.color.color_FF3E0D)));
        // With three pages, a limit of 2 keeps all of them alive.
        binding8.regularSleepPager.setOffscreenPageLimit(2);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        binding8.regularSleepPager.setAdapter(adapter);
        // The tab is selected before the listener is added, so HeartTabListener is not told about
        // this initial selection.
        binding8.sleepTabs.getTabAt(0).select();
        binding8.sleepTabs.addOnTabSelectedListener(new HeartTabListener(this));
        //补充功能介绍部分
        String funDescTipString = getString(R.string.heart_all_day_function);
        binding8.funDescTip.setText(funDescTipString);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on next.
        binding8.funDescReference.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding8.funDescReference.getPaint().setAntiAlias(true);
        binding8.funDescReference.setOnClickListener(new HeartHelpAction(this));
    }

    /**
     * MAIN thread mode delivers the event on the main thread, and events arrive only while the
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent data) {
        if (!CommonUtil.isEmptyList(sleepInfoList)) {
            int time = sleepInfoList.get(0).totalTime;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑注解
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The binding is released on destroy, so any code reading binding8 afterwards sees null.
        binding8 = null;
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AndroidAutoSize scales this screen to a 667 dp design height.
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
