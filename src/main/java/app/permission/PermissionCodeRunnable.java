package app.permission;

/**
 * Reports permanent denial: 3 for Bluetooth connect or scan, otherwise 2.
 */
public class PermissionCodeRunnable implements Runnable {
    public final PermissionHelper.PermissionCodeListener holder;
    public final i.t.a.a result;

    public PermissionCodeRunnable(PermissionHelper.PermissionCodeListener listener, i.t.a.a permission) {
        this.holder = listener;
        this.result = permission;
    }

    @Override
    public void run() {
        // callback may be null; then nothing is reported.
        if (this.holder.callback != null) {
            if (!"android.permission.BLUETOOTH_CONNECT".equals(this.result.a_4) && !"android.permission.BLUETOOTH_SCAN".equals(this.result.a_4)) {
                this.holder.callback.onResult(2);
            } else {
                this.holder.callback.onResult(3);
            }
        }
    }
}
