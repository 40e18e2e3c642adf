/*
 * Static helpers for a wearable companion app: JSON conversion and logging with Gson, lenient
 * number parsing, free slot ids for alarms, contacts and quick replies, dial files and keys,
 * firmware update checks, resting heart rate and heart rate zones, and stride length calibration
 * from training records. Many methods read the bound device and user settings from DeviceCache,
 * DeviceSetCache and ScaleCache rather than taking them as arguments. The average resting rate is
 * cached as JSON under a per-user key, and loadHeartRateZone passes it to calcHeartRateZone. The
 * stride methods share the step test record in CalveNexCache. isStepTestTraining decides whether a
 * training matches that record, syncStepTestTraining vets such a training during sync, and
 * applyStepTestTraining or applyAutoStepCalibration write the derived stride and GPS track.
 */
package app.ble.scan;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.AvgSilentRateBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.gps.GpsMatchBean;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.StepShowBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.cache.StepTools;
import com.hb.devices.event.RefreshConfigEvent;
import com.hb.devices.po.dial.HbCloudDialSort;
import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.RequestCloudDialBean;
import com.brirenia.common.net.request.RequestDeviceBean;
import com.brirenia.common.net.request.RequestDeviceUpdateBean;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.letsfit.LetsfitInfo;

import app.action.ActionSource;
import app.action.ActionTask;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.ui.util.screen.DensityUtils;
import device.callback.ResultCallback;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.GpsDataManager;
import app.activity.sync.DailyActivityRepository;
import app.dial.DialFileHelper;
import app.device.enums.DialStyle;
import scale.cache.ScaleCache;
import app.connect.ConnectManager;
import app.health.weight.task.DeviceDao;
import app.model.DeviceRecord;
import ota.callback.OtaCheckListener;
import ota.callback.OtaUpdateCallback;
import app.device.dial.AppHelper;
import app.util.AppUtils;
import app.sport.SportTypeUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All members are static, and the only field is the key suffix AVG_SILENT_RATE.
 */
public class DeviceHelper {


	/**
	 * Fills the device database's missing daily activities between the two dates (yyyy-MM-dd).
	 */
	public static void fillMissingData(String tag, String startDate, String endDate, ResultCallback<Boolean> callback) {
		// The log text is the tag followed directly by the two dates, and the fill runs against
		// the device database of the DailyActivityRepository singleton and reports through
		// callback.
		AppLogger.logInfo(tag + startDate + " - " + endDate, false);
		DailyActivityRepository.fillMissingData(DailyActivityRepository.getInstance().getDeviceDb(), startDate, endDate, callback);
	}

