/*
 * Builds a tabbed share screen for one training item with a Photo page and, depending on the
 * "showHeart" and "showMap" flags in the "data" bundle, a Heart page and a Route page. All three
 * fragments are created every time, but only the enabled ones are added to the pager, so a page
 * index does not map to a fixed kind of page. The Submit button in the title bar reads the current
 * page index and works out which fragment is showing. For Photo or Heart it fills that fragment's
 * share popup and shows it, and for Route it asks the route fragment to update its share data.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.TabItemDetailView;

import app.device6.ThrottledClickListener;
import app.ui.widget.TabPagerAdapter;
import app.rentafen.actions.TrainingShareTabListener;
import training.databinding.TabPagerBinding;
import train.stat.ui.SharePhotoFragment;
import train.stat.ui.ShareHeartFragment;
import train.stat.ui.ShareRouteFragment;

import java.util.ArrayList;

public class TrainingShareNewActivity extends BaseActivity  {
    public TabPagerBinding tabBinding;
    public HealthTrainItemBean trainItem;

    /**
     * Decides whether index 1 is the Heart page; when it is false, index 1 is the Route page, if
     * that exists.
     */
    public boolean showHeartTab = false;

    public boolean showMapTab=false;

    public SharePhotoFragment photoFragment = null;
    public ShareHeartFragment heartFragment=null;
    public ShareRouteFragment routeFragment=null;

    public int selectedTab = 0;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_share_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.share));
        setRightText(getString(R.string.submit));
        getTitleLayout().getTvRight().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        // The Submit handler is throttled and works from the pager's current index, so it follows
        // the tab order built further down.
        ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Index 0 is always Photo. The popup is filled only after the fragment has loaded
                // its item, so an early tap does nothing.
                if (tabBinding.viewPager.getCurrentItem() == 0){
                    if (photoFragment.mDateItem!=null){
                        photoFragment.sharePopup.shareType = 3;
                        photoFragment.sharePopup.editContent = photoFragment.photoView.getInputContent();
                        photoFragment.sharePopup.trainItem = photoFragment.mDateItem;
                        photoFragment.sharePopup.previewBitmap = photoFragment.photoView.getImageBitmap();
                        photoFragment.sharePopup.refreshContent();
                        photoFragment.sharePopup.show();
                    }

                }else if (tabBinding.viewPager.getCurrentItem()==1){

                    // Index 1 is Heart when showHeartTab is true, otherwise Route when showMapTab
                    // is true. Heart also needs its trainView before the popup can read the typed
                    // text.
                    if (showHeartTab){
                        if (heartFragment.mDateItem!=null){
                            if(heartFragment.trainView != null){
                                heartFragment.sharePopup.editContent = heartFragment.trainView.getInputContent();
                                heartFragment.sharePopup.trainItem = heartFragment.mDateItem;
                                heartFragment.sharePopup.shareType = 4; /* heart */
                                heartFragment.sharePopup.refreshContent();
                                heartFragment.sharePopup.show();
                            }
                        }
                    }else if (showMapTab){
                        routeFragment.updateShareData();
                    }


                }else if (tabBinding.viewPager.getCurrentItem()==2){
                    // Index 2 exists only when both optional tabs are enabled, so here it is
                    // always Route.
                    routeFragment.updateShareData();
                }

            }
        };

        // The listener is attached only if the base class created a title layout; without one,
        // Submit has no handler.
        if (titleLayout != null){
            titleLayout.setRightTextClickListener(clickListener);
        }

        // The item and both flags come from the same nested "data" bundle; the flags default to
        // false.
        trainItem = getIntent().getBundleExtra("data").getParcelable("training");
        showHeartTab = getIntent().getBundleExtra("data").getBoolean("showHeart", false);
        showMapTab = getIntent().getBundleExtra("data").getBoolean("showMap", false);
        if (trainItem == null){
            finish();
            return;
        }

        tabBinding = (TabPagerBinding) dataBinding;
        Intent intent = getIntent();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Photo gets the ViewPager as well as the item; Heart and Route get only the activity and
        // the item.
        photoFragment = new SharePhotoFragment(tabBinding.viewPager,this, trainItem);
        heartFragment = new ShareHeartFragment(this, trainItem);
        routeFragment = new ShareRouteFragment(this,trainItem);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.photos));
        // Existing tabs and the default indicator are removed, so each tab's custom view alone
        // shows the selection state.
        tabBinding.tabLayout.removeAllTabs();
        tabBinding.tabLayout.setSelectedTabIndicator(null);
        tabBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragments.add(photoFragment);
        // Tabs are added in the same order as fragments and titles, keeping tab, page and title
        // indices aligned: Photo, then Heart if enabled, then Route if enabled.
        tabBinding.tabLayout.addTab(tabBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.photos, R.drawable.selector_green, R.color.color_999999, R.color.tab_enable)));
        if (showHeartTab) {
            fragments.add(heartFragment);
            titles.add(getString(R.string.heart));
            tabBinding.tabLayout.addTab(tabBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.heart, R.drawable.selector_green, R.color.color_999999, R.color.tab_enable)));
        }

        if (showMapTab){
            fragments.add(routeFragment);
            titles.add(getString(R.string.route));
            tabBinding.tabLayout.addTab(tabBinding.tabLayout.newTab().setCustomView(new TabItemDetailView(this, R.string.route, R.drawable.selector_green, R.color.color_999999, R.color.tab_enable)));
        }
        // A limit of 2 keeps every page of a possible three alive, so fragments and their share
        // popups keep their state when the user switches tabs.
        tabBinding.viewPager.setOffscreenPageLimit(2);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        tabBinding.viewPager.setAdapter(pagerAdapter);
        tabBinding.tabLayout.getTabAt(0).select();
        // The listener is added after tab 0 is selected, so that first selection does not reach
        // TrainingShareTabListener.
        tabBinding.tabLayout.addOnTabSelectedListener(new TrainingShareTabListener(this));
    }
}
