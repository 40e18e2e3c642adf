/*
 * Posted by PermissionBoolListener when a denied permission can still be asked again; gives false
 * to the callback if set, the same value a permanent denial gives.
 */
package app.permission;

public class PermissionRetryRunnable implements Runnable {
    public final PermissionHelper.PermissionBoolListener holder;

    public PermissionRetryRunnable(PermissionHelper.PermissionBoolListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        PermissionHelper.PermissionBoolCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
