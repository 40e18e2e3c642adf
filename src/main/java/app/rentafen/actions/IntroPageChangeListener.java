/*
 * Tracks the intro pager's position and closes the activity when the user keeps settling on page
 * 4. onPageSelected records the current page, and onPageScrollStateChanged counts the idle states
 * seen there in the activity's savedPage.
 */
package app.rentafen.actions;

import androidx.viewpager.widget.ViewPager;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.DeviceOperatingIntroActivity;

public class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DeviceOperatingIntroActivity activity;

    public IntroPageChangeListener(DeviceOperatingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. Each idle on page 4 adds one to savedPage, and idle
        // on an earlier page resets it to 0. Example: settle on page 4 gives 1, then a drag that
        // ends back on page 4 gives 2 and finishes. Pages above 4 leave the count unchanged.
        if (activity.jumpEnabled) {
            if (activity.currentPage == 4 && state == 0) {
                activity.savedPage++;
            } else if (activity.currentPage < 4 && state == 0) {
                activity.savedPage = 0;
            }
            if (activity.savedPage == 2) {
                activity.finishWithAnimation(false);
                activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updated before the scroll settles, so the idle check above sees the page just chosen.
        activity.currentPage = position;
    }
}
