/*
 * Popup callback that reports every back press as handled by returning true.
 */
package app.activitydata.fragment;

import app.ui.widget.popup.callback.BasePopupCallback;
public class ExpandTrueCallback extends BasePopupCallback {

    public ExpandTrueCallback(WeightFragment fragment) {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
