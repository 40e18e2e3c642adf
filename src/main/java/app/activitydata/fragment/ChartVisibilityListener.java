/*
 * Keeps a weight summary fragment's value label in step with a popup: onShow may hide the label,
 * onDismiss always makes it visible again, and onPopupToggle does nothing.
 */
package app.activitydata.fragment;

import android.view.View;
import app.ui.widget.popup.callback.BasePopupCallback;
public class ChartVisibilityListener extends BasePopupCallback {
    public final WeightSummaryFragment fragment;

    public ChartVisibilityListener(WeightSummaryFragment weightSummaryFragment) {
        this.fragment = weightSummaryFragment;
    }

    @Override
    public void onShow() {
        // In standalone mode the value is hidden while the popup shows.
        this.fragment.binding.valueView.setVisibility(this.fragment.isStandalone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        // Restores the label in either mode, undoing any hiding done in onShow.
        this.fragment.binding.valueView.setVisibility(View.VISIBLE);
    }

    public void onPopupToggle(boolean tooltipState) {
    }
}
