/*
 * Posted by PermissionBoolListener for a denial with no rationale to show; passes false to the
 * callback if set, the same value PermissionRetryRunnable gives.
 */
package app.permission;

public class PermissionDeniedRunnable implements Runnable {
    public final PermissionHelper.PermissionBoolListener holder;

    public PermissionDeniedRunnable(PermissionHelper.PermissionBoolListener listener) {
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
