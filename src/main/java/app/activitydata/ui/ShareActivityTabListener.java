/*
 * Carries typed share text across the share screen's tabs. On selection the pager moves, then the
 * text is read from the view of the tab stored in activity.currentTab and written into the view of
 * the newly selected tab. currentTab is updated only at the end, so during this method it still
 * names the tab being left.
 */
package app.activitydata.ui;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.share.BaseShareSquareView;
import com.brirenia.letsfit.activitydata.activity.ShareActivityDataActivity;

public class ShareActivityTabListener implements TabLayout.OnTabSelectedListener {

    private final ShareActivityDataActivity activity;

    public ShareActivityTabListener(ShareActivityDataActivity context) {
        activity =context;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        //跳转到相应fragment界面
        activity.binding.viewPager.setCurrentItem(pos);
        //记录输入文字
        String content = "";
        // currentTab 0 means the photo fragment; any other value means the circle fragment.
        if (activity.currentTab == 0) {
            BaseShareSquareView binding = activity.photoFragment.binding.photoView;
            if (binding != null) {
                content = binding.getInputContent();
            }
        } else {
            BaseShareSquareView binding = activity.circleFragment.binding.shareSquareView;
            if (binding != null) {
                content = binding.getInputContent();
            }
        }
        // Position 0 receives the text in the photo view; every other position receives it in the
        // circle view.
        if(pos == 0){
            BaseShareSquareView binding = activity.photoFragment.binding.photoView;
            if (binding != null) {
                binding.setEditContent(content);
            }
        }else{
            BaseShareSquareView binding = activity.circleFragment.binding.shareSquareView;
            if (binding != null) {
                binding.setEditContent(content);
            }
        }
        activity.currentTab = pos;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
