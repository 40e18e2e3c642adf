/*
 * On click, asks once through PermissionHelper for the storage permissions; the result only
 * reaches a log flag, so neither a grant nor a refusal changes anything here. SyncTipsPopup uses
 * it as the button handler of its storage notice.
 */
package app.healthcard;

import android.view.View;

import app.permission.PermissionHelper;
import app.util.AppUtils;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final HealthCardFragment host;
    public StoragePermissionClickListener(HealthCardFragment activity){
        host = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.requestPermissionsOnce(host.getActivity(), PermissionHelper.storagePermissions, new PermissionHelper.PermissionBoolCallback() {
            @Override
            public void onResult(boolean allGranted) {
                AppUtils.setFlagWithBool("requestPermissions isAllGranted:",allGranted,false);
            }
        });
    }
}
