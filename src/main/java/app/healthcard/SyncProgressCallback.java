/*
 * Receives device sync callbacks and drives the fragment's pull-to-refresh header and follow-up
 * work. start and onProgress write the synced percentage into the CustomHeader only while the
 * fragment is visible. onMapReady ends the refresh unless isSuc is 2. On isSuc 1 it also starts
 * the health upload, refreshes the cards and logs a sleep analytics event. With a bound device it
 * posts an upgrade check once per address and refreshes and pushes the weather. It also runs a
 * full data sync, a weekly report check and an async resting heart rate comparison.
 */
package app.healthcard;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.honfit.healthcard.R;

import app.account.HealthDataUploader;
import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.feedback.model.EnabledFlag;
import app.feedback.model.DeviceUpgradeCheckEvent;
import app.log.AppLogger;
import app.weather.WeatherFacade;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import app.ble.scan.DeviceHelper;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;

import java.util.Map;

/*
 * 类描述：同步进度回调
 */
public class SyncProgressCallback implements SyncCallback {
    /**
     * Fragment whose binding, presenter and pendingCount the callbacks read.
     */
    public final HealthCardFragment fragment;

    public SyncProgressCallback(HealthCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(int isSuc, Map<Integer, Integer> dataCountMap) {
        // View updates are applied only while the fragment still has its view; the upload and
        // device work below always run.
        boolean viewReady = fragment.isAdded() && fragment.binding != null;
        AppLogger.logTagInfo("autoRefresh", " syncProgressCallBack " + Thread.currentThread().getName() + " isSuc " + isSuc, false);
        // The refresh spinner stops for every isSuc other than 2, e.g. 0 or 1.
        if (isSuc != 2 && viewReady) {
            fragment.binding.refreshLayout.finishRefresh();
        }
        if (isSuc == 1) {
            HealthDataUploader.getInstance().startUpload();
            if (viewReady) {
                fragment.presenter.adapter.refreshData();
            }
            if (dataCountMap != null) {
                //睡眠阶段记录APP端
                boolean isSleep = false;
                // A positive count under key 1, 2 or 3 marks sleep, e.g. {1:0, 3:4} gives true and
                // one analytics event per callback.
                if (dataCountMap.containsKey(1)) {
                    isSleep = dataCountMap.get(1) > 0;
                }
                if (dataCountMap.containsKey(3) && dataCountMap.get(3) > 0) {
                    isSleep = true;
                }
                if (dataCountMap.containsKey(2) && dataCountMap.get(2) > 0) {
                    isSleep = true;
                }
                if (isSleep) {
                    //上报事件
                    AppHelper.logAnalyticsEvent("APP睡眠阶段记录");
                }
            }
            HbBleDevice device = DeviceCache.getBindDevice();
            if (DeviceCache.isBinded() && device != null) {
                // The DeviceUpgradeCheckEvent is posted once per device address for as long as sFlagMap
                // keeps that entry.
                if (!HealthCardFragment.sFlagMap.containsKey(device.deviceAddress)) {
                    // sFlagMap is static on HealthCardFragment, so the once-per-address rule holds
                    // across fragment instances.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceUpgradeCheckEvent());
                    HealthCardFragment.sFlagMap.put(device.deviceAddress, true);
                }
                // Weather is refreshed and pushed only when a device is bound.
                WeatherFacade.getInstance().refreshWeather(false);
                //推送天气到设备进行展示
                if (WeatherFacade.getInstance().isWeatherEnabled()) {
                    AppLogger.logInfo("WeatherManager 同步成功推送天气", false);
                    DeviceFacade.setWeather(WeatherFacade.getInstance().getWeatherBean(), new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int code, String msg) {
                            AppLogger.logInfo("WeatherManager 同步成功推送天气 onResult:" + code + ";msg=" + msg, false);
                        }
                    });
                }
            }
            // IW1 Lite devices skip the full data sync.
            if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                DeviceManager.getInstance().syncAllData(null);
            }
            AppHelper.checkWeeklyReport(true, new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The callback result is cast to Boolean and posted as an EnabledFlag event.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledFlag((Boolean) result));
                }
            });
            //终端同步完成后，根据设备设置静息心率和静息心率接口值进行对比和设置
            CommonUtil.runAsync(new ActionTask() {
                @Override
                public void doAction(ActionSource source) {
                    // The heart rate warning is re-sent only when this value differs from
                    // pendingCount and pendingCount is non-zero, e.g. 62 and 65 resend, 62 and 0
                    // do not.
                    int syncDoneSilentRate = DeviceHelper.getAvgSilentRate();
                    AppLogger.logInfo("同步完数据获取的静息心率:syncDoneSilentRate" + syncDoneSilentRate + ";avgSilentRate" + fragment.pendingCount, false);
                    int avgSilentRate = fragment.pendingCount;
                    if (syncDoneSilentRate != avgSilentRate && avgSilentRate != 0) {
                        DeviceManager.getInstance().setHeartRateWarn(DeviceSetCache.getHeartRateWarn(), null);
                    }
                }
            });
        }

    }

    @Override
    public void onProgress(int progress) {
        // The visibility check guards the binding access; the header must be a CustomHeader for
        // the cast.
        if (fragment.isVisible()) {
            CustomHeader header = (CustomHeader) fragment.binding.refreshLayout.getRefreshHeader();
            // Progress 100 passes true as the second argument, e.g. 40 shows "40%" with false.
            header.updateProgress(String.format(fragment.getString(R.string.synced),
                progress + "%"), progress == 100);
        }
    }

    @Override
    public void start() {
        if (fragment.isVisible()) {
            CustomHeader header = (CustomHeader) fragment.binding.refreshLayout.getRefreshHeader();
            // A new sync begins by showing 0% in the header.
            header.setSrl_header_refreshing(String.format(fragment.getString(R.string.synced), "0%"));
        }
    }
}
