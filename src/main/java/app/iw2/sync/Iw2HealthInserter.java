/*
 * Converts per-day records read from the band (hourly activity slots, heart-rate samples,
 * blood-oxygen readings and sleep segments) into Hb storage objects and passes them to inherited
 * save and insert methods. Each stored object is stamped with the bound device's name, type and
 * MAC from DeviceCache. The four public insert methods share no state apart from logTag, so they
 * can be called in any order.
 */
package app.iw2.sync;

import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.brirenia.common.bean.SelroVikType;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.data.Iw2Device;
import app.device.model.ActivityDay;
import app.device.model.BloodOxygenDay;
import app.device.model.HeartRateDay;
import app.device.model.HeartRateSample;
import app.device.model.SleepDay;
import app.device.model.SportItem;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.health.sync.HealthDataSyncer;
import app.log.AppLogger;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 【同步 - 实现层】IW2 设备的健康数据插入实现。
 * <p>
 * 负责将手环原始数据（运动、心率、血氧、睡眠）转换后插入。
 */
public class Iw2HealthInserter extends HealthDataSyncer {
	/**
	 * Prefix for the log lines written by insertActivities and insertHeartRates.
	 */
	public static String logTag = "IW2InsertActivity";

	/**
	 * Runs two passes over the same days: hourly detail rows first, then one summary per day plus
	 * a single medal update. With an empty list, no detail is saved, and one summary dated to the
	 * start of today is saved with no totals set.
	 */
	public void insertActivities(List<ActivityDay> activity3s) {
		//【插入活动详细】
		if(!CommonUtil.isEmptyList(activity3s)){
			List<HbHealthDailyActivityItem> healthDailyActivityItems = new LinkedList<>();
			for (ActivityDay day : activity3s) {
				List<SportItem> activitItems = day.items;
				for (int i = 0; i < activitItems.size(); i++) {
					SportItem item = activitItems.get(i);
					// 在插入之前过滤无效数据
					if(!(item.calorie <= 0 && item.step <=0 &&item.distance <= 0)){
						HbHealthDailyActivityItem healthData = new HbHealthDailyActivityItem();
						healthData.d_name = DeviceCache.getBindName();
						healthData.d_type = DeviceCache.getBindDeviceType();
						healthData.d_mac = DeviceCache.getBindMac();
						//设备 10 卡路里才=硬件 1  卡路里
						healthData.calory = (int) (item.calorie / 10f);
						healthData.distance = (int) item.distance;
						healthData.step_count = item.step;
						// 日期格式转换，下标即小时
						int year = day.year;
						int month = day.month;
						int dayOfMonth = day.day;
						Calendar calendar = Calendar.getInstance();
						// The day's month is 1-based while Calendar's is 0-based. The slot index
						// becomes the hour, so item 9 is stamped at 09:00 local time on that day.
						calendar.set(year, month - 1, dayOfMonth, i, 0, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						healthData.date = String.valueOf(calendar.getTime().getTime());
						healthDailyActivityItems.add(healthData);
					}
				}

			}
			DeviceHelper.logObject(logTag + "【活动详细】构建好的详细---> ", healthDailyActivityItems,false);
			// 详细数据存库
			saveActivityItems(healthDailyActivityItems);
		}

		//【插入活动总览】
		if(CommonUtil.isEmptyList(activity3s)){
			HbHealthDailyActivity healthActivity = new HbHealthDailyActivity();
			healthActivity.d_name = DeviceCache.getBindName();
			healthActivity.d_type = DeviceCache.getBindDeviceType();
			healthActivity.d_mac = DeviceCache.getBindMac();
			Iw2Device.getInstance().getDeviceSession();
			healthActivity.configType = 1;
			healthActivity.date = String.valueOf(DateUtils2.getDayStart(new Date()).getTime());
			saveActivitySummary(healthActivity);

			ArrayList<String> actiList = new ArrayList<>();
			actiList.add(healthActivity.date);
			updatePerfectWeekMedals(actiList);

		} else {
			ArrayList<String> actiList = new ArrayList<>();
			for (ActivityDay day : activity3s) {
				HbHealthDailyActivity healthActivity = new HbHealthDailyActivity();
				healthActivity.d_name = DeviceCache.getBindName();
				healthActivity.d_type = DeviceCache.getBindDeviceType();
				healthActivity.d_mac = DeviceCache.getBindMac();
				Iw2Device.getInstance().getDeviceSession();
				healthActivity.configType = 1;
				int year = day.year;
				int month = day.month;
				int dayOfMonth = day.day;
				// The date is built from year, month and day, then turned into a timestamp string,
				// which becomes the summary's date key.
				String timeStamp = DateUtils2.formatDate(year, month, dayOfMonth);
				healthActivity.date = DateUtils2.toTimestampString(timeStamp);
				int cal = 0;
				int dis = 0;
				int st = 0;
				for (int i = 0; i < day.items.size(); i++) {
					SportItem item = day.items.get(i);
					// The compound assignment truncates to int after every step, so two slots of
					// 15 give 1.5 -> 1, then 1 + 1.5 -> 2. The filtered detail slots are still
					// summed here.
					cal += (item.calorie / 10f);
					dis += item.distance;
					st += item.step;
				}
				healthActivity.total_calory = cal;
				healthActivity.total_distance = dis;
				healthActivity.total_step_count = st;
				DeviceHelper.logObject(logTag + "【活动概览】构建好的概览---> ", healthActivity,false);
				saveActivitySummary(healthActivity);

				actiList.add(healthActivity.date);
			}

			// Medals are updated once, with the dates of all summarised days in input order.
			updatePerfectWeekMedals(actiList);
		}
	}

	/**
	 * Samples with hr >= 0 become beans whose timestamp, offset and source depend on the bound
	 * device type. The beans are then regrouped by calendar day, and each group goes to
	 * insertExerciseHeartRate. An empty or null list saves an empty list for the start of today.
	 */
	public void insertHeartRates(List<HeartRateDay> heartRates) {
		//【有心率数据】
		if(CommonUtil.isNotEmptyList(heartRates)){
			DeviceHelper.logObject(logTag + " 插入锻炼时长---活动心率为----> ", heartRates,false);
			// 【插入-心率详细】
			LinkedHashMap<String, List<HeartRateBean>> allRate = new LinkedHashMap<>();
			List<HeartRateBean> totalRateList = new LinkedList<>();
			for (HeartRateDay heartRateDay : heartRates) {
				List<HeartRateSample> rateItems = heartRateDay.items;
				String date = DateUtils2.formatDate(heartRateDay.year, heartRateDay.month, heartRateDay.day);
				boolean isCount = false;
				for (int i = 0; i < rateItems.size(); i++) {
					HeartRateSample heartRateItem = rateItems.get(i);
					int rate = heartRateItem.hr;
					// A value of zero is kept and negative values are dropped. isCount records
					// whether the day kept at least one sample.
					if (rate >= 0) {
						isCount = true;
						HeartRateBean bean = new HeartRateBean();
						bean.rateValue = rate;
						//【设备类型】
						String deviceType = DeviceCache.getBindDevice().deviceType;
						// Plain IW2 (not IW2P) gets a 10-second offset, and its seconds are scaled
						// to milliseconds. For a type matching neither branch, offsetSecond and
						// date keep the bean's initial values.
						if (SelroVikType.isIW2Device(deviceType) && !SelroVikType.isIW2PDevice(deviceType)) {
							bean.offsetSecond = 10;
							bean.date = String.valueOf(heartRateItem.time * 1000);
						} else if (SelroVikType.isG50Device(deviceType)
								|| SelroVikType.isC01Device(deviceType)
								|| SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
								|| SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
								|| SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
								|| SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
							bean.offsetSecond = 0;
							//【没有毫秒数，最后部分减去一个随机数】
							bean.date = String.valueOf(heartRateItem.time * 1000 - new Random().nextInt(999));
						}

						//【设备类型】
						if (SelroVikType.isIW2Device(deviceType) && !SelroVikType.isIW2PDevice(deviceType)) {
							bean.rateSource = 0;
						} else if (SelroVikType.isG50Device(deviceType)
								|| SelroVikType.isC01Device(deviceType)
								|| SelroVikType.isE18Device(DeviceCache.getBindDeviceType())
								|| SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType())
								|| SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType())
								|| SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType())) {
							bean.rateSource = 3;
						}
						totalRateList.add(bean);
					}
				}
				// The resting rate is inserted once per day that kept a sample, using that day's
				// start timestamp and its sliceHr.
				if (isCount) {
					//【插入-静息心率】
					insertSilentHeartRate(Iw2Device.getInstance().getDeviceSession().supportsHeartRate(), DateUtils2.toTimestampString(date), heartRateDay.sliceHr);
				}
			}

