/*
 * Picks which family screen to open once the family lookup answers. A loaded family bean leads to
 * FamilyActivity and a null one to FamilyNoneActivity, both started from the activity of the
 * fragment that the holding UserInfoCallback captured.
 */
package app.login.auth;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;

import app.common.CommonUtil;
import app.sync.callback.FamilyBeanCallback;

public class FamilyCallback implements FamilyBeanCallback {

    public final SettingsFragment.UserInfoCallback holder;

    public FamilyCallback(SettingsFragment.UserInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFamilyLoaded(FamilyBean familyBean) {
        if (familyBean != null) {
            CommonUtil.startActivity(holder.fragment.getActivity(), FamilyActivity.class);
        } else {
            CommonUtil.startActivity(holder.fragment.getActivity(), FamilyNoneActivity.class);
        }

    }
}
