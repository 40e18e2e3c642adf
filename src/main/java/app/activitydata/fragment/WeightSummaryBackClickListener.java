/*
 * Back button handler for the weight summary screen. An open account-switch popup is dismissed
 * first, and the activity handles back only when no popup is showing.
 */
package app.activitydata.fragment;

import android.view.View;

public class WeightSummaryBackClickListener implements android.view.View.OnClickListener {
    public final WeightSummaryFragment fragment;

    public WeightSummaryBackClickListener(WeightSummaryFragment weightSummaryFragment) {
        this.fragment = weightSummaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (fragment.switchAccountPopup.isShow()) {
            fragment.switchAccountPopup.dismiss();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
