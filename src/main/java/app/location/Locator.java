/*
 * Tracks the user's position during a session through static state shared across the app. Raw
 * fixes from LocationHelper, or points replayed from a simulation file, are posted to one
 * background HandlerThread. There they are checked for jumps against a speed limit, smoothed, and
 * turned into LatLon updates with segment distance and pace, which go to weakly held listeners.
 * startLocation starts a 3-second permission poll that calls startLocationTracking once permission
 * and location services are available, and startLocationTracking resets state, starts the
 * LocationService and subscribes to fixes. Timeouts on missing fixes or Bluetooth updates call
 * stopLocation, which stops the service and clears everything. requestAddress separately
 * reverse-geocodes a one-off fix and reuses a cached address when the fix is within 2 km of the
 * stored point.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.location.LatLon;
import com.brirenia.common.services.LocationService;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.CoordinateUtils;
import app.feedback.model.PagingState;
import app.feedback.model.TrainBeginEvent;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.ui.manager.AppActivityTracker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class Locator {
	/**
	 * Last LatLon sent to listeners, copied into by notifyLocation; the satellite branch re-sends
	 * its coordinates while the signal is weak.
	 */
	public static final LatLon lastLatLon = new LatLon();
	/**
	 * Raw fix most recently accepted by filterLocation (never set while paused or with no
	 * listeners); the satellite branch only checks it for null.
	 */
	public static Location lastLocation = null;
	/**
	 * Wall-clock time of the last notified fix; the next notification divides the elapsed
	 * milliseconds by metres travelled to get pace.
	 */
	public static long lastFixTime = 0;

	/**
	 * 暂停
	 */
	public static boolean paused = false;

	/**
	 * Speed limit in metres per second; 8 m/s × 3600 s = 28.8 km/h. startLocationTracking sets it
	 * to 18 or 8. filterLocation allows at most seconds × maxSpeed metres between fixes and
	 * rejects paces faster than it.
	 */
	public static int maxSpeed = 8; //1小时28.8公里

	public static boolean firstFix = true;
	
	/**
	 * w1Location is the smoothed anchor of the accepted track; w2Location, when non-null, is a
	 * candidate track that started with a fix too far from w1.
	 */
	public static Location w1Location;
	public static Location w2Location;
	/**
	 * Raw fixes near w1 that have not yet been moved into pathLocations.
	 */
	public static List<Location> w1TempList = new ArrayList<>(); //w1跟随的轨迹
	public static List<Location> w2TempList = new ArrayList<>(); //w2跟随的轨迹

	/**
	 * Counts fixes added to w1TempList, the first fix included; only clean resets it, so once it
	 * passes 3, every later close fix is flushed at once.
	 */
	public static int w1Count = 0;

	/**
	 * Accepted points in order; pathIndex is the first index not yet included in a notification.
	 */
	public static List<Location> pathLocations = new ArrayList<>();
	public static int pathIndex = 0;

	/**
	 * Satellite count from the previous callback, or -1 after clean, used to flag repeated counts
	 * in MSG_GPS_STATUS.
	 */
	public static int lastGpsStatus = -1;

	public static boolean started = false;

	//模拟坐标
	public static boolean simulationEnabled = false;
	/**
	 * JSON array whose elements are LatLon JSON strings, loaded from gps/simulation.txt and
	 * replayed one every 2 s.
	 */
	public static JSONArray simulationPoints;
	public static int simulationIndex = 0;

	/**
	 * 卫星信号
	 */
	public static int gpsStatus = 4;
	/**
	 * Set by startLocationServer once its checks pass; getGpsStatus only ages gpsStatus while this
	 * is true.
	 */
	public static boolean serviceRunning = false;
	public static long lastNotifyTime = 0;
	/**
	 * Base time for the 2-minute no-fix timeout in checkStopLocation; 0 turns that check off.
	 */
	public static long lastLocationSuccessTime = 0;
	public static long lastBleTime = 0; //最后传递坐标的时间
	public static long startTime = 0; //开始时间
	/**
	 * Sum in metres of the notified segment distances; divides elapsed time to give paceAvg in ms
	 * per metre.
	 */
	public static double totalDistance = 0;//总路程
	/**
	 * Cleared when a fix is dropped during pause, so the next notified segment, which spans the
	 * paused stretch, adds no distance.
	 */
	public static boolean distanceValid = true;

	public static String TAG = "Locator";

	/**
	 * startLocation sets 120, and each poll takes 3, so 40 polls at 3 s give about 2 minutes
	 * before polling ends.
	 */
	public static int checkCountdown = 0; // 检测权限倒计时，每3秒减3
	public static boolean noPermissionNotified = false; //未允许
	public static boolean permissionNotified = false; //已允许


	/**
	 * startLocationServer returns without starting the service unless this is true.
	 */
	public static boolean allowBackground = false; //是否允许后台定位

	/**
	 * 是否点击开始，如果是，需要反复检测权限
	 */
	public static boolean shouldStartLocation = false;


	/*
	定位消息
	 */
	public static List<WeakReference<LocationResultCallback>> listeners = new ArrayList<>();

	/**
	 * Codes for messages handled on locatorThread; every fix, satellite count and timer check is
	 * processed there one at a time.
	 */
	public static int MSG_LOCATION = 1000;
	public static int MSG_GPS_STATUS = 1100;
	public static int MSG_BLE_CHECK = 1200;
	public static int MSG_CHECK_GPS = 1300;
	public static int MSG_CHECK_PERMISSION = 1400;
	public static int MSG_SIMULATE = 1500;
	/**
	 * When true, every notified fix and every change in location state re-arms a delayed
	 * MSG_CHECK_GPS.
	 */
	public static boolean checkGps = false; //是否检测定位超时，超过2分钟未定位成功则停止定位


	public static boolean bleCheckEnabled = true; //是否需要定位检测蓝牙信号

	/**
	 * Only value 1 makes startLocationTracking and stopLocation drive LocationHelper.
	 */
	public static int locationMode = 1; //定位模式

	/**
	 * 定位处理线程
	 */
	public static HandlerThread locatorThread;
	/**
	 * Null before initHandler and after clean; the LocationHelper callbacks check for null so they
	 * stop posting once tracking is cleared.
	 */
	public static Handler locatorHandler;

	/**
	 * Creates the thread and handler only when none exist; clean nulls both, so the next call
	 * after a stop builds a fresh pair.
	 */
	public static void initHandler() {
		if (locatorThread == null) {
			locatorThread = new HandlerThread("LocatorThread");
			locatorThread.start();

			locatorHandler = new Handler(locatorThread.getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					AppLogger.logInfo("locator handleMessage:" + msg, false);
					if (MSG_LOCATION == msg.what) {
						if (msg.obj != null && msg.obj instanceof Location) {
							Location loc = (Location) msg.obj;
							filterLocation(loc);
						}
					}
					else if (MSG_GPS_STATUS == msg.what) {
						// arg1 is the satellite count; arg2 is 1 when the count equals the
						// previous callback's count.
						int satellite = msg.arg1;
						boolean sameStatus = msg.arg2 == 1;
						if (satellite >= 0) {
							AppLogger.logTagInfo(TAG, "locator notifySatellite", true);
							gpsStatus = 1;
							int statusTemp = 0;
							// Maps count to range: 0 → 0, 1–3 → 1, 4–6 → 2, 7 or more → 3.
							// gpsStatus becomes 2 only from 4 satellites, so 5 satellites gives
							// range 2 and gpsStatus 2, while 2 satellites gives range 1 and
							// gpsStatus 1.
							if (satellite <= 0) {
								statusTemp = 0;
							} else if (satellite < 4) {
								statusTemp = 1;
							} else if (4 <= satellite && satellite < 7) {
								statusTemp = 2;
								gpsStatus = 2;
							} else {
								statusTemp = 3;
								gpsStatus = 2;
							}
							// Listeners hear about the range only when the satellite count changed
							// since the last callback.
							if (!sameStatus) {
								for (WeakReference<LocationResultCallback> listener : listeners) {
									if (listener != null && listener.get() != null) {
										listener.get().onRangeChanged(statusTemp, satellite);
									}
								}
							}
							// With a usable signal but no notification for 3 s, the last point is
							// re-sent with a token 0.01 m distance. This also refreshes
							// lastLocationSuccessTime, keeping the 2-minute timeout from firing
							// while standing still. paceAvg is ms per metre, e.g. 600000 ms over
							// 1000 m gives 600.
							if (gpsStatus == 2 && (System.currentTimeMillis() - lastNotifyTime) > 3000) {
								//信号一般，超过3s回调最后一次定位
								if (lastLocation != null) {
									lastLocationSuccessTime = System.currentTimeMillis();
									LatLon latLon = new LatLon();
									latLon.lat = lastLatLon.lat;
									latLon.lon = lastLatLon.lon;
									latLon.distance = 0.01;
									if (totalDistance > 0 && startTime > 0) {
										latLon.paceAvg = (int) (((System.currentTimeMillis() - startTime) / totalDistance));
									}
									AppLogger.logInfo("notifySatellite notifyLocation " + latLon, false);
									notifyLocation(latLon);
								}
								else {
									AppLogger.logTagInfo(TAG, "locator not location success ever,checkStopLocation", true);
									//一直没有获取定位信息
									checkStopLocation();
								}
							} else if (gpsStatus != 2) {
								checkStopLocation();
							}
						}
					}
					else if (MSG_BLE_CHECK == msg.what) {
						checkStopLocationByBle();
					} else if (MSG_CHECK_GPS == msg.what) {
						checkStopLocation();
					} else if (MSG_CHECK_PERMISSION == msg.what) {
						AppLogger.logTagInfo("Locator", "checkLocationPermission shouldStartLocation：" + shouldStartLocation, false);
						if (shouldStartLocation) {
							checkLocationPermission(false, true);
						} else {
							if (locatorHandler != null) {
								locatorHandler.removeMessages(MSG_CHECK_PERMISSION);
							}
						}
					}
					else if (MSG_SIMULATE == msg.what) {
						simulationIndex = msg.arg1;
						// The bound check runs before the read, so once simulationIndex reaches
						// length() nothing is read and no further message is queued, which ends
						// the replay.
						if (simulationPoints != null && simulationPoints.length() > simulationIndex) {
							// The first message carries arg1 = 0, so the replay starts at index 0.
							try {
								Gson gson = new Gson();
								// Each array element is read as a string and parsed into LatLon,
								// then fed through the same filter as a real fix.
								LatLon point = gson.fromJson(simulationPoints.getString(simulationIndex), LatLon.class);
								simulationIndex++;

								Location location = new Location(LocationManager.GPS_PROVIDER);
								location.setLongitude(point.lon);
								location.setLatitude(point.lat);
								AppLogger.logInfo("GPS模拟坐标：" + location, false);
								filterLocation(location);

								//发送下一组
								locatorHandler.removeMessages(MSG_SIMULATE);
								Message msg1 = locatorHandler.obtainMessage();
								msg1.what = MSG_SIMULATE;
								msg1.arg1 = simulationIndex;
								locatorHandler.sendMessageDelayed(msg1, 2000);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
		}
	}

	/**
	 * Returns true when tracking was stopped. It stops once 120000 ms (2 min) have passed since
	 * the last successful fix, if checkGps is on; otherwise it defers to the Bluetooth timeout.
	 */
	public static boolean checkStopLocation() {
		AppLogger.logTagInfo(TAG, "locator checkStopLocation checkGPS:" + checkGps + ",lastLocationSuccessTime:" + lastLocationSuccessTime, true);
		if (checkGps && lastLocationSuccessTime > 0 && (System.currentTimeMillis() - lastLocationSuccessTime) > 120000) {
			stopLocation(true);
			AppLogger.logTagInfo(TAG, "checkStopLocation stopLocation", true);
			return true;
		}
		return checkStopLocationByBle();
	}

	/**
	 * Stops once lastBleTime is more than 2 minutes old. A zero lastBleTime or bleCheckEnabled
	 * false skips the check. A lastBleTime ahead of the current clock is ignored.
	 */
	public static boolean checkStopLocationByBle() {
		long bleInterval = 120000;
		if (bleCheckEnabled && lastBleTime > 0) {
			//蓝牙检测
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis > lastBleTime && (currentTimeMillis - lastBleTime) > bleInterval) {
				stopLocation(true);
				AppLogger.logTagInfo(TAG, "checkStopLocationByBle stopLocation", true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs on locatorThread. With no listeners the fix is ignored entirely and no filter state
	 * changes.
	 */
	public static void filterLocation(Location location) {
		if (location == null) return;
		if (listeners.size() <= 0) return;
		// A paused fix is dropped, and the flag makes the next notification skip its distance.
		if (paused) {
			distanceValid = false;
			return;
		}

		lastLocation = location;
		String log="filter position:";
		boolean needNotify = false;
		try {
			// The first fix seeds w1 and asks for a notification.
			if (firstFix) {//第一次定位
				firstFix = false;
				if (w1Location == null) {
					w1Location = new Location(location);
				}
				log += "第一次 : ";
				w1TempList.add(new Location(location));
				w1Count++;
				needNotify = true;
			}
			else {//非第一次
				log += "非第一次 : ";
				if (w2Location == null) {//w2为空，暂定新的点为偏移点
					log += "weight2=null : ";
					// The gap is in whole seconds; 0 becomes 2 so fixes in the same second still
					// get a limit. For example, 5 s at 8 m/s allows 40 m, and a 55 m move opens
					// the w2 candidate. A fix older than w1 gives a negative limit and always
					// counts as a jump.
					long w1TimeInterval = location.getTime() - w1Location.getTime();
					w1TimeInterval = w1TimeInterval / 1000;
					if (w1TimeInterval == 0) w1TimeInterval = 2;
					long maxDistance = w1TimeInterval * maxSpeed;
					float distance = w1Location.distanceTo(location);

					log += "distance = " + distance + ",maxDistance = " + maxDistance + " : ";
					// A jump is not reported; it becomes the start of a candidate track.
					if (distance > maxDistance) {//w2更新为新的偏移点，舍弃该点
						log += "distance > maxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList";
						w2Location = new Location(location);
						w2TempList.add(w2Location);
						needNotify = false;
					} else {//更新w1
						log += "distance < maxDistance当前点 距离小 : 添加到w1TempList";
						w1TempList.add(new Location(location));
						w1Count++;
						// Weighted smoothing keeps 20% of the old position and takes 80% of the
						// new: latitude 10.0 and a new 10.5 give 10.4.
						w1Location.setLatitude(w1Location.getLatitude() * 0.2 + location.getLatitude() * 0.8);
						w1Location.setLongitude(w1Location.getLongitude() * 0.2 + location.getLongitude() * 0.8);
						w1Location.setTime(location.getTime());
						w1Location.setSpeed(location.getSpeed());
						needNotify = false;
						// Only after more than 3 fixes have joined w1 are the pending fixes moved
						// into the path and reported, which settles the track before the first
						// distance is counted.
						if (w1Count > 3) {//抵消之前的偏移，＞３次
							log += " : 更新";
							pathLocations.addAll(w1TempList);
							w1TempList.clear();
							needNotify = true;
						}
						else {
							log += " w1Count<3: 不更新";
						}
					}
				} else {//当前偏移点w2更新本次
					log += "weight2 != null : ";
					long w2TimeInterval = location.getTime() - w2Location.getTime();
					w2TimeInterval = w2TimeInterval / 1000;
					if (w2TimeInterval == 0) w2TimeInterval = 2;
					long maxDistance = w2TimeInterval * maxSpeed;
					float distance = w2Location.distanceTo(location);
					log += "distance = " + distance + ",MaxDistance = " + maxDistance + " : ";
					// The candidate itself jumped, so it restarts from this fix with its earlier
					// points discarded.
					if (distance > maxDistance) {//W2＝location 舍弃该点，equal
						log += "当前点 距离大: weight2 更新";
						w2TempList.clear();
						w2Location = new Location(location);
						w2TempList.add(w2Location);
						needNotify = false;
					} else {//更新W2为偏移点
						log += "当前点 距离小: 添加到w2TempList";
						w2TempList.add(new Location(location));
						w2Location.setLatitude(w2Location.getLatitude() * 0.2 + location.getLatitude() * 0.8);
						w2Location.setLongitude(w2Location.getLongitude() * 0.2 + location.getLongitude() * 0.8);
						w2Location.setTime(location.getTime());
						w2Location.setSpeed(location.getSpeed());

						// More than 4 close fixes confirm the candidate as the real track. The
						// pending w1 fixes are appended before the candidate's own fixes when w1
						// had more than 4 fixes, and dropped otherwise.
						if (w2TempList.size() > 4) {//恢复之前W1的点坐标
							if (w1Count > 4) {
								log += "w1Count > 4计算增加W1";
								pathLocations.addAll(w1TempList);
							} else {
								log += "w1Count < 4计算丢弃W1";
								w1TempList.clear();
							}
							log += "w2TempList.size() > 4 : 更新到偏移点";
							needNotify = true;
							pathLocations.addAll(w2TempList);
							w2TempList.clear();
							// The confirmed candidate becomes the anchor, and clearing w2 sends
							// the next fix back to the w1 branch.
							w1Location = w2Location;
							w2Location = null;
						}
						else {
							log += "w2TempList.size() < 4\r\n";
							needNotify = false;
						}
					}
				}
			}
		}
		finally {
			AppLogger.logVerbose(log);
		}


		// Sums the segments from the last reported point through the new ones. With pathIndex 3
		// and 6 points it adds 2→3, 3→4 and 4→5. latLon ends at the newest point, and nothing is
		// summed before the first point.
		float distance =  0;
		if (needNotify) {
			LatLon latLon = new LatLon();
			for (int i = pathIndex; i < pathLocations.size(); i++) {
				if (i == pathIndex && (i - 1) >= 0) {
					distance += pathLocations.get(i).distanceTo(pathLocations.get(i - 1));
				}
				if ((i + 1) < pathLocations.size()) {
					distance += pathLocations.get(i).distanceTo(pathLocations.get(i + 1));
				}
				latLon.lat = pathLocations.get(i).getLatitude();
				latLon.lon = pathLocations.get(i).getLongitude();
			}
			// Pace is ms per metre: 10000 ms since the last fix over 25 m gives 400. Without
			// distance, the device speed of 2.5 m/s gives 1000 / 2.5 = 400.
			if (lastFixTime > 0 && distance > 0) {
				long fixInterval = System.currentTimeMillis() - lastFixTime;
				latLon.pace = (int) (fixInterval / distance);
			}
			else if (location.hasSpeed() && location.getSpeed() > 0) {
				latLon.pace = (int) (1000.f / location.getSpeed());
			}

			// 1000 / pace is metres per second under integer division. At the 18 m/s limit, pace
			// 50 gives 20 and is rejected as too fast, so the segment adds nothing to the total.
			if (latLon.pace > 0 && (1000 / latLon.pace) > maxSpeed) {
				//超速
				AppLogger.logTagInfo(TAG, "locator----------too high speed,reset distance=0.01", true);
				latLon.distance = 0.001;
				latLon.pace = 0;
			}
			else if (distanceValid) {
				latLon.distance = distance;
				totalDistance += distance;
			}
			else {
				distanceValid = true;
			}
			// paceAvg is total elapsed ms per total metre. Without a start time, the clock starts
			// now and the instant pace is used.
			if (startTime > 0) {
				if (totalDistance > 0) {
					latLon.paceAvg = (int) ((System.currentTimeMillis() - startTime) / totalDistance);
				} else {
					latLon.paceAvg = latLon.pace;
				}
			}
			else {
				latLon.paceAvg = latLon.pace;
				startTime = System.currentTimeMillis();
			}
			lastFixTime = System.currentTimeMillis();

			AppLogger.logInfo("handler location:" + latLon, false);

			//吻合的停止定位
			if (checkStopLocation()) {
				AppLogger.logInfo("超过120秒才回调定位，停止定位", false);
				return;
			}
			// The success time is taken now, as this fix is about to be notified.
			lastLocationSuccessTime = System.currentTimeMillis();

			// Advancing pathIndex makes the next notification measure only points added after this
			// one.
			pathIndex = pathLocations.size();
			AppLogger.logInfo("notify location:" + latLon, false);

			notifyGpsStatus(2);
			notifyLocation(latLon);
			// Each notified fix pushes the 2-minute watchdog back.
			if (checkGps && locatorHandler != null) {
				//检测停止定位
				locatorHandler.removeMessages(MSG_CHECK_GPS);
				locatorHandler.sendEmptyMessageDelayed(MSG_CHECK_GPS, 120000);
			}
		}
	}

	/**
	 * Passes the status straight to onProgress; in this class 1 follows starting tracking, 2 a
	 * notified fix and 5 a stop.
	 */
	public static void notifyGpsStatus(int status) {
		for (WeakReference<LocationResultCallback> listener : listeners) {
			if (listener != null && listener.get() != null) {
				AppLogger.logTagInfo(TAG, "locator notifyGpsStatus", true);
				listener.get().onProgress(status);
			}
		}
	}

	/**
	 * Does nothing if the Bluetooth timeout stops tracking. Otherwise it records the time and
	 * point and delivers the update to each listener still alive.
	 */
	public static void notifyLocation(LatLon latLon) {
		AppLogger.logTagInfo(TAG, "locator notifyLocation", true);

		//蓝牙检测
		if (checkStopLocationByBle()) {
			return;
		}

		lastNotifyTime = System.currentTimeMillis();
		lastLatLon.copy(latLon);

		// Entries whose referent was collected are skipped but stay in the list.
		for (WeakReference<LocationResultCallback> listener : listeners) {
			if (listener != null && listener.get() != null) {
				listener.get().onLocationResolved(latLon);
			}
		}
	}

	/**
	 * Compares by identity, so the same callback is registered once.
	 */
	public static void addLocationListener(LocationResultCallback listener) {
		AppLogger.logTagInfo(TAG, "locator addLocationListener", true);
		boolean exist = false;
		for (WeakReference<LocationResultCallback> listenerRef : listeners) {
			if (listenerRef != null && listenerRef.get() != null && listenerRef.get() == listener) {
				exist = true;
				break;
			}
		}
		if (!exist) {
			listeners.add(new WeakReference<>(listener));
		}
	}

	/**
	 * Returns right after removing, so the loop never continues over the modified list, which
	 * would throw ConcurrentModificationException.
	 */
	public static void removeLocationListener(LocationResultCallback listener) {
		AppLogger.logTagInfo(TAG, "locator removeLocationListener", true);
		for (WeakReference<LocationResultCallback> listenerRef : listeners) {
			if (listenerRef != null && listenerRef.get() != null && listenerRef.get() == listener) {
				listeners.remove(listenerRef);
				return;
			}
		}
	}

	/**
	 * Returns 4 without fine location permission or with location services off. While the service
	 * runs, 5 s without a notification drops it to 1, and the first query with no notification yet
	 * starts that clock. When the service is not running it reports 2. Any result other than 2
	 * also runs the timeouts.
	 */
	public static int getGpsStatus() {
		int permissionState = ContextCompat.checkSelfPermission(CommonUtil.application, Manifest.permission.ACCESS_FINE_LOCATION);

		if (permissionState == PackageManager.PERMISSION_GRANTED && CoordinateUtils.isLocationEnabled(CommonUtil.application)) {
			if (serviceRunning) {
				//主动查询
				if (lastNotifyTime > 0) {
					if ((System.currentTimeMillis() - lastNotifyTime) > 5000) {
						gpsStatus = 1;
					}
				} else {
					lastNotifyTime = System.currentTimeMillis();
				}
			} else {
				gpsStatus = 2;
			}
			AppLogger.logTagInfo(TAG, "locator getGPSStatus lastLocationStatus:" + gpsStatus + ",lastLocationTime:" + lastNotifyTime, true);
			if (gpsStatus != 2) {
				checkStopLocation();
			}
		}
		else {
			//没有打开权限
			gpsStatus = 4;
		}
		return gpsStatus;
	}

	/**
	 * Resets session state, replacing the lists rather than clearing them; listeners, checkGps,
	 * bleCheckEnabled, maxSpeed, allowBackground and locationMode are kept. quitSafely lets a
	 * message already being handled finish, which matters because the timeouts reach this from
	 * inside handleMessage. Queued messages are then dropped.
	 */
	public static void clean() {
		firstFix = true;
		lastLocation = null;
		lastFixTime = 0;
		paused = false;
		w1Location = null;
		w2Location = null;
		w1TempList = new ArrayList<>();
		w2TempList = new ArrayList<>();
		w1Count = 0;
		pathLocations = new ArrayList<>();
		pathIndex = 0;
		lastGpsStatus = -1;
		serviceRunning = false;
		distanceValid = true;
		lastNotifyTime = 0;
		lastLocationSuccessTime = 0;
		lastBleTime = 0;
		totalDistance = 0;
		startTime = 0;
		checkCountdown = 0;
		simulationIndex = 0;
		simulationPoints = null;

		noPermissionNotified = false;
		permissionNotified = false;

		gpsStatus = 4;

		shouldStartLocation = false;

		if (locatorThread != null && locatorThread.isAlive()) {
			locatorThread.quitSafely();
			locatorThread = null;
		}
		if (locatorHandler != null) {
			locatorHandler.removeCallbacksAndMessages(null);
			locatorHandler = null;
		}

		AppLogger.logTagInfo(TAG, "locator clean", true);
	}

	/**
	 * Listeners hear status 5 before clean runs. With refresh, a PagingState with loading set is
	 * posted on the EventBus.
	 */
	public static void stopLocation(boolean refresh) {
		AppLogger.logTagInfo("Locator", "stopLocation", false);
		Intent intent = new Intent();
		intent.setClass(CommonUtil.application, LocationService.class);
		intent.putExtra("notify", false);
		CommonUtil.application.stopService(intent);

		notifyGpsStatus(5);

		clean();

		if (locationMode == 1) {
			LocationHelper.getInstance(CommonUtil.application).stopLocation();
		}
		if (refresh) {
			PagingState pagingState = new PagingState();
			pagingState.loading = true;
			EventBus.getDefault().post(pagingState);
		}
	}

	/**
	 * Only stops filterLocation from taking fixes; the service and LocationHelper keep running.
	 */
	public static void pause() {
		paused = true;
		AppLogger.logTagInfo(TAG, "Locator pause distance:0.0", true);
	}

	public static void resume() {
		paused = false;
		AppLogger.logTagInfo(TAG, "Locator resume distance:0.0", true);
	}


	/**
	 * Does nothing unless a start was requested and background location was allowed. Above API 25
	 * the service is started in the foreground, on the UI thread when an activity is current.
	 */
	public static void startLocationServer(String content) {
		AppLogger.logTagInfo(TAG, "startLocationServer shouldStartLocation:" + shouldStartLocation + ",allowBackground:" + allowBackground, false);

		if (!shouldStartLocation) {
			return;
		}

		if (!allowBackground) {
			return;
		}
		serviceRunning = true;
		Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.setClass(CommonUtil.application, LocationService.class);
					intent.putExtra("notify", true);
					intent.putExtra("content", content);
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
						CommonUtil.application.startForegroundService(intent);
						AppLogger.logTagInfo(TAG, "startForegroundService", false);
					} else {
						CommonUtil.application.startService(intent);
					}
				}
			});
		}
		else {
			Intent intent = new Intent();
			intent.setClass(CommonUtil.application, LocationService.class);
			intent.putExtra("notify", true);
			intent.putExtra("content", content);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				CommonUtil.application.startForegroundService(intent);
				AppLogger.logTagInfo(TAG, "startForegroundService", false);
			} else {
				CommonUtil.application.startService(intent);
			}
		}
	}

	
	/**
	 * 触发定位，每隔3s检测一次
	 */
	public static void checkLocationPermission(boolean refresh, boolean startLocation) {
		// One poll: it either starts tracking or reposts MSG_CHECK_PERMISSION 3 s later. Each
		// repost comes back with refresh false and startLocation true. Once checkCountdown reaches
		// 0, polling ends quietly.
		AppLogger.logTagInfo("Locator", "checkLocationPermission checkLocationTime：" + checkCountdown + ",autoStartLocation:" + startLocation, false);
		if (locatorHandler == null) {
			initHandler();
		}
		locatorHandler.removeMessages(MSG_CHECK_PERMISSION);
		if (checkCountdown > 0) {
			if (CoordinateUtils.isLocationEnabled(CommonUtil.application)) {
				if (!PermissionHelper.needsPermissionRequest(CommonUtil.application, PermissionHelper.locationPermissions, false)) {
					AppLogger.logTagInfo("Locator", "has permission,startLocation", false);
					//有允许权限
					checkCountdown = 0;
					if (startLocation) {
						// maxSpeed == 18 carries the previous circle-mode choice into the new
						// session.
						startLocationTracking(checkGps, maxSpeed == 18, bleCheckEnabled);
					}
					TrainBeginEvent stateHolderD = new TrainBeginEvent();
					EventBus.getDefault().post(stateHolderD);
					return;
				}
				// The permission-needed PagingState is posted once per start; with refresh,
				// pageIndex carries the permission request state of the current activity.
				if (!permissionNotified) {
					PagingState pagingState = new PagingState();
					pagingState.refreshing = true;
					if (refresh) {
						Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
						int permissionState = PermissionHelper.getPermissionRequestState(activity, PermissionHelper.locationPermissions);
						pagingState.pageIndex = permissionState;
					}
					EventBus.getDefault().post(pagingState);
				}
				permissionNotified = true;
			}
			else {
				// Location services are off; that state is posted once, with hasMore marking a
				// refresh call.
				if (!noPermissionNotified) {
					PagingState pagingState = new PagingState();
					pagingState.refreshing = true;
					if (refresh) {
						pagingState.hasMore = true;
					}
					EventBus.getDefault().post(pagingState);
				}
				noPermissionNotified = true;
			}
			checkCountdown = checkCountdown - 3;
			locatorHandler.sendEmptyMessageDelayed(MSG_CHECK_PERMISSION, 3000);
		}
	}

	/**
	 * 取消定位
	 */
	public static void cancelStart() {
		AppLogger.logTagInfo("Locator", "startLocationTime:" + startTime + ",current:" + System.currentTimeMillis(), false);
		// The non-short-circuit | evaluates both flags; stopLocation runs only if the service runs
		// or a start is pending.
		if (serviceRunning | shouldStartLocation) {
			stopLocation(false);
		}
		shouldStartLocation = false;
		checkCountdown = 0;
		if (locatorHandler != null) {
			locatorHandler.removeMessages(MSG_CHECK_PERMISSION);
		}
		permissionNotified = false;
		noPermissionNotified = false;
	}

	/**
	 * 开始反复检测权限
	 * @param refresh 权限满足时是否自动开始定位
	 */
	public static void startLocation(boolean refresh, boolean allowBackground) {
		// Countdown 40 × 3 = 120 gives 40 polls at 3 s.
		shouldStartLocation = true;
		checkCountdown = 40 * 3;
		Locator.allowBackground = allowBackground;
		checkLocationPermission(true, refresh);
	}

	/**
	 * The settings are stored before clean because clean keeps them, and initHandler must follow
	 * clean, which tears the thread down.
	 */
	public static void startLocationTracking(boolean withGps, boolean isCircle, boolean bleCheckEnabled) {
		Locator.checkGps = withGps;
		Locator.bleCheckEnabled = bleCheckEnabled;
		maxSpeed = isCircle ? 18 : 8;
		AppLogger.logTagInfo(TAG, "Locator filter max speed:" + maxSpeed + "m/s,isCircle:" + isCircle + ",checkGPS:" + checkGps, true);

		clean();

		initHandler();

		// Set after clean, which clears it, because startLocationServer and the permission poll
		// both require it.
		shouldStartLocation = true;

		if (withGps) {
			Activity activity = AppActivityTracker.getInstance().getTopActivity();
			if (activity != null) {
				// cancelStart sees shouldStartLocation true, so it runs stopLocation and clears
				// the fresh session again.
				if (!CoordinateUtils.isLocationEnabled(activity)) {
					//定位未开启
					cancelStart();
					return;
				} else if (PermissionHelper.needsPermissionRequest(activity, PermissionHelper.locationPermissions, false)) {
					cancelStart();
					return;
				}
			}
		}

		startLocationServer("");

		// Both timeouts and the average pace count from this moment.
		lastLocationSuccessTime = startTime = System.currentTimeMillis();

		//模拟数据
		if (simulationEnabled) {
			File path = FileUtil.getFile("gps", "simulation.txt");
			if (path != null && path.exists() && path.isFile()) {
				String simulation = FileUtil.getContent(path);

				if (!TextUtils.isEmpty(simulation)) {
					try {
						simulationPoints = new JSONArray(simulation);

						simulationIndex = 0;
						locatorHandler.removeMessages(MSG_SIMULATE);
						Message msg = locatorHandler.obtainMessage();
						msg.what = MSG_SIMULATE;
						msg.arg1 = simulationIndex;
						locatorHandler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The callbacks only post messages, so all filtering stays on locatorThread; the null
		// checks stop posting after clean.
		if (locationMode == 1) {
			// 开始定位
			LocationHelper.getInstance(CommonUtil.application).startLocation(new LocationHelper.LocationCallback() {
				@Override
				public void onSatelliteCount(int count) {
					//卫星数量变化
					if (locatorHandler != null) {
						Message msg = locatorHandler.obtainMessage();
						msg.arg1 = count;
						msg.what = MSG_GPS_STATUS;

						// lastGpsStatus is updated after posting, so arg2 compares against the
						// previous callback.
						boolean sameStatus = (count == lastGpsStatus);
						msg.arg2 = sameStatus ? 1 : 0;

						locatorHandler.sendMessage(msg);
						lastGpsStatus = count;
					}
				}

				@Override
				public void onStateChanged(boolean enable) {
					//定位打开关闭
					AppLogger.logTagInfo(TAG, "locator onGPSEnable enable:" + enable + ",checkGPS:" + checkGps, true);
					if (checkGps && locatorHandler != null) {
						locatorHandler.removeMessages(MSG_CHECK_GPS);
						// 121 s, one second past the 2-minute limit, so the timeout has expired
						// when the check runs.
						locatorHandler.sendEmptyMessageDelayed(MSG_CHECK_GPS, 120000 + 1000);
						AppLogger.logTagInfo(TAG, "locator checkGPS delay", true);
					}

				}

				@Override
				public void onLocation(Location location) {
					//定位结果
					if (locatorHandler != null) {
						Message msg = locatorHandler.obtainMessage();
						msg.obj = location;
						msg.what = MSG_LOCATION;
						locatorHandler.sendMessage(msg);
					}
				}
			}, false);
			// Status 1 tells listeners tracking has started.
			notifyGpsStatus(1);
		}
	}

	/**
	 * Gets one fix for an address. It starts LocationHelper with autoStop when idle and schedules
	 * LocationTimeoutAction after 300 s; otherwise it attaches this callback to the fix already in
	 * progress.
	 */
	public static void requestAddress(AddressCallback callback) {
		LocationHelper locationHelper = LocationHelper.getInstance(CommonUtil.application);

		LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
			@Override
			public void onStateChanged(boolean enable) {

			}

			@Override
			public void onLocation(Location location) {
				AppLogger.logInfo("geo location:" + location, false);
				//获取地址信息
				if (LetsfitInfo.serverSwitchEnabled) {
					String longitude = FileUtil.getCfgProperty("longitude");
					String latitude=FileUtil.getCfgProperty("latitude");
					if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
						AppLogger.logInfo("geo getCfgProperty longitude:" + longitude +";latitude="+latitude, false);
						location.setLongitude(CommonUtil.parseDoubleSafe(longitude));
						location.setLatitude(CommonUtil.parseDoubleSafe(latitude));
					}
				}
				// A zero latitude or longitude ends here, and the callback is never called.
				if (location.getLongitude() != 0 && location.getLatitude() != 0) {
					// The lookup runs off the main thread, and each result reaches the callback
					// through source.subscribe on the main thread.
					CommonUtil.runAsync(new ActionTask() {
						@Override
						public void doAction(ActionSource source) {
							LatLon locationResolve = new LatLon();
							locationResolve.lat = location.getLatitude();
							locationResolve.lon = location.getLongitude();

							String latitude = MMKV.defaultMMKV().getString("gps_last_success_location_lat", "");
							String longitude = MMKV.defaultMMKV().getString("gps_last_success_location_lon", "");

							//每隔2公里申请一次
							boolean needGeoAddress = true;
							if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
								Location currentNewLocation = new Location(LocationManager.GPS_PROVIDER);
								currentNewLocation.setLongitude(locationResolve.lon);
								currentNewLocation.setLatitude(locationResolve.lat);
								Location lastLocation = new Location(LocationManager.GPS_PROVIDER);
								lastLocation.setLongitude(Double.valueOf(longitude));
								lastLocation.setLatitude(Double.valueOf(latitude));
								float distance = currentNewLocation.distanceTo(lastLocation);
								boolean farAway = currentNewLocation.distanceTo(lastLocation) > 2000;
								AppLogger.logInfo("geo 两点距离：" + distance + ",是否需要geo：" + farAway, false);
								if (!farAway) {
									if (MMKV.defaultMMKV().containsKey("gps_last_success_location_address")) {
										try {
											Gson gson = new Gson();
											Address address = gson.fromJson(MMKV.defaultMMKV().getString("gps_last_success_location_address", ""), Address.class);
											if (address != null && !TextUtils.isEmpty(address.getLocality())) {
												needGeoAddress = false;
												source.subscribe(new MainThreadCallback() {
													@Override
													public void runMainThread() {
														if (callback != null) {
															callback.onAddressResolved(address);
														}
													}
												});
											}
										} catch (JsonSyntaxException e) {
											e.printStackTrace();
										}
									}
								}
							}

							if (needGeoAddress) {
								// The stored point is updated only when a new geocode is requested, so the
								// 2 km distance is measured from the last geocoded point.
								MMKV.defaultMMKV().putString("gps_last_success_location_lat", "" + location.getLatitude());
								MMKV.defaultMMKV().putString("gps_last_success_location_lon", "" + location.getLongitude());

								AppLogger.logInfo("geo 去请求下Geo", false);

								LocationHelper helper = LocationHelper.getInstance(CommonUtil.application);
								Address address = null;
								if (locationResolve.lat != 0 && locationResolve.lon != 0) {
									// getFromLocation blocks, which is why this runs in runAsync.
									// On IOException or an empty result, the callback receives
									// null.
									Geocoder geocoder = new Geocoder(helper.context, Locale.ENGLISH);
									try {
										List<Address> addresses = geocoder.getFromLocation(locationResolve.lat, locationResolve.lon, 1);
										if (addresses != null && addresses.size() > 0) {
											address = addresses.get(0);
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
								}

								AppLogger.logInfo("geo address:" + address, false);
								Address resolvedAddress = address;
								source.subscribe(new MainThreadCallback() {
									@Override
									public void runMainThread() {
										if (callback != null) {
											callback.onAddressResolved(resolvedAddress);
										}
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onSatelliteCount(int count) {

			}
		};


		// When a fix is already in progress, only networkCallback is replaced, and no new timeout
		// is scheduled.
		if (!locationHelper.locating) {
			locationHelper.autoStop = true;
			locationHelper.startLocation(locationCallback, true);

			//停止定位
			CommonUtil.runDelayedSeconds(300, new LocationTimeoutAction(locationHelper));
		}
		else {
			//添加监听
			locationHelper.networkCallback = locationCallback;
		}
	}
}
