/*
 * Period callback that does nothing with any value it receives. Its constructor takes the period
 * activity but keeps no reference to it.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

import device.callback.NamedIntCallback;

/**
 * 经期信息设置回调-默认为空
 */
public class MenstrualPeriodEmptyCallback implements NamedIntCallback {
    public MenstrualPeriodEmptyCallback(DeviceMenstrualPeriodActivity activity) {

    }

    @Override
    public void onNamedValue(int value, String str) {
    }
}
