/*
 * Static access layer over MMKV storage and several data managers for the bound scale device. Most
 * keys are scoped per login user by prefixing the user id and "_scale_". The firmware version key
 * also includes the bound MAC, so the stored user id and MAC decide which entries the getters
 * read. Sync checks delegate to DeviceManager with an optional toast, while activity and sleep
 * queries forward to repository singletons or async tasks and answer through callbacks. Saving a
 * changed firmware version posts a FirmwareVersionEvent, and every non-empty save then starts a
 * device lookup that may report the version.
 */
package scale.cache;

import android.app.Activity;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.SleepInfoDaysBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.selrovik.com.R;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;
import app.sync.device.HealthSyncHelper;
import app.sync.device.OtaVersionChecker;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.DailyActivityRepository;
import app.activity.sync.DeviceInfoManager;
import app.activity.sync.EarliestActivityDateTask;
import app.activity.sync.RecentActivityTask;
import app.activity.sync.SleepDataManager;
import app.activity.sync.WeeklyRecordLoadAction;
import app.device.enums.RemindType;
import app.ble.scan.DeviceHelper;
import app.health.weight.task.DeviceDao;
import app.device2.DeviceManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ObjectCallback;
import device.callback.ResultCallback;
import app.ui.manager.AppActivityTracker;
import ota.callback.DeviceVersionCallback;
import scale.event.FirmwareVersionEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract with only static members, so it is used as a namespace and never instantiated directly.
 */
public abstract class ScaleCache {

  /**
   * With no stored id this returns an empty string, and every user-scoped prefix then reduces to
   * "_scale_" alone.
   */
  public static String getLoginUserId() {
    return MMKV.defaultMMKV()
        .getString("scale_cache_login_user_id", "");
  }

  /**
   * Reads the same key that saveBindFlag writes and isBindFlagSaved reads, defaulting to false
   * when nothing was saved.
   */
  public static boolean isDeviceBound() {
    String userPrefix = getUserPrefix()  + "device_cache_is_bind";
    return MMKV.defaultMMKV().getBoolean(userPrefix, false);
  }

  public static boolean isSyncing() {
    return isSyncingWithHint(false);
  }

  /**
   * Takes the loading message from the top activity's resources when one exists, otherwise from
   * the tracker's string lookup with the theme resource, then delegates the check and optional
   * toast.
   */
  public static boolean isSyncingWithHint(boolean toast) {
    Activity activity = AppActivityTracker.getInstance().getTopActivity();
    if (null != activity) {
      String loading = activity.getString(R.string.device_sync_load_data);
      return isSyncingWithHintText(toast, loading);
    }
    String loading = AppActivityTracker.getInstance()
        .getString(com.brirenia.letsfit.theme.R.string.device_sync_load_data);
    return isSyncingWithHintText(toast, loading);
  }

  /**
   * The toast appears only when requested, a sync is running and the text is non-empty; the sync
   * state is returned either way.
   */
  public static boolean isSyncingWithHintText(boolean toast, String msgText) {
    boolean isSyncing = DeviceManager.getInstance().isSyncing();
    if (toast && isSyncing && !StringUtils.isEmpty(msgText)) {
      ToastUtils.show(msgText);
    }
    return isSyncing;
  }

  /**
   * Like isSyncingWithHintText, but the message always comes from the tracker's context.
   */
  public static boolean isSyncingWithToast(boolean toast) {
    boolean isSyncing = DeviceManager.getInstance().isSyncing();
    if (toast && isSyncing) {
      ToastUtils.showWithContext(AppActivityTracker.getInstance().getContext(),
          AppActivityTracker.getInstance().getContext()
              .getString(R.string.device_sync_load_data));
    }
    return isSyncing;
  }

  /**
   * Null becomes an empty string, which getBindDevice and similar readers treat as nothing stored.
   */
  public static String toJson(Object obj) {
    if (obj == null) {
      return "";
    }
    Gson helper = new Gson();
    return helper.toJson(obj);
  }

  public static void saveRefreshTime(long time) {
    MMKV.defaultMMKV()
        .putLong(getUserPrefix() + "refresh_datetime", time);
  }

