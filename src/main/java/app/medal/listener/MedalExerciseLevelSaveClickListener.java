/*
 * Handles saving on the exercise level share page. It may first store the typed nickname on the
 * account. It then puts the second panel into preview mode and shares its root layout as an image,
 * the same steps the achievement save listener takes.
 */
package app.medal.listener;

import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.medal.activity.MedalExerciseLevelActivity;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.device.dial.AppHelper;

/**
 * 保存按钮点击事件监听器
 */
public class MedalExerciseLevelSaveClickListener implements View.OnClickListener {

    public final MedalExerciseLevelActivity activity;

    public MedalExerciseLevelSaveClickListener(MedalExerciseLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no medal level has been loaded, the click does nothing: no nickname is saved and
        // nothing is shared.
        if (activity.medalLevel == null) {
            return;
        }
        // 如果之前未保存过昵称，保存到帐户信息
        if (activity.nickNameMissing) {
            // Changes the shared account object in place. No callback is given, so the update
            // result is not handled here.
            AccountBean account = UserProfile.accountInfo;
            account.nickName = activity.levelBinding.shareContentFirst.editContent.getEditText();
            AccountManager.getInstance().updateAccount(account, null);
        }

        // 将用户输入的成就故事赋值到预览图用于分享
        activity.levelBinding.shareContentSecond.editContent.setPreViewMode(true);

        AppHelper.shareViewAsImage(activity, activity.levelBinding.shareContentSecond.rootLayout);
    }
}
