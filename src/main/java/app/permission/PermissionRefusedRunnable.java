/*
 * Posted by PermissionCodeListener when every result is in and some were ordinary refusals. It
 * gives 3 if the permission it holds, the last one received, is BLUETOOTH_CONNECT or
 * BLUETOOTH_SCAN, and 0 otherwise. A null callback means nothing is reported.
 */
package app.permission;

import com.tbruyelle.rxpermissions2.Permission;

public class PermissionRefusedRunnable implements Runnable {
    public final Permission result;
    public final PermissionHelper.PermissionCodeListener holder;

    public PermissionRefusedRunnable(PermissionHelper.PermissionCodeListener listener, Permission permission) {
        this.holder = listener;
        this.result = permission;
    }

    @Override
    public void run() {
        if (this.holder.callback != null) {
            if (!"android.permission.BLUETOOTH_CONNECT".equals(this.result.name) && !"android.permission.BLUETOOTH_SCAN".equals(this.result.name)) {
                this.holder.callback.onResult(0);
            } else {
                this.holder.callback.onResult(3);
            }
        }
    }
}
