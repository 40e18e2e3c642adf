/*
 * Reads a ShareBean from the extras and builds two share pages around it, a photo page and an
 * activity-circle page. Both are shown in a ViewPager under a TabLayout of two custom tabs. The
 * submit text in the title bar and the tab selection are handled by listener objects that are
 * given the activity itself. They therefore work on its public fields photoFragment,
 * circleFragment, binding and currentTab. Without a ShareBean the screen closes at once.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.activitydata.databinding.ExerciseDetailBaseBinding;
import app.activitydata.fragment.ActivityShareCircleFragment;
import app.activitydata.fragment.SharePhotoFragment;
import app.activitydata.ui.ShareActivityClickListener;
import app.activitydata.ui.ShareActivityTabListener;
import app.share.media.ShareBean;
import app.ui.widget.TabPagerAdapter;

/**
 * Shares the day's activity ("activity_share_bean" in the extras): a photo page and an activity-ring
 * page, each with its text; submit shares the page on screen.
 */
public class ShareActivityDataActivity extends BaseActivity {
    public ExerciseDetailBaseBinding binding;
    public SharePhotoFragment photoFragment;
    public ActivityShareCircleFragment circleFragment;
    /** The page whose typed text the next tab switch carries over. */
    public int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shareactivity_detail;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No extras gives null here, which closes the screen below.
        ShareBean shareBean = getIntent().getExtras() == null ? null
                : (ShareBean) getIntent().getExtras().getSerializable("activity_share_bean");
        if (shareBean == null) {
            finish();
            return;
        }
        // dataBinding is filled by BaseActivity.onCreate because usesDataBinding() returns true
        // and the layout id is not 0.
        binding = (ExerciseDetailBaseBinding) dataBinding;
        setTitle(getString(R.string.share));
        setRightText(getString(R.string.submit));
        getTitleLayout().setRightTextClickListener(new ShareActivityClickListener(this));

        // Both pages get the same pager and ShareBean; these fresh instances are kept only when
        // the fragment manager holds none of that type.
        photoFragment = new SharePhotoFragment(binding.viewPager, shareBean);
        circleFragment = new ActivityShareCircleFragment(binding.viewPager, shareBean);
        // A recreated screen shows the pages the system restored: the listeners read those.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof SharePhotoFragment) {
                photoFragment = (SharePhotoFragment) page;
            } else if (page instanceof ActivityShareCircleFragment) {
                circleFragment = (ActivityShareCircleFragment) page;
            }
        }
        // Photo first, then circle: this is the page order, and it matches the tab order added
        // below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(photoFragment);
        fragments.add(circleFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.photos));
        titles.add(getString(R.string.activity_circle));
        // Tabs are cleared and rebuilt with custom views, no selection indicator and fixed mode,
        // so the two tabs share the bar.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.setSelectedTabIndicator(null);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this, R.string.photos, R.drawable.selector_green, R.color.color_999999, R.color.tab_enable)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
                new TabItemDetailView(this, R.string.activity_circle, R.drawable.selector_green, R.color.color_999999, R.color.tab_enable)));
        // With two pages, a limit of 1 keeps both pages alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Selected before the listener is added, so this first selection does not reach
        // ShareActivityTabListener.
        binding.tabLayout.getTabAt(0).select();
        binding.tabLayout.addOnTabSelectedListener(new ShareActivityTabListener(this));
    }

    @Override
    public String getPageName() {
        return null;
    }
}
