/*
 * Rx Consumer for device key arrays. Each value is logged, wrapped as a type 2 DeviceCallType and
 * passed to the music manager singleton. That manager reads element 0 as the key code and, for
 * volume, element 1 as the percent.
 */
package app.device.iw2;

import com.melteto.iw2.bean.DeviceCallType;

import app.log.AppLogger;
import io.reactivex.functions.Consumer;

import java.util.Arrays;

/**
 * IW2设备按键监听处理
 */
public class VolumeCallSubscriber implements Consumer<int[]> {

    public VolumeCallSubscriber(IW2BindManager bindManager){
    }
    @Override
    public void accept(int[] value) throws Exception {
        AppLogger.logTagInfo(IW2BindManager.logTag, " myOberservableOnSubscribe1 accept o---------> " + Arrays.toString(value), false);
        DeviceCallType deviceCallType = new DeviceCallType();
        deviceCallType.type = 2;
        deviceCallType.extra = value;
        Iw2MusicManager.getInstance().handleDeviceCall(deviceCallType);

    }
}
