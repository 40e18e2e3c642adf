/*
 * Receives date-keyed health result maps and pushes them into the activity summary of the family
 * member health screen. accept handles supplementary results and refreshes the summary only when
 * the map has an entry for the day selected in the week calendar. onResult refreshes with any
 * non-null map, even an empty one.
 */
package app.family.health;

import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import java.util.Date;
import java.util.Map;

import app.device6.DateUtils2;
import device.callback.ObjectCallback;
import app.ble.scan.DeviceHelper;

/**
 * 活动数据 Map 回调
 */
public class FamilyActivityMapCallback implements ObjectCallback {
    public final FamilyMemberHealthDataActivity activity;

    public FamilyActivityMapCallback(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        Map t = (Map) obj;
        DeviceHelper.logObject("【活动TAB】页 --- 结果补充onSupplyResult回调了----> ", t, true);
        if (t != null && t.size() > 0) {
            String selectedDate = DateUtils2.formatDate(new Date(activity.healthBinding.wcAcvt.getSelectedCalendar().getTimeInMillis()));
            // The key is the selected calendar day formatted by DateUtils2.formatDate, so a
            // supplement that covers only other days is logged but not shown.
            if (t.containsKey(selectedDate)) {
                activity.updateSummary(t, true);
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        Map t = (Map) obj;
        DeviceHelper.logObject("【活动TAB】页 --- 结果onResult回调了----> ", t, true);
        if (t != null) {
            activity.updateSummary(t, true);
        }
    }
}
