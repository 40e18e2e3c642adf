/*
 * Popup callback for an ActivityDataFragment's share popup. On show it makes the popup's back
 * button visible, and its back-press result depends only on whether this object is a
 * DeviceDialogUtils.PopupCallback.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.share.ShareNewPopupView;

import app.ui.widget.popup.callback.BasePopupCallback;
public class SharePopupListener extends BasePopupCallback {
    public final ActivityDataFragment owner;

    @Override
    public boolean onBackPressed() {
        // Returns true only when this instance also implements DeviceDialogUtils.PopupCallback.
        return (Object) this instanceof DeviceDialogUtils.PopupCallback;
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onDismiss() {
    }

    public SharePopupListener(ActivityDataFragment activityDataFragment) {
        this.owner = activityDataFragment;
    }

    @Override
    public void onShow() {
        // Does nothing when the owner holds no popup.
        ShareNewPopupView sharePopup = this.owner.sharePopup;
        if (sharePopup != null) {
            sharePopup.backButton.setVisibility(android.view.View.VISIBLE);
        }
    }
}
