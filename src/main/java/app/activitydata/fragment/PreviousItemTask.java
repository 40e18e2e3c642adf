/*
 * Moves RegularSleepDayFragment's day view one day back on a throttled click, mirroring the
 * forward handler. It updates selectedIndex, shows that day, posts the day-selected event and then
 * moves the indicator. Lists that are empty or hold one day, and a selection already at index 0,
 * are left untouched.
 */
package app.activitydata.fragment;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

/**
 * Click handler that navigates to the previous item of a RegularSleepDayFragment.
 */
public class PreviousItemTask extends ThrottledClickListener {
    public final RegularSleepDayFragment pager;

    public PreviousItemTask(RegularSleepDayFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onThrottledClick() {
        // Returning early here keeps sleepDays.get from being reached on an empty list.
        if (CommonUtil.isEmptyList(this.pager.sleepDays) || this.pager.sleepDays.size() == 1) {
            return;
        }
        int i = this.pager.selectedIndex;
        // No wrap-around: at index 0 the click does nothing.
        if (i != 0) {
            int newIndex = i - 1;
            this.pager.selectedIndex = newIndex;
            this.pager.showDayData(this.pager.sleepDays.get(newIndex));
            RegularSleepDayFragment.postDaySelectedEvent(this.pager);
            this.pager.binding.dayIndicator.setPosition(this.pager.selectedIndex);
        }
    }
}
