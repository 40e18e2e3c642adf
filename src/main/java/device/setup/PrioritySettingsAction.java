/*
 * Pushes the first settings after binding. An IDoo device gets a full sync, the cached long-sit
 * notice is switched on, and a default clock dial is cached when the device supports dials. Then
 * use info, the info requests, hand flip, time format, wrist raise and heart-rate warning are
 * sent. Pauses between steps block the calling thread. The optional callback gets true in the
 * finally block, even when a step threw part-way.
 */
package device.setup;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import device.callback.ResultCallback;
import app.device.enums.DialStyle;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import app.device.bind.DeviceBindManager;

public class PrioritySettingsAction implements ActionTask {
    /**
     * May be null; it is only notified once, from finally.
     */
    public final ResultCallback callback;
    public PrioritySettingsAction(ResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void doAction(ActionSource mActionSource) {
        try {
            if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())){
                AppLogger.logInfo("【提示】IDoo设备，绑定后再次去设置时间",false);
                DeviceSettingManager.getInstance().syncAllData(null);
                Thread.sleep(400);
            }
            LongSitBean longSitNot = DeviceSetCache.getLongSitNotice();
            // Only the cached notice is changed here; nothing in this method sends it to the
            // device.
            longSitNot.onOff =true;
            DeviceSetCache.saveLongSitNotice(longSitNot);
            if (DialManager.getInstance().getDeviceSession().supportsClockDial()) {
                // EW1 devices default to DialPeace3 and all others to DialPeace1; the other dial
                // fields are the same, and the bean is only saved to the cache.
                if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())){
                    ClockDialBean dialBean = new ClockDialBean();
                    dialBean.setDateAndWeek(true);
                    dialBean.setBleAndEnergy(true);
                    dialBean.isStepOpen =true;
                    dialBean.dialStyle = DialStyle.DialPeace3;
                    DeviceSetCache.saveClockDial(dialBean);
                }else {
                    ClockDialBean dialBean = new ClockDialBean();
                    dialBean.setDateAndWeek(true);
                    dialBean.setBleAndEnergy(true);
                    dialBean.isStepOpen =true;
                    dialBean.dialStyle = DialStyle.DialPeace1;
                    DeviceSetCache.saveClockDial(dialBean);
                }
            }
            DeviceSettingManager.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);
            // Fixed pauses add up to 1200 ms, plus 400 ms for an IDoo device and 200 ms for each
            // optional step below, so at most 2000 ms.
            Thread.sleep(400);
            DeviceBindManager.getInstance().requestBasicInfo();
            Thread.sleep(400);
            DeviceBindManager.getInstance().requestFunctionTables();
            Thread.sleep(400);
            DeviceSettingManager.getInstance().setHandFlip(true, null);
            DeviceSettingManager.getInstance().setTimeFormat2(true, null);
            if(DialManager.getInstance().getDeviceSession().wristRaiseEnabled){
                Thread.sleep(200);
                DeviceSettingManager.getInstance().setLongSitEnabled(true);
            }
            if (DialManager.getInstance().getDeviceSession().supportsPhoneCall()){
                Thread.sleep(200);
                // Sent only when the session reports supportsPhoneCall; the cached warning is
                // switched on and set to follow age before it is sent.
                HeartRateWarnBean heartRateWarnBean =DeviceSetCache.getHeartRateWarn();
                heartRateWarnBean.isOpen =true;
                heartRateWarnBean.isFollowAge =true;
                DeviceSettingManager.getInstance().setHeartRateWarn(heartRateWarnBean, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (callback !=null){
                callback.onResult(true);
            }
            DialManager.logInfo("------优先获取设置的参数----完毕-----");
        }
    }
}
