/*
 * Copies a switch toggle into the account's subscribe field, 1 for on and 0 for off, and sets
 * needUpload so the activity records that the account changed.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.UserInfoActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class SubscribeChangeListener implements ListItemView.SwitchListener {
    public final UserInfoActivity activity;

    public SubscribeChangeListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        activity.needUpload = true;
        activity.account.subscribe = (isChecked ? 1 : 0);
    }
}
