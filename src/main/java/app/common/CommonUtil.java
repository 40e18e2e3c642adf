/*
 * Static helpers shared across the app: device and OS checks, null-safe collection and text tests,
 * number parsing, rounding and formatting, activity launching, RxJava task scheduling, zip and
 * deflate compression, and runtime-permission dialogs. init must run first with the Application.
 * It fills the static fields that getAppContext, isAppActivityTop and getAppVersionName read,
 * trims the log folder, and records TrafficStats baselines that getTrafficSnapshot subtracts from.
 * The async and delayed helpers all hand an ActionTask to runAction: the async ones run it on a
 * background scheduler (the shared single thread unless a scheduler is passed), and the delayed
 * ones run it on the main thread after a timer. Permission requests go through
 * checkAndRequestPermissions, which shows an explanation dialog, shows a go-to-settings dialog or
 * calls the success callback, using an MMKV flag that showPermissionDialog writes to remember
 * earlier requests.
 */
package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.theme.R;
import com.tencent.mmkv.MMKV;

import app.action.ActionTask;
import app.action.ResettableAction;
import app.action.ThreadSwitchAction;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.device6.TrafficUsage;
import app.device6.UpdateListener;
import app.log.AppLogger;
import app.log.FileTimeComparator;
import app.permission.PermissionHelper;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.orhanobut.logger.Logger;

public class CommonUtil {
    /**
     * Set by init and read by getAppContext, isAppActivityTop and getAppVersionName; null until
     * init runs.
     */
    public static Application application;

    /**
     * Also assigned by init, and reassigned from application on every getAppContext call.
     */
    public static Context appContext;

    /**
     * Time in milliseconds of the last click that isFastDoubleClick let through; shared by every
     * caller of that method.
     */
    public static long lastClickTime;

    /**
     * Byte counters read from TrafficStats in init; getTrafficSnapshot subtracts them so its
     * figures count from init onward. They stay 0 until init runs, and snapshots then report
     * counts since device boot.
     */
    public static long mobileRxStart = 0;
    public static long mobileTxStart = 0;
    public static long totalRxStart = 0;
    public static long totalTxStart = 0;

    /**
     * Both limits double when isMinor is true: 300 versus 150 here, 600 versus 300 in
     * getAdultLimit.
     */
    public static final int getMinorLimit() {
        return isMinor() ? 300 : 150;
    }

    public static final int getAdultLimit() {
        return isMinor() ? 600 : 300;
    }

    public static final boolean isMinor() {
        // No stored account counts as not a minor; otherwise the age in whole years from the
        // birthday must be under 18.
        AccountBean accountInfo = UserProfile.accountInfo;
        if (accountInfo == null)
            return false;

        int age = DateUtils2.getAgeYears(accountInfo.birthday);
        return age < 18;
    }

    public static double calculateStride(float height, boolean isMale) {
        // Multiplies the value from calculateMetric by 0.375; for a height of 170 and male,
        // 3013.84 × 0.375 ≈ 1130.19.
        double strideLengthMeters = calculateMetric(height, isMale) * 0.375;
        return strideLengthMeters / 10 * 10;
    }

    public static double calculateMetric(float height, boolean isMale) {
        // The sex picks the coefficient c, then the result is (1 − c) × height × 21.6 + 370.
        // Height 170, male: 0.72 × 3672 + 370 = 3013.84; female: 0.79 × 3672 + 370 = 3270.88.
        double coefficrent = isMale ? 0.28 : 0.21;
        double metricLength = (1.0 - coefficrent) * (height * 21.6) + 370;
        return metricLength;
    }

    public static boolean isXiaomiBrand() {
        // BRAND is lower-cased before comparing, so any letter case matches; a null BRAND gives
        // false.
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        return brand.toLowerCase().equals("xiaomi") || brand.toLowerCase().equals("redmi");
    }

    /**
     * Below Android 9 a call is hung up through the hidden telephony service (PhoneUtils.endCall),
     * which needs CALL_PHONE; from Android 9 on TelecomManager.endCall needs ANSWER_PHONE_CALLS.
     */
    public static boolean needsCallPhonePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    public static boolean isAndroidQOrAbove() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSamsungBrand() {
        // Same case-insensitive BRAND check as isXiaomiBrand, with a null BRAND giving false.
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        return brand.toLowerCase().equals("samsung");
    }

    public static boolean isSmartisanOd103() {
        // Both BRAND and MODEL must match exactly, case included; putting the constant first also
        // covers null fields.
        return "SMARTISAN".equals(Build.BRAND) && "OD103".equals(Build.MODEL);
    }

    public static boolean isSpecificSamsungModel() {
        return "samsung".equals(Build.BRAND) && "SM-A5160".equals(Build.MODEL);
    }

    public static boolean isHuaweiDevice() {
        // Lower-cased BRAND compared against two values; null gives false.
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        return brand.toLowerCase().equals("huawei") || brand.toLowerCase().equals("honor");
    }

    public static boolean isLowMemoryDevice(Context mContext) {
        // totalMem is in bytes; the device counts as low memory at or below 4294967296 bytes
        // (2^32), or on SDK 8 and older whatever the memory.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        long totalMem = mi.totalMem;//以字节为单位
        int sdkVersion = Build.VERSION.SDK_INT;
        if (totalMem <= 4294967296L || sdkVersion <= 8) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // An exception from getActiveNetworkInfo is swallowed and treated like no network, so the
        // result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return networkInfo != null && networkInfo.isAvailable();
    }


