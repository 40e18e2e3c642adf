/*
 * Posted by PermissionCodeListener for the first counted permanent denial in a request. It reports
 * 3 when that permission is BLUETOOTH_CONNECT or BLUETOOTH_SCAN and 2 for any other name,
 * BLUETOOTH_ADVERTISE included. It does nothing when the listener has no callback.
 */
package app.permission;

import com.tbruyelle.rxpermissions2.Permission;

public class PermissionCodeRunnable implements Runnable {
    public final PermissionHelper.PermissionCodeListener holder;
    public final Permission result;

    public PermissionCodeRunnable(PermissionHelper.PermissionCodeListener listener, Permission permission) {
        this.holder = listener;
        this.result = permission;
    }

    @Override
    public void run() {
        if (this.holder.callback != null) {
            if (!"android.permission.BLUETOOTH_CONNECT".equals(this.result.name) && !"android.permission.BLUETOOTH_SCAN".equals(this.result.name)) {
                this.holder.callback.onResult(2);
            } else {
                this.holder.callback.onResult(3);
            }
        }
    }
}
