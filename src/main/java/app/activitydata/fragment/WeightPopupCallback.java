/*
 * Provides a ConfirmCallback implementation for popups shown from the weight fragment.
 */
package app.activitydata.fragment;

import app.ui.widget.popup.callback.ConfirmCallback;
public class WeightPopupCallback implements ConfirmCallback {

    public WeightPopupCallback(WeightFragment weightFragment) {
    }

    @Override
    public void onConfirm() {

    }
}
