/*
 * Forwards health data synced from a device to outside services once each batch arrives through
 * the health-data callback. Training batches take three independent paths in turn. Each workout
 * with a known sport mapping is posted to Strava when the account is authorized and holds an
 * access token. Every non-null workout is logged to Firebase Analytics with a duration bucket and
 * its type code. The whole batch is then handed to an async Google Fit action. Step and sleep
 * batches take only the Google Fit path, which runs only when an application context exists and
 * the Fit session is linked and signed in.
 */
package app.branodor;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.net.request.StravaHttp;
import com.brirenia.common.net.response.StravaAuthResult;
import com.brirenia.letsfit.LetsfitInfo;

import app.util.AppUtils;
import app.device.dial.AppHelper;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.HealthDataCallback;
import app.common.date.IsoDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备数据同步完成后上传 Strava、Firebase 统计和谷歌fit
 */
public class DeviceSyncObserver implements HealthDataCallback {

    /**
     * The three blocks below do not depend on each other, so a workout dropped by Strava (missing
     * token or unmapped type) is still counted in Firebase and sent to Google Fit.
     */
    @Override
    public void onTrainingLoaded(List<HbHealthTraining> data) {
        //硬件上传的训练数据
        DeviceHelper.logObject("SyncDeviceDataObserve syncCompleteTrainList", data, false);

        // The Strava session is created with argument 1 on first use and kept in the static field,
        // so later batches reuse it and its cached auth result.
        if (StravaSession.instance == null) {
            synchronized (StravaSession.class) {
                StravaSession.instance = new StravaSession(1);
            }
        }
        StravaSession stravaSession = StravaSession.instance;
        //已授权Strava时上传训练数据
        if (AppUtils.isAuthorized(stravaSession.getAccount().uid, 2)) {
            // The auth result is read from storage only while the session's cached copy is null;
            // after a successful load every later batch uses the cached copy.
            if (stravaSession.authResult == null) {
                stravaSession.authResult = AppUtils.loadAuthResult(stravaSession.getAccount().uid);
            }
            StravaAuthResult stravaAuthResult = stravaSession.authResult;
            // Without a non-empty access token no activity is built, and only the info log in the
            // else branch is written.
            if (stravaAuthResult != null && !TextUtils.isEmpty(stravaAuthResult.getAccess_token())) {
                //上传strava 活动资料
                for (int i = 0; i < data.size(); i++) {
                    HbHealthTraining trainItem = data.get(i);
                    if (trainItem != null) {
                        // Both the sport name and the Strava type must be non-empty for an upload,
                        // so codes missing from the switch leave type as "" and are skipped.
                        String actType = AppHelper.getSportName(trainItem.type);
                        String type = "";
                        // Sub-codes collapse to one Strava type. For example, 203 becomes "Run",
                        // 503 becomes "Handcycle", and 3 matches no case, so nothing is uploaded.
                        switch (trainItem.type) {
                            case 1:
                            case 101:
                            case 102:
                                type = "Walk";
                                break;
                            case 2:
                            case 201:
                            case 202:
                            case 203:
                            case 204:
                                type = "Run";
                                break;
                            case 205:
                                type = "Rowing";
                                break;
                            case 4:
                                type = "Hike";
                                break;
                            case 5:
                            case 501:
                            case 502:
                            case 503:
                                type = "Handcycle";
                                break;
                            case 6:
                                type = "Yoga";
                                break;
                            case 7:
                            case 701:
                            case 702:
                                type = "Swim";
                                break;
                            case 401:
                                type = "Hike";
                                break;
                            case 1001:
                                type = "Soccer";
                                break;
                            case -1000:
                                type = "Run";
                                break;
                            case -2000:
                                type = "Walk";
                                break;
                        }
                        if (!TextUtils.isEmpty(actType) && !TextUtils.isEmpty(type)) {
                            // The date field is parsed as epoch milliseconds. A non-numeric value
                            // throws NumberFormatException, which ends the whole callback before
                            // the Firebase and Fit steps.
                            long timest = Long.parseLong(trainItem.date);
                            // 开始时间格式化为 ISO 8601 字符串
                            Date date = new Date(timest);
                            TimeZone timeZone = IsoDateUtils.DEFAULT_TIMEZONE;
                            Calendar calendar = new GregorianCalendar(timeZone, Locale.US);
                            calendar.setTime(date);
                            // The capacity only pre-sizes the builder: 19 characters for
                            // "yyyy-MM-ddTHH:mm:ss" plus 1 for "Z" or 6 for "+hh:mm". The builder
                            // still grows if the real offset needs more.
                            int capacity;
                            if (timeZone.getRawOffset() == 0) {
                                capacity = 1;
                            } else {
                                capacity = 6;
                            }
                            capacity += 19;
                            StringBuilder builder = new StringBuilder(capacity);
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.YEAR), 4);
                            builder.append('-');
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.MONTH) + 1, 2);
                            builder.append('-');
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.DAY_OF_MONTH), 2);
                            builder.append('T');
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.HOUR_OF_DAY), 2);
                            builder.append(':');
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.MINUTE), 2);
                            builder.append(':');
                            IsoDateUtils.padInt(builder, calendar.get(Calendar.SECOND), 2);
                            // The offset is taken at the workout's own instant, so daylight saving
                            // in effect at that moment is included, unlike the raw offset used for
                            // sizing.
                            int offset = timeZone.getOffset(calendar.getTimeInMillis());
                            if (offset != 0) {
                                // The hours and minutes are split before taking absolute values,
                                // and the sign comes from the offset itself. For example,
                                // -19800000 ms gives -330 minutes, which yields hours 5, minutes
                                // 30 and the suffix "-05:30".
                                int offsetMinutes = offset / 60000;
                                int offsetHours = Math.abs(offsetMinutes / 60);
                                int offsetRestMinutes = Math.abs(offsetMinutes % 60);
                                builder.append(offset < 0 ? '-' : '+');
                                IsoDateUtils.padInt(builder, offsetHours, 2);
                                builder.append(':');
                                IsoDateUtils.padInt(builder, offsetRestMinutes, 2);
                            } else {
                                builder.append('Z');
                            }
                            String dateStr = builder.toString();
                            // Duration and distance are sent as their decimal string forms, and
                            // elapsed time is sent empty.
                            String duration = String.valueOf(trainItem.durations);
                            String elapsedTime = "";
                            String distance = String.valueOf(trainItem.distance);
                            String stepCount = "56";
                            String calorie = "56";

                            // Each mapped workout is a separate request. The callback receives the
                            // session and the item so the reply can be matched to the workout it
                            // belongs to.
                            StravaHttp.getInstance().createActivity(actType, type, dateStr, duration, elapsedTime, distance, stepCount, calorie, stravaSession.authResult.getAccess_token(), new StravaUploadCallback(stravaSession, trainItem));
                        }
                    }
                }
            } else {
                AppLogger.logInfo("Strava同步 authResult 为空", false);
            }
        }

        // Firebase 统计训练分类
        if (data != null && data.size() > 0) {
            // Like the Strava loop, this loop skips null items.
            for (int i = 0; i < data.size(); i++) {
                HbHealthTraining trainItem = data.get(i);
                if (trainItem == null) {
                    continue;
                }
                int act = trainItem.type;
                int duration = trainItem.durations;
                boolean app_launch = LetsfitInfo.serverSwitchEnabled;
                // Events are logged only when an analytics instance has been set on AppUtils.
                if (AppUtils.analytics != null) {
                    AppLogger.logInfo("logEventTraining sportType:" + act + ",time:" + duration, false);
                    Bundle bundle = new Bundle();
                    // Durations fall into six buckets at 10, 20, 30, 40 and 60 times 60. For
                    // example, 1500 is under 1800, so the bucket is "2", and any value from 3600
                    // up is "5".
                    if (duration < 10 * 60) {
                        bundle.putString("时间", "0");
                    } else if (duration < 20 * 60) {
                        bundle.putString("时间", "1");
                    } else if (duration < 30 * 60) {
                        bundle.putString("时间", "2");
                    } else if (duration < 40 * 60) {
                        bundle.putString("时间", "3");
                    } else if (duration < 60 * 60) {
                        bundle.putString("时间", "4");
                    } else {
                        bundle.putString("时间", "5");
                    }
                    // The category is the raw numeric type code, including codes that the Strava
                    // switch does not map.
                    bundle.putString("分类", act + "");
                    boolean switchEnabled = LetsfitInfo.serverSwitchEnabled;
                    FirebaseAnalytics analytics = AppUtils.analytics;
                    // The instance is read again from the static field before logging, and
                    // logEvent runs only if it is still non-null at that point.
                    if (analytics != null) {
                        analytics.logEvent("APP体能训练分类", bundle);
                    }

                }
            }
        }

        // 上传谷歌fit
        FitSession fitSession = FitSession.getInstance();
        AppLogger.logTagInfo("HbThirdAuth", "GFit start postTrainingData", false);
        Application application = CommonUtil.application;
        // All three conditions are required. If any one fails, nothing is queued and only the
        // first log line appears.
        if (application != null && fitSession.hasLinkedAccount() && fitSession.isSignedIn()) {
            AppLogger.logTagInfo("HbThirdAuth", "GFit true start postTrainingData", false);
            // The full batch, including any null items, is passed to the training action, which
            // runs off the calling thread with a Boolean result.
            CommonUtil.runAsyncWithCallback(Boolean.class, new FitTrainingAction(fitSession, application, data));
        }
    }

    /**
     * Daily step items are not filtered here; they go straight to the Google Fit step action under
     * the same three conditions as training data.
     */
    @Override
    public void onActivityLoaded(List<HbHealthDailyActivityItem> data) {
        //硬件上传的计步数据
        DeviceHelper.logObject("SyncDeviceDataObserve syncComplete", data, false);
        FitSession fitSession = FitSession.getInstance();
        AppLogger.logTagInfo("HbThirdAuth", "GFit start postData", false);
        Application application = CommonUtil.application;
        if (application != null && fitSession.hasLinkedAccount() && fitSession.isSignedIn()) {
            AppLogger.logTagInfo("HbThirdAuth", "GFit true start postData", false);
            // The upload runs asynchronously, so this callback returns before the Fit post
            // completes.
            CommonUtil.runAsyncWithCallback(Boolean.class, new FitStepAction(fitSession, application, data));
        }
    }

    /**
     * Sleep items follow the same Google Fit path, with a sleep-specific action and log messages.
     */
    @Override
    public void onSleepLoaded(List<HbHealthSleepItem> data) {
       //硬件上传的睡眠数据
        DeviceHelper.logObject("SyncDeviceDataObserve syncCompleteSleepItems", data, false);
        FitSession fitSession = FitSession.getInstance();
        AppLogger.logTagInfo("HbThirdAuth", "GFit start postSleepData", false);
        Application application = CommonUtil.application;
        if (application != null && fitSession.hasLinkedAccount() && fitSession.isSignedIn()) {
            AppLogger.logTagInfo("HbThirdAuth", "GFit true start postSleepData", false);
            CommonUtil.runAsyncWithCallback(Boolean.class, new FitSleepAction(fitSession, application, data));
        }
    }

    /**
     * Blood-oxygen batches are received here but are not forwarded to Strava, Firebase or Google
     * Fit.
     */
    @Override
    public void onBloodOxygenLoaded(List<HbBloodOxygen> data) {

    }
}
