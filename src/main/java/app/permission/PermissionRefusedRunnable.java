package app.permission;

/**
 * Reports a retryable refusal: 3 for Bluetooth connect or scan, otherwise 0.
 */
public class PermissionRefusedRunnable implements Runnable {
    public final i.t.a.a result;
    public final PermissionHelper.PermissionCodeListener holder;

    public PermissionRefusedRunnable(PermissionHelper.PermissionCodeListener listener, i.t.a.a permission) {
        this.holder = listener;
        this.result = permission;
    }

    @Override
    public void run() {
        if (this.holder.callback != null) {
            // Only the last result's permission name is checked, not every refused one.
            if (!"android.permission.BLUETOOTH_CONNECT".equals(this.result.a_4) && !"android.permission.BLUETOOTH_SCAN".equals(this.result.a_4)) {
                this.holder.callback.onResult(0);
            } else {
                this.holder.callback.onResult(3);
            }
        }
    }
}
