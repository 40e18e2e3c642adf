package app.activitydata.fragment;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

/**
 * Click handler that navigates to the next item of the given pager.
 * Used by RegularSleepDayFragment.
 */
public class NextItemTask extends ThrottledClickListener {
    public final RegularSleepDayFragment pager;

    public NextItemTask(RegularSleepDayFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onThrottledClick() {
        // An empty list or a single day gives nothing to advance to.
        if (!CommonUtil.isEmptyList(pager.sleepDays) && pager.sleepDays.size() != 1) {
            int i2 = pager.selectedIndex;
            // The last index has no successor, so the click stops there and does not wrap.
            if (i2 < pager.sleepDays.size() - 1) {
                RegularSleepDayFragment regularSleepDayFragment = pager;
                int i3 = i2 + 1;
                regularSleepDayFragment.selectedIndex = i3;
                regularSleepDayFragment.showDayData(pager.sleepDays.get(i3));
                RegularSleepDayFragment.postDaySelectedEvent(pager);
                pager.binding.dayIndicator.setPosition(pager.selectedIndex);
            }
        }
    }
}
