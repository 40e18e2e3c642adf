/*
 * Coordinates syncing of daily activity data and bound-device state with a server.
 * downloadActivityData checks the account is activated, clamps the end date, and compares local
 * download records with the requested days. Only when the counts differ does it call
 * downloadActivities, which fetches the range. fillActivityList then decodes that reply on a
 * background task, stores it, updates the per-day upload and download table, and notifies the
 * caller on the main thread. reportBoundDevice sends a device's bind status together with device
 * and phone details. It uses the static bindStatusCache, keyed by device address, to drop a repeat
 * report while one with the same status is outstanding.
 */
package app.sync.device;

import org.greenrobot.eventbus.EventBus;

import android.os.Build;
import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.server.SyncActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestDeviceBean;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.common.net.response.HealthActivityResult;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.common.net.response.ResultBean;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.activity.sync.ActivityDataManager;
import app.activity.sync.DateSyncAction;
import app.activity.sync.DownloadDeleteTask;
import app.activity.sync.DeviceUploadMarker;
import app.sport.SportTypeUtils;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.ble.scan.DeviceHelper;
import app.feedback.model.ActivityDataRefreshEvent;
import app.account2.UserProfile;
import app.activity.sync.DeviceInfoManager;
import app.log.AppLogger;
import app.train.sync.ActivityScope;
import app.util.AppUtils;
import device.callback.ResultCallback;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HealthSyncHelper {

    // 缓存正在上报的设备状态
    public static HashMap<String, String> bindStatusCache = new HashMap<>();

    // 更新活动的上传下载表
    public static void saveActivityTable(String uid, List<String> datelist) {
        // Each date is passed through normalizeDate into a new list, so the caller's list is left
        // as given. The new list is written by a DateSyncAction on the flow tied to
        // ActivityDataManager.
        List<String> d_data = new ArrayList<>();
        for (String date : datelist) {
            String unformat_date = DateUtils2.normalizeDate(date);
            d_data.add(unformat_date);
        }
        DeviceHelper.logObject("更新活动的上传下载表---> ", d_data, false);
        ActivityDataManager manager = ActivityDataManager.getInstance();
        CommonUtil.runAsyncFlow(ActivityDataManager.class, new DateSyncAction(manager, d_data, uid));
    }

    // 保存OTA升级信息
    public static void saveOtaInfo(String mac, OTAUpdateResult updateInfo) {
        // The language code is set only when there is a result. The result is stored only when it
        // has both a non-empty fwVer and a non-empty fileUrl; otherwise null is passed for the
        // MAC.
        if (updateInfo != null) {
            updateInfo.language = CommonUtil.getLanguageCode();
        }
        // 服务器不一定返回新版本升级
        DeviceCache.saveBindDeviceUpgradeInfo(mac, (updateInfo != null && !TextUtils.isEmpty(updateInfo.fwVer) && !TextUtils.isEmpty(updateInfo.fileUrl)) ? updateInfo : null);
    }

    /**
     * Fetches the server's activity list between two dates and hands a successful reply to
     * fillActivityList. An end date later than the start of today is replaced by today before the
     * request. On failure only a log line is written, and the callback is never called.
     */
    public static void downloadActivities(final String header, final String startDate, String endDate, final device.callback.ResultCallback<Boolean> callback) {
        long end_time = StringUtils.parseLong(DateUtils2.normalizeDate(endDate));
        // Today's start in milliseconds is compared with the long parsed from the normalized end
        // date.
        long now_time = AppUtils.startOfDayMillis();
        if (end_time > now_time) {
            AppLogger.logError(header + "【注意】从服务器下载活动数据-----查询的结束时间超过当天时间，将结束时将改为当天时间!", true);
            endDate = DateUtils2.toDateKey(String.valueOf(now_time));
        }
        AppLogger.logInfo((header + "----活动数据 --- 补充起始日期为：" + startDate + " : " + endDate), false);
        // endDate may be reassigned above, so a separate final copy is needed for use inside the
        // anonymous callback.
        final String endDate2 = endDate;
        HealthDataHttp.getInstance().getActivityList(
                DateUtils2.toInteger(DateUtils2.normalizeDate(startDate)),
                DateUtils2.toInteger(DateUtils2.normalizeDate(endDate)),
                new app.callback2.ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        HealthActivityListResult response = (HealthActivityListResult) data;
                        // The user id is read from UserProfile when the reply arrives, not when
                        // the request was made.
                        HealthSyncHelper.fillActivityList(UserProfile.accountInfo.uid, header, startDate, endDate2, response, callback);
                    }

                    @Override
                    public void onFail(int error_code) {
                        AppLogger.logInfo(header + "活动 ---补充数据返回---失败----> " + error_code, false);
                    }
                });
    }

    /**
     * Entry point for filling gaps in downloaded activity data. It returns with no callback if the
     * account is not activated. Otherwise it asks ActivityDataManager for local download records
     * in the range and downloads only when their count differs from the number of days.
     */
    public synchronized static void downloadActivityData(String startDate, String endDate, final device.callback.ResultCallback<Boolean> callback) {
        final String header = "小补缺---";
        if (!isActivated()) {
            AppLogger.logInfo("小补缺---用户在账号还没有激活，不能进行数据下载！", false);
            return;
        }
        long end_time = StringUtils.parseLong(DateUtils2.normalizeDate(endDate));
        // The limit here is the start of yesterday, because 86400000 ms is 24 × 60 × 60 × 1000,
        // one day. This is one day earlier than the limit used in downloadActivities.
        long now_time = DateUtils2.truncateToDay(new Date()).getTime() - 86400000L;
        if (end_time > now_time) {
            AppLogger.logError(header + "【注意】根据起始时间，去服务器查询活动记录-----查询的结束时间超过当天时间，将结束时将改为当天时间!", true);
            endDate = DateUtils2.toDateKey(String.valueOf(now_time));
        }
        AppLogger.logInfo(header + "去服务器查询的起始时间为：" + startDate + " : " + endDate, false);
        //查询数据库中这段时间已下载的记录
        String stime = startDate + " " + "00:00:00";
        // The query covers startDate from 00:00:00 through endDate at 23:59:59, so both end days
        // are fully included.
        String etime = endDate + " " + "23:59:59";

        // There is one entry per day in the range. Only its size is used, for the count comparison
        // below.
        final List<String> datelist = DateUtils2.dateRange(startDate, endDate);//起始日期到截止日期之间的天数
        DeviceHelper.logObject(header + "去服务器查询的起始时间为---起始日之间的天数---> ", datelist, false);
        final String endDate2 = endDate;
        ActivityDataManager.getInstance().queryDownloadRecords(header, DateUtils2.toDateTimeString(stime), DateUtils2.toDateTimeString(etime), new ResultCallback() {
                    @Override
                    public void onResult(Object data) {
                        List downloadList = (List) data;
                        // Only counts are compared, not which dates the records hold. For example,
                        // 5 local records for a 5-day range skip the download. In that branch the
                        // callback is never called.
                        if (downloadList.size() == datelist.size()) {
                            AppLogger.logInfo(header + "提示：本地已经下载了此时间区域的活动数据，不用去服务器下载。", false);
                        } else {
                            downloadActivities(header, startDate, endDate2, callback);
                        }
                    }
                }
        );
    }

    /**
     * Only the lowest bit of the account status is tested. For example, status 3 gives 3 & 1 = 1,
     * so it is activated; status 2 gives 0, so it is not.
     */
    public static boolean isActivated() {
        return ((UserProfile.accountInfo.status & 1) == 1);
    }


    /**
     * Each two-character sequence of backslash then n is rewritten as two backslashes then n. This
     * happens before unescapeString runs and the result is passed to the shuffled Base64 decoder.
     * The decoded bytes are returned.
     */
    public static byte[] decodeActivityData(String data) {
        data = data.replace("\\n", "\\\\n");
        String jsonstring = StringUtils.unescapeString(data);
        byte[] activityData = AppUtils.base64DecodeShuffled(jsonstring, false);
        return activityData;
    }

    /**
     * Runs on a background ActionTask. It turns each returned day into a SyncActivityBean carrying
     * decoded bytes. Days missing from the reply are recorded through saveActivityTable. The beans
     * are inserted for all activity scopes, and the callback result is delivered through
     * source.subscribe on the main thread.
     */
    public static void fillActivityList(final String uid, final String header, final String startDate, final String endDate, final HealthActivityListResult response, final device.callback.ResultCallback<Boolean> callback) {
        //异步执行
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                DeviceHelper.logObject(new StringBuilder().append(header).append(" ---活动 ---补充数据返回---成功----").toString(), response, false);
                // The list starts with every day in the range. Each day found in the reply is
                // removed, so what remains are the days the server did not return.
                List<String> datelist = DateUtils2.dateRange(startDate, endDate);//只用于存入表的上传下载状态
                List<String> synclist = new ArrayList<>();//只用于存入表的上传下载状态
                if (response != null && response.data != null) {
                    ArrayList<SyncActivityBean> activityBeans = new ArrayList<SyncActivityBean>();
                    for (HealthActivityResult activity : response.data) {
                        SyncActivityBean activityBean = new SyncActivityBean();
                        // base64解码
                        byte[] activityData = decodeActivityData(activity.data);

                        activityBean.data = activityData;
                        activityBean.date = DateUtils2.normalizeDateKey(String.valueOf(activity.date));
                        // synclist keeps the normalized date of each returned day. Those dates are
                        // marked downloaded and uploaded once insertion succeeds.
                        synclist.add(activityBean.date);
                        activityBeans.add(activityBean);
                        String activitydate = DateUtils2.toDateKey(activityBean.date);
                        // The stored date is converted back with toDateKey, and a day leaves
                        // datelist only when that form equals an entry produced by dateRange.
                        datelist.remove(activitydate);//移除已经下载的，剩下的日期就是未下载成功的
                    }

                    //检查活动更新表datelist中是否有没有返回成功的（从网络下载的）
                    if (datelist.size() > 0) {//说明有没有下载成功的
                        // This is written only when at least one requested day was missing from
                        // the reply.
                        HealthSyncHelper.saveActivityTable(uid, datelist);//更新没有下载成功的
                    }
                    // 上传活动数据
                    ActivityDataManager.getInstance().insertActivities(uid, header, ActivityScope.ACTIVITY_ALL, activityBeans, new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            boolean succese = (Boolean) data;
                            if (succese) {
                                HashMap<String, String> dateList = bindStatusCache;
                                List<HbHealthDownLoad> d_data = new ArrayList<>();
                                for (String date : synclist) {
                                    HbHealthDownLoad dtHealthDownLoad = new HbHealthDownLoad();
                                    dtHealthDownLoad.date = date;
                                    dtHealthDownLoad.isDownLoad = 1;
                                    dtHealthDownLoad.isUpLoad = 1;
                                    d_data.add(dtHealthDownLoad);
                                }
                                DeviceHelper.logObject("更新活动的上传下载表---> ", d_data, false);
                                ActivityDataManager manager = ActivityDataManager.getInstance();
                                // Each returned day is recorded with isDownLoad and isUpLoad both
                                // set to 1. The records are handed to a DownloadDeleteTask on the
                                // ActivityDataManager flow.
                                CommonUtil.runAsyncFlow(ActivityDataManager.class, new DownloadDeleteTask(manager, d_data, uid));
                                // Posts an ActivityDataRefreshEvent on the default EventBus once
                                // the data is stored.
                                EventBus.getDefault().post(new ActivityDataRefreshEvent());
                                // The adapter reports true to the caller on the main thread.
                                source.subscribe(new MainThreadCallbackAdapter(callback));
                            }
                        }
                    });

                } else {

                    // When the reply or its data is null, every day in the range is recorded
                    // through saveActivityTable. The caller is still told true.
                    HealthSyncHelper.saveActivityTable(uid, datelist);//更新没有下载成功的

                    //回调通知同步结束，主线程执行
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    });
                }

            }
        });
    }

    // 上报已绑定的设备
    public static void reportBoundDevice(final HbBleDevice device, final int status) {
        // Sends the device's bind status to the server unless the device is null or the same
        // status is already pending for its address. A successful status-1 report also queues a
        // DeviceUploadMarker for the current user and MAC.
        if (device == null) {
            AppLogger.logError("【注意】上报的设备对象为空！", true);
            return;
        }
        DeviceHelper.logObject("上报已绑定的设备---HbBleDevice--->", device, false);

        RequestDeviceBean options = new RequestDeviceBean();
        options.mac = device.deviceAddress;
        // The device name is sent in the request's deviceType field.
        options.deviceType = device.deviceName;
        options.status = status;
        options.seriesType = device.seriesType;

        // 设备信息上报
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("deviceAddress", device.deviceAddress);
        deviceInfo.addProperty("rssi", device.rssi);
        deviceInfo.addProperty("deviceId", device.deviceId);
        Boolean isInDfuMode = device.isInDfuMode;
        // A null isInDfuMode is written as an explicit JSON null entry instead of a boolean.
        deviceInfo.add("isInDfuMode", isInDfuMode == null ? JsonNull.INSTANCE : new JsonPrimitive(isInDfuMode));
        deviceInfo.addProperty("iconId", device.iconId);
        // Phone brand, model and SDK level come from android.os.Build, not from the device object.
        deviceInfo.addProperty("brand", Build.BRAND);
        deviceInfo.addProperty("model", Build.MODEL);
        deviceInfo.addProperty("sdkVersion", Build.VERSION.SDK_INT);
        options.deviceInfo = deviceInfo.toString();

        DeviceHelper.logObject("开始上报已绑定的设备---> ", options, false);

        // 防止重复上报相同状态的数据
        if (!TextUtils.isEmpty(bindStatusCache.get(device.deviceAddress)) && bindStatusCache.get(device.deviceAddress).equals(new StringBuilder().append(options.status).toString())) {
            // This skips the report when the cached string for this address equals the status. For
            // example, a cached "1" with status 1 returns here, while status 0 goes on and
            // overwrites the cache entry.
            return;
        }
        // The entry is removed on both success and failure below, so it blocks repeats only while
        // a request is in flight.
        bindStatusCache.put(device.deviceAddress, new StringBuilder().append(options.status).toString());

        DeviceHttp.getInstance().bindDevice(options, new app.callback2.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                DeviceHelper.logObject("上报已绑定的设备---返回---成功--->", (ResultBean) data, false);
                // 绑定成功后，上传绑定信息
                if (status == 1) {
                    // This runs only for status 1 after the server accepts it. The MAC used is the
                    // one just sent.
                    DeviceInfoManager manager = DeviceInfoManager.getInstance();
                    String userId = DeviceCache.getUserId();
                    String mac = options.mac;
                    CommonUtil.runAsyncFlow(DeviceInfoManager.class, new DeviceUploadMarker(manager, userId, mac));
                }
                // Clearing the entry lets a later report with the same status be sent again.
                bindStatusCache.remove(device.deviceAddress);
            }

            @Override
            public void onFail(int error_code) {
                AppUtils.setFlagWithInt("上报已绑定的设备---返回---失败--->", error_code, false);
                bindStatusCache.remove(device.deviceAddress);
            }
        });

    }


}
