/*
 * Reacts to the date-time switch on the installed-dial screen. It mirrors the new state on the
 * week item switch, stores it as isDateTimeOpen on the current face item, then calls
 * refreshClockFace.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

/**
 * 显示时间开关监听器
 */
public class InstalledDialDateTimeListener implements ListItemView.SwitchListener {

    private final InstalledDialDetailActivity activity;

    public InstalledDialDateTimeListener(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        activity.binding75.weekItem.setSwitchStatus(checked);
        // getCurrentItem must return an item when the switch changes; the flag is set before the
        // face is refreshed.
        activity.faceListHelper.getCurrentItem().isDateTimeOpen = checked;
        InstalledDialDetailActivity.refreshClockFace(activity);
    }

}
