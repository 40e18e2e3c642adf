/*
 * Pushes the app's cached settings to the bound device in a fixed order, with 150 ms pauses
 * between commands, then always reports true to the callback. skipDelay drops the first pause and
 * saves the cached long-sit notice with onOff set to its inverse. When the device session supports
 * clock dials, a default dial is saved to the cache. IW1 Lite devices skip the do-not-disturb,
 * long-sit and wrist-flip commands. Exceptions, including an interrupted sleep, are printed and
 * end the sequence, but the finally block still calls the callback.
 */
package app.sync.action;

import android.text.format.DateFormat;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.device.command.DeviceCommandHandler;
import app.device.command.ZhBraceletManager;
import device.callback.ResultCallback;
import app.device.enums.DialStyle;

/**
 * 设置的参数
 */
public class PrioritySettingsAction implements ActionTask {
    /**
     * True skips the opening 150 ms pause and stores long-sit as off; false keeps the pause and
     * stores it as on.
     */
    public final boolean skipDelay;
    // 回调
    public final ResultCallback callback;
    public PrioritySettingsAction(boolean skipDelay, ResultCallback callBack) {
        this.skipDelay = skipDelay;
        this.callback = callBack;
    }

    @Override
    public void doAction(ActionSource source) {
        try {
            if(!skipDelay){
                // Each sleep blocks whichever thread runs doAction.
                Thread.sleep(150);
            }
            final UnitBean unitBean = DeviceSetCache.getUnit();
            final boolean is24H = DateFormat.is24HourFormat(CommonUtil.appContext);
            final int weightUnit = unitBean.weight;
            ZhBraceletManager.getInstance().getDeviceSession();
            Thread.sleep(150);
            Thread.sleep(150);
            // 设置语言状态
            LanguageType dessLang = DeviceSetCache.getDeviceLanguage();
            // Commands are sent with null callbacks, so only the sleeps space them out.
            DeviceCommandHandler.getInstance().setLanguage2(dessLang, null);
            Thread.sleep(150);
            Thread.sleep(150);
            LongSitBean htA6SetLongSit = DeviceSetCache.getLongSitNotice();
            // Saved before the long-sit command reads the notice back from the cache, so that
            // command carries this onOff.
            htA6SetLongSit.onOff = !skipDelay;
            DeviceSetCache.saveLongSitNotice(htA6SetLongSit);
            // The dial default differs only in style: EW1 devices get DialPeace3, all others
            // DialPeace1; no dial command is sent here.
            if (ZhBraceletManager.getInstance().getDeviceSession().supportsClockDial()) {
                // EW1 devices get DialPeace3 and all others DialPeace1; the dial is only cached,
                // no dial command is sent.
                if (SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())) {
                    ClockDialBean clockDialBean = new ClockDialBean();
                    clockDialBean.setDateAndWeek(true);
                    clockDialBean.setBleAndEnergy(true);
                    clockDialBean.isStepOpen = true;
                    clockDialBean.dialStyle = DialStyle.DialPeace3;
                    DeviceSetCache.saveClockDial(clockDialBean);
                } else {
                    ClockDialBean clockDialBean = new ClockDialBean();
                    clockDialBean.setDateAndWeek(true);
                    clockDialBean.setBleAndEnergy(true);
                    clockDialBean.isStepOpen = true;
                    clockDialBean.dialStyle = DialStyle.DialPeace1;
                    DeviceSetCache.saveClockDial(clockDialBean);
                }
            }
            //用户的信息 设置给设备
            DeviceCommandHandler.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);
            // 无干扰模式
            if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                // Consecutive device commands stay at least 150 ms apart.
                Thread.sleep(150);
                DeviceCommandHandler.getInstance().setNotDisturb(DeviceSetCache.getNotDisturb(), null);
                // 久坐提醒
                Thread.sleep(150);
                DeviceCommandHandler.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                // 抬腕亮屏
                Thread.sleep(150);
                DeviceCommandHandler.getInstance().setHandFlip(DeviceSetCache.getDeviceHandUp(), null);
                Thread.sleep(150);
                // Wrist-flip is sent twice, first with the cached value and then true, so the last
                // command sent enables it.
                DeviceCommandHandler.getInstance().setHandFlip(true, null);
            }
            Thread.sleep(150);
            AccountTargetBean bean = UserProfile.accountTarget;
            DeviceCommandHandler.getInstance();
            // The activity target is only logged here.
            ZhBraceletManager.logInfo("设置目标卡路里---> " + bean.getActivity());
        } catch (Exception e) {
            // Any failure skips the remaining commands, but the callback below still runs.
            e.printStackTrace();
        } finally {
            if (callback != null) {
                // The callback is optional and always gets true, even after a failure.
                callback.onResult(true);
            }
            ZhBraceletManager.logInfo("------优先获取设置的参数----完毕-----");
        }
    }
}
