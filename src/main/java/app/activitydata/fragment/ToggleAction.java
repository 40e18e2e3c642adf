/*
 * Throttled click that toggles the switch-account popup: it dismisses the popup when it is showing
 * and shows it otherwise. switchAccountPopup must be set on the fragment before the first click.
 */
package app.activitydata.fragment;

import app.device6.ThrottledClickListener;

public class ToggleAction extends ThrottledClickListener {
    public final WeightFragment presenter;

    public ToggleAction(WeightFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onThrottledClick() {
        if (presenter.switchAccountPopup.isShowing()) {
            presenter.switchAccountPopup.dismiss();
        } else {
            presenter.switchAccountPopup.show();
        }
    }
}
