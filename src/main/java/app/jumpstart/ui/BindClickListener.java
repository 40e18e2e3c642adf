/*
 * Handles taps on the fragment's status text. When the jump device isn't in the connected state
 * the fragment last recorded, it opens the device binding screen for the cached bound device;
 * otherwise the tap does nothing.
 */
package app.jumpstart.ui;

import android.content.Intent;
import android.view.View;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;

public class BindClickListener implements View.OnClickListener {
    public final JumpInfoFragment fragment;

    public BindClickListener(JumpInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fragment detached from its activity can't start one, so the tap is dropped.
        if (this.fragment.getActivity() == null) {
            return;
        }

        // 7000: 已连接
        if (this.fragment.connState != 7000) {
            HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), DeviceBindingActivity.class);
            intent.putExtra("key_device", hbBleDevice);
            intent.putExtra("key_come_source", 3);
            this.fragment.startActivity(intent);
        }
    }
}
