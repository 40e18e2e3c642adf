package app.activitydata.fragment;

import app.ui.widget.popup.callback.BasePopupCallback;
public class ChartVisibilityListener extends BasePopupCallback {
    public final WeightSummaryFragment fragment;

    public ChartVisibilityListener(WeightSummaryFragment weightSummaryFragment) {
        this.fragment = weightSummaryFragment;
    }

    @Override
    public void onShow() {
        // 8 and 0 are View.GONE and View.VISIBLE; in standalone mode the value is hidden while the
        // popup shows.
        this.fragment.binding.valueView.setVisibility(this.fragment.isStandalone ? 8 : 0);
    }

    @Override
    public void onDismiss() {
        // Dismissing always restores visibility, whatever mode the popup opened in.
        this.fragment.binding.valueView.setVisibility(0);
    }

    public void onPopupToggle(boolean tooltipState) {
    }
}
