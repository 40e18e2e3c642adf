/*
 * A popup callback whose show, dismiss and show-state hooks all have empty bodies, so attaching it
 * to a popup adds no behavior of its own.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

import app.ui.widget.popup.callback.BasePopupCallback;
public class StandingFragment extends BasePopupCallback {
    public StandingFragment(WeightRecordNewActivity weightRecordNewActivity) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    public void onShowStateChanged(boolean isShow) {
    }
}
