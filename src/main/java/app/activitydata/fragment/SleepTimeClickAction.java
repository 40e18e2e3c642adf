/*
 * Throttled click action that opens the sleep time setting screen from the regular sleep week
 * page, unless the scale cache reports a sync in progress.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

import app.device6.ThrottledClickListener;
import scale.cache.ScaleCache;

public class SleepTimeClickAction extends ThrottledClickListener{
    public final RegularSleepWeekFragment host;

    public SleepTimeClickAction(RegularSleepWeekFragment host) {
        this.host = host;
    }

    @Override
    public void onThrottledClick() {
        // While syncing, nothing is opened.
        if (ScaleCache.isSyncingWithHint(true)) return;
        // Request code 1 comes back to the host fragment's onActivityResult when the screen
        // closes.
        host.startActivityForResult((new Intent(host.getContext(), SetSleepTimeActivity.class)), 1);
    }
}
