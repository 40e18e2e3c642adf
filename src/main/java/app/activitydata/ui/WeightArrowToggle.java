/*
 * Popup callback that flips the arrow at the end of the weight screen's emailView. The arrow shows
 * unfold_up while the popup is shown and unfold once it is dismissed.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightActivity;
import app.ui.widget.popup.callback.BasePopupCallback;
public class WeightArrowToggle extends BasePopupCallback {
    public final WeightActivity activity;

    public WeightArrowToggle(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Only the end, or right, drawable is set. Passing 0 for the other three sides leaves them
        // without drawables.
        activity.emailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.unfold_up, 0);
    }

    @Override
    public void onDismiss() {
        activity.emailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.unfold, 0);
    }

    public void onStateChanged(boolean state) {
    }
}
