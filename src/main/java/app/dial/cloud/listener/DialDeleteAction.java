/*
 * Runs after the user confirms deleting an installed dial. It looks up the clock face at the saved
 * position. If the device is connected and DeviceManager.auxDevice exists, it sends a
 * DialDeleteTask whose result goes to DeleteResultCallback.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import app.device.control.DeviceApiBase;
import app.device.dial.DialDeleteTask;
import app.device2.DeviceManager;
import app.ui.widget.popup.callback.ConfirmCallback;
import device.callback.ResultCallback;

public class DialDeleteAction implements ConfirmCallback {
    public final DialItemChildClickListener listener;
    public final int position;

    public DialDeleteAction(DialItemChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ClockFaceItem item = (ClockFaceItem) this.listener.fragment.adapter.getItem(this.position);
        ResultCallback listener = new DeleteResultCallback(this);
        // A missing item, a disconnected device or a null auxDevice ends the action silently, so
        // no callback runs and the list stays as it was.
        if (item != null) {
            DeviceManager dm = DeviceManager.getInstance();
            DialDeleteTask task = new DialDeleteTask(item, listener);
            if (dm.checkConnected(null)) {
                DeviceApiBase auxDevice = DeviceManager.auxDevice;
                if (auxDevice != null) {
                    auxDevice.replyClockFace(item, task);
                }
            }
        }
    }
}
