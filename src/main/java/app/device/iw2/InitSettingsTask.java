/*
 * Sends the first settings to a bound device in a fixed order, blocking its thread with 200 ms
 * sleeps between commands. The order is a full data sync, an empty command and the heart-rate
 * warning. Next comes the long-sit setting when the device session has sport mode enabled, and the
 * blood-oxygen switch for one device type. With reconnect true it ends by calling startSync on the
 * manager. Any exception, including an interrupted sleep, is printed and skips every step after
 * it.
 */
package app.device.iw2;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;

import app.device.data.DataImpl;
import app.device.data.Iw2Device;
import app.device.enums.DialStyle;
import app.log.AppLogger;

/**
 * 设备 初始化设置数据
 */
public class InitSettingsTask implements Runnable{

    public InitSettingsTask(IW2BindManager manager,boolean isReconnectBl){
        this.owner = manager;
        this.reconnect = isReconnectBl;
    }
    public final boolean reconnect;
    public final IW2BindManager owner;

    @Override
    public void run() {
        AppLogger.logTagInfo("mHandler", "initSettingFirst-----------------",false);
        try{
            //E18、EW1P 把原有样式都置为一样
            if (SelroVikType.isE18Device(DeviceCache.getBindDeviceType())||SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())) {
                ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
                clockDialBean.dialStyle = DialStyle.DialPeace4;
                clockDialBean.clockType = 5;
            }
            DataImpl.getInstance().syncAllData(null);
            Thread.sleep(200);
            DataImpl.getInstance().sendCommand("", true, null);
            Thread.sleep(200);
            DataImpl.getInstance().setHeartRateWarn(DeviceSetCache.getHeartRateWarn(),null);
            if (Iw2Device.getInstance().getDeviceSession().sportModeEnabled) {
                Thread.sleep(200);
                DataImpl.getInstance().setLongSitEnabled(DeviceSetCache.getIsSportMonitor(true));

            }
            //血氧开关状态控制
            if (SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
                Thread.sleep(200);
                DataImpl.getInstance().setFeatureEnabled(DeviceSetCache.getBloodOxygenMonitor(),null);
            }
            if (reconnect){
                owner.startSync(null, 0, false);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
