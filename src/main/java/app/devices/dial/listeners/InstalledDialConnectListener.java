/*
 * Reacts to the connect switch on the installed-dial screen. It mirrors the new state on the power
 * item switch, stores it as isConnectOpen on the current face item, then calls refreshClockFace.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

/**
 * 显示连接开关监听器
 */
public class InstalledDialConnectListener implements ListItemView.SwitchListener {

    private final InstalledDialDetailActivity activity;

    public InstalledDialConnectListener(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        activity.binding75.powerItem.setSwitchStatus(checked);
        // getCurrentItem must return an item whenever the switch changes; the flag is set before
        // refreshClockFace is called.
        activity.faceListHelper.getCurrentItem().isConnectOpen = checked;
        InstalledDialDetailActivity.refreshClockFace(activity);
    }

}