    public static boolean isActivityTop(Context context, Class cls) {
        // getRunningTasks(1) asks only for the front task; on newer platforms it returns just the
        // caller's own tasks, so only this app's activities can be detected. Null arguments, a
        // missing ActivityManager or an empty task list all give false, and the class name check
        // ignores case.
        if (context==null||cls==null){
            return false;
        }
        boolean isTopActivity = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am==null){
            return isTopActivity;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return isTopActivity;
        }
        ComponentName componentInfo = tasks.get(0).topActivity;
        if (componentInfo != null) {
            String topActivityName = componentInfo.getClassName();
            AppLogger.logInfo("CommonUtil---top activity name is ---> " + topActivityName, false);
            if (topActivityName.equalsIgnoreCase(cls.getName())) {
                isTopActivity = true;
            }
        }
        return isTopActivity;
    }

    public static boolean isAppActivityTop(Class cls) {
        // Uses the Application stored by init; before init the null context makes this return
        // false.
        return isActivityTop(application, cls);
    }

    public static <E> boolean isNotEmptyList(List<E> list) {
        return !isEmptyList(list);
    }

    public static <E> boolean isEmptyList(List<E> list) {
        // Null and empty are treated alike; isNotEmptyList is its exact negation.
        return list == null || list.isEmpty();
    }


    public static boolean isEmptyText(CharSequence data) {
        return data == null || data.length() == 0;
    }

    public static <E, V> boolean isEmptyMap(Map<E, V> map) {
        return map == null || map.isEmpty();
    }

    public static boolean equalsText(CharSequence first, CharSequence second) {
        // Identity covers both being null; one null then gives false. Two Strings use equals, and
        // any other pair is compared char by char, so a String and a StringBuilder both holding
        // "ab" are equal.
        if (first == second) {
            return true;
        }
        if (first != null && second != null) {
            int length = first.length();
            if (length == second.length()) {
                if (first instanceof String && second instanceof String) {
                    return first.equals(second);
                }
                for (int i = 0; i < length; i++) {
                    if (first.charAt(i) != second.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean isFastDoubleClick() {
        // Synchronized because lastClickTime is shared static state. A click 1 to 999 ms after the
        // last accepted one returns true and leaves lastClickTime alone, so quick taps stay
        // blocked until a full second has passed since the last accepted click; a gap of exactly 0
        // ms is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < Math.abs(timeD) && Math.abs(timeD) < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int roundUpToStep(int realValue, int step) {
        // Both zero short-circuits to 10 before the arithmetic below runs.
        if (realValue == 0 && step == 0) {
            return 10;
        }
        int i, stepScreening;
        float getValue = realValue * 1.0f;
        // Rounds realValue up to a multiple of three steps, then adds one more block when the
        // value fills 90% or more of it. With step 10: 100 gives ceil(100/30)=4, so 120, and
        // 100/120≈0.83 keeps 120; 110 also gives 120, but 110/120≈0.92 yields 150; 0 gives 0,
        // replaced by 30.
        stepScreening = 3 * step;
        i = (int) Math.ceil(getValue / stepScreening);
        int stepCount = i * stepScreening;
        if (stepCount == 0) {
            stepCount = stepScreening;
        }
        if (getValue / stepCount >= 0.9F)
            return stepCount + stepScreening;
        return stepCount;
    }

    public static int roundUpToMultiple(int divisor, float targetCalories, float currentCalories) {
        // A non-positive target returns divisor alone.
        if (targetCalories <= 0) {
            return divisor;
        }

        double multiple;
        // With no current value, or one not above the target, the result gets 10% headroom over
        // the target; otherwise it just covers the current value. With divisor 100 and target 500,
        // ceil(5.5)=6 gives 600; with current 701 above target 500, ceil(7.01)=8 gives 800.
        if (currentCalories == 0) {
            multiple = Math.ceil(1.1F * targetCalories / divisor);
        } else if (targetCalories >= currentCalories) {
            multiple = Math.ceil(1.1F * targetCalories / divisor);
        } else {
            multiple = Math.ceil(currentCalories / divisor);
        }

        int result = (int) (multiple * divisor);
        return result;
    }

    public static void setProgressClamped(ProgressBar progressBar, int progress) {
        if (progressBar == null) return;
        // Values 1 to 3 are raised to 4; 0, negatives and anything 4 or more pass through as
        // given.
        if (progress <= 0 || progress >= 4) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(4);
        }
    }

    public static void startActivity(Context context, Class<?> cls) {
        // Starts cls with no extras and no finishing, in the caller's task, with the slide
        // animation; the next three overloads differ only in which of these defaults they expose.
        startActivityWithBundle(context, cls, false, null);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, boolean isFinish, Bundle extra) {
        startActivityInternal(context, cls, isFinish, extra, false, true);
    }

    public static void startActivityWithFlag(Context context, Class<?> cls, boolean isFinish, boolean isNewTask) {
        startActivityInternal(context, cls, isFinish, null, isNewTask, true);
    }

    public static void startActivityWithOptions(Context context, Class<?> cls, boolean isFinish, boolean isNewTask, boolean useAnim) {
        startActivityInternal(context, cls, isFinish, null, isNewTask, useAnim);
    }

    public static void startActivityForResultWithAnim(Context context, Intent intent, int requestCode) {
        // BaseActivity and plain Activity contexts start for a result; any other context falls
        // back to startActivity, where no result comes back and requestCode is ignored.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).superStartActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        // overridePendingTransition exists only on Activity, so other contexts get the platform
        // default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        }
    }

    public static void startActivityInternal(Context context, Class<?> cls, boolean isFinish, Bundle extra, boolean isNewTask, boolean useAnim) {
        // Builds an explicit intent for cls and copies extra in only when given, then hands off to
        // startActivityInternalFlags.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (extra != null) {
            intent.putExtras(extra);
        }
        startActivityInternalFlags(context, intent, isFinish, isNewTask, useAnim);
    }

    public static void startActivityInternalFlags(Context context, Intent intent, boolean isFinish, boolean isNewTask, boolean useAnim) {
        // setFlags replaces any flags already on the intent rather than adding to them. The
        // platform requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context such
        // as the Application, so such callers must pass isNewTask.
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // BaseActivity contexts go through superStartActivity; everything else uses the plain
        // Context call.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).superStartActivity(intent);
        } else {
            context.startActivity(intent);
        }

        if (useAnim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        }
        // Runs after the start call, asking AppActivityTracker to finish every activity it tracks.
        if (isFinish) AppActivityTracker.getInstance().finishAllActivities();
    }

    public static void startActivityWithAnim(Context context, Intent intent) {
        // Starts a prepared intent with the slide animation, leaving its flags untouched and
        // finishing nothing.
        startActivityInternalFlags(context, intent, false, false, true);
    }

    public static void init(Application app) {
        // Must run once, before anything else here: it fills application and appContext, and a
        // second call would add both log adapters again.
        application = app;
        appContext = app;
        Logger.addLogAdapter(AppLogger.filteredLogger);
        Logger.addLogAdapter(AppLogger.allowAllLogger);
        // Size cap for the log folder, in the units FileUtil.getDirSize returns; it rises from 80
        // to 200 when the server switch is enabled.
        long maxLogSize = 80;
        if (LetsfitInfo.serverSwitchEnabled) {
            maxLogSize = 200;
        }

        // Prefers the first external files dir named logger; a null or empty result, or a null
        // first entry, falls back to filesDir/logger.
        File[] logDirs = application.getExternalFilesDirs("logger");
        String logPath;
        if (logDirs != null && logDirs.length > 0 && logDirs[0] != null) {
            logPath = logDirs[0].getPath();
        } else {
            logPath = AppUtils.newBuilderFromString(application.getFilesDir().getAbsolutePath())
                    .append(File.separatorChar)
                    .append("logger").toString();

        }

        double logFileSize = FileUtil.getDirSize(new File(logPath));
        if (logFileSize > maxLogSize) {
            AppLogger.logInfo("logFileSize=" + logFileSize, false);

            File loggerDir = new File(logPath);
            if (loggerDir.exists()) {
                List<File> fileList = FileUtil.getListFiles(loggerDir);
                File[] files = fileList.toArray(new File[0]);
                // Files are sorted with FileTimeComparator and deleted from the front,
                // re-measuring the folder after each delete, so deletion stops once the folder
                // fits under the cap or the list runs out.
                Arrays.sort(files, new FileTimeComparator());

                int index = 0;
                while (index < files.length && FileUtil.getDirSize(new File(logPath)) > maxLogSize) {
                    files[index].delete();
                    index++;
                }
            }
        }

        // These readings are the zero point for getTrafficSnapshot; the log line shows them
        // through formatBytes, so in truncated KB, MB or GB.
        mobileRxStart = TrafficStats.getMobileRxBytes();
        mobileTxStart = TrafficStats.getMobileTxBytes();
        totalRxStart = TrafficStats.getTotalRxBytes();
        totalTxStart = TrafficStats.getTotalTxBytes();
        StringBuilder sb = new StringBuilder();
        sb.append("initTrafficStats 流量--------");
        sb.append("startMobileRx：").append(formatBytes(mobileRxStart));
        sb.append(",startMobileTx:").append(formatBytes(mobileTxStart));
        sb.append(",startTotalRx:").append(formatBytes(totalRxStart));
        sb.append(",startTotalTx:").append(formatBytes(totalTxStart));
        AppLogger.logTagInfo("HbTraffic", sb.toString(), false);

        // Only with the server switch enabled and a config file present: an onlineServer value of
        // "1" selects the online server, any other non-empty value the other one, and an empty or
        // missing value leaves the current choice.
        if (LetsfitInfo.serverSwitchEnabled && FileUtil.isCfgExist()) {
            String serverFlag = FileUtil.getCfgProperty("onlineServer");
            if (!TextUtils.isEmpty(serverFlag)) {
                boolean isOnline = "1".equals(serverFlag);
                AppLogger.logInfo("从配置中读取使用正式还是测试服务器", false);
                LetsfitInfo.switchServer(isOnline);
            }
        }
    }

    public static Context getAppContext() {
        // Refreshes appContext from application on each call and throws NullPointerException with
        // the message below when init has not run.
        appContext = application;
        Objects.requireNonNull(appContext, "Use this lib,you need init first!");
        return appContext;
    }

    public static String formatBytes(long bytes) {
        // Integer division truncates at each step, and a unit is promoted only when strictly above
        // 1024: 5000000 bytes becomes 4882 KB, then "4MB"; exactly 1048576 bytes stays "1024KB".
        long num = bytes / 1024;
        if (num > 1024) {
            long num2 = num / 1024;
            if (num2 > 1024) {
                return num2 / 1024 + "GB";
            }
            return AppUtils.concatLongString(num2, "MB");
        }
        return AppUtils.concatLongString(num, "KB");
    }

    public static TrafficUsage getTrafficSnapshot() {
        TrafficUsage trafficData = new TrafficUsage();
        // Each field is the current device-wide counter minus its baseline from init, in bytes.
        trafficData.totalMobileRx = TrafficStats.getMobileRxBytes() - mobileRxStart;
        trafficData.totalMobileTx = TrafficStats.getMobileTxBytes() - mobileTxStart;
        trafficData.totalRx = TrafficStats.getTotalRxBytes() - totalRxStart;
        trafficData.totalTx = TrafficStats.getTotalTxBytes() - totalTxStart;
        return trafficData;
    }

    public static void openUrl(Activity context, String url, String title) {
        // An empty or null url does nothing. When some app can handle the VIEW intent the link
        // opens there, and a start failure is only logged; otherwise the page is shown in
        // WebViewActivity with the "url" and "title" extras.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if ((intent.resolveActivity(context.getPackageManager()) != null)) {
            try {
                context.startActivity(intent);
            } catch (Exception exception) {
                AppLogger.logInfo("网页打开失败", false);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            startActivityWithBundle(context, WebViewActivity.class, false, bundle);
        }
    }


    /**
     * 按 chunkSize 大小，将原始 list 拆分为多个子 list
     */
    public static <E> List<List<E>> partitionList(List<E> sourceList, int chunkSize) {
        // A null or empty list, or one no longer than chunkSize, comes back as the single element
        // of the result, null included. Otherwise size 10 with chunkSize 3 gives 4 pages: [0,3),
        // [3,6), [6,9), [9,10).
        List<List<E>> result = new LinkedList<>();
        if (CollectionUtils.isEmpty(sourceList) || sourceList.size() <= chunkSize) {
            result.add(sourceList);
        } else {
            int pageCount = (int) Math.ceil((double) sourceList.size() / (double) chunkSize);

            //按页拆分
            for (int i = 0; i < pageCount; i++) {
                int startIndex = i * chunkSize;
                int endIndex = (i + 1) * chunkSize > sourceList.size() ? sourceList.size() : (i + 1) * chunkSize;
                // subList returns views backed by sourceList, so changing the source's size later
                // invalidates the pages.
                List<E> splitList = sourceList.subList(startIndex, endIndex);
                result.add(splitList);
            }
        }
        return result;
    }


    public static void runAction(final ActionTask action) {
        // A null action is ignored; otherwise doAction gets a fresh ThreadSwitchAction on each
        // call.
        if (action != null) {
            action.doAction(new ThreadSwitchAction());
        }
    }

    public static <T> void runAsyncFlow(final Class<T> cls, final ActionTask action) {
        // cls only fixes the generic type and is never read; with no observer, completion and
        // errors reach no callback.
        subscribeAsync(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                CommonUtil.runAction(action);
                emitter.onComplete();
            }
        }, null);
    }

    public static <T> void runAsyncWithCallback(final Class<T> cls, final ResettableAction action) {
        // reset runs in onComplete on the main thread, after the action finished on the background
        // thread; if the action throws, onError receives it and reset is skipped.
        ObservableOnSubscribe<T> completable = new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                CommonUtil.runAction(action);
                emitter.onComplete();
            }
        };
        subscribeAsync(completable, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(T t) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (action != null) action.reset();
            }
        });
    }

    public static <T> void runAsync(final ActionTask action) {
        // Queued on the shared single-thread scheduler, so actions submitted here and through
        // subscribeAsync run one at a time in submission order.
        ObservableOnSubscribe<T> completable = new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                CommonUtil.runAction(action);
                emitter.onComplete();
            }
        };
        Observable.create(completable).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static <T> void runAsyncWithScheduler(final Class<T> cls, final ActionTask action, Scheduler scheduler) {
        ObservableOnSubscribe<T> completable = new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                CommonUtil.runAction(action);
                emitter.onComplete();
            }
        };
        // The caller's scheduler decides where the action runs; passing Schedulers.single()
        // matches runAsync.
        Observable.create(completable).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static void subscribeAsync(ObservableOnSubscribe completable, Observer observer) {
        // Every task goes on Schedulers.single(), one shared background thread, and observers are
        // called on the main thread; without an observer, subscribe() is used with no callbacks.
        if (observer != null) {
            Observable.create(completable).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            Observable.create(completable).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    public static void runDelayedSeconds(final int seconds, final ActionTask action) {
        // runAction runs in onComplete on the main thread once the timer fires; the subscription
        // is not kept, so the delay cannot be cancelled from here.
        Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        CommonUtil.runAction(action);
                    }
                });
    }

    public static void runDelayed(final int time, final TimeUnit timeUnit, final ActionTask action) {
        // Same as runDelayedSeconds with the unit supplied, e.g. 500 and MILLISECONDS.
        Observable.timer(time, timeUnit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        CommonUtil.runAction(action);
                    }
                });
    }

    public static UnitBean getUnitsForLanguage(LanguageType language) {
        UnitBean unitsObj = new UnitBean();

        // English, and any language not listed below, gets 1 for distance, height and weight with
        // weekStart 1; de, es, fr and it get 0 with weekStart 1; zh, ja and ko get 0 with
        // weekStart 2.
        if (language == LanguageType.en) {
            unitsObj.distance = 1;
            unitsObj.weekStart = 1;
            unitsObj.height = 1;
            unitsObj.weight = 1;
        } else if (language == LanguageType.de || language == LanguageType.es || language == LanguageType.fr
                || language == LanguageType.it) {
            unitsObj.distance = 0;
            unitsObj.weekStart = 1;
            unitsObj.height = 0;
            unitsObj.weight = 0;
        } else if (language == LanguageType.zh || language == LanguageType.ja || language == LanguageType.ko) {
            unitsObj.distance = 0;
            unitsObj.weekStart = 2;
            unitsObj.height = 0;
            unitsObj.weight = 0;
        } else {
            unitsObj.distance = 1;
            unitsObj.weekStart = 1;
            unitsObj.height = 1;
            unitsObj.weight = 1;
        }

        // Temperature is decided separately: 0 only for zh, ja and ko, 1 for everything else,
        // including de, es, fr and it.
        if (language == LanguageType.zh || language == LanguageType.ja || language == LanguageType.ko) {
            unitsObj.temp = 0;
        } else {
            unitsObj.temp = 1;
        }

        return unitsObj;
    }

    // distance 为 0 时使用公制单位
    public static int getDistanceUnitValue(UnitBean unitBean) {
        // A null bean falls to the other branch and gets 1600.
        return unitBean != null && unitBean.distance == 0 ? LetsfitInfo.metricDistanceUnit : 1600;
    }

    public static int[] getScreenSize(Context context) {
        // Uses getMetrics, which can leave out areas such as system bars, whereas
        // getRealScreenSize reports the full size; returns null when there is no WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            Display display = wm.getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int[] outWH = new int[]{
                    outMetrics.widthPixels,
                    outMetrics.heightPixels
            };

            return outWH;

        } else {
            return null;
        }
    }

    public static double roundToInteger(double value) {
        // Half-up rounding to a whole number: 2.5 gives 3.0 and −2.5 gives −3.0.
        return roundHalfUp(value, 0);
    }

    public static long safeModulo(long dividend, long divisor) {
        // A zero divisor logs and returns 0 instead of throwing ArithmeticException; a non-zero
        // result takes the sign of the dividend, so −7 % 3 is −1.
        if (divisor == 0) {
            AppLogger.logInfo("分母不能为0", false);
            return 0;
        }
        return dividend % divisor;
    }

    public static double safeDivide(double dividend, double divisor) {
        // A zero divisor returns 0; otherwise the quotient is rounded half-up to two places, e.g.
        // 10 / 3 gives 3.33. The dividend is narrowed to float first.
        if (divisor == 0) {
            return 0;
        }
        return roundHalfUp((float) dividend / divisor, 2);
    }

    public static int getScreenHeight(Context context) {
        // Index 1 of getRealScreenSize; 0 when that lookup failed.
        int[] realSize = getRealScreenSize(context);
        return realSize[1];
    }

    // 获取屏幕真实宽高
    public static int[] getRealScreenSize(Context context) {

        // Any failure getting the WindowManager, or calling getRealSize reflectively, yields {0,
        // 0} rather than an exception.
        WindowManager wm = null;
        try {
            wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
        }

        if (null == wm) {
            return new int[]{0, 0};
        }
        Display dpy = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            Class<?> cls = dpy.getClass();
            Method method = cls.getMethod("getRealSize", new Class[]{Point.class});
            method.setAccessible(true);
            method.invoke(dpy, new Object[]{size});
        } catch (Throwable e) {
            return new int[]{0, 0};
        }

        int[] rect = new int[]{size.x, size.y};
        return rect;
    }

    public static double multiplyRounded(double calories, double caloriegoal) {
        // calories is narrowed to float, multiplied, then rounded half-up to two places.
        return roundHalfUp((float) calories * caloriegoal, 2);
    }

    public static double parseDoubleSafe(String text) {
        // Null, empty or unparseable text returns 0, and a parse failure also prints its stack
        // trace.
        double result = 0;
        if (text != null && !text.equalsIgnoreCase("")) {
            try {
                result = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static double roundHalfUp(double value, int precision) {
        // precision is the number of decimal places kept, and ties round away from zero, so 1.25
        // at precision 1 gives 1.3.
        return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static long parseLongSafe(String text) {
        // Same rules as parseDoubleSafe; text outside long range also fails and gives 0.
        long result = 0;
        if (text != null && !text.equalsIgnoreCase("")) {
            try {
                result = Long.parseLong(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int parseIntSafe(String text) {
        // Same rules as parseDoubleSafe; a value outside int range such as "3000000000" fails and
        // gives 0.
        int result = 0;
        if (text != null && !text.equalsIgnoreCase("")) {
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String formatPercentDown(int molecule, int denominator) {
        // A zero denominator logs and returns "0". The ratio is scaled to percent and truncated:
        // 1/3 gives 33.33, shown as "33"; 2/3 gives "66". NumberFormat follows the default locale,
        // so grouping separators can appear.
        if (denominator == 0) {
            AppLogger.logInfo("分母不能为0", false);
            return "0";
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setRoundingMode(RoundingMode.DOWN);
        nf.setMaximumFractionDigits(0);
        return nf.format(1f * molecule / denominator * 100);
    }

    public static String formatPercentUp(double a, double b) {
        // Formats a / b itself, without scaling by 100, rounding any remainder up: 1/3 gives "1",
        // 3/2 gives "2", 0/5 gives "0".
        if (b == 0) {
            AppLogger.logInfo("分母不能为0", false);
            return "0";
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setRoundingMode(RoundingMode.UP); // 设置值模式为远离零方向舍入，即只要有余数，就进一位
        numberFormat.setMaximumFractionDigits(0);// 小数位数
        return numberFormat.format(1F * (float) a / (float) b);
    }

    public static Typeface getLightTypeface(Context context) {
        // A new Typeface is built from the asset root on every call; a null context or
        // AssetManager gives null.
        if (context != null) {
            AssetManager assets = context.getAssets();
            if (assets != null) {
                return Typeface.createFromAsset(assets, "OpenSans-Light.ttf");
            }
        }
        return null;
    }

    public static void applyRegularFont(Context context, TextView textView) {
        // Loads from assets/fonts through Calligraphy's TypefaceUtils, which caches typefaces by
        // path.
        String regularFontPath = "fonts/font-Regular.ttf";
        AssetManager mAssets = context.getAssets();
        Typeface typeface = TypefaceUtils.load(mAssets, regularFontPath);
        textView.setTypeface(typeface);
    }

    /**
     * 将指定文件夹下面的所有内容保存为 zip 格式
     *
     * @param zipName      父目录路径
     * @param srcFilePath  要压缩的文件或文件夹名
     * @param zipOut       zip 输出流
     * @param excludedPath 排除文件路径
     */
    public static void zipFileRecursive(String zipName, String srcFilePath, ZipOutputStream zipOut, String excludedPath) {
        // excludedPath must equal zipName + srcFilePath exactly. With zipName "/data/logs/" and
        // srcFilePath "a/b.txt" the compared string is "/data/logs/a/b.txt", and a match skips a
        // whole folder as well as a single file.
        if (!TextUtils.isEmpty(excludedPath) && excludedPath.equals(zipName + srcFilePath))
            return;
        File file = new File(AppUtils.concatTwoStrings(zipName, srcFilePath));
        // 判断文件是否是文件，如果是文件调用压缩方法
        if (file.isFile()) {
            try {
                // Entry names are relative to the starting directory, so the archive does not
                // carry absolute paths.
                ZipEntry zipEntry = new ZipEntry(srcFilePath);
                // An IOException on one file is printed and the walk goes on with the rest; the
                // caller owns zipOut and must finish and close it.
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    zipOut.putNextEntry(zipEntry);

                    int len;
                    byte[] buffer = new byte[4096];

                    while ((len = inputStream.read(buffer)) != -1) {
                        zipOut.write(buffer, 0, len);
                    }
                    zipOut.closeEntry();
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String fileList[] = file.list();
            // 如果文件夹为空时，则只需在ZIP文件中产生一个目录即可
            if (fileList.length <= 0) {
                try {
                    ZipEntry zipEntry = new ZipEntry(srcFilePath + File.separator);
                    zipOut.putNextEntry(zipEntry);
                    zipOut.closeEntry();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < fileList.length; i++) {
                // Recursion keeps zipName and appends "/" plus the child name to srcFilePath, so
                // deeper entries keep their folder path.
                zipFileRecursive(zipName, AppUtils.concatThreeStrings(srcFilePath, "/", fileList[i]), zipOut, excludedPath);
            }
        }
    }

    /**
     * 压缩 byte[]
     */
    public static byte[] deflateBytes(byte[] input) {
        // Uses the default Deflater, which writes zlib format. finish() must come before the loop
        // so deflate drains everything, and the 8 KB buffer is written out chunk by chunk until
        // finished(). If writing fails the input is returned uncompressed, and end() frees the
        // native memory in every case.
        byte[] output = new byte[0];
        Deflater compresser = new Deflater();
        try {
            compresser.reset();
            compresser.setInput(input);
            compresser.finish();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
            try {
                byte[] buf = new byte[1024 * 8];
                while (!compresser.finished()) {
                    int 压缩后字节数 = compresser.deflate(buf);
                    bos.write(buf, 0, 压缩后字节数);
                }
                output = bos.toByteArray();
            } catch (Exception e) {
                output = input;
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                compresser.end();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return output;
    }


    /**
     * 解压缩 byte[]
     */
    public static byte[] inflateBytes(byte[] input) {
        // Output is collected in 8 KB chunks, and the loop stops after at most 51 inflate calls,
        // so no more than 51 × 8192 = 417792 bytes come out. An exception such as a malformed
        // stream returns the input unchanged, and end() releases the native memory.
        Inflater decompressor = null;
        byte[] output = new byte[0];
        try {
            decompressor = new Inflater();
            decompressor.reset();
            decompressor.setInput(input, 0, input.length);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
            try {
                int 解压后字节数;
                byte[] buf = new byte[1024 * 8];
                int i = 0;
                while (i <= 50 && !decompressor.finished()) {
                    i++;
                    解压后字节数 = decompressor.inflate(buf);
                    bos.write(buf, 0, 解压后字节数);
                }
                output = bos.toByteArray();
            } catch (Exception e) {
                output = input;
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                decompressor.end();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Get int value from map, 0 if absent
     */
    public static int getMapInt(String s1, Map<String, Integer> map) {
        // A key that is present is unboxed from its Integer; an absent key, an empty key or a null
        // map gives 0.
        if (map == null || TextUtils.isEmpty(s1) || !map.containsKey(s1))
            return 0;
        return map.get(s1);
    }

    public static List<Float> scaleFloats(List<Float> scoresList, float factor) {
        // Mode 0 keeps the raw product with no truncation.
        return scaleAndRound(scoresList, factor, 0);
    }

    public static double kelvinToFahrenheit(double kelvin) {
        return ((kelvin - 273) * 9 / 5) + 32;
    }

    /**
     * When oneDecimalMode is 1, each scaled value is truncated to one decimal. The comma is replaced so that
     * locales using a decimal comma still parse. A null or empty list, or a zero factor, returns
     * null.
     */
    public static List<Float> scaleAndRound(List<Float> scoresList, float factor, int oneDecimalMode) {
        // With mode 1 and factor 2, 1.27 scales to 2.54 and is truncated to 2.5; with mode 0 it
        // stays 2.54.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (scoresList != null && scoresList.size() > 0 && factor != 0) {
            ArrayList<Float> result = new ArrayList<>();
            // 每次将缩放后的值加入 result，并返回下一个下标
            for (int j = 0; j < scoresList.size(); j = AppUtils.addFloatAndSum(oneDecimalMode == 1 ? Float.parseFloat(decimalFormat.format(scoresList.get(j) * factor).replace(",", ".")) : scoresList.get(j) * factor,
                    result, j, 1)) ;
            return result;
        } else return null;
    }

    /**
     * Divide the elements in the list proportionally
     */
    public static List<Float> divideFloats(List<Float> scoresList, int divisor) {
        // Uses float division per element. A null or empty list, or a divisor of 0, returns null.
        if (scoresList != null && scoresList.size() > 0 && divisor != 0) {
            // [5, 3] divided by 2 gives [2.5, 1.5]; the input list is left unchanged.
            ArrayList<Float> result = new ArrayList<>();
            for (int i = 0; i < scoresList.size(); i++) {
                result.add(scoresList.get(i) / divisor);
            }
            return result;
        } else
            return null;
    }

    /**
     * Get the real Y coordinate of the view on the screen.
     */
    public static int getViewScreenY(View view) {
        // getLocationOnScreen fills x then y; only y is returned.
        int locationY[] = new int[2];
        view.getLocationOnScreen(locationY);
        return locationY[1];
    }

    public static List<Integer> rangeList(int start, int end) {
        List<Integer> rangeList = new ArrayList<>();
        // Both ends are inclusive, so (1, 3) gives [1, 2, 3]; start above end gives an empty list.
        for (int i = start; i <= end; i++)
            rangeList.add(i);
        return rangeList;
    }

    public static List<Integer> steppedRangeList(int start, int end, int step) {
        List<Integer> rangeList = new ArrayList<>();
        // Adds values while they stay at or below end: (0, 10, 4) gives [0, 4, 8]. Expects a
        // positive step.
        for (int i = start; i <= end; i += step)
            rangeList.add(i);
        return rangeList;
    }

    // 按语言使用 "." 或 "," 作为小数分隔符
    public static List<String> getDecimalLabels(int start, int end) {
        // Reads the saved language once, then builds one label per integer: (0, 2) gives ".0",
        // ".1", ".2", or ",0", ",1", ",2" for de, es, fr and it.
        List<String> labels = new ArrayList<>();
        LanguageType language = LanguageManager.getSavedLanguage();
        for (int i = start; i <= end; i++) {
            if (language != LanguageType.de && language != LanguageType.es && language != LanguageType.fr && language != LanguageType.it) {
                labels.add("." + i);
            } else {
                labels.add("," + i);
            }
        }
        return labels;
    }

    public static String getCacheSizeText(Context context) {
        // Sums the cache dir and the logger dir; if either read throws, the total so far is kept
        // and the error logged.
        double cacheSize = 0;
        try {
            cacheSize = FileUtil.getDirSize(context.getCacheDir());
            cacheSize += FileUtil.getDirSize(FileUtil.getLoggerDir());
        } catch (Exception ex) {
            AppLogger.logInfo("getAppCacheSize onError", false);
        }
        String unit = "";
        // Only French gets the " Mo" suffix; getLanguageCode turns English into "us", which never
        // equals "fr".
        String fr = getLanguageCode();
        if (fr.equals(LanguageType.fr.name())) {
            unit = " Mo";
        } else {
            unit = " MB";
        }
        // The double becomes a float through its string form before StringUtils formats it.
        float cacheSizeValue = Float.parseFloat("" + cacheSize);
        String text = StringUtils.formatFloatValue(cacheSizeValue) + unit;
        return text;
    }

    public static String getAppVersionName() {
        // Depends on init having set application; an unknown package name returns "".
        PackageManager manager = application.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLanguageCode() {
        // The saved language's enum name, except English, which becomes "us".
        String fr = LanguageManager.getSavedLanguage().name();
        if (LanguageType.en.name().equalsIgnoreCase(fr)) fr = "us";
        return fr;
    }

    /**
     * Modify database name
     */
    public static boolean renameDatabase(String oldName, String newName, Context context) {
        // Renames the main file and its -shm and -wal companions from oldName to newName inside
        // the app's database folder; oldDbFile, upDate and upWis are the target paths.
        File db = context.getDatabasePath(oldName);
        File dbShow = context.getDatabasePath(oldName + "-shm");
        File dbWis = context.getDatabasePath(oldName + "-wal");
        File oldDbFile = context.getDatabasePath(newName);
        File upDate = context.getDatabasePath(newName + "-shm");
        File upWis = context.getDatabasePath(newName + "-wal");
        boolean result = false;
        if (db.exists()) {
            result = db.renameTo(oldDbFile) ;
        }

        // A missing companion counts as success, but a missing main file makes the whole result
        // false even when companions were moved.
        boolean result2 = true;
        if (dbShow.exists()) {
            result2 = dbShow.renameTo(upDate);
        }

        boolean result3 = true;
        if (dbWis.exists()) {
            result3 = dbWis.renameTo(upWis);
        }

        AppLogger.logInfo("修改数据库名称" + " result" + result + ";result2=" + result2 + ";result3=" + result3 + ";new_name=" + newName, false);
        return result && result2 && result3;
    }

    public static List<Integer> getTenMultiples() {
        List<Integer> tenMultiples = new ArrayList<>();
        // 200 values from 10 to 2000 in steps of 10.
        for (int i = 1; i <= 200; i++) {
            tenMultiples.add(i * 10);
        }
        return tenMultiples;
    }

    public static void requestStoragePermission(Activity activity, int firstTimeMessageResId, int settingsMessageResId, UpdateListener successCallback) {
        // Below Android 13 (API 33) the storage permission set is used, from 13 on the media set;
        // each has its own MMKV key, so their first-request history is kept apart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(activity, firstTimeMessageResId, settingsMessageResId, PermissionHelper.storagePermissions, "storage_permission_requested", successCallback);
        } else {
            requestPermissions(activity, firstTimeMessageResId, settingsMessageResId, PermissionHelper.mediaPermissions, "storage_images_permission_requested", successCallback);
        }
    }

    public static void requestNotificationPermission(Activity activity, int firstTimeMessageResId, int settingsMessageResId, UpdateListener successCallback, CancelCallback cancelCallback) {
        // Only this request passes a cancel callback, which reaches the caller when the settings
        // dialog is cancelled.
        checkAndRequestPermissions(activity, firstTimeMessageResId, settingsMessageResId, PermissionHelper.notificationPermissions, "notification_permission", successCallback, cancelCallback);
    }

    public static void requestCameraPermission(Activity activity, int firstTimeMessageResId, int settingsMessageResId, UpdateListener successCallback) {
        requestPermissions(activity, firstTimeMessageResId, settingsMessageResId, PermissionHelper.cameraPermissions, "camera_requested", successCallback);
    }

    public static void requestPermissions(Activity activity, int firstTimeMessageResId, int settingsMessageResId, String[] permissions, String sharedPreferencesKey, UpdateListener successCallback) {
        // No cancel callback is passed, so cancelling the settings dialog reports nothing back.
        checkAndRequestPermissions(activity, firstTimeMessageResId, settingsMessageResId, permissions, sharedPreferencesKey, successCallback, null);
    }

    /**
     * first request permission
     *
     * @param activity
     * @param firstTimeMessageResId
     * @param settingsMessageResId
     */
    public static void checkAndRequestPermissions(final Activity activity, int firstTimeMessageResId, int settingsMessageResId, final String[] permissions, final String sharedPreferencesKey, final UpdateListener successCallback, final CancelCallback cancelCallback) {
        // Branches on the state code from PermissionHelper. Code 0 shows the explanation dialog.
        // Code 2 goes straight to the settings dialog for the storagePermissions array itself
        // (compared by reference, so an equal copy does not count), and for other sets only once
        // the MMKV key shows an earlier request; before that the explanation dialog is shown
        // again. Any other code calls successCallback at once.
        int result = PermissionHelper.getPermissionRequestState(activity, permissions);
        if (result == 0) {
            showPermissionDialog(activity, firstTimeMessageResId, com.brirenia.common.ui.R.string.get_it, permissions, sharedPreferencesKey, successCallback);
        } else if (result == 2) {
            if (permissions == PermissionHelper.storagePermissions) {
                showGoSettingsDialog(activity, settingsMessageResId, cancelCallback);
            } else {
                boolean isRequested = MMKV.defaultMMKV().getBoolean(sharedPreferencesKey, false);
                if (isRequested) {
                    showGoSettingsDialog(activity, settingsMessageResId, cancelCallback);
                } else {
                    showPermissionDialog(activity, firstTimeMessageResId, com.brirenia.common.ui.R.string.get_it, permissions, sharedPreferencesKey, successCallback);
                }
            }
        } else {
            if (successCallback != null) {
                successCallback.onUpdate();
            }
        }
    }

    /**
     * When permission is denied, show a dialog leading to the settings.
     */
    public static void showGoSettingsDialog(final Activity activity, int messageResId, final CancelCallback callback) {
        // The popup has no title; confirm opens this app's settings screen through
        // PermissionHelper, and cancel forwards to the optional callback.
        PopupConfig popupConfig = new PopupConfig();

        String message = activity.getString(messageResId);
        String cancel = activity.getString(com.brirenia.common.ui.R.string.cancel);
        String settings = activity.getString(com.brirenia.common.ui.R.string.go_set);

        ConfirmCallback confirmCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                PermissionHelper.openAppSettings(activity);
            }
        };
        CancelCallback cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        };
        BottomConfirmPopupView popupView = new BottomConfirmPopupView(activity);
        popupView.title = null;
        popupView.content = message;
        popupView.cancelText = cancel;
        popupView.confirmText = settings;
        popupView.cancelListener = cancelCallback;
        popupView.confirmListener = confirmCallback;
        popupView.popupConfig = popupConfig;
        popupView.show();
    }

    public static void showPermissionDialog(final Activity activity, int firstTimeMessageResId, int confirmTextResId, final String[] permissions, final String sharedPreferencesKey, final UpdateListener successCallback) {
        PopupConfig popupConfig = new PopupConfig();
        String message = activity.getString(firstTimeMessageResId);
        String confirm = activity.getString(confirmTextResId);
        // The cancel button is hidden, so confirm is the only way forward: it launches the system
        // request, and every result marks sharedPreferencesKey true in MMKV, which later sends
        // checkAndRequestPermissions to the settings dialog.
        ConfirmCallback runnable = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                PermissionHelper.requestPermissions(activity, permissions, new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onResult(int result) {
                        // Read before writing, so the flag is stored only the first time;
                        // successCallback then fires only for result 1.
                        boolean isRequested = MMKV.defaultMMKV().getBoolean(sharedPreferencesKey, false);
                        if (!isRequested) {
                            MMKV.defaultMMKV().putBoolean(sharedPreferencesKey, true);
                        }
                        if (result == 1) {
                            if (successCallback != null)
                                successCallback.onUpdate();
                        }
                    }
                }, false);
            }
        };
        BottomConfirmPopupView popupView = new BottomConfirmPopupView(activity);
        popupView.title = null;
        popupView.content = message;
        popupView.cancelText = null;
        popupView.confirmText = confirm;
        popupView.cancelListener = null;
        popupView.confirmListener = runnable;
        popupView.isHideCancel = true;
        popupView.popupConfig = popupConfig;
        popupView.show();
    }

    /**
     * 返回设备图片资源 id
     */
    public static int getDeviceImageRes(String deviceModel) {
        // Matching ignores case and any unknown model keeps the default image; deviceModel must
        // not be null. Two of the model strings share one image.
        int imgRes = R.mipmap.connect_the_device_id205l;
        if (deviceModel.equalsIgnoreCase("ID215G")) {
            imgRes = R.mipmap.connect_the_device_id215g;
        } else if (deviceModel.equalsIgnoreCase("ID205S")) {
            imgRes = R.mipmap.connect_the_device_id205s;
        } else if (deviceModel.equalsIgnoreCase("IW1")) {
            imgRes = R.mipmap.connect_the_device_iw1;
        } else if (deviceModel.equalsIgnoreCase("IW2")) {
            imgRes = R.mipmap.connect_the_device_iw2;
        } else if (deviceModel.equalsIgnoreCase("IW2 L")) {
            imgRes = R.mipmap.connect_the_device_c01;
        } else if (deviceModel.equalsIgnoreCase("E18")) {
            imgRes = R.mipmap.connect_the_device_e18;
        } else if (deviceModel.equalsIgnoreCase("IW2 P")) {
            imgRes = R.mipmap.iw2_p;
        } else if (deviceModel.equalsIgnoreCase("G50")) {
            imgRes = R.mipmap.connect_the_device_g50;
        } else if (deviceModel.equalsIgnoreCase("C01")) {
            imgRes = R.mipmap.connect_the_device_c01;
        } else if (deviceModel.equalsIgnoreCase("IW4")) {
            imgRes = R.mipmap.connect_the_device_iw4;
        } else if (deviceModel.equalsIgnoreCase("TW2")) {
            imgRes = R.mipmap.connect_the_device_tw2;
        } else if (deviceModel.equalsIgnoreCase("N07")) {
            imgRes = R.mipmap.connect_the_device_n7;
        } else if (deviceModel.equalsIgnoreCase("ID216")) {
            imgRes = R.mipmap.connect_the_device_id216;
        } else if (deviceModel.equalsIgnoreCase("EW1")) {
            imgRes = R.mipmap.connect_the_device_ew1;
        } else if (deviceModel.equalsIgnoreCase("EW1 P")) {
            imgRes = R.mipmap.ew1_p;
        } else if (deviceModel.equalsIgnoreCase("EW3")) {
            imgRes = R.mipmap.connect_the_device_ew3;
        } else if (deviceModel.equalsIgnoreCase("EW4")) {
            imgRes = R.mipmap.connect_the_device_ew4;
        } else if (deviceModel.equalsIgnoreCase("GBF-2008-BF")) {
            imgRes = R.mipmap.connect_the_device_weighing_scale;
        } else if (deviceModel.equalsIgnoreCase("IW1 Lite")) {
            imgRes = R.mipmap.connect_the_device_iw1_lite;
        } else if (deviceModel.equalsIgnoreCase("IW1 Lite P")) {
            imgRes = R.mipmap.iw1_lite_p;
        } else if (deviceModel.equalsIgnoreCase("JR02")) {
            imgRes = R.mipmap.img_skip_device_xl;
        } else if (deviceModel.equalsIgnoreCase("E22")) {
            imgRes = R.mipmap.e22;
        }

        return imgRes;
    }

    /** True on a screen of the large size class or more (tablets). */
    public static boolean isLargeScreen(Context context) {
        // The size bits of screenLayout are masked out and compared against the large constant, so
        // both large and xlarge pass.
        return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
