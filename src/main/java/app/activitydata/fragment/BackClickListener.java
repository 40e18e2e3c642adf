/*
 * Handles a tap on the weight screen's back icon: an open account-switch popup is closed first,
 * and only when none is showing does the host activity handle back.
 */
package app.activitydata.fragment;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final WeightFragment fragment;

    public BackClickListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.switchAccountPopup.isShow()) {
            fragment.switchAccountPopup.dismiss();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