			for (HeartRateBean heartRateBean : totalRateList) {
				// Grouping uses each bean's own timestamp rather than the HeartRateDay it came
				// from, so a sample whose time falls on another calendar day joins that day's
				// group. The LinkedHashMap keeps days in the order they first appear.
				String dateStr = DateUtils2.toDateString(heartRateBean.date);
				List<HeartRateBean> currList = allRate.get(dateStr);
				if(CommonUtil.isEmptyList(currList)){
					currList = new LinkedList<>();
				}
				currList.add(heartRateBean);
				allRate.put(dateStr, currList);
			}
			for (Map.Entry<String, List<HeartRateBean>> entry : allRate.entrySet()){
				String dateStr = entry.getKey();
				List<HeartRateBean> singleDayRate = entry.getValue();
				// The day key is converted back to millis for the day's start.
				insertExerciseHeartRate(Iw2Device.getInstance().getDeviceSession().supportsHeartRate(), StringUtils.toLong(DateUtils2.toTimestampString(dateStr)),  singleDayRate, null);
			}

		} else {//【没有心率数据】
			// 【插入-心率详细】
			insertExerciseHeartRate(Iw2Device.getInstance().getDeviceSession().supportsHeartRate(), AppUtils.startOfDayMillis(),  new ArrayList<HeartRateBean>(0), null);

		}
	}

	/**
	 * Saves one batch per day, and a day without items still triggers a save with an empty list. A
	 * null list is logged and then fails at the loop.
	 */
	public void insertBloodOxygens(List<BloodOxygenDay> bloodOxygens) {
		AppLogger.logInfo("IW2 插入血氧数据："+ bloodOxygens,false);
		for (BloodOxygenDay oxygenDay : bloodOxygens) {
			ArrayList<HbBloodOxygen> oxygenArrayList = new ArrayList<>();
			for (int i = 0; i < oxygenDay.items.size(); i++) {
				BloodOxygenDay.BloodOxygenItem bean = oxygenDay.items.get(i);

				HbBloodOxygen data = new HbBloodOxygen();
				data.d_mac = DeviceCache.getBindMac();
				data.d_name = DeviceCache.getBindName();
				data.d_type = DeviceCache.getBindDeviceType();
				// Device time is in seconds and is stored as epoch milliseconds. Every row is
				// written with type 1.
				long timestamp = bean.time * 1000;
				data.date = String.valueOf(timestamp);
				data.bloodOxygen = bean.value;
				data.type = 1;
                oxygenArrayList.add(data);

			}
			saveBloodOxygen(false,oxygenArrayList);
		}
	}


	/**
	 * Builds the sleep segments and summary for each valid night and saves them. It returns
	 * per-state totals filled by accumulateSleepTimes for keys 1 (awake), 2 (light), 3 (deep) and
	 * 4, each starting at 0.
	 */
	public Map<Integer, Integer> insertSleeps(List<SleepDay> sleepDays) {
		//【各睡眠状态的累计值】
		final Map<Integer, Integer> mattressRound = new HashMap<>();
		mattressRound.put(1,0);
		mattressRound.put(3,0);
		mattressRound.put(2,0);
		mattressRound.put(4,0);

		for (SleepDay sleepDay : sleepDays) {
			List<SleepDay.SleepItem> sleepItemList = sleepDay.items;
			List<HbHealthSleepItem> hbSleepItem = new ArrayList<>();
			// The range checks reject zero, negative and over-large date parts, but they do not
			// check days per month, so 31 February passes.
			if(sleepDay.eDay <= 0 || sleepDay.eDay > 31){
				continue;
			}
			if(sleepDay.eMonth <= 0 || sleepDay.eMonth > 12){
				continue;
			}
			if(sleepDay.eYear <= 0){
				continue;
			}
			if(sleepDay.sDay <= 0 || sleepDay.sDay > 31){
				continue;
			}
			if(sleepDay.sMonth <= 0 || sleepDay.sMonth > 12){
				continue;
			}
			if(sleepDay.sYear <= 0){
				continue;
			}
			if(CommonUtil.isEmptyList(sleepDay.items)){
				continue;
			}
			//【过滤掉一些不合理数据】
			if(sleepDay.totalSleepTime < 60){
				continue;
			}
			//【使用开始时间】
			String startStr = DateUtils2.formatDateTime(sleepDay.sYear, sleepDay.sMonth, sleepDay.sDay, sleepDay.sHour, sleepDay.sMinute);
			// formatDateTime must return an epoch-millisecond string; otherwise parseLong throws
			// NumberFormatException.
			long startTimeMillis = Long.parseLong(startStr);
			//【深睡】
			int deepCount = 0;
			int deepMinutes = 0;
			//【浅睡】
			int lightCount = 0;
			int lightMinutes = 0;
			//【清醒】
			int wakeCount = 0;
			int wakeMinutes = 0;
			//【眼少】
			int eysCount = 0;
			int eysMinutes = 0;

			for (SleepDay.SleepItem item : sleepItemList) {
				HbHealthSleepItem hbItem = new HbHealthSleepItem();
				//【类型】
				int type = item.state;

                // 【状态 2、3 保留，12 转为 4】
                switch (type) {
                    case 3:
                    case 2:
                        break;
                    case 12:
                        type = 4;
                        break;
                    default:
                        // 【其他的都当清醒处理】
                        type = 1;
                        break;
                }

				int minute = item.time;
				// A segment longer than 180 minutes is counted as 60, and the loop stops after
				// storing it. For example, light 30, deep 200, light 20 yields light 30 and deep
				// 60, for a total of 90.
				if(minute > 180){//【每个段落的时间大于3小时数据】
					minute = 60;
				}
				//【深睡】
				if (type == 3) {
					deepCount ++;
					deepMinutes += minute;
				}
				//【浅睡】
				else if(type == 2){
					lightCount ++;
					lightMinutes += minute;
				}
				//【醒来】
				else if(type == 1){
					wakeCount ++;
					wakeMinutes += minute;
				}
				//【眼少】
				else if(type == 4){
					eysCount ++;
					eysMinutes += minute;
				}

				hbItem.sleep_status = type;
				// Segments are laid end to end: each starts where the previous one ended,
				// advancing by minute * 60000 ms. The cap keeps this at 10,800,000 or less, within
				// int range.
				final long startTime = startTimeMillis;
				String timeStamp =  String.valueOf(startTime);
				hbItem.date = timeStamp;
				startTimeMillis = startTime + (minute * 60 * 1000);
				hbItem.offsetMinute = minute;
				hbItem.d_mac = DeviceCache.getBindMac();
				hbItem.d_name = DeviceCache.getBindName();
				hbItem.d_type = DeviceCache.getBindDeviceType();
				hbSleepItem.add(hbItem);
				if(item.time > 180){//【时间大于3小时的睡眠容错】
					break;
				}
			}

			try {
				// Sorts by the items' natural order. If that throws, the error is logged and the
				// list keeps its build order.
				Collections.sort(hbSleepItem);
			} catch (Exception e) {
				AppLogger.logError("睡眠插入---排序时报错了----",  true);
				e.printStackTrace();
			}
			//【插入日总睡眠】
			HbHealthSleep sleep = new HbHealthSleep();
			sleep.d_mac = DeviceCache.getBindMac();
			sleep.d_name = DeviceCache.getBindName();
			sleep.d_type = DeviceCache.getBindDeviceType();
			//【总时长按各状态时长重新求和】
			sleepDay.totalSleepTime = (eysMinutes + deepMinutes + lightMinutes + wakeMinutes) ;
			sleep.sleep_start_time = DateUtils2.formatDateTime(sleepDay.sYear, sleepDay.sMonth, sleepDay.sDay, sleepDay.sHour, sleepDay.sMinute);
			//【结束时间等于开始 + 睡眠总时长】
			final long endTimeMillis =  CommonUtil.parseLongSafe(sleep.sleep_start_time) + (sleepDay.totalSleepTime * 60 * 1000);
			sleep.sleep_ended_time = AppUtils.newBuilderFromString("").append(endTimeMillis).toString();
			//【总时长为所有睡眠时长的总和】
			sleep.total_sleep_minutes = sleepDay.totalSleepTime;

            sleep.deep_sleep_count = deepCount;
			sleep.light_sleep_count = lightCount;
			sleep.awake_count = wakeCount;
            sleep.deep_sleep_minutes = deepMinutes;
			sleep.light_sleep_minutes = lightMinutes;
			sleep.eys_sleep_minutes = eysMinutes;
			sleep.eys_sleep_count = eysCount;

			//【清醒】的时间做特殊处理,等于总时间 - 其他时间
			int wake =  sleep.total_sleep_minutes - sleep.eys_sleep_minutes - sleep.deep_sleep_minutes - sleep.light_sleep_minutes;
			sleep.awake_sleep_minutes = wake;

			// The night is filed under the start of the day on which it ends, so sleep that
			// crosses midnight counts toward the next day.
			sleep.date = DateUtils2.toTimestampString(DateUtils2.toDateString(sleep.sleep_ended_time));
			//【确认是否合法了再去累积】
			boolean insertSuccess = insertSleepSummary(sleep);
			// Segments are saved, and totals accumulated, only when insertSleepSummary returns
			// true. A rejected night adds nothing to the returned map.
			if(insertSuccess){
				saveSleepItems(sleep, hbSleepItem);
                accumulateSleepTimes(mattressRound,sleep,hbSleepItem);
			}

		}
        return mattressRound;
	}
}
