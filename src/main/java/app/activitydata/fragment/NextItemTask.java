/*
 * Moves RegularSleepDayFragment's day view one day forward on a throttled click. It updates the
 * fragment's selectedIndex, shows that day's data, posts the day-selected event and moves the day
 * indicator, in that order. Nothing happens when there are fewer than two days or the last day is
 * already selected.
 */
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
        // Lists that are empty or hold a single day have nothing to step to.
        if (!CommonUtil.isEmptyList(pager.sleepDays) && pager.sleepDays.size() != 1) {
            int currentIndex = pager.selectedIndex;
            // No wrap-around: from the last index the click is ignored, for example index 6 of 7
            // days stays at 6.
            if (currentIndex < pager.sleepDays.size() - 1) {
                int nextIndex = currentIndex + 1;
                pager.selectedIndex = nextIndex;
                pager.showDayData(pager.sleepDays.get(nextIndex));
                // The event is posted after selectedIndex changes, so the fragment passed along
                // already holds the new index.
                RegularSleepDayFragment.postDaySelectedEvent(pager);
                pager.binding.dayIndicator.setPosition(pager.selectedIndex);
            }
        }
    }
}
