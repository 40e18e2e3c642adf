/*
 * Named int callback whose handler ignores both values; the given fragment is not stored.
 */
package app.activitydata.fragment;

import device.callback.NamedIntCallback;

public class EmptyResultCallback implements NamedIntCallback {
    public EmptyResultCallback(StepsDetailDayFragment fragment) {
    }

    @Override
    public void onNamedValue(int stepValue, String timeKey) {
    }
}