  /**
   * Stored as JSON under the user-scoped key; a null device stores an empty string, which
   * getBindDevice turns into a fresh empty HbBleDevice.
   */
  public static void saveBindDevice(HbBleDevice device) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "device_cache_bind_device",
            toJson(device));
  }

  public static void saveBindId(String bindId) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "device_cache_bind_id",
            bindId);
  }

  public static void saveBindType(String bindType) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "device_cache_bind_type",
            bindType);
  }

  /**
   * OtaUpdateCallback calls this before forwarding each result, so a new result overwrites the
   * previous info and a null one stores an empty string.
   */
  public static void saveOtaUpgradeInfo(OTAUpdateResult otaInfo) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "bind_device_upgrade_info_ota",
            toJson(otaInfo));
  }

  /**
   * Input that StringUtils treats as empty returns at once, with no store, no event and no lookup.
   */
  public static void saveFirmwareVersion(String version) {
    if (StringUtils.isEmpty(version)) {
      return;
    }

    AppLogger.logTagInfo("【Scale】", "固件版本号---保存---> " + version, false);

    // The comparison ignores case, so saving "V1.2" over "v1.2" neither rewrites the key nor posts
    // the event. The key includes the current bound MAC, so versions are kept per device.
    if (!getFirmwareVersion().equalsIgnoreCase(version)) {
      AppLogger.logTagInfo("【Scale】", "固件版本号---保存---版本号发生了变化---发出通知---> " + version, false);
      String bindVersionKey = getDeviceKeyPrefix()+ "device_cache_bind_version";
      MMKV.defaultMMKV().putString(bindVersionKey, version);
      EventBus.getDefault().post(new FirmwareVersionEvent());
    }

    // 上报版本号
    DeviceDao.getInstance()
        .findDevice(getLoginUserId(), getBindMac(),
            new DeviceVersionCallback());
  }

  public static void saveBindMac(String mac) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "device_cache_bind_mac", mac);
  }

  public static void saveBindName(String name) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "device_cache_bind_name", name);
  }

  public static void saveBindFlag(boolean isBind) {
    MMKV.defaultMMKV()
        .putBoolean(getUserPrefix() + "device_cache_is_bind", isBind);
  }

  public static void saveUnit(UnitBean unitBean) {
    String unitValue = new Gson().toJson(unitBean);
    MMKV mmkv = MMKV.defaultMMKV();
    // Builds the same "<userId>_scale_" prefix as getUserPrefix inline rather than calling it.
    String key = getLoginUserId() + "_scale_";
    mmkv.putString(key + "key_unit", unitValue);
  }

  public static void saveAllocationAccount(String user) {
    MMKV.defaultMMKV()
        .putString(getUserPrefix() + "bind_weight_allocation_account",
            "" + user);
  }

  public static void syncAllData() {
    AppLogger.logInfo("============调用【同步全部】数据==============", false);
    DeviceManager.getInstance().startSync();
  }

  public static void syncConfig(RemindType remindType) {
    AppLogger.logInfo("============调用【同步配置】==============", false);
    // Settings are pushed only when DeviceManager reports a connection and auxDevice is set;
    // otherwise the call does nothing.
    if (DeviceManager.getInstance().checkConnected(null) && DeviceManager.auxDevice != null) {
      DeviceManager.auxDevice.setDeviceSetting(remindType);
    }
  }

  public static void fetchOtaUpdate(String deviceName, ResultCallback<OTAUpdateResult> callback) {
    HashMap<String, String> paramMap = HealthSyncHelper.bindStatusCache;
    // Without network the callback receives null at once. Otherwise the device is queried for the
    // current user, and OtaVersionChecker gets the answer along with the callback and device name.
    if (!CommonUtil.isNetworkAvailable(CommonUtil.appContext)) {
      if (callback != null) {
        callback.onResult(null);
      }
    } else {
      DeviceInfoManager.getInstance().queryDevice(DeviceCache.getUserId(), deviceName,
          new OtaVersionChecker(callback, deviceName));
    }
  }

  public static void getActivityByDate(String userId, String date, boolean filterEmpty,
      boolean allSources, final ResultCallback<HbActivityBean> callback) {
    AppLogger.logInfo("3.0新增---根据日期获取一天的活动概览---> " + date, false);
    // Queries a one-day range from date to date. Both callback methods below unwrap the same way,
    // so the caller gets one bean whichever one the manager invokes.
    fetchActivityRange(userId, date, date, filterEmpty, allSources, new ObjectCallback() {
      @Override
      public void accept(Object o) {
        // 补充数据

        Map<String, HbActivityBean> map = (Map<String, HbActivityBean>) o;
        // A missing map or missing day yields an empty HbActivityBean instead of null. For
        // example, a map without the key date still gives the caller a non-null bean.
        HbActivityBean bean = new HbActivityBean();
        if (map != null && map.get(date) != null) {
          bean = map.get(date);
        }
        AppLogger.logJson("3.0新增---根据日期获取一天的活动概览---补充返回---> ", bean, false);

        if (callback != null) {
          callback.onResult(bean);
        }
      }

      @Override
      public void onResult(Object o) {
        Map<String, HbActivityBean> map = (Map<String, HbActivityBean>) o;
        HbActivityBean bean = new HbActivityBean();
        if (map != null && map.get(date) != null) {
          bean = map.get(date);
        }
        AppLogger.logJson("3.0新增---根据日期获取一天的活动概览---返回---> ", bean, false);
        if (callback != null) {
          callback.onResult(bean);
        }
      }
    });
  }

  /**
   * An empty stored value yields a new empty HbBleDevice rather than null; otherwise
   * AppUtils.fromJson parses the stored JSON.
   */
  public static HbBleDevice getBindDevice() {
    String devJson = MMKV.defaultMMKV()
        .getString(getUserPrefix() + "device_cache_bind_device",
            "");
    if (StringUtils.isEmpty(devJson)) {
      return new HbBleDevice();
    }
    return (HbBleDevice) AppUtils.fromJson(devJson, HbBleDevice.class);
  }

  public static String getBindId() {
    return MMKV.defaultMMKV()
        .getString(getUserPrefix() + "device_cache_bind_id",
            "");
  }

  public static String getBindType() {
    return MMKV.defaultMMKV()
        .getString(getUserPrefix() + "device_cache_bind_type",
            "");
  }

  public static OTAUpdateResult getOtaUpgradeInfo() {
    // The stored value is an empty string when nothing was saved, and the result is whatever
    // AppUtils.fromJson produces for it.
    OTAUpdateResult result = (OTAUpdateResult) AppUtils.fromJson(MMKV.defaultMMKV()
            .getString(getUserPrefix() + "bind_device_upgrade_info_ota",
                ""), OTAUpdateResult.class);
    DeviceHelper.logObject("本地保存的更新信息为---> ", result, false);
    return result;
  }

  public static String getFirmwareVersion() {
    String bindVersionKey = getDeviceKeyPrefix() + "device_cache_bind_version";
    String version = MMKV.defaultMMKV().getString(bindVersionKey, "");
    AppLogger.logTagInfo("【Scale】", "固件版本号---获取---> " + version, false);
    return version;
  }

  public static String getBindMac() {
    String key = getUserPrefix() + "device_cache_bind_mac";
    // Defaults to "_" when unset, so getDeviceKeyPrefix then gives "<userId>_scale___" and the
    // firmware version key stays distinct from any real MAC's key.
    return MMKV.defaultMMKV().getString(key, "_");
  }

  public static String getBindName() {
    return MMKV.defaultMMKV()
        .getString(getUserPrefix() + "device_cache_bind_name", "");
  }

  public static String getUserPrefix() {
    String prefix = getLoginUserId() + "_scale_";
    return prefix;
  }

  public static String getDeviceKeyPrefix() {
    // For example, user u1 with MAC AA gives "u1_scale_AA_", so the firmware version lives under
    // "u1_scale_AA_device_cache_bind_version".
    String prefix = getLoginUserId() + "_scale_" + getBindMac() + "_";
    return prefix;
  }

  // 获取活动概览最早日期
  public static void fetchHealthDailyActivity(ResultCallback<String> callback) {
    DailyActivityManager repository = DailyActivityManager.getInstance();
    // Runs the earliest-date task asynchronously through CommonUtil.runAsyncFlow, and the task
    // delivers its result to callback.
    CommonUtil.runAsyncFlow(HbHealthDailyActivity.class,
        new EarliestActivityDateTask(repository, callback));
  }

  // 取多天的活动概况
  public static void fetchMultiDayActivity(String startDate, String endDate,
      ObjectCallback<Map<String, HbActivityBean>> callback) {
    AppLogger.logInfo("根据起始时间获取多天的活动概览---> " + startDate + " - " + endDate, false);
    // Unlike fetchActivityRange, the user comes from DeviceCache and both filterEmpty and
    // allSources are fixed to true.
    String userId = DeviceCache.getUserId();
    AppLogger.logInfo("根据起始时间获取多天的活动概览---> " + startDate + " - " + endDate, false);
    DailyActivityManager.getInstance()
        .queryActivityRange(userId, startDate, endDate, true, true, callback);
  }

  public static void fetchActivityRange(String userId, String startDate, String endDate,
      boolean filterEmpty, boolean allSources,
      ObjectCallback<Map<String, HbActivityBean>> callback) {
    AppLogger.logInfo("根据起始时间获取多天的活动概览---> " + startDate + " - " + endDate, false);
    // Passes the caller's user id and both flags straight through; getActivityByDate builds on
    // this for a single day.
    DailyActivityManager.getInstance()
        .queryActivityRange(userId, startDate, endDate, filterEmpty, allSources, callback);
  }

  // 单个item查询
  public static void fetchDailyActivityType1(String startDate, String endDate,
      ResultCallback<DailyActivityInfoBean> callback) {
    // The second argument selects the activity item type, 1 here; the sibling methods pass 4, 5, 2
    // and 3 and otherwise forward the same way.
    DailyActivityRepository.getInstance()
        .queryActivityRange(false, 1, startDate, endDate, callback);
  }

  // 单个item查询
  public static void fetchDailyActivityType4(String startDate, String endDate,
      ResultCallback<DailyActivityInfoBean> callback) {
    DailyActivityRepository.getInstance()
        .queryActivityRange(false, 4, startDate, endDate, callback);
  }

  // 单个item查询
  public static void fetchDailyActivityType5(String startDate, String endDate,
      ResultCallback<DailyActivityInfoBean> callback) {
    DailyActivityRepository.getInstance()
        .queryActivityRange(false, 5, startDate, endDate, callback);
  }

  // 单个item查询
  public static void fetchDailyActivityType2(String startDate, String endDate,
      ResultCallback<DailyActivityInfoBean> callback) {
    DailyActivityRepository.getInstance()
        .queryActivityRange(false, 2, startDate, endDate, callback);
  }

  // 单个item查询
  public static void fetchDailyActivityType3(String startDate, String endDate,
      ResultCallback<DailyActivityInfoBean> callback) {
    DailyActivityRepository.getInstance()
        .queryActivityRange(false, 3, startDate, endDate, callback);
  }

  // 近期记录查询，仅在 dayNum 大于 0 时执行
  public static void fetchDailyActivityPage(int dayNum, int dataByType,
      ResultCallback<List<DailyActivityInfoBean>> callback) {
    DailyActivityRepository repository = DailyActivityRepository.getInstance();
    // When the check fails the callback is never invoked, so callers must not wait on it.
    if (dayNum > 0) {
      CommonUtil.runAsync(new RecentActivityTask(repository, dayNum, dataByType, callback));
    }
  }

  // 近期记录查询，仅在 weeksNum 大于 0 时执行
  public static void fetchDailyActivityPageAlt(int weeksNum, int dayNum,
      ResultCallback<List<DailyActivityInfoBean>> callback) {
    DailyActivityRepository repository = DailyActivityRepository.getInstance();
    // As with fetchDailyActivityPage, a non-positive count means the callback never fires.
    if (weeksNum > 0) {
      CommonUtil.runAsync(new WeeklyRecordLoadAction(repository, weeksNum, dayNum, callback));
    }
  }

  /**
   * Reads the same key as isDeviceBound, so the two always agree.
   */
  public static boolean isBindFlagSaved() {
    return MMKV.defaultMMKV()
        .getBoolean(getUserPrefix() + "device_cache_is_bind", false);
  }

  // 睡眠
  public static void fetchSleepByUser(String date, ResultCallback<List<SleepInfoDayBean>> callback) {
    // Takes the user id from DeviceCache, whereas fetchSleepRange takes it from the caller; both
    // query the same daily overview.
    SleepDataManager.getInstance().queryDaySleepOverview(DeviceCache.getUserId(), date, callback);
  }

  // 睡眠
  public static void fetchSleepRange(String userId, String date,
      ResultCallback<List<SleepInfoDayBean>> callback) {
    SleepDataManager.getInstance().queryDaySleepOverview(userId, date, callback);
  }

  // 按年月请求睡眠数据
  public static void fetchSleepMonth(int year, int month, ResultCallback<SleepInfoDaysBean> callback) {
    SleepDataManager manager = SleepDataManager.getInstance();
    // Accepts any year from 0 upward and months 1 to 12. For example, month 13 or year -1 is
    // logged, and a set callback receives an empty SleepInfoDaysBean.
    if (year < 0 || month > 12 || month <= 0) {
      AppLogger.logInfo("年或月的值超出范围：" + year + " : " + month, false);
      if (callback != null) {
        callback.onResult(new SleepInfoDaysBean());
        return;
      }
    }
    // Converts the month to its first and last dates through DateUtils2 and queries that date
    // range.
    manager.querySleepInfoDays(DateUtils2.formatDate(DateUtils2.getMonthStart(year, month)),
        DateUtils2.formatDate(DateUtils2.getMonthEnd(year, month)), callback);
  }

  // 按时间范围请求睡眠数据
  public static void fetchSleepDays(String startTime, String endTime, ResultCallback<SleepInfoDaysBean> callback) {
    // Passes the start and end times through unchanged, with no range check like
    // fetchSleepMonth's.
    SleepDataManager.getInstance().querySleepInfoDays(startTime, endTime, callback);
  }
}
