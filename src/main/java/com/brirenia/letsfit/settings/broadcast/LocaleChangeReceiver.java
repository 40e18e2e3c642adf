/*
 * Broadcast receiver that reacts only to the system locale-changed action. It records the new
 * default locale and resolves it to a LanguageType. It then resets the units and the weather
 * temperature type for that language and sends the language to the device. When the device
 * answers, the callback resets the account and ends the process, whatever the result code. The
 * activity stack is cleared right after the request is sent, without waiting for that answer.
 */
package com.brirenia.letsfit.settings.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.brirenia.common.bean.LanguageType;

import app.account.AccountManager;
import app.log.AppLogger;
import app.device6.LanguageManager;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.weather.WeatherFacade;
import app.device.dial.DeviceFacade;
import device.callback.NamedIntCallback;

import java.util.Locale;

public class LocaleChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logInfo("onReceive intent.getAction(): " + intent.getAction(), false);
        //监听系统语言变更广播
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            //记录系统语言
            LanguageManager.systemLocale = Locale.getDefault();
            AppLogger.logTagInfo("LocaleChangeReceiver", "Language change:" + LanguageManager.getSystemLanguage(), false);
            //取得当前语言类型
            LanguageType sysCurrLang = LanguageManager.setLanguage(LanguageManager.getSystemLanguage());
            LanguageManager.refreshCountryNames(true);
            //按语言设置新的单位
            AccountManager.getInstance().setUnit(CommonUtil.getUnitsForLanguage(sysCurrLang), null);
            DeviceWeatherBean deviceWeatherBean = WeatherFacade.getInstance().getWeatherBean();
            // Chinese gives tempType 0; every other language gives 1.
            if (sysCurrLang == LanguageType.zh) {
                deviceWeatherBean.tempType = 0;
            } else {
                deviceWeatherBean.tempType = 1;
            }
            WeatherFacade.getInstance().updateWeatherBean(deviceWeatherBean);
            //给手环设置语言
            DeviceFacade.setLanguage(sysCurrLang, new NamedIntCallback() {
                @Override
                public void onNamedValue(int resultCode, String sourceName) {
                    AppLogger.logInfo("LocaleChangeReceiver ---- 设置语言结果--->" + resultCode, false);
                    //重置账户后结束进程
                    AccountManager.getInstance().reset();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            // This runs as soon as setLanguage returns, before the device callback above has
            // fired.
            AppActivityTracker.getInstance().clearStack();
        }
    }
}
