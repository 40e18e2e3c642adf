/*
 * Throttled click that requests storage permission through CommonUtil with a reason text and a
 * refusal text. It hands over a DialImageActionListener built with code 3 to go on once the
 * request is answered.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

/**
 * 自定义表盘,当没有权限时,点击后申请权限
 */
public class InstalledDialStoragePermissionAction extends ThrottledClickListener {
    public final InstalledDialDetailActivity activity;

    public InstalledDialStoragePermissionAction(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        InstalledDialDetailActivity activity = this.activity;
        // Code 3 marks this entry point; the retry action builds the same listener with 4.
        CommonUtil.requestStoragePermission(activity, R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips, new DialImageActionListener(activity, 3));
    }
}
