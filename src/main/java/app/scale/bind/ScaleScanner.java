package app.scale.bind;

import android.os.Handler;

import app.log.AppLogger;
import com.hb.devices.bo.HbBleDevice;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects scan results in devices; the list is shared with the search callback and the filter
 * task.
 */
public class ScaleScanner {
    public static ScaleScanner instance;

    public List<HbBleDevice> devices = new ArrayList<>();
    public List<DeviceType> deviceTypes;
    public Handler handler = new Handler();

    public static ScaleScanner getInstance() {
        if (instance == null) {
            instance = new ScaleScanner();
        }
        return instance;
    }

    /**
     * Lists six device types: weight scale, sphygmomanometer, fat scale, height ruler, pedometer
     * and kitchen scale.
     */
    public ScaleScanner() {
        List<DeviceType> list = new ArrayList<>();
        this.deviceTypes = list;
        DeviceType deviceType = DeviceType.WEIGHT_SCALE;
        list.add(deviceType);
        List<DeviceType> list1 = this.deviceTypes;
        deviceType = DeviceType.SPHYGMOMANOMETER;
        list1.add(DeviceType.SPHYGMOMANOMETER);
        List<DeviceType> list2 = this.deviceTypes;
        deviceType = DeviceType.FAT_SCALE;
        list2.add(deviceType);
        List<DeviceType> list3 = this.deviceTypes;
        deviceType = DeviceType.HEIGHT_RULER;
        list3.add(deviceType);
        List<DeviceType> list4 = this.deviceTypes;
        deviceType = DeviceType.PEDOMETER;
        list4.add(deviceType);
        List<DeviceType> list5 = this.deviceTypes;
        deviceType = DeviceType.KITCHEN_SCALE;
        list5.add(DeviceType.KITCHEN_SCALE);
    }

    public void stopScan() {
        AppLogger.logTagInfo("Scale ScaleType1ConnBind", "  connectDevice   stopScan-------", true);
        LsBleManager.getInstance().stopSearch();
        Handler r0 = this.handler;
        if (r0 != null) {
            r0.removeCallbacksAndMessages(null);
        }
    }
}
