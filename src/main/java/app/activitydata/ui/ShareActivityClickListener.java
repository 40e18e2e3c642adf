/*
 * Share button handler for the activity-data share screen. Page 0 of the pager uses the photo
 * fragment and page 1 the circle fragment; any other page does nothing. The fragment's ShareBean
 * is stamped with a share type and the text typed in its preview view. The bean and that view's
 * bitmap are then handed to the fragment's share popup, which is refreshed and shown.
 */
package app.activitydata.ui;

import android.view.View;

import app.activitydata.fragment.ActivityShareCircleFragment;
import app.activitydata.fragment.SharePhotoFragment;
import app.share.media.ShareBean;
import com.brirenia.letsfit.activitydata.activity.ShareActivityDataActivity;

public class ShareActivityClickListener implements View.OnClickListener {

    private final ShareActivityDataActivity activity;

    public ShareActivityClickListener(ShareActivityDataActivity context) {
        activity =context;
    }

    @Override
    public void onClick(View v) {
        if (activity.binding.viewPager.getCurrentItem() == 0){
            SharePhotoFragment sharePhotoFragment = activity.photoFragment;
            ShareBean shareData = sharePhotoFragment.photoData;
            // With no share data the popup is never opened and the click has no effect.
            if (shareData != null) {
                // The share type is 1 for the photo page and 2 for the circle page.
                shareData.shareType = 1;
                shareData.inputShareContent = sharePhotoFragment.binding.photoView.getInputContent();
                sharePhotoFragment.sharePopup.shareData = sharePhotoFragment.photoData;
                sharePhotoFragment.sharePopup.previewBitmap = sharePhotoFragment.binding.photoView.getImageBitmap();
                // refreshPreview runs only after both the data and the bitmap are set, and show
                // comes last.
                sharePhotoFragment.sharePopup.refreshPreview();
                sharePhotoFragment.sharePopup.show();
            }
        }else {
            if(activity.binding.viewPager.getCurrentItem() == 1){
                ActivityShareCircleFragment shareCircleFragment = activity.circleFragment;
                ShareBean shareData = shareCircleFragment.shareData;
                if (shareData != null) {
                    shareData.shareType = 2;
                    shareData.inputShareContent = shareCircleFragment.binding.shareSquareView.getInputContent();
                    shareCircleFragment.sharePopup.shareData = shareCircleFragment.shareData;
                    shareCircleFragment.sharePopup.previewBitmap = shareCircleFragment.binding.shareSquareView.getImageBitmap();
                    shareCircleFragment.sharePopup.refreshPreview();
                    shareCircleFragment.sharePopup.show();
                }
            }
        }
    }
}
