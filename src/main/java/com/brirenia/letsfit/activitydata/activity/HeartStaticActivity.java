/*
 * Shows the resting heart rate detail screen. onCreate takes the layout binding from the base
 * class, sets up the title bar with an explanation icon, and requests the latest silentHeart
 * trend. It then builds a week and month pager with matching custom tabs and wires the underlined
 * reference text to a click task. onActivityResult posts SetRegularSleepTimeEvent on EventBus
 * after any page launched from here returns. onDestroy unregisters from EventBus if registered and
 * clears binding9. AutoSize scales the screen against a 667dp height.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import app.activitydata.databinding.RegularSleepBaseBinding;
import app.data.holder.SetRegularSleepTimeEvent;
import app.activitydata.fragment.RestingHeartRateWeekFragment;
import app.activitydata.fragment.HeartStaticMonthFragment;
import app.activitydata.ui.HeartStaticDescriptionClick;
import app.activitydata.ui.HeartStaticInstructionsTask;
import app.activitydata.ui.HeartStaticTabListener;
import app.activitydata.ui.HeartStaticTrendCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class HeartStaticActivity extends BaseActivity
        implements CustomAdapt {

    /**
     * Set in onCreate only when the base class supplies a binding, and set back to null in
     * onDestroy, so any code that reads it after destruction sees null.
     */
    public RegularSleepBaseBinding binding9;

    public HeartStaticActivity() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_static;
    }

    // 页面返回后发送事件通知
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagInfo("onSetRegularSleepTimeEvent", "onActivityResult", false);

        // Posted for every request and result code, including a cancelled result, so subscribers
        // hear of each return and not only of successful ones.
        EventBus.getDefault().post(new SetRegularSleepTimeEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the null check guards the cast; the rest of onCreate uses binding9 directly, so it
        // depends on usesDataBinding returning true.
        if (dataBinding != null) {
            binding9 = (RegularSleepBaseBinding) dataBinding;
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.heart_static));
        //设置右侧图标
        setRightImage2(R.mipmap.explanation);
        setRightImageVisibility(View.VISIBLE);
        setRightImgClickListener(new HeartStaticDescriptionClick(this));

        // The latest-trend request for the silentHeart command is started before the pager is
        // built; its result goes to HeartStaticTrendCallback, which is given this activity.
        TrendHelper.loadLatestTrend(TrendTypeEnum.silentHeart.getCommand(), new HeartStaticTrendCallback(this));


        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        RestingHeartRateWeekFragment heartRateWeekFragment = new RestingHeartRateWeekFragment();
        // Both fragments get the same ViewPager instance before the adapter is attached to it.
        heartRateWeekFragment.viewPager = binding9.viewPager;

        /**
         * 初始化ViewPager 和 fragment
         * 与 tabLayout
         * 方同参数 fragmentManager
         */
        HeartStaticMonthFragment heartStaticMonthFragment = new HeartStaticMonthFragment();
        heartStaticMonthFragment.viewPager = binding9.viewPager;
        // List order sets page order, with week at index 0 and month at index 1; titleList and the
        // two tabs below follow the same order, so tab index and page index match.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(heartRateWeekFragment);
        fragmentList.add(heartStaticMonthFragment);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.week));
        titleList.add(getString(R.string.month));

        //移除所有 Tab
        binding9.tabLayout.removeAllTabs();
        binding9.tabLayout.setSelectedTabIndicator(null);
        //新建 Tab
        binding9.tabLayout.addTab(binding9.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(
                        this,
                        R.string.week,
                        R.drawable.selector_red,
                        R.color.color_999999,
                        R.color.color_FF3E0D
                )));
        // Both tabs use the same red selector and the same pair of colour resources and differ
        // only in their title string.
        binding9.tabLayout.addTab(binding9.tabLayout
                .newTab()
                .setCustomView(new TabItemDetailView(
                        this,
                        R.string.month,
                        R.drawable.selector_red,
                        R.color.color_999999,
                        R.color.color_FF3E0D
                )));
        // A limit of 2 with only two pages keeps both fragments loaded while the user switches
        // between them.
        binding9.viewPager.setOffscreenPageLimit(2);
        //设置新建 Adapter
        TabPagerAdapter tabPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding9.viewPager.setAdapter(tabPageAdapter);

        // Tab 0 is selected before HeartStaticTabListener is added on the next line, so the
        // listener is not called for this first selection.
        binding9.tabLayout.getTabAt(0).select();
        binding9.tabLayout.addOnTabSelectedListener(new HeartStaticTabListener(this));

        String functionText = this.getString(R.string.heart_static_function);
        binding9.tipText.setText(functionText);

        // setFlags replaces the whole flag set with underline alone, which is why anti-aliasing is
        // switched back on in the next step.
        binding9.referenceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding9.referenceText.getPaint().setAntiAlias(true);//抗锯齿

        binding9.referenceText.setOnClickListener(new HeartStaticInstructionsTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets unregister run whether or not this instance was ever
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding9 = null;
    }

    @Override
    public String getPageName() {
        return "静息心率详情";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // The 667dp design size is measured against screen height because isBaseOnWidth returns
        // false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
