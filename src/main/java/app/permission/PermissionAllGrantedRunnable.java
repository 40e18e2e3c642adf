/*
 * Posted to the UI thread by PermissionBoolListener once every requested permission is granted;
 * passes true to the callback, and does nothing if it is null.
 */
package app.permission;

public class PermissionAllGrantedRunnable implements Runnable {
    public final PermissionHelper.PermissionBoolListener holder;

    public PermissionAllGrantedRunnable(PermissionHelper.PermissionBoolListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        PermissionHelper.PermissionBoolCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
