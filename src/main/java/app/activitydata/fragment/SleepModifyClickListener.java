/*
 * Click handler that opens SleepModifyActivity with a sleep window and the owner's current day. It
 * does nothing when ScaleCache reports a sync in progress. The window defaults to 23:00–07:00.
 * Each end is replaced by the hour and minute of the owner's startDate or endDate when that date
 * is set.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.View;

import com.hb.devices.bo.set.LongSitBean;
import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

import app.common.CommonUtil;
import scale.cache.ScaleCache;

public class SleepModifyClickListener implements View.OnClickListener {

    public final RegularSleepDayFragment owner;

    public SleepModifyClickListener(RegularSleepDayFragment regularSleepDayFragment) {
        this.owner = regularSleepDayFragment;

    }

    @Override
    public void onClick(View v) {
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        // The pending flag and time are set on the owner before launching, recording which day the
        // edit started from.
        owner.pendingResume = true;
        LongSitBean sedentary = new LongSitBean();
        sedentary.startMinute = 0;
        sedentary.startHour = 23;
        sedentary.endHour = 7;
        sedentary.endMinute = 0;
        Bundle bundle = new Bundle();
        // Start and end are overridden independently, so a missing endDate keeps the 07:00 default
        // even when startDate is set.
        if(owner.startDate != null) {
            sedentary.startMinute = owner.startDate.getMinutes();
            sedentary.startHour = owner.startDate.getHours();
        }
        if(owner.endDate != null){
            sedentary.endMinute = owner.endDate.getMinutes();
            sedentary.endHour = owner.endDate.getHours();
        }

        owner.pendingResumeTime = owner.selectedDateMillis;
        // The activity receives the window under "sleep" and the owner's currentDay under
        // "sleepInfoDayBean".
        bundle.putParcelable("sleep",sedentary);
        bundle. putParcelable("sleepInfoDayBean",owner.currentDay);
        CommonUtil.startActivityWithBundle(owner.getActivity(),
                SleepModifyActivity.class, false, bundle);
    }

}
