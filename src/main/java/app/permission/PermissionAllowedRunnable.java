/*
 * Posted to the UI thread by PermissionCodeListener once every requested permission is granted;
 * passes 1 to the int callback, and does nothing if it is null.
 */
package app.permission;

public class PermissionAllowedRunnable implements Runnable {
    public final PermissionHelper.PermissionCodeListener holder;

    public PermissionAllowedRunnable(PermissionHelper.PermissionCodeListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        PermissionHelper.PermissionResultCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onResult(1);
        }
    }
}
