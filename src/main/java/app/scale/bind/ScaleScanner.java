/*
 * Holds the shared scan state for scale discovery in a singleton created on first use: a devices
 * list filled by ScaleSearchCallback and filtered by FilterDevicesTask, the device types of
 * interest, and a Handler whose pending work stopScan cancels.
 */
package app.scale.bind;

import android.os.Handler;

import app.log.AppLogger;
import com.hb.devices.bo.HbBleDevice;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class ScaleScanner {
    public static ScaleScanner instance;

    public List<HbBleDevice> devices = new ArrayList<>();
    public List<DeviceType> deviceTypes;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the scanner.
     */
    public Handler handler = new Handler();

    public static ScaleScanner getInstance() {
        if (instance == null) {
            instance = new ScaleScanner();
        }
        return instance;
    }

    public ScaleScanner() {
        List<DeviceType> list = new ArrayList<>();
        this.deviceTypes = list;
        list.add(DeviceType.WEIGHT_SCALE);
        list.add(DeviceType.SPHYGMOMANOMETER);
        list.add(DeviceType.FAT_SCALE);
        list.add(DeviceType.HEIGHT_RULER);
        list.add(DeviceType.PEDOMETER);
        list.add(DeviceType.KITCHEN_SCALE);
    }

    public void stopScan() {
        AppLogger.logTagInfo("Scale ScaleType1ConnBind", "  connectDevice   stopScan-------", true);
        LsBleManager.getInstance().stopSearch();
        Handler r0 = this.handler;
        if (r0 != null) {
            // A null token removes every pending callback and message on this handler.
            r0.removeCallbacksAndMessages(null);
        }
    }
}
