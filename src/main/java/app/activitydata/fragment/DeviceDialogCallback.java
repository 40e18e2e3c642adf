/*
 * Popup callback whose lifecycle hooks do nothing. Back handling returns the result of an
 * instanceof test on itself, and the fragment passed to the constructor is not kept.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.DeviceDialogUtils;

import app.ui.widget.popup.callback.BasePopupCallback;
public class DeviceDialogCallback extends BasePopupCallback {
    public DeviceDialogCallback(SharePhotoFragment sharePhotoFragment) {
    }

    @Override
    public boolean onBackPressed() {
        // This class is not a DeviceDialogUtils.PopupCallback, so back presses return false.
        return (Object) this instanceof DeviceDialogUtils.PopupCallback;
    }

    @Override
    public void onCreated() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }
}
