/*
 * Builds the weight screen: a title whose right text shows the account email from UserProfile,
 * shortened when it passes the email check, with an unfold icon; a member switch popup anchored to
 * the first tab; and four pages for day, week, month and year bound to the tab layout. Taps on
 * that email text go to WeightSyncToggle, tab changes go to WeightTabSelectListener, and popup
 * item clicks go to WeightAccountCallback, each built with this activity. A sync tip popup shows
 * once, gated by a boolean kept in MMKV's default store.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountPartShadowPopupView;
import com.tencent.mmkv.MMKV;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.TabPagerBaseBinding;
import app.activitydata.fragment.NotHandledDataFragment;
import app.activitydata.fragment.WeightMonthFragment;
import app.activitydata.fragment.WeightActivityWeekFragment;
import app.activitydata.fragment.WeightYearFragment;
import app.activitydata.ui.WeightAccountCallback;
import app.activitydata.ui.WeightArrowToggle;
import app.activitydata.ui.WeightSyncToggle;
import app.activitydata.ui.WeightSyncTipsPopup;
import app.activitydata.ui.WeightTabSelectListener;
import app.device6.StringUtils;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.popup.config.PopupConfig;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 用户体重
 */
public class WeightActivity extends BaseActivity {
    public TabPagerBaseBinding weightBinding;
    /**
     * The title bar's right text view, reused to show the masked email and as the tap target for
     * WeightSyncToggle.
     */
    public TextView emailView;
    /**
     * Created at most once in onCreate, and only while still null; its item click listener is
     * attached at the end of onCreate.
     */
    public SwitchMemberAccountPartShadowPopupView memberSwitchPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            weightBinding = (TabPagerBaseBinding) dataBinding;
        }
        setTitle(getString(R.string.user_weight));
        emailView = getTitleLayout().getTvRight();
        emailView.setVisibility(View.VISIBLE);
        emailView.setTextColor(getColor(R.color.color_e4e4e4));
        // 获取邮箱信息
        Objects.requireNonNull(AccountManager.getInstance());
        // The requireNonNull call above throws if AccountManager has no instance, but the email
        // itself comes from the static account info and not from that instance.
        String email = UserProfile.accountInfo.email;
        // A null or empty email shows as blank, and a string that fails the email check is shown
        // unchanged.
        if (TextUtils.isEmpty(email)) {
            email = "";
        } else if (StringUtils.isEmail(email)) {
            // 如果字符串符合正则表达式，则替换
            String pattern = "(\\w)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
            email = email.replaceAll(pattern, "$1...$3$4");
        }
        emailView.setText(email);
        emailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.unfold, 0);

        if (null == memberSwitchPopup) {
            PopupConfig popupConfig = new PopupConfig();
            // Anchored to the first tab, with WeightArrowToggle as the popup's callback.
            popupConfig.anchorView = weightBinding.firstTab;
            popupConfig.callback = new WeightArrowToggle(this);
            SwitchMemberAccountPartShadowPopupView popupView = new SwitchMemberAccountPartShadowPopupView(this, false);
            if (!((Object) popupView instanceof CenterPopupView) && !((Object) popupView instanceof BottomPopupView)) {
                boolean isPositionPopup = (Object) popupView instanceof PositionPopupView;
            }
            popupView.popupInfo = popupConfig;
            memberSwitchPopup = popupView;
        }

        WeightSyncToggle syncToggle = new WeightSyncToggle(this);
        if (null != titleLayout) {
            // Tapping the email text runs WeightSyncToggle; without a title layout no click
            // handler is set.
            titleLayout.setRightTextClickListener(syncToggle);
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Each page fragment receives the pager, and the four fragments are paired by index with
        // the four titles in categories.
        fragmentList.add(new NotHandledDataFragment(weightBinding.viewPager));
        fragmentList.add(new WeightActivityWeekFragment(weightBinding.viewPager));
        fragmentList.add(new WeightMonthFragment(weightBinding.viewPager));
        fragmentList.add(new WeightYearFragment(weightBinding.viewPager));


        ArrayList<String> categories = new ArrayList<>();
        categories.add(getString(R.string.day));
        categories.add(getString(R.string.week));
        categories.add(getString(R.string.month));
        categories.add(getString(R.string.weight_annul));

        // With four pages and a limit of 2, page 0 keeps pages 1 and 2 alive while page 3 loads
        // only when it comes into range.
        weightBinding.viewPager.setOffscreenPageLimit(2);
        TabPagerAdapter pagerAdapter =
                new TabPagerAdapter(getSupportFragmentManager(),
                        fragmentList,
                        categories);
        weightBinding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter, so the adapter has to be set before
        // this call.
        weightBinding.tabLayout.setupWithViewPager(weightBinding.viewPager);
        weightBinding.tabLayout.getTabAt(0).select();
        // In onCreate only the first tab's view gets this background.
        View tabView = weightBinding.tabLayout.getTabAt(0).view;
        Drawable drawable = getResources().getDrawable(R.drawable.tab_indicator_bg_shape_s);
        tabView.setBackground(drawable);
        weightBinding.tabLayout.addOnTabSelectedListener(new WeightTabSelectListener(this));
        //默认选中第一个
        weightBinding.viewPager.selectPage(0);

        //判断是否是第一次提醒
        boolean firstReminder = MMKV.defaultMMKV().getBoolean("first_weight_reminder", false);
        // The flag defaults to false, so the tip shows on the first visit only; it is written
        // before show, so the visit counts even if the popup never appears.
        if (!firstReminder) {
            BottomPopupView syncTipsView = new BottomPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout.sycn_tips_xpop;
                }
            };
            PopupConfig popupConfig = new PopupConfig();
            // The tip popup's callback gets both this activity and the popup view itself.
            WeightSyncTipsPopup weightSyncTipsPopup = new WeightSyncTipsPopup(WeightActivity.this, syncTipsView);
            popupConfig.callback = weightSyncTipsPopup;
            boolean isCenterPopup = (Object) syncTipsView instanceof CenterPopupView;
            syncTipsView.popupInfo = popupConfig;
            MMKV.defaultMMKV().putBoolean("first_weight_reminder", true);
            syncTipsView.show();
        }
        if (null != memberSwitchPopup) {
            memberSwitchPopup.setOnWrappedItemClickListener(new WeightAccountCallback(this));
        }
    }

}
