package app.rentafen.actions;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.rentafen.activity.TrainingShareNewActivity;

/**
 * 分享页切换 tab 时，把输入内容同步到新选中的分享视图
 */
public class TrainingShareTabListener implements TabLayout.OnTabSelectedListener {
  public final TrainingShareNewActivity activity;


  public TrainingShareTabListener(TrainingShareNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    int index = tab.getPosition();
    activity.binding32.viewPager.setCurrentItem(index);
    // Carries the text typed in the previously selected tab over to the newly selected tab. Index
    // 0 is photo, 1 is heart, and any other index is route.
    String inputContent = "";
    if (activity.selectedTab == 0) {
      // A share view may not exist yet. A missing source leaves the text empty, and a missing
      // target skips the copy.
      if(activity.photoFragment.shareView != null){
        inputContent = activity.photoFragment.shareView.getInputContent();
      }
    } else if (activity.selectedTab == 1) {
      if(activity.heartFragment.shareView != null){
        inputContent = activity.heartFragment.shareView.getInputContent();
      }
    } else {
      if(activity.routeFragment.shareView != null){
        inputContent = activity.routeFragment.shareView.getInputContent();
      }
    }
    if (index == 0) {
      if(activity.photoFragment.shareView != null){
        activity.photoFragment.shareView.setEditContent(inputContent);
      }
    } else if (index == 1) {
      if(activity.heartFragment.shareView != null){
        activity.heartFragment.shareView.setEditContent(inputContent);
      }
    } else {
      if(activity.routeFragment.shareView != null){
        activity.routeFragment.shareView.setEditContent(inputContent);
      }
    }
    // Updated last because the read above needs the old tab.
    activity.selectedTab = index;
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    View view = tab.view;
    view.setBackground(null);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
