/*
 * Tab handler for the training share screen that carries the text typed on the previous tab's
 * share view over to the newly selected one. selectedTab records the last tab, so it is read first
 * and updated only at the end. Tab 0 uses the photo view, 1 the heart view, and any other index
 * the route view.
 */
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
    activity.tabBinding.viewPager.setCurrentItem(index);
    String inputContent = "";
    // The text is read from the old tab before selectedTab changes. A view not yet created leaves
    // the text empty.
    if (activity.selectedTab == 0) {
      if(activity.photoFragment.photoView != null){
        inputContent = activity.photoFragment.photoView.getInputContent();
      }
    } else if (activity.selectedTab == 1) {
      if(activity.heartFragment.trainView != null){
        inputContent = activity.heartFragment.trainView.getInputContent();
      }
    } else {
      if(activity.routeFragment.routeView != null){
        inputContent = activity.routeFragment.routeView.getInputContent();
      }
    }
    // If the target view has not been created yet, the carried text is not written anywhere.
    if (index == 0) {
      if(activity.photoFragment.photoView != null){
        activity.photoFragment.photoView.setEditContent(inputContent);
      }
    } else if (index == 1) {
      if(activity.heartFragment.trainView != null){
        activity.heartFragment.trainView.setEditContent(inputContent);
      }
    } else {
      if(activity.routeFragment.routeView != null){
        activity.routeFragment.routeView.setEditContent(inputContent);
      }
    }
    activity.selectedTab = index;
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    // Clears the tab's background when it loses selection.
    View view = tab.view;
    view.setBackground(null);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
