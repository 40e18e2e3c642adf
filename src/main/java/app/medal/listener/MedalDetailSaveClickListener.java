/*
 * Handles saving on the achievement share page. If the user has no stored nickname, it first saves
 * the typed one to the account. It then switches the second panel into preview mode and shares
 * that panel's root layout as an image.
 */
package app.medal.listener;

import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.medal.activity.MedalDetailShareActivity;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.device.dial.AppHelper;

/**
 * 保存事件监听器
 */
public class MedalDetailSaveClickListener implements View.OnClickListener {

    public final MedalDetailShareActivity activity;

    public MedalDetailSaveClickListener(MedalDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 如果之前未保存过昵称，保存到帐户信息
        if (activity.nickNameMissing) {
            // Changes the shared account object in place and then sends it. No callback is passed,
            // so nothing here reacts to the update result.
            AccountBean account = UserProfile.accountInfo;
            account.nickName = activity.shareBinding.shareContentFirst.editContent.getEditText();
            AccountManager.getInstance().updateAccount(account, null);
        }

        // 将用户输入的成就故事赋值到预览图用于分享
        activity.shareBinding.shareContentSecond.editContent.setPreViewMode(true);

        AppHelper.shareViewAsImage(activity, activity.shareBinding.shareContentSecond.rootLayout);

    }
}
