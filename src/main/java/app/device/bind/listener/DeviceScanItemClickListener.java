package app.device.bind.listener;

import android.view.View;
import android.widget.AdapterView;

import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;

import app.device.dial.DeviceFacade;
import app.device6.BluetoothGpsHelper;

public class DeviceScanItemClickListener implements AdapterView.OnItemClickListener {

    private final DeviceScanActivity activity;

    public DeviceScanItemClickListener(DeviceScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // Releases the tapped model before Bluetooth is enabled; selectedIndex is kept so the
        // result listener knows which device to use.
        DeviceFacade.releaseDevice(activity.deviceAdapter.items.get(position).getDeviceType(), true);
        BluetoothGpsHelper.ensureBluetoothEnabled(activity, activity.bindCallback);
    }
}
