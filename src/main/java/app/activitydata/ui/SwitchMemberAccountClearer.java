/*
 * When the account popup on the unassigned-data screen is dismissed, clears the selection on each
 * item of type 1 in its adapter and redraws the list, unless autoSelectDefault is set.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.bean.TypedItem;
import app.ui.widget.popup.callback.BasePopupCallback;
import java.util.List;

public class SwitchMemberAccountClearer extends BasePopupCallback {
    public final NotHandleDataActivity activity;

    public SwitchMemberAccountClearer(NotHandleDataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
        // Nothing happens when the adapter does not exist yet, or when autoSelectDefault is on and
        // the selections are left as they are.
        if (activity.accountPopup.adapter != null && !activity.accountPopup.autoSelectDefault) {
            List<?> data = activity.accountPopup.adapter.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    // Each element is cast to TypedItem, so the adapter's data must hold only that
                    // type; only items with itemType 1 lose their selection.
                    TypedItem item = (TypedItem) data.get(i);
                    if (item.itemType == 1) {
                        item.selected = false;
                    }
                }
            }
            // Redraws the list so the cleared selections show.
            activity.accountPopup.adapter.notifyDataSetChanged();
        }
    }

    public void onShowStateChanged(boolean isShow) {
    }
}