	/**
	 * Does nothing for a null object or while LetsfitInfo.serverSwitchEnabled is false;
	 * serialization exceptions are printed and swallowed, so logging never throws to the caller.
	 */
	public static void logObject(String msg, Object object, boolean forceLog) {
		if (object == null) {
			return;
		}
		try {
			if (!LetsfitInfo.serverSwitchEnabled) {
				return;
			}
			// Only on API level 23 does serialization skip final, transient and static fields;
			// other levels use a default Gson, which skips transient and static fields but
			// includes final ones.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
				GsonBuilder builder = new GsonBuilder();
				builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
				AppLogger.logInfo(msg + " === " + builder.create().toJson(object), forceLog);
			} else {
				AppLogger.logInfo(msg + " === " + new Gson().toJson(object), forceLog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新配置信息
	 */
	public static void notifyRefreshConfig() {
		// The event carries no data; any subscriber to RefreshConfigEvent on the default bus
		// receives it.
		EventBus.getDefault().post(new RefreshConfigEvent());
	}
	/**
	 * Returns an empty string, not null, when Gson throws.
	 */
	public static String toJson(Object object) {
		try {
			Gson gson = new Gson();
			return gson.toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Returns an empty array when serialization or UTF-8 encoding fails, so callers can test the
	 * length instead of testing for null.
	 */
	public static <T> byte[] toJsonBytes(T object) {
		byte[] content = new byte[0];
		try {
			Gson gson = new Gson();
			String json = gson.toJson(object);
			content = json.getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * On any failure the result is a plain new Object(), never null; on success the parsed value
	 * is cast through the class that SportTypeUtils.boxedType gives for type.
	 */
	public static Object fromJsonBytes(byte[] bytes, Class type) {
		try {
			String json = new String(bytes, "UTF-8");
			Gson gson = new Gson();
			Object object = gson.fromJson(json, type);
			Class wrapClass = SportTypeUtils.boxedType(type);
			return wrapClass.cast(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Object();
	}


	/**
	 * 上报已经绑定的设备
	 */
	public static void reportBoundDevice(HbBleDevice device) {
		// A null device is logged and dropped without any request.
		if (null == device) {
			AppLogger.logTagError("【Scale】", "【注意】上报的设备对象为空！", false);
			return;
		}

		logObject("上报已绑定的设备---HbBleDevice--->", device, false);

		final RequestDeviceBean request = new RequestDeviceBean();
		request.mac = device.deviceAddress;
		request.deviceType = device.deviceType;
		// seriesType is fixed at 3 for every report made here.
		request.seriesType = 3;
		String newInfo = new Gson().toJson(device);
		// When Gson yields an empty string, deviceInfo falls back to a hand-built JSON object
		// holding seven of the device's fields.
		if (StringUtils.isEmptyString(newInfo)) {
			JsonObject params = new JsonObject();
			params.addProperty("deviceName", device.deviceName);
			params.addProperty("deviceType", device.deviceType);
			params.addProperty("deviceAddress", device.deviceAddress);
			params.addProperty("rssi", device.rssi);
			params.addProperty("deviceId", device.deviceId);
			params.addProperty("isInDfuMode", device.isInDfuMode);
			params.addProperty("iconId", device.iconId);
			newInfo = params.toString();

			AppLogger.logTagError("【Scale】", "【注意】Gson转换错误，手动转json-----> " + newInfo, false);
		}
		request.deviceInfo = newInfo;

		logObject("开始上报已绑定的设备---> ", request, false);
		// The request is asynchronous. Only onSuccess marks the device as uploaded, keyed by the
		// logged-in user id and the request mac, so a failed report leaves the mark unset and only
		// its code is logged.
		DeviceHttp.getInstance().bindDevice(request, new app.callback2.ResultCallback<ResultBean>() {
			@Override
			public void onSuccess(ResultBean obj) {
				logObject("【Scale】上报已绑定的设备---返回---成功--->", obj, false);
				// 标记已上传
				DeviceDao.getInstance().markDeviceUploaded(ScaleCache.getLoginUserId(), request.mac);
			}

			@Override
			public void onFail(int code) {
				AppLogger.logTagInfo("【Scale】", "上报已绑定的设备---返回---失败--->" + code, false);
			}
		});
	}


	/**
	 * 解析double
	 */
	public static double parseDoubleSafe(final String number) {
		// Null, empty or unparseable input gives 0.0; e.g. "12.5" gives 12.5, while "abc" prints a
		// stack trace and gives 0.0.
		if (number != null && !number.equalsIgnoreCase("")) {
			try {
				return Double.parseDouble(number);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0.0;
	}


	/**
	 * 解析int
	 */
	public static int parseIntSafe(final String number) {
		// Same rules as parseDoubleSafe: "42" gives 42, but "12.5" is not an int literal and gives
		// 0.
		if (number != null && !number.equalsIgnoreCase("")) {
			try {
				return Integer.parseInt(number);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}


	/**
	 * 解析long
	 */
	public static long parseLongSafe(final String number) {
		// Returns 0 for null, empty or non-numeric text, and also for values beyond the long
		// range, which Long.parseLong rejects.
		if (number != null && !number.equalsIgnoreCase("")) {
			try {
				return Long.parseLong(number);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}


	/**
	 * 返回可用的闹钟id
	 */
	public static int getFreeAlarmId() {
		/* 闹钟id是从1到10 */
		LinkedHashMap<Integer, Integer> alarmIdMap = new LinkedHashMap<>();
		// LinkedHashMap keeps insertion order, so after removals the first key left is the
		// smallest free id; e.g. alarms with ids 1, 2 and 4 give 3.
		for (int i = 1; i <= 10; i++) {
			alarmIdMap.put(i, i);
		}

		/* 移除已有闹钟id */
		List<AlarmBean> alarms = DeviceSetCache.getAlarm();
		if (CommonUtil.isNotEmptyList(alarms)) {
			for (AlarmBean alarm : alarms) {
				alarmIdMap.remove(alarm.id);
			}
		}

		/* 返回第一个可用id，否则自增长 */
		if (alarmIdMap.size() > 0) {
			for (int key : alarmIdMap.keySet()) {
				return key;
			}
		}
		// Reached only when all ten ids are in use, which means the list is non-empty; ten alarms
		// give 11.
		return alarms.size() + 1;
	}



	/**
	 * 查找可用的新增联系人字段
	 */
	public static int getFreeContractId() {
		/* 联系人id是从1到10 */
		LinkedHashMap<Integer, Integer> contractIdMap = new LinkedHashMap<>();
		// Same scheme as getFreeAlarmId over contact ids 1 to 10; contacts with ids 1 and 3 give
		// 2.
		for (int i = 1; i <= 10; i++) {
			contractIdMap.put(i, i);
		}

		/* 移除已有联系人id */
		List<ContractBean> contracts = DeviceSetCache.getContractList();
		if (CommonUtil.isNotEmptyList(contracts)) {
			for (ContractBean contract : contracts) {
				contractIdMap.remove(contract.id);
			}
		}

		/* 返回第一个可用id，否则自增长 */
		if (contractIdMap.size() > 0) {
			for (int key : contractIdMap.keySet()) {
				return key;
			}
		}
		// Reached only when ids 1 to 10 are all taken; the next id is then the list size plus one.
		return contracts.size() + 1;
	}


	/**
	 * Free quick reply id by the same scheme as getFreeAlarmId: the smallest unused id in 1 to 10,
	 * otherwise the list size plus one.
	 */
	public static int getFreeQuickReplyId() {
		/* 快捷回复id是从1到10 */
		LinkedHashMap<Integer, Integer> quickReplyIdMap = new LinkedHashMap<>();
		for (int i = 1; i <= 10; i++) {
			quickReplyIdMap.put(i, i);
		}

		/* 移除已有快捷回复id */
		List<QuickReplyBean> quickReplyBeans = DeviceSetCache.getQuickReplyList();
		if (CommonUtil.isNotEmptyList(quickReplyBeans)) {
			for (QuickReplyBean bean : quickReplyBeans) {
				quickReplyIdMap.remove(bean.id);
			}
		}

		/* 返回第一个可用id，否则自增长 */
		if (quickReplyIdMap.size() > 0) {
			for (Integer key : quickReplyIdMap.keySet()) {
				return key;
			}
		}

		return quickReplyBeans.size() + 1;
	}


	/**
	 * All four fields come from the currently bound device in DeviceCache; fwVer is the version
	 * converted by StringUtils.toVersionInt and then written as a decimal string.
	 */
	public static RequestCloudDialBean buildCloudDialRequest() {
		RequestCloudDialBean request = new RequestCloudDialBean();
		request.fwId = DeviceCache.getBindDevice().getDeviceIdForInt();
		request.fwVer = "" + StringUtils.toVersionInt(DeviceCache.getBindDeviceVersion());
		request.deviceType = DeviceCache.getBindDeviceType();
		request.d_mac = DeviceCache.getBindMac();
		return request;
	}


	/**
	 * 检测固件升级
	 */
	public static void checkFirmwareUpdate(String deviceId, ResultCallback<OTAUpdateResult> callback) {
		// Saved OTA upgrade info is cleared before the check starts, so stale info is gone even
		// when the check ends early; with no network the callback gets null at once.
		ScaleCache.saveOtaUpgradeInfo(null);
		if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
			if (callback != null) {
				callback.onResult(null);
			}
			return;
		}
		// The device record is looked up asynchronously for the logged-in user, and a missing
		// record reports null.
		DeviceDao.getInstance().findDevice(ScaleCache.getLoginUserId(), deviceId, new ResultCallback() {
			@Override
			public void onResult(Object obj) {
				DeviceRecord device = (DeviceRecord) obj;
				if (device == null) {
					if (callback != null)
						callback.onResult(null);
				} else {
					String firmwareVersion;
					// A non-empty firmwareVersion property from FileUtil.getCfgProperty overrides
					// the version stored on the record.
					String versionConfig = FileUtil.getCfgProperty("firmwareVersion");
					String lastVersion = device.firmwareVersionComm;

					if (!StringUtils.isEmptyString(versionConfig)) {
						firmwareVersion = versionConfig;
						AppLogger.logTagError("【Scale】", "【注意】本地有版本的配置firmwareVersion---> " + firmwareVersion, false);
					} else {
						firmwareVersion = lastVersion;
					}
					// An empty or "0" version ends the check here without calling the callback at
					// all.
					if (TextUtils.isEmpty(firmwareVersion) || "0".equalsIgnoreCase(firmwareVersion)) {
						AppLogger.logTagError("【Scale】", "【注意】还未获取到固件版本信息，稍后获取到会自动重试--->  " + firmwareVersion, false);
						return;
					}
					RequestDeviceUpdateBean request = new RequestDeviceUpdateBean();
					request.firmwareId = device.deviceId;
					request.appVersionCode = AppHelper.getAppVersionCode(CommonUtil.application);
					request.version = firmwareVersion;
					request.deviceName = ScaleCache.getBindName();
					request.deviceType = ScaleCache.getBindType();
					request.mac = device.d_mac;

					// OtaUpdateCallback wraps the caller's callback and OtaCheckListener wraps
					// that, so the HTTP result reaches the caller through both layers.
					OtaUpdateCallback otaCallback = new OtaUpdateCallback(callback);
					logObject("【Scale】检查当前绑定的设备是否有更新---> ", request, false);
					DeviceHttp.getInstance().checkOTAVersion(request, new OtaCheckListener(otaCallback));
				}
			}
		});
	}


	public static ClockFaceItem toClockFaceItem(DialCloudBean cloudBean, DialStyle style) {
		// A null cloud bean gives a default ClockFaceItem rather than null.
		if (cloudBean == null) {
			return new ClockFaceItem();
		}
		ClockFaceItem item;
		// The first constructor argument is 6 when the preview image is local (see isLocalImage)
		// and 3 otherwise; the second is the skin id parsed by skinIdToInt.
		if (isLocalImage(cloudBean)) {
			item = new ClockFaceItem(6, skinIdToInt(cloudBean.skin_id));
		} else {
			item = new ClockFaceItem(3, skinIdToInt(cloudBean.skin_id));
		}

		item.dialId = cloudBean.skin_id;
		item.name = cloudBean.name;
		item.index = style;

		int currentVer = StringUtils.toVersionInt(DeviceCache.getBindDeviceVersion());
		// This writes isSupport back onto cloudBean: it is false when min_ver exceeds the bound
		// firmware version as an int, e.g. min_ver 20 against a version int of 15 gives false.
		if (cloudBean.min_ver > currentVer) {
			cloudBean.isSupport = false;
		} else {
			cloudBean.isSupport = true;
		}
		item.clockCloudItem = cloudBean;
		item.deviceType = DeviceCache.getBindDeviceType();
		// The path comes from getDialFile using the bean's URL, skin id and version together with
		// the bound device type.
		item.filePath = getDialFile(cloudBean.fileUrl, DeviceCache.getBindDeviceType(), cloudBean.skin_id, cloudBean.version).getAbsolutePath();
		item.isInstallNeedFile = true;
		return item;
	}

	/**
	 * Uses the app's external files dir when media is mounted and the internal files dir
	 * otherwise, then appends fileDir and a trailing separator and creates missing directories.
	 * For example, fileDir "dial" gives "<base>/dial/", and any exception gives an empty string.
	 */
	public static String getDeviceFilesDir(Context context, String fileDir) {
		try {
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			StringBuffer st = new StringBuffer();

			if (sdCardExist) {
				st.append(context.getExternalFilesDir(null).getPath() + File.separator);
			} else {
				st.append(context.getFilesDir().getAbsolutePath() + File.separator);
			}

			st.append(fileDir + File.separator);

			File file = new File(st.toString());

			if (!file.exists()) {
				file.mkdirs();

				System.err.println("sky-test,create file path >>" + st.toString());
			}
			return st.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Returns null when parsing or the cast fails; the cast goes through the class that
	 * SportTypeUtils.boxedType gives for type.
	 */
	public static <T> T fromJson(String json, Class<T> type) {
		try {
			Gson gson = new Gson();
			Object object = gson.fromJson(json, type);
			Class wrapClass = SportTypeUtils.boxedType(type);
			return (T) wrapClass.cast(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Suffix of the storage key; the full key puts DeviceCache.getCommStr() and "user_" in front,
	 * and getAvgSilentRate builds the same key again when saving.
	 */
	private static String AVG_SILENT_RATE = "avg_silent_rate";

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public static AvgSilentRateBean getSavedAvgSilentRate() {
		String comStr = DeviceCache.getCommStr() + "user_" + AVG_SILENT_RATE;
		String json = DeviceCache.getMkvCom().getString(comStr, "");
		if (!TextUtils.isEmpty(json)) {
			return new Gson().fromJson(json, new TypeToken<AvgSilentRateBean>(){}.getType());
		}
		return null;
	}


	/**
	 * Resolves the resting heart rate in three tiers: a saved value under seven days old, then a
	 * recomputed average of recent resting rates, then an age-based default.
	 */
	public static int getAvgSilentRate() {
		AvgSilentRateBean avgSilentRateBean = getSavedAvgSilentRate();
		if (avgSilentRateBean != null) {
			long currentTime = System.currentTimeMillis();
			// The window is 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int; a
			// createTime in the future fails the first test and is not reused.
			if (currentTime > avgSilentRateBean.createTime && currentTime - avgSilentRateBean.createTime <= 7 * 24 * 3600 * 1000) {
				AppLogger.logJson("平均静息心率:不超过7天，继续使用---> ", avgSilentRateBean, true);
				return avgSilentRateBean.avgSilentRate;
			}
			List<Integer> heartRates = DailyActivityManager.getInstance().getRecentSilentHeartRates();
			// A stale value is still kept when one to three recent readings exist, since the
			// recompute below needs more than three; an empty list falls through to the default.
			if (CommonUtil.isNotEmptyList(heartRates) && heartRates.size() <= 3) {
				AppLogger.logJson("平均静息心率:最近30天的静息心率条数小于等于3 ，继续使用旧的---> ", avgSilentRateBean, true);
				return avgSilentRateBean.avgSilentRate;
			}
		}
		List<Integer> recentSilentHeartRates = DailyActivityManager.getInstance().getRecentSilentHeartRates();
		if (CommonUtil.isNotEmptyList(recentSilentHeartRates) && recentSilentHeartRates.size() > 3) {
			// The previous average joins the new readings only when it is above 40; e.g. readings
			// 60, 62, 64 and 66 plus a saved 58 sum to 310 over 5, giving 62 by integer division.
			if (avgSilentRateBean != null && avgSilentRateBean.avgSilentRate > 40) {
				recentSilentHeartRates.add(avgSilentRateBean.avgSilentRate);
			}
			int allSilentRate = 0;
			for (Integer rate : recentSilentHeartRates) {
				allSilentRate += rate;
			}
			AvgSilentRateBean newAvgSilentRateBean = new AvgSilentRateBean();
			newAvgSilentRateBean.avgSilentRate = allSilentRate / recentSilentHeartRates.size();
			newAvgSilentRateBean.createTime = System.currentTimeMillis();
			AppLogger.logJson("平均静息心率:重新计算最近30天的心率---> ", newAvgSilentRateBean, true);
			AppLogger.logJson("保存---平均静息心率--->", newAvgSilentRateBean, false);
			Gson gson = new Gson();
			String comStr = DeviceCache.getCommStr() + "user_" + AVG_SILENT_RATE;
			String avgSilentRate = gson.toJson(newAvgSilentRateBean);
			DeviceCache.getMkvCom().putString(comStr, avgSilentRate);
			return newAvgSilentRateBean.avgSilentRate;
		}
		// The default is not saved, so it is recomputed on every such call; age 30 gives (220 -
		// 30) * 0.4 = 76.
		int defaultRate = (int) ((220 - UserProfile.getAge()) * 0.4);
		AppLogger.logInfo("平均静息心率:使用默认值，但不保存---> " + defaultRate, true);
		return defaultRate;
	}


	/**
	 * Builds <cloud faces dir>/<versionCode>/<skinId>.<ext> and leaves out the version folder when
	 * versionCode is 0 or less. The extension is the text after the last dot of url, e.g. url
	 * ending "/face.zip" with skin "1A" and version 3 gives .../3/1A.zip.
	 */
	public static File getDialFile(String url, String deviceType, String skinId, int versionCode) {

		String parent = DialFileHelper.getCloudFacesDir(deviceType);
		if (versionCode > 0) {
			parent = AppUtils.newBuilderFromString(parent).append(File.separatorChar).append(versionCode).toString();
		}
		String format = "";
		if (!TextUtils.isEmpty(url) && url.contains(".")) {
			format = url.substring(url.lastIndexOf(".") + 1);
		}
		// Without a usable extension, IW1 devices get "lsf" and every other type, IW2 included,
		// gets "bin".
		if (TextUtils.isEmpty(format)) {
			if ("IW2".equals(deviceType)) {
				format = "bin";
			} else if ("IW1".equals(deviceType)) {
				format = "lsf";
			} else {
				format = "bin";
			}
		}
		String path = skinId + "." + format;
		return FileUtil.getFile(parent, path);
	}


	/**
	 * Cuts the id at its first dot and passes the rest to DensityUtils.parseHex, e.g. "1A.bin"
	 * passes "1A"; null or empty gives 0.
	 */
	public static int skinIdToInt(String skinId) {
		int skinInt = 0;
		if (skinId != null && !TextUtils.isEmpty(skinId)) {
			String temp = skinId;
			if (skinId.contains(".")) {
				temp = skinId.substring(0, skinId.indexOf("."));
			}
			skinInt = DensityUtils.parseHex(temp);
		}
		return skinInt;
	}


	/**
	 * restTime is the resting heart rate. target is 220 minus age minus rest, and each bound is
	 * rest plus a fraction of target, truncated. E.g. age 30 and rest 60 give target 130, so warn
	 * 80, burn 112, aer 138, unAer 170 and limit 183.
	 */
	public static HeartValueZoneBean calcHeartRateZone(int restTime) {
		HeartValueZoneBean zone = new HeartValueZoneBean();
		float target = 220 - DeviceSetCache.getUserInfo().getAge() - restTime;
		zone.warn = (int) (restTime + target * 0.16f);
		zone.burn = (int) (restTime + target * 0.4f);
		zone.aer = (int) (restTime + target * 0.6f);
		zone.unAer = (int) (restTime + target * 0.85f);
		zone.limit = (int) (restTime + target * 0.95f);
		AppLogger.logJson("平均静息心率:心率区间---> ", zone, true);
		return zone;
	}

	/**
	 * getAvgSilentRate may read the activity database, and the whole computation runs inside the
	 * task given to CommonUtil.runAsync; the callback is invoked from that task, and with a null
	 * callback the zone is discarded.
	 */
	public static void loadHeartRateZone(final ResultCallback<HeartValueZoneBean> callback) {
		CommonUtil.runAsync(new ActionTask() {
			@Override
			public void doAction(ActionSource actionSource) {
				HeartValueZoneBean zone = calcHeartRateZone(DeviceHelper.getAvgSilentRate());
				if (callback != null) {
					callback.onResult(zone);
				}
			}
		});
	}

	/**
	 * Prefixes "0x0" to the upper-case hex digits, e.g. 1000 gives "0x03E8" and 16778497 gives
	 * "0x01000501", which is the one value remapped, to "0x01000001".
	 */
	public static String toHexVersion(int versionCode) {
		String deviceVer = AppUtils.newBuilderFromString("0x0").append(Integer.toHexString(versionCode).toUpperCase()).toString();
		if ("0x01000501".equals(deviceVer)) {
			return "0x01000001";
		} else {
			return deviceVer;
		}
	}

	public static List<String> getSortedDialIds(HbCloudDialSort sort) {
		List<String> sorted;
		// A null sort or an empty sort string gives an empty list; otherwise ids keep the order of
		// their first appearance.
		if (sort != null && !TextUtils.isEmpty(sort.sort)) {
			sorted = StringUtils.splitList(sort.sort);

			// tempIds keeps the first occurrence of each id. The list returned is the split list without duplicates.
			List<String> tempIds = new ArrayList<>();
			for (int i = 0; i < sorted.size(); i++) {
				if (!tempIds.contains(sorted.get(i))) {
					tempIds.add(sorted.get(i));
				}
			}
			sorted = tempIds;
		} else {
			sorted = new ArrayList<>();
		}
		return sorted;
	}


	/**
	 * 给表盘生成一个key值，唯一
	 * <p>通过此接口可以获取表盘唯一key值</p>
	 *
	 * @param dial 表盘item
	 * @return key
	 */
	public static String getDialKey(ClockFaceItem dial) {
		// A null dial gives "". Cloud dials are keyed by skin_id and all others by the negated
		// index value, e.g. value 2 gives "-2".
		if (dial == null) {
			return "";
		}
		if (dial.isCloudFaceOrInsertCloudFace() && dial.clockCloudItem != null) {
			return AppUtils.appendTwoStrings(new StringBuilder(), dial.clockCloudItem.skin_id, "");
		} else {
			return AppUtils.concatIntString(-dial.index.getValue(), "");
		}
	}

	/**
	 * @return true 特殊设备
	 */
	public static boolean isSpecialDevice() {
		// True only while the connection state equals 7002.
		return ConnectManager.getInstance().connectState == 7002;
	}

	/**
	 * A dial of the old built-in list, migrated into the cloud-dial tables (migrateOldData writes
	 * those rows with dial_skin_id 0).
	 */
	public static boolean isLegacyDial(DialCloudBean dialBean) {
		return dialBean.dial_skin_id == 0;
	}

	public static boolean isLocalImage(DialCloudBean clockCloudItem) {
		// Any imgs value that does not start with "http", including null or empty, counts as
		// local; "https" URLs also start with "http" and count as remote.
		return TextUtils.isEmpty(clockCloudItem.imgs) || !clockCloudItem.imgs.startsWith("http");
	}


	/**
	 * 处理步长测试的训练数据
	 */
	public static boolean applyStepTestTraining(HbHealthTraining train) {

		// Acts only when the training matches the stored step test and has a valid distance with
		// at least one step; every other case returns false without side effects.
		if (isStepTestTraining(train)) {

			// 获取记录
			CalveNexBean measureBean = CalveNexCache.getCalveNexTest();

			if (SportTypeUtils.isValidDistance(train.distance) && train.step > 0) {

				// 覆盖计步器的训练ID
				measureBean.tId = train.uuid;
				// The test record is tagged with the training uuid and saved to both history and
				// the current test slot, and its GPS track is saved under that uuid; the current
				// test slot is cleared only when the GPS save reports back.
				CalveNexCache.saveCalveNexHistory(measureBean);
				CalveNexCache.saveCalveNexTest(measureBean);
				logObject("【恭喜】此条为步长测试的训练数据--->  ", train, false);
				GpsDataManager.getInstance().saveGpsTrack(measureBean.tId, (int) measureBean.distance, measureBean.gpsList, new ResultCallback() {
					@Override
					public void onResult(Object obj) {
						Boolean result = (Boolean) obj;
						CalveNexCache.saveCalveNexTest(null);
					}
				});
				// Stride in centimetres from distance over steps, rounded to a whole number: 1000
				// over 1400 steps gives 71.43, kept as 71.
				double strideLen = CommonUtil.safeDivide(train.distance, train.step) * 100;
				// 保留整数
				strideLen = CommonUtil.roundHalfUp(strideLen, 0);
				AppLogger.logInfo("步长测试的训练数据，计算步长为(厘米)---> " + strideLen, false);

				// sportType 2 is handled as a run: the training type becomes -1000, its date
				// becomes the test start in seconds, and the stride is saved to StepTools with
				// last argument 1 and as strideRun in the unit settings.
				if (measureBean.sportType == 2) {
					// 跑步
					train.type = -1000;
					train.date = String.valueOf(measureBean.getStartTimeBySec());
					StepShowBean item = new StepShowBean();
					item.length = (float) strideLen;
					item.createTime = AppUtils.currentTimeMillis();
					StepTools.setStepLengthByRunMeaSure(DeviceCache.getUserId(), item, 1);
					UnitBean unitBean = DeviceSetCache.getUnit();
					unitBean.strideRun = (long) strideLen;
					DeviceSetCache.saveUnit(unitBean);
					AppLogger.logInfo("============【测试校准----跑步步长发生变化，去更新】============ " + strideLen, false);
					return true;
				}

				// sportType 1 is the walk counterpart, with type -2000 and strideWalk; any other
				// sportType returns false after the record and GPS track have already been saved.
				if (measureBean.sportType == 1) {
					// 走路
					train.type = -2000;
					train.date = String.valueOf(measureBean.getStartTimeBySec());
					StepShowBean item = new StepShowBean();
					item.length = (float) strideLen;
					item.createTime = AppUtils.currentTimeMillis();
					StepTools.setStepLengthByWalkMeaSure(DeviceCache.getUserId(), item, 1);

					UnitBean unitBean = DeviceSetCache.getUnit();
					unitBean.strideWalk = (long) strideLen;
					DeviceSetCache.saveUnit(unitBean);
					AppLogger.logInfo("============【测试校准----走路步长发生变化，去更新】============ " + strideLen, false);
					return true;
				}

			}
		}
		return false;
	}


	/**
	 * 匹配并处理自动测试步长的训练数据
	 */
	public static boolean applyAutoStepCalibration(HbHealthTraining train, GpsMatchBean gpsBean) {
		if (train == null) {
			return false;
		}
		// Looks up a stored auto-measure record matching this GPS bean, the training's start and
		// end times, its distance and its device mac; null means no match.
		final CalveNexAutoBean measureBean = CalveNexCache.getAutoMeasure(gpsBean, StringUtils.parseDateMillis(train.date), train.getEndTime(), train.distance, train.d_mac);
		logObject("自动测试步长匹配数据为---> ", measureBean, false);
		if (measureBean != null) {
			logObject("【恭喜】自动测试步长匹配上了，把GPS数据插入---> ", train, false);
			// E22设备的骑行数据去掉第一个逗号及之前的内容
			if (SelroVikType.isE22Device(train.d_type)) {
				// Only trainings of type 501 or 505 are trimmed, and the trimmed values are copied
				// to the training's speedKm and speedMi; e.g. "0,312,305" becomes "312,305".
				if (train.type == 501
						|| train.type == 505) {
					AppLogger.logInfo("E22设备，户外骑行或者山地自行车，需要根据GPS数据计算每公里用时", false);
					if (!TextUtils.isEmpty(measureBean.kms)
							&& measureBean.kms.indexOf(",") >= 0
							&& measureBean.kms.length() > 1) {
						measureBean.kms = measureBean.kms.substring(measureBean.kms.indexOf(",") + 1);
					}
					if (!TextUtils.isEmpty(measureBean.mis)
							&& measureBean.mis.indexOf(",") >= 0
							&& measureBean.mis.length() > 1) {
						measureBean.mis = measureBean.mis.substring(measureBean.mis.indexOf(",") + 1);
					}
					train.speedKm = measureBean.kms;
					train.speedMi = measureBean.mis;
				}
			}
			// The GPS track is saved under the training uuid whenever a match exists, before the
			// calibration checks below and whatever their outcome; the measure record is deleted
			// only when the save reports back.
			GpsDataManager.getInstance().saveGpsTrack(train.uuid, train.distance, measureBean.gpsList, new ResultCallback() {
				@Override
				public void onResult(Object obj) {
					Boolean result = (Boolean) obj;
					CalveNexCache.delMeasureDataByDate(measureBean);
				}
			});
		}
		// 其他运动类型不用判断了
		if (!SportTypeUtils.isRunOrWalk(train.type)) {
			AppLogger.logError(AppUtils.newBuilderFromString("【提示】不是跑步或者走路的运动，不用计算步长---> ").append(train.type).toString(), true);
			return false;
		}
		// 跑步非自动校准
		if (SportTypeUtils.isRunType(train.type) && !StepTools.isRunAutoCheck()) {
			AppLogger.logError("【提示】跑步测试类型不是自动校准，不用计算步长！", true);
			return false;
		}
		// 走路非自动校准
		if (SportTypeUtils.isWalkType(train.type) && !StepTools.isWalkAutoCheck()) {
			AppLogger.logError("【提示】走路测试类型不是自动校准，不用计算步长！", true);
			return false;
		}
		// Stride is written only when a match exists, its sport is run or walk, the distance is
		// valid and the rounded stride passes isStepLengthValid; the measure's sport type, not the
		// training's, picks run or walk.
		if (measureBean != null && SportTypeUtils.isRunOrWalk(measureBean.sportType) && SportTypeUtils.isValidDistance(train.distance)) {
			double strideLen = CommonUtil.safeDivide(train.distance, train.step) * 100;
			// 保留整数
			strideLen = CommonUtil.roundHalfUp(strideLen, 0);
			AppLogger.logInfo(AppUtils.newBuilderFromString("【提示】，已经匹配上自动步长测试，运动类型为: ")
					.append(measureBean.sportType).append(", 步长计算结果为---> ").append(strideLen).toString(), false);
			if (!SportTypeUtils.isStepLengthValid(strideLen)) {
				AppLogger.logError("【注意】自动校准---计算结果不符合范围， 不插入数据库---> " + strideLen, true);
				return false;
			}
			if (SportTypeUtils.isRunType(measureBean.sportType)) {
				// 跑步
				StepShowBean item = new StepShowBean();
				item.length = (float) strideLen;
				item.createTime = AppUtils.currentTimeMillis();
				// Auto calibration passes 4 as the last argument where applyStepTestTraining
				// passes 1.
				StepTools.setStepLengthByRunMeaSure(DeviceCache.getUserId(), item, 4);
				UnitBean unitBean = DeviceSetCache.getUnit();
				unitBean.strideRun = (long) strideLen;
				DeviceSetCache.saveUnit(unitBean);
				AppLogger.logInfo("============【自动步长测试----跑步步长发生变化，去更新】============ " + strideLen, false);
				return true;
			} else if (SportTypeUtils.isWalkType(measureBean.sportType)) {
				// 走路
				StepShowBean item = new StepShowBean();
				item.length = (float) strideLen;
				item.createTime = AppUtils.currentTimeMillis();
				StepTools.setStepLengthByWalkMeaSure(DeviceCache.getUserId(), item, 4);
				UnitBean unitBean = DeviceSetCache.getUnit();
				unitBean.strideWalk = (long) strideLen;
				DeviceSetCache.saveUnit(unitBean);
				AppLogger.logInfo("============【自动步长测试-----走路步长发生变化，去更新】============ " + strideLen, false);
				return true;
			}

		}

		return false;
	}


	/**
	 * 是否步长测试的训练数据
	 *
	 * @return boolean
	 */
	public static boolean isStepTestTraining(HbHealthTraining train) {
		// True only when a step test is stored, its mac equals the bound mac ignoring case, and
		// the training date equals the test start time after both pass through
		// DateUtils2.normalizeDate.
		CalveNexBean measureBean = CalveNexCache.getCalveNexTest();
		if (null != measureBean && DeviceCache.getBindMac().equalsIgnoreCase(measureBean.mac)) {
			if (DateUtils2.normalizeDate(train.date).equalsIgnoreCase(DateUtils2.normalizeDate(String.valueOf(measureBean.startTime)))) {
				//  同一时间的数据才有效
				return true;
			}
		}
		return false;
	}


	/**
	 * 处理同步的数据为步长训练
	 */
	public static boolean syncStepTestTraining(HbHealthTraining train) {

		// Trainings that are not the stored step test pass through with true; for the step test,
		// false means the data is not to be inserted.
		if (isStepTestTraining(train)) {
			// 获取记录
			CalveNexBean measureBean = CalveNexCache.getCalveNexTest();

			// Any difference in distance is settled in favour of the recorded GPS distance,
			// truncated to int.
			if (train.distance != measureBean.distance) {
				AppLogger.logError(AppUtils.newBuilderFromString("【提示】同步的步长训练距离与记录的GPS记录不相等，优先用GPS的距离: ")
						.append("train: ").append(train.distance).append(" , measureBean: ").append(measureBean.distance).toString(), true);
				train.distance = (int) measureBean.distance;
			}

			// A shorter synced duration takes both duration and distance from the record, while a
			// longer synced duration is kept.
			if (train.durations < measureBean.durations) {
				AppLogger.logError(AppUtils.newBuilderFromString("【提示】同步的步长训练时长与记录的时长不相等，优先用保存记录 : ")
						.append("train: ").append(train.durations).append(" , measureBean: ").append(measureBean.durations).toString(), true);
				train.durations = measureBean.durations;
				train.distance = (int) measureBean.distance;
			}

			// Both a valid distance and a positive step count are needed; e.g. 1000 over 1400
			// steps gives stride 71, which must still pass isStepLengthValid to return true.
			if (SportTypeUtils.isValidDistance(train.distance) && train.step > 0) {


				double strideLen = CommonUtil.safeDivide(train.distance, train.step) * 100;
				// 保留整数
				strideLen = CommonUtil.roundHalfUp(strideLen, 0);
				if (!SportTypeUtils.isStepLengthValid(strideLen)) {
					AppLogger.logError("【注意】测试校准---计算结果不符合范围， 不插入数据库---> " + strideLen, true);
					return false;
				}
				return true;
			}
			AppLogger.logError(AppUtils.newBuilderFromString("【注意】发现了步长测量训练数据，且距离小于 ").append(CommonUtil.getDistanceUnitValue(DeviceSetCache.getUnit())).append("米，或者步数为 0， 不插入数据库---> ")
					.append("distance: ").append(train.distance).append(", step: ").append(train.step).toString(), true);
			return false;
		}
		return true;
	}

}
