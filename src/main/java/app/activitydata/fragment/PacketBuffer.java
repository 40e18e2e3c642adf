package app.activitydata.fragment;

import com.brirenia.control.customview.share.ShareNewPopupView;

import app.ui.widget.popup.callback.BasePopupCallback;

/**
 * Popup callback of the activity share card (ActivityShareCircleFragment): shows the share popup's
 * back button each time the popup appears.
 */
public class PacketBuffer extends BasePopupCallback {
    public final ActivityShareCircleFragment owner;

    public PacketBuffer(ActivityShareCircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        ShareNewPopupView sharePopup = owner.sharePopup;
        if (sharePopup != null) {
            sharePopup.backButton.setVisibility(android.view.View.VISIBLE);
        }
    }
}
