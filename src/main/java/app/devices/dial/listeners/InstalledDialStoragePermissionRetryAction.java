/*
 * Throttled click that requests storage permission again with the same two texts. It hands over a
 * DialImageActionListener built with code 4 rather than 3, so the listener can tell it apart from
 * the first request.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

/**
 * 自定义表盘,当没有权限时,点击后申请权限
 */
public class InstalledDialStoragePermissionRetryAction extends ThrottledClickListener {
    public final InstalledDialDetailActivity activity;

    public InstalledDialStoragePermissionRetryAction(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        InstalledDialDetailActivity activity = this.activity;
        CommonUtil.requestStoragePermission(activity, R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips, new DialImageActionListener(activity, 4));
    }
}
