/*
 * Training statistics screen with week and month tabs, each a fragment in a ViewPager. onCreate
 * takes over fragments the FragmentManager restored, or creates new ones, and reattaches them to
 * the pager. It sizes the tab strip to its text and builds the filter popup anchored on the title
 * bar. It then reads the filter, start time and basic flag from the intent and loads the bound
 * series types through TrainingFilterLoadCallback. The share icon follows whether the current
 * tab's fragment has data.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;
import com.brirenia.letsfit.rentafen.ui.CustomPartShadowPopupView;

import app.util.AppUtils;
import app.device.dial.AppHelper;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.popup.config.PopupConfig;
import app.rentafen.actions.TrainStatMenuListener;
import app.rentafen.actions.TrainStatShareClickListener;
import app.rentafen.actions.TrainStatTabListener;
import app.rentafen.actions.TrainStatTitleClickListener;
import app.rentafen.actions.TrainingFilterLoadCallback;
import training.databinding.TrainStatTabBaseBinding;
import train.stat.ui.MonthStatFragment;
import train.stat.ui.WeekStatFragment;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

@Route(path = "/rentafen/TrainStatActivity")
public  class TrainStatActivity extends BaseActivity implements CustomAdapt {
    public MonthStatFragment monthFragment;
    public WeekStatFragment weekFragment;
    public TrainingFilterAdapter.TrainingFilter filter;
    /**
     * Static, so it is shared by all instances. Set from a numeric "inputDate" extra, otherwise
     * from the current time.
     */
    public static long startTime;
    public TrainStatTabBaseBinding binding26;
    public CustomPartShadowPopupView filterPopup;

    public boolean isBasic;

    /**
     * Returns -1 when the popup or its selection is absent.
     */
    public int getSelectedFilterType() {
        if (filterPopup != null) {
            TrainingFilterAdapter.TrainingFilter selectedType = filterPopup.getSelectedType();
            if (selectedType != null) {
                return selectedType.type;
            }
        }
        return -1;
    }

    /**
     * A position other than the current page, such as the -1 passed from onCreate, leaves the icon
     * unchanged. Page 0 reads the week fragment and page 1 the month fragment.
     */
    public void updateShareIcon(int position) {
        if (binding26.viewPager != null && position == binding26.viewPager.getCurrentItem()) {
            boolean hasData = false;
            if (position == 0 && binding26.viewPager.getCurrentItem() == 0) {
                hasData = weekFragment.hasData;
            } else if (position == 1 && binding26.viewPager.getCurrentItem() == 1) {
                hasData = monthFragment.hasData;
            }

            if (hasData) {
                setRightImage2(R.drawable.share);
            } else {
                setRightImage2(R.drawable.ic_shareh);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding26 = (TrainStatTabBaseBinding) dataBinding;
        }
        if (getTitleLayout() != null) {
            updateShareIcon(-1);
            setRightImgClickListener(new TrainStatShareClickListener(this));
            // The down arrow and title tap handler are added only when
            // AppHelper.isHealthSeriesShown is true.
            if (AppHelper.isHealthSeriesShown()) {
                getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_btn_down), null);
                getTitleLayout().getTitleView().setOnClickListener(new TrainStatTitleClickListener(this));
            }
        }
        // Width = 180 dp plus the bounds of the week and month labels measured with a 16 dp rect
        // from AppUtils. The mask layout gets the same width so it covers the tab strip.
        String title = getString(R.string.week) + getString(R.string.month);
        Paint typeface = new Paint();
        Rect bounds =AppUtils.createRectForText(typeface, TimeFormatter.dpToPx(16.0F));
        typeface.getTextBounds(title, 0, title.length(), bounds);
        ViewGroup.LayoutParams layoutParams = binding26.tabLayout.getLayoutParams();
        layoutParams.width =  TimeFormatter.dpToPx(180.f)+bounds.width();
        ViewGroup.LayoutParams layoutParamsMask = binding26.maskLayout.getLayoutParams();
        layoutParamsMask.width=TimeFormatter.dpToPx(180.f)+bounds.width();

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // After recreation the FragmentManager already holds these fragments; reusing them and
        // re-attaching the pager avoids a second copy, and new ones are created only when none
        // were restored.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof WeekStatFragment) {
                weekFragment = (WeekStatFragment) restored;
                weekFragment.viewPager = binding26.viewPager;
            } else if (restored instanceof MonthStatFragment) {
                monthFragment = (MonthStatFragment) restored;
                monthFragment.viewPager = binding26.viewPager;
            }
        }
        fragmentList.add(weekFragment != null ? weekFragment : (weekFragment = new WeekStatFragment(binding26.viewPager)));
        fragmentList.add(monthFragment != null ? monthFragment : (monthFragment = new MonthStatFragment(binding26.viewPager)));
        // A limit of 2 keeps both pages alive when switching tabs.
        binding26.viewPager.setOffscreenPageLimit(2);

        ArrayList<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.week));
        tabList.add(getString(R.string.month));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentList,tabList);
        binding26.viewPager.setAdapter( pagerAdapter);
        binding26.tabLayout.setupWithViewPager(binding26.viewPager);
        binding26.tabLayout.getTabAt(0).select();
        binding26.tabLayout.addOnTabSelectedListener(new TrainStatTabListener(this));
        binding26.viewPager.setCurrentItem(0);
        if (this.filterPopup == null) {

            PopupConfig popupConfig = new PopupConfig();
            popupConfig.anchorView=getTitleLayout();
            popupConfig.callback= new TrainStatMenuListener(this);
            CustomPartShadowPopupView popupView = new CustomPartShadowPopupView(this, false, true, false);
            if (!((Object) popupView instanceof CenterPopupView) && !((Object) popupView instanceof BottomPopupView)) {
                boolean isPositionPopup = (Object) popupView instanceof PositionPopupView;
            }

            popupView.popupInfo = popupConfig;
            this.filterPopup = popupView;
        }

        Intent intent = getIntent();
        // Null when the extra is absent, as getParcelableExtra returns null for a missing key.
        this.filter = intent.getParcelableExtra("intent_extra");
        String date = intent.getStringExtra("inputDate");
        this.isBasic = intent.getBooleanExtra("intent_basic", false);
        if (StringUtils.isNumeric(date)) {
            startTime = Long.parseLong(date);
        } else {
            startTime = AppUtils.currentTimeMillis();

        }
        AppHelper.loadBindSeriesListType(new TrainingFilterLoadCallback(this));
    }

    @Override
    public  int getLayoutId() {
        return R.layout.activity_train_stat;
    }



    @Override
    public                                           void onDestroy() {
        // Destroys the popup before the base teardown.
        if (this.filterPopup != null) {
            this.filterPopup.destroy();
        }

        super.onDestroy();
    }

    @Override
    public  float getSizeInDp() {
        return 667.0F;
    }

    @Override
    public  boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public  boolean usesDataBinding() {
        return true;
    }
}
