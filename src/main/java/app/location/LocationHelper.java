/*
 * Wraps the Android LocationManager to run GPS updates and, optionally, network updates. Each fix,
 * GNSS start or stop event and satellite count is passed to two callback slots: locationCallback
 * for regular use and networkCallback for one-shot use. getInstance keeps one shared helper, and
 * initListeners builds the GPS listener plus either a GnssStatus callback or a legacy GpsStatus
 * listener, depending on API level. startLocation stores the caller's callback and then registers
 * the listeners from an RxJava completion on the main thread. stopLocation clears both callbacks
 * and autoStop and unregisters everything. With autoStop set, a fix with non-zero coordinates ends
 * locating once no regular callback remains.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

import app.common.CommonUtil;
import app.location.provider.ProviderStateNotifier;
import app.log.AppLogger;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LocationHelper {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    public static LocationHelper instance;

    /**
     * Used only for the fine-location permission checks; the LocationManager itself comes from
     * CommonUtil.application.
     */
    public Context context;
    public LocationManager locationManager;
    public LocationListener gpsListener;
    public GpsStatus.Listener gpsStatusListener;
    public GnssStatus.Callback gnssCallback;
    /**
     * Regular callback, set when startLocation is called with newCall false; fixes never clear it,
     * only stopLocation does.
     */
    public LocationCallback locationCallback = null;
    /**
     * One-shot callback, set when newCall is true; the network listener clears it after its first
     * fix, but GPS fixes reach it too without clearing it.
     */
    public LocationCallback networkCallback = null;
    /**
     * Becomes true only after every registration in startLocation succeeds; stopLocation resets
     * it.
     */
    public boolean locating = false;
    /**
     * Only stopLocation writes this in the class, resetting it to false, so a caller must set it
     * again before each run that should end by itself.
     */
    public boolean autoStop = false;  //获取到有效位置后自动结束定位
    public LocationListener networkListener;
    /**
     * Shared by both status paths and reset to 0 on every start event, so each run drops its first
     * three satellite updates.
     */
    public int warmupCount;// 忽略前3次卫星状态回调

    /**
     * Builds the listeners right away so startLocation normally finds them ready.
     */
    public LocationHelper(Context context) {
        this.context = context;
        initListeners();
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public synchronized static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Replaces every listener object on each call: the constructor calls it, and startLocation
     * calls it whenever the manager or a needed listener is null. On API levels above N only
     * gnssCallback is built here; otherwise only gpsStatusListener is built.
     */
    public final void initListeners() {
        // Taken from the application object rather than the stored context, so it does not depend
        // on which context reached getInstance first.
        locationManager = (LocationManager) CommonUtil.application.getSystemService(Context.LOCATION_SERVICE);
        gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                AppLogger.logTagInfo("HbGLbsManagement", "LocationListener onLocationChanged location:" + location + ",autoStop:" + autoStop, false);
                // A null fix is dropped without reaching either callback or the auto-stop check.
                if (location != null) {
                    if (locationCallback != null) {
                        locationCallback.onLocation(location);
                    }
                    // GPS fixes go to both slots, and unlike the network listener this does not
                    // clear networkCallback, so a one-shot caller can get several GPS fixes.
                    if (networkCallback != null)
                        networkCallback.onLocation(location);
                    // Both coordinates must be non-zero; for example latitude 0.0 with longitude
                    // 12.5 does not stop locating.
                    if (autoStop && locationCallback == null
                        && location.getLatitude() != 0 && location.getLongitude() != 0) {//没有常规回调时结束定位
                        stopLocation();
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                AppLogger.logTagInfo("HbGLbsManagement", "onStatusChanged", false);
            }

            @Override
            public void onProviderEnabled(String provider) {
                AppLogger.logTagInfo("HbGLbsManagement", "onProviderEnabled", false);
                // Only the GPS listener forwards provider changes to ProviderStateNotifier; the
                // network listener below only logs them.
                ProviderStateNotifier.getInstance().notifyProviderState(true);
            }

            @Override
            public void onProviderDisabled(String provider) {
                AppLogger.logTagInfo("HbGLbsManagement", "onProviderDisabled", false);
                ProviderStateNotifier.getInstance().notifyProviderState(false);
            }
        };
        // Build.VERSION_CODES.N is API 24, so API 25 and above use GnssStatus and API 24 and below
        // use the older GpsStatus.Listener.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged STARTED", false);
                    if (locationCallback != null) {
                        locationCallback.onStateChanged(true);
                    }
                    if (networkCallback != null)
                        networkCallback.onStateChanged(true);
                    // Restarts the warm-up count so the next three satellite updates are skipped
                    // again.
                    warmupCount = 0;
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                    AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged STOPPED", false);
                    if (locationCallback != null) {
                        locationCallback.onStateChanged(false);
                    }
                    if (networkCallback != null)
                        networkCallback.onStateChanged(false);
                }

                @Override
                public void onFirstFix(int ttffMillis) {
                    super.onFirstFix(ttffMillis);
                    AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged onFirstFix", false);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged SATELLITE_STATUS", false);
                    // Without fine-location permission the update returns before the warm-up count
                    // is touched, so skipped updates do not use up the warm-up.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    if (status == null)
                        return;

                    // For example the first three updates raise warmupCount from 0 to 3 and
                    // return; the fourth is the first one reported.
                    if (warmupCount < 3) {
                        warmupCount++;
                        return;
                    }

                    // getSatelliteCount counts every satellite in the status, whereas the legacy
                    // path below counts only satellites used in the fix.
                    int count = status.getSatelliteCount();
                    AppLogger.logTagInfo("HbGLbsManagement", "GPSCount:" + count, false);
                    if (locationCallback != null) {
                        locationCallback.onSatelliteCount(count);
                    }
                    if (networkCallback != null)
                        networkCallback.onSatelliteCount(count);
                }
            };
        } else {
            gpsStatusListener = new GpsStatus.Listener() {

                @Override
                public void onGpsStatusChanged(int event) {
                    if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                        AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged FIRST_FIX", false);
                    } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged SATELLITE_STATUS", false);
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        if (warmupCount < 3) {
                            warmupCount++;
                            return;
                        }
                        // The GpsStatus is queried from the manager on each event rather than
                        // passed into the callback.
                        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                        int maxSatellites = gpsStatus.getMaxSatellites(); //获取可用的最大卫星数
                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        int count = 0;
                        // Only satellites that report usedInFix add to count; the loop also ends
                        // once count has passed maxSatellites.
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite satellite = iters.next();
                            if (satellite.usedInFix()) { //通过usedInFix()函数来了解哪些卫星被用在了定位上
                                count++;
                            }
                        }
                        AppLogger.logTagInfo("HbGLbsManagement", "GPSCount:" + count, false);
                        if (locationCallback != null) {
                            locationCallback.onSatelliteCount(count);
                        }
                        if (networkCallback != null)
                            networkCallback.onSatelliteCount(count);
                    } else if (event == GpsStatus.GPS_EVENT_STARTED) { //事件开始
                        AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged STARTED", false);
                        if (locationCallback != null) {
                            locationCallback.onStateChanged(true);
                        }
                        if (networkCallback != null)
                            networkCallback.onStateChanged(true);
                        warmupCount = 0;
                    } else if (event == GpsStatus.GPS_EVENT_STOPPED) { //事件结束
                        AppLogger.logTagInfo("HbGLbsManagement", "onGpsStatusChanged STOPPED", false);
                        if (locationCallback != null) {
                            locationCallback.onStateChanged(false);
                        }
                        if (networkCallback != null)
                            networkCallback.onStateChanged(false);
                    }

                }
            };
        }
    }


    /**
     * With newCall true the callback goes into networkCallback and a fresh network listener is
     * built, leaving locationCallback as it was. With false it replaces locationCallback and
     * leaves the network listener as it was. Registration happens later, on the main thread.
     */
    public void startLocation(LocationCallback callback, boolean newCall) {
        if (newCall) {
            networkCallback = callback;
            // The old network listener is unregistered before it is replaced, so it stops
            // delivering fixes to a callback slot that has been reassigned.
            if (locationManager != null && networkListener != null)
                locationManager.removeUpdates(networkListener);
            networkListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    AppLogger.logTagInfo("HbGLbsManagement", "LocationListener network onLocationChanged location:" + location + ",autoStop:" + autoStop + ",locationCallback:" + locationCallback, false);
                    if (location != null) {
                        if (networkCallback != null) {
                            networkCallback.onLocation(location);
                            // Clearing after delivery makes the one-shot callback fire once; the
                            // listener stays registered until stopLocation or the next newCall
                            // start.
                            networkCallback = null;
                        }
                        // Same stop rule as for GPS fixes: autoStop is set, both coordinates are
                        // non-zero, and there is no regular callback.
                        if (autoStop && location.getLatitude() != 0 && location.getLongitude() != 0
                            && locationCallback == null) {//没有常规回调时结束定位
                            stopLocation();
                        }
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    AppLogger.logTagInfo("HbGLbsManagement", "network onStatusChanged", false);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    AppLogger.logTagInfo("HbGLbsManagement", "network onProviderEnabled", false);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    AppLogger.logTagInfo("HbGLbsManagement", "network onProviderDisabled", false);
                }
            };
        } else
            locationCallback = callback;
        AppLogger.logTagInfo("HbGLbsManagement", "开始定位..... ", false);
        // Only the status listener built for this API level is checked; on API levels above N the
        // GNSS callback is rebuilt after stopLocation has cleared it.
        if (locationManager == null || gpsListener == null || (gpsStatusListener == null && gnssCallback == null))
            initListeners();
        // The Observable completes as soon as it is subscribed, and subscribeOn and observeOn the
        // main thread make onComplete run there, so the updates are requested from a thread that
        // has a Looper to receive them.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Without permission nothing is registered and locating stays false.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                AppLogger.logTagInfo("HbGLbsManagement", "没有定位权限，不能启动定位", false);
                                return;
                            }
                            // Network updates are requested for one-shot calls or when Locator
                            // reports it has started, if a network listener exists; GPS updates are
                            // always requested. Both use 2000 ms and 2 m as the minimum time and distance.
                            if ((Locator.started || newCall) && networkListener != null) {
                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 2, networkListener);
                            }
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2, gpsListener);
                            // Registers the status listener that matches the one initListeners
                            // built for this API level.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                                locationManager.registerGnssStatusCallback(gnssCallback);
                            else
                                locationManager.addGpsStatusListener(gpsStatusListener);
                            AppLogger.logTagInfo("HbGLbsManagement", "定位启动了", false);
                            locating = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            locationManager = null;
                        }
                    }
                });

    }


    /**
     * Can be called when nothing was started, because each unregistration is guarded by null
     * checks; it also drops the regular callback, ending regular use as well.
     */
    public void stopLocation() {
        AppLogger.logTagInfo("HbGLbsManagement", "stopLocation", false);
        autoStop = false;
        locating = false;
        networkCallback = null;
        // The network listener is unregistered before its reference is dropped.
        if (locationManager != null && networkListener != null)
            locationManager.removeUpdates(networkListener);
        networkListener = null;
        locationCallback = null;
        if (locationManager != null) {
            // gpsListener is kept and reused by the next start; only the status callback on newer
            // API levels is nulled.
            locationManager.removeUpdates(gpsListener);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
                gnssCallback = null;
            }
            else
                locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * Receives events from both slots; the same object may be stored in either slot, depending on
     * newCall.
     */
    public interface LocationCallback {

        /**
         * Sent only after the warm-up updates; on newer API levels it is every satellite in view,
         * on older ones only those used in the fix.
         */
        void onSatelliteCount(int count);

        void onLocation(Location location);

        /**
         * True when the GNSS engine reports it has started, false when it has stopped.
         */
        void onStateChanged(boolean started);
    }
}
