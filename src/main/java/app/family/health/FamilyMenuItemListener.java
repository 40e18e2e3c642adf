/*
 * Handles a choice in the family screen's menu popup. With no network it shows the message for
 * code 10000 and leaves the popup open. Otherwise it closes the popup and compares the item's
 * value with two string resources: one opens the edit dialog wired to PasswordConfirmListener, the
 * other opens the invitation screen with an animation, and any other value does nothing.
 */
package app.family.health;

import android.content.Intent;

import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.OnSelectListener;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyInvitationActivity;

import java.util.List;

public class FamilyMenuItemListener implements OnSelectListener {
    public final FamilyActivity activity;

    public FamilyMenuItemListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, Object item) {
        // The item must be an XpopViewDataBean, or this cast throws.
        XpopViewDataBean bean = (XpopViewDataBean) item;
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            ToastUtils.show(TimeFormatter.getErrorMessage(10000));
            return;
        }
        activity.menuPopup.dismiss();
        if (activity.getString(R.string.family_28).equals(bean.getValue())) {
            FamilyActivity.openEditDialog(activity, new PasswordConfirmListener(this));
        } else if (activity.getString(R.string.family_27).equals(bean.getValue())) {
            Intent intent = new Intent();
            intent.setClass(activity, FamilyInvitationActivity.class);
            CommonUtil.startActivityWithAnim(activity, intent);
        }
    }

    /**
     * Multi-select events are ignored.
     */
    @Override
    public void onMultiSelect(List data, List items) {
    }
}
