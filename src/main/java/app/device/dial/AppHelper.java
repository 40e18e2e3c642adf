/*
 * Static helpers that tie the app's caches, device managers and repositories together for a bound
 * band or watch, a scale and a jump machine. Cloud watch-face handling is the largest part. Dials
 * are fetched or sorted through the record and sort managers and converted to ClockFaceItem.
 * updateDialState gives each one a display state, asking isClockFaceActive about the ClockDialBean
 * held in DeviceSetCache. downloadDialFile fetches the files and relays progress through the
 * shared DialDownloadObserver slot and its listener list. Repository queries are handed to
 * CommonUtil's async runners and answer later through ResultCallback or IndexedCallback. Other
 * members turn codes into labels, icons and sport types, format distances, calories and paces as
 * spannable text, send analytics events only while AppUtils.analytics is set, push stored settings
 * to a bound band with paced writes, and compute body-composition figures for a scale reading.
 */
package app.device.dial;

import app.clockdial.ZhDeviceManager;
import app.clockdial.BraceletSettings;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.UserConfigCache;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.hb.devices.downfile.DownloadDialTask;
import com.hb.devices.downfile.DownloadListener;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.po.dial.HbCloudDialSort;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.selrovik.com.service.BleStateReceive;
import com.selrovik.com.service.DateTimeReceive;
import com.selrovik.com.service.NotificationMonitorService;
import com.selrovik.com.service.VolumeReceiver;
import com.selrovik.idoo.bean.sdk.IDooPointBean;
import com.brirenia.common.bean.BuriedPointBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.location.LatLon;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.FeedbackTypeBean;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.theme.R;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import app.device.model.BleDevice;
import app.bootstrap.AppFlavor;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.tracker.ATBuriedPointItem;
import com.calrovia.plugin.ble.data.tracker.ATBuriedPointSummary;
import com.tencent.mmkv.MMKV;

import app.activity.sync.CloudDialCompatSync;
import app.activity.sync.CloudDialDownloadedList;
import app.activity.sync.CloudDialManager;
import app.activity.sync.CloudDialRecordManager;
import app.activity.sync.DeleteDialSortTask;
import app.activity.sync.DeviceTypeQueryTask;
import app.activity.sync.DialSortManager;
import app.activity.sync.DialUserStatusTask;
import app.activity.sync.GpsDataManager;
import app.activity.sync.GpsListLoader;
import app.activity.sync.SportStatisticsLoader;
import app.activity.sync.SyncRepository;
import app.activity.sync.TrainingDetailAction;
import app.activity.sync.TrainingListTask;
import app.activity.sync.TrainingQuery;
import app.activity.sync.TrainingRepository;
import app.activity.sync.WeeklyReportManager;
import app.activity.sync.WeeklyReportSyncTask;
import app.action.ActionSource;
import app.action.ActionTask;
import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.bracelet.BraceletLog;
import app.bracelet.session.AlarmSyncHelper;
import app.common.CommonUtil;
import ui.dialog.LoadingDialog;
import app.device.control.api.DeviceApi;
import app.device.enums.DialMode;
import app.device.enums.DialStyle;
import app.device.observer.DialDownloadObserver;
import app.device2.DeviceManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.log.BuriedPointAction;
import app.model.weight.WeightingItem;
import app.scale.model.WeightDataList;
import app.sport.SportTypeUtils;
import app.ui.manager.AppActivityTracker;
import app.util.AppUtils;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;
import scale.bodyfat.BodyFatCalculator;
import scale.bodyfat.BodyFatResult;
import scale.bodyfat.BodyFatStandard;
import scale.bodyfat.VendorBodyFatResult;
import scale.cache.ScaleCache;
import scale.formula.BodyFatFormula;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {

    public static BleStateReceive bleStateReceiver;
    public static VolumeReceiver volumeReceiver;
    public static DateTimeReceive dateTimeReceiver;

    /**
     * The one dialog shared by showLoadingDialog and dismissLoadingDialog; dismissLoadingDialog
     * always sets it back to null, so the next show after a dismiss builds a fresh dialog on the
     * caller's context.
     */
    public static LoadingDialog loadingDialog;


    /**
     * Forwards the bean to DeviceManager.auxDevice; when no auxiliary device is set the call is
     * dropped, with no queueing or retry.
     */
    public static void notifyCalveNex(CalveNexBean stepTestBean) {
        DeviceApi deviceApi = DeviceManager.auxDevice;
        if (deviceApi != null)
            deviceApi.setCalveNex(stepTestBean);
    }

    /**
     * Passes the flag to auxDevice.setLongSitEnabled as it stands; a null auxDevice makes the call
     * a no-op.
     */
    public static void setAutoSyncEnabled(boolean enabled) {
        DeviceApi deviceApi = DeviceManager.auxDevice;
        if (deviceApi != null)
            deviceApi.setLongSitEnabled(enabled);
    }

    /**
     * Maps a pairing mode to a code, and a bound type accepted by SelroVikType.isBind205S changes
     * two of the results. Mode 1 gives 52 for such a type and 1 otherwise; mode 2 gives 48 or 2;
     * every other mode, including 0 and negatives, gives 8. For example mode 2 with any other
     * bound type sets modeType 2, fails the 205S test and returns 2.
     */
    public static int getBindDeviceCode(int mode) {
        int modeCode = 1;
        int modeType = 0;
        if (mode == 1) {
            modeType = 1;
        } else if (mode == 2) {
            modeType = 2;
        }
        // modeType stays 0 for every mode other than 1 and 2, so this branch yields 8 for them,
        // and 48 or 2 for mode 2.
        if (modeType != 1) {
            modeCode = modeType != 2 ? 8 : (SelroVikType.isBind205S(DeviceCache.getBindDeviceType()) ? 48 : 2);
        } else if (SelroVikType.isBind205S(DeviceCache.getBindDeviceType())) {
            modeCode = 52;
        }
        return modeCode;
    }

    /**
     * Fills display fields of dialBean in place and returns the same object. Status becomes 5 when
     * isClockFaceActive accepts the converted ClockFaceItem and 0 otherwise. Progress comes from
     * the shared download slot, size from the session's last cloud dial, and typeId is changed
     * only when the argument is positive.
     */
    public static DialCloudBean fillCloudDialStatus(int typeId, DialCloudBean dialBean) {
        DialCloudBean dialCloudBean = DialDownloadObserver.getInstance().dialCloud;
        ClockFaceItem clockItem = DeviceHelper.toClockFaceItem(dialBean, DeviceFacade.getDialSortManager());
        if (AppHelper.isClockFaceActive(clockItem)) {
            dialBean.status = 5;
        } else {
            dialBean.status = 0;
        }
        // Progress rule: with no dial in the download slot progress is reset to 0; when the slot
        // holds the same skin_id the live progress is copied; when it holds a different dial,
        // dialBean keeps the progress it already had.
        if (dialCloudBean != null) {
            if (dialCloudBean.skin_id.equals(dialBean.skin_id)) {
                dialBean.progress = dialCloudBean.progress;
            }
        } else {
            dialBean.progress = 0;
        }
        // Width and height come from the last cloud dial of the current session, 130 each when the
        // session lists none.
        dialBean.width = AppHelper.getClockFaceWidth();
        dialBean.height = AppHelper.getClockFaceHeight();
        // A typeId of 0 or less keeps the bean's own typeId, so callers can pass 0 when they have
        // no category to assign.
        if (typeId > 0) {
            dialBean.typeId = typeId;
        }
        return dialBean;
    }

    /**
     * Renders the view into a bitmap, stores the bitmap in the shared image collection and opens
     * the system share chooser with the content Uri of the stored image.
     */
    public static void shareViewAsImage(Activity act, View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Bitmap bmp = null;
        if (view != null) {
            // Uses the view's current pixel size, so the view must already be laid out. The
            // background is drawn first because view.draw on a blank bitmap leaves uncovered areas
            // transparent.
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Drawable back = view.getBackground();
            if (back != null) {
                back.draw(canvas);
            } else {
                // Without a background drawable the canvas is filled white, so the shared image
                // has no transparent pixels behind the content.
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        }
        // insertImage returns the new entry's Uri as a string, or null when the store refuses the
        // bitmap; the timestamp keeps the titles of successive shares apart.
        String insertImage = MediaStore.Images.Media.insertImage(act.getContentResolver(), bmp, "shareView - " + System.currentTimeMillis(), null);
        // A failed insert ends the method quietly: no chooser opens and nothing is shown to the
        // user.
        if (insertImage == null) {
            return;
        }
        Uri uri = Uri.parse(insertImage);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Opens the system chooser with a plain-text SEND intent. No NEW_TASK flag is set here, so the
     * context should be an Activity; starting an activity from another kind of context needs that
     * flag.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Replaces fixed digit runs in text with StringUtils.formatNumber output for the same value;
     * null or empty text is returned as given. Longer literals go before the shorter ones they
     * contain ("30000" before "3000", "20000" before "2000"), so a "30000" in the text is
     * rewritten whole instead of having its first four digits taken by the "3000" rule.
     */
    public static String formatNumbersInText(String text) {
        return !TextUtils.isEmpty(text)
                ? text.replace("50000", StringUtils.formatNumber(50000)).replace("30000", StringUtils.formatNumber(30000))
                .replace("20000", StringUtils.formatNumber(20000)).replace("3000", StringUtils.formatNumber(3000))
                .replace("2000", StringUtils.formatNumber(2000)).replace("1500", StringUtils.formatNumber(1500))
                .replace("1000", StringUtils.formatNumber(1000)) : text;
    }

    /**
     * Runs TrainingDetailAction for trainNoti on the RxJava io scheduler through
     * CommonUtil.runAsyncWithScheduler, keyed by TrainingRepository.class; the item arrives later
     * through callback.
     */
    public static void queryHealthTrainItem(String trainNoti, ResultCallback<HealthTrainItemBean> callback) {
        TrainingRepository trainingRepository = TrainingRepository.getInstance();
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new TrainingDetailAction(trainingRepository, trainNoti, callback), Schedulers.io());
    }

    /**
     * Turns one device counter bean into rows of (menu label, event label, count): 30 fixed rows
     * in a fixed order, after which every row whose count is 0 is removed. reportBuriedPoints maps
     * numeric codes to most of the same label strings, so both paths produce rows of one shape.
     */
    public static List<BuriedPointBean> buildBuriedPointList(IDooPointBean iDooPointBean) {
        // A LinkedList makes each removal through the iterator below a constant-time unlink.
        LinkedList<BuriedPointBean> mergeEvents = new LinkedList<>();
        mergeEvents.add(new BuriedPointBean("表盘主页", "上滑", iDooPointBean.main_operate_up_count));
        mergeEvents.add(new BuriedPointBean("表盘主页", "下滑", iDooPointBean.main_operate_down_count));
        mergeEvents.add(new BuriedPointBean("表盘主页", "左滑", iDooPointBean.main_operate_left_count));
        mergeEvents.add(new BuriedPointBean("表盘主页", "右滑", iDooPointBean.main_operate_right_count));
        mergeEvents.add(new BuriedPointBean("控制中心", "勿扰模式设置", iDooPointBean.control_operate_do_not_disturb_count));
        mergeEvents.add(new BuriedPointBean("控制中心", "夜间模式设置", iDooPointBean.control_operate_night_mode_count));
        mergeEvents.add(new BuriedPointBean("控制中心", "抬腕设置", iDooPointBean.control_operate_up_hand_gesture_count));
        mergeEvents.add(new BuriedPointBean("控制中心", "所有设置入口", iDooPointBean.control_operate_all_set_count));
        mergeEvents.add(new BuriedPointBean("app列表", "运动", iDooPointBean.app_operate_physical_training_count));
        mergeEvents.add(new BuriedPointBean("app列表", "今日活动", iDooPointBean.app_operate_today_overview));
        mergeEvents.add(new BuriedPointBean("app列表", "心率", iDooPointBean.app_operate_heart_rate_count));
        mergeEvents.add(new BuriedPointBean("app列表", "血氧", iDooPointBean.app_operate_spo2));
        mergeEvents.add(new BuriedPointBean("app列表", "冥想", iDooPointBean.app_operate_meditation_count));
        mergeEvents.add(new BuriedPointBean("app列表", "计时器", iDooPointBean.app_operate_countdown_count));
        mergeEvents.add(new BuriedPointBean("app列表", "秒表", iDooPointBean.app_operate_stopwatch_count));
        mergeEvents.add(new BuriedPointBean("app列表", "闹钟", iDooPointBean.app_operate_alarm_count));
        mergeEvents.add(new BuriedPointBean("app列表", "音乐控制", iDooPointBean.app_operate_music_control_count));
        mergeEvents.add(new BuriedPointBean("app列表", "设置", iDooPointBean.app_operate_set_count));
        mergeEvents.add(new BuriedPointBean("设置", "抬腕亮屏", iDooPointBean.set_operate_up_hand_gesture_count));
        mergeEvents.add(new BuriedPointBean("设置", "勿扰模式", iDooPointBean.set_operate_do_not_disturb_count));
        mergeEvents.add(new BuriedPointBean("设置", "夜间模式", iDooPointBean.set_operate_night_mode_count));
        mergeEvents.add(new BuriedPointBean("设置", "省电模式", iDooPointBean.set_operate_low_power_mode_count));
        mergeEvents.add(new BuriedPointBean("设置", "亮度设置", iDooPointBean.set_operate_screen_brightness_set_count));
        mergeEvents.add(new BuriedPointBean("设置", "更换表盘", iDooPointBean.set_operate_change_watch_count));
        mergeEvents.add(new BuriedPointBean("设置", "重启", iDooPointBean.set_operate_reboot_count));
        mergeEvents.add(new BuriedPointBean("设置", "重置", iDooPointBean.set_operate_recover_factory_set_count));
        mergeEvents.add(new BuriedPointBean("设置", "关机", iDooPointBean.set_operate_shut_down_count));
        mergeEvents.add(new BuriedPointBean("设置", "监管信息", iDooPointBean.set_operate_regulatory_information_count));
        mergeEvents.add(new BuriedPointBean("设置", "关于", iDooPointBean.set_operate_about_count));
        mergeEvents.add(new BuriedPointBean("返回上一级", "非表盘界面按键", iDooPointBean.back_operate_virtual_button_count));

        // Removal goes through the iterator, not the list, so the walk does not fail with a
        // concurrent-modification error. Example: if only the up-swipe and the alarm counters are
        // non-zero, the result holds just those two rows, up-swipe first.
        for (Iterator<BuriedPointBean> it = mergeEvents.iterator(); it.hasNext(); ) {
            if (it.next().count == 0) {
                it.remove();
            }
        }
        return mergeEvents;
    }

    /**
     * Converts device-reported summaries into labelled rows and sends them on asynchronously. Each
     * item's menuCode picks a menu label (1000 to 1004) and its eventCode picks an event label
     * independently of the menu; an item is kept only when both labels are non-empty and its count
     * is non-zero. Null or empty input returns before anything is logged.
     */
    public static void reportBuriedPoints(List<ATBuriedPointSummary> summaryList) {
        if (CommonUtil.isEmptyList(summaryList)) {
            return;
        }
        String menuName;
        String eventName;
        LinkedList<BuriedPointBean> pointBeans = new LinkedList<>();
        for (ATBuriedPointSummary summary : summaryList) {
            // Summaries without items are skipped, and elements that are not ATBuriedPointItem are
            // passed over one by one rather than failing the whole batch.
            if (!CommonUtil.isEmptyList(summary.getItems())) {
                for (Object obj : summary.getItems()) {
                    if (obj instanceof ATBuriedPointItem) {
                        ATBuriedPointItem pointItem = (ATBuriedPointItem) obj;
                        int menuCode = pointItem.getMenuCode();
                        // Menu codes outside 1000 to 1004 leave menuName empty, which drops the
                        // item at the final check.
                        if (menuCode != 1000) {
                            if (menuCode != 1001) {
                                if (menuCode != 1002) {
                                    if (menuCode != 1003) {
                                        if (menuCode != 1004) {
                                            menuName = "";
                                        } else {
                                            menuName = "返回上一级";
                                        }
                                    } else {
                                        menuName = "设置";
                                    }
                                } else {
                                    menuName = "app列表";
                                }
                            } else {
                                menuName = "控制中心";
                            }
                        } else {
                            menuName = "表盘主页";
                        }
                        int eventCode = pointItem.getEventCode();
                        eventName = "";
                        // Event code ranges: 0 to 3 swipes, 500 to 503 control-centre entries,
                        // 1000 to 1009 app-list entries, 1500 to 1510 settings entries, 2000 and
                        // 2001 the two back events; every other code keeps the empty label and is
                        // dropped. For example 1007 falls through the 500 switch's default into
                        // the 1000 switch and gets the label buildBuriedPointList uses for the
                        // alarm counter, while 1511 reaches the innermost default and stays empty.
                        if (eventCode == 0) {
                            eventName = "上滑";
                        } else if (eventCode == 1) {
                            eventName = "下滑";
                        } else if (eventCode == 2) {
                            eventName = "左滑";
                        } else if (eventCode == 3) {
                            eventName = "右滑";
                        } else {
                            if (eventCode != 2000) {
                                if (eventCode != 2001) {
                                    switch (eventCode) {
                                        case 500:
                                            eventName = "勿扰模式设置";
                                            break;
                                        case 501:
                                            eventName = "夜间模式设置";
                                            break;
                                        case 502:
                                            eventName = "抬腕设置";
                                            break;
                                        case 503:
                                            eventName = "所有设置入口";
                                            break;
                                        default:
                                            switch (eventCode) {
                                                case 1000:
                                                    eventName = "运动";
                                                    break;
                                                case 1001:
                                                    eventName = "今日活动";
                                                    break;
                                                case 1002:
                                                    eventName = "心率";
                                                    break;
                                                case 1003:
                                                    eventName = "血氧";
                                                    break;
                                                case 1004:
                                                    eventName = "冥想";
                                                    break;
                                                case 1005:
                                                    eventName = "计时器";
                                                    break;
                                                case 1006:
                                                    eventName = "秒表";
                                                    break;
                                                case 1007:
                                                    eventName = "闹钟";
                                                    break;
                                                case 1008:
                                                    eventName = "音乐控制";
                                                    break;
                                                case 1009:
                                                    eventName = "设置";
                                                    break;
                                                default:
                                                    switch (eventCode) {
                                                        case 1500:
                                                            eventName = "抬腕亮屏";
                                                            break;
                                                        case 1501:
                                                            eventName = "勿扰模式";
                                                            break;
                                                        case 1502:
                                                            eventName = "夜间模式";
                                                            break;
                                                        case 1503:
                                                            eventName = "省电模式";
                                                            break;
                                                        case 1504:
                                                            eventName = "亮度设置";
                                                            break;
                                                        case 1505:
                                                            eventName = "震动强度";
                                                            break;
                                                        case 1506:
                                                            eventName = "更换表盘";
                                                            break;
                                                        case 1507:
                                                            eventName = "重启";
                                                            break;
                                                        case 1508:
                                                            eventName = "重置";
                                                            break;
                                                        case 1509:
                                                            eventName = "关机";
                                                            break;
                                                        case 1510:
                                                            eventName = "监管信息";
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                } else {
                                    eventName = "非表盘界面右划";
                                }
                            } else {
                                eventName = "非表盘界面按键";
                            }
                        }
                        // Both labels must resolve and the count must be non-zero; a code pair
                        // that maps on only one side is discarded rather than reported with a
                        // blank label.
                        if (!StringUtils.isEmptyString(menuName) && !StringUtils.isEmptyString(eventName) && pointItem.getCount() != 0) {
                            BuriedPointBean buriedPointBean = new BuriedPointBean();
                            buriedPointBean.menuCode = menuName;
                            buriedPointBean.eventCode = eventName;
                            buriedPointBean.count = pointItem.getCount();
                            pointBeans.add(buriedPointBean);
                        }
                    }
                }
            }
        }
        // The rows are logged before the analytics check, so the log shows them even when nothing
        // is sent.
        DeviceHelper.logObject("设备埋点上报---> ", pointBeans, false);
        String bindDeviceType = DeviceCache.getBindDeviceType();
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        // Dispatch needs at least one row and a live AppUtils.analytics; BuriedPointAction gets
        // the rows with the bound device type as read above, at call time, not when the task runs.
        if (!CommonUtil.isEmptyList(pointBeans) && AppUtils.analytics != null) {
            CommonUtil.runAsyncFlow(String.class, new BuriedPointAction(pointBeans, bindDeviceType));
        }
    }

    /**
     * Builds the ids of the home-page series. 0 comes first when DeviceCache reports stored health
     * data; then come either the ids saved in UserConfigCache or, when none are saved, ids derived
     * from current bindings, which are saved as they are added. Derived ids are 0 for a bound
     * band, 3 for a bound scale and 2 when MachineCache.getIsJumpBind is set. The list may carry 0
     * twice, and an otherwise empty result becomes [0].
     */
    public static List<Integer> getSeriesList() {
        LinkedList<Integer> seriesList = new LinkedList<>();
        boolean isExistData = DeviceCache.isExistHealthyData();
        if (isExistData) {
            seriesList.add(0);
        }
        List<Integer> bindSeriesList = UserConfigCache.getBindSeriesList();
        // Derivation runs only while no ids are saved; once this branch has saved at least one id,
        // later calls read the saved list and no longer follow binding changes.
        if (CommonUtil.isEmptyList(bindSeriesList)) {
            // 1.健康
            boolean binded = ConnectCache.isBinded();
            // 2.体脂
            boolean isBindScale = SportTypeUtils.isScaleType(ScaleCache.getBindType());
            // 3.运动
            boolean showMachine = MachineCache.getIsJumpBind();
            if (binded) {
                seriesList.add(0);
                UserConfigCache.addSeriesListItem(0);
            }
            if (isBindScale) {
                seriesList.add(3);
                UserConfigCache.addSeriesListItem(3);
            }
            if (showMachine) {
                seriesList.add(2);
                UserConfigCache.addSeriesListItem(2);
            }
        } else {
            // Saved ids are appended after any leading 0, keeping the order in which they were
            // saved.
            seriesList.addAll(bindSeriesList);
        }
        // With no data and no bindings the result is [0]; nothing is saved in that case, so the
        // next call derives again.
        if (CommonUtil.isEmptyList(seriesList)) {
            seriesList.add(0);
        }
        AppLogger.logJson("【提示】主页加载的系列视图为---> isExistData ：" + isExistData, seriesList, false);
        return seriesList;
    }

    /**
     * Rebuilds the whole series list through getSeriesList, including its cache writes on the
     * derivation path, only to test whether id 0 is in it.
     */
    public static boolean isHealthSeriesShown() {
        List<Integer> seriesList = getSeriesList();
        Integer healthSeries = 0;
        return seriesList.contains(healthSeries);
    }

    /**
     * Returns whether this package is among the enabled notification listeners; when it is, the
     * call also makes sure NotificationMonitorService is running, so it has a side effect as well
     * as being a check.
     */
    public static boolean checkNotificationPermission(Context context) {
        if (NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            AppHelper.ensureNotificationServiceRunning(context);
            return true;
        }
        return false;
    }

    /**
     * Starts NotificationMonitorService only for a logged-in user with a bound device, and only
     * when the service is not already listed as running.
     */
    public static void ensureNotificationServiceRunning(Context context) {
        if (!DeviceCache.isLogin() || !ConnectCache.isBinded()) {
            AppLogger.logError("【注意】没有登录或者没有绑定设备，不能开启NotificationMonitorService。", true);
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        if (activityManager != null) {
            // Scans up to 1000 running-service entries by class name; on recent Android versions
            // getRunningServices reports only the caller's own services, which is all this
            // comparison needs.
            ArrayList<ActivityManager.RunningServiceInfo> runningServices = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(1000);
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(NotificationMonitorService.class.getName())) {
                    isRunning = true;
                    break;
                }
            }
        }
        // The running flag is recorded through AppUtils before the decision, so the log shows the
        // state on both paths.
        AppUtils.setFlagWithBool("通知服务NotificationMonitorService是否在运行 ---> ", isRunning, false);
        if (isRunning) {
            return;
        }
        try {
            // Start first, then disable and re-enable the component with DONT_KILL_APP; the toggle
            // resets the component's enabled state without stopping the app process.
            context.startService(new Intent(context, NotificationMonitorService.class));
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AppLogger.logInfo("----------激活通知服务------------", false);
        } catch (Exception e) {
            DeviceHelper.logObject("NotificationMonitorService--启动报错了---> ", e, true);
            e.printStackTrace();
        }
    }

    /**
     * Width of the last cloud dial listed by the current device session, or 130 when the list is
     * null or empty; getClockFaceHeight reads the same position. Needs a current device with a
     * session, as neither is checked for null.
     */
    public static int getClockFaceWidth() {
        List itemList = DeviceManager.getInstance().getCurrentDevice().getDeviceSession().getCloudDials();
        return itemList != null && itemList.size() > 0 ? ((ClockFaceItem) itemList.get(itemList.size() - 1)).width : 130;
    }

    /**
     * Same rule as getClockFaceWidth: the last item's height, or 130 when the session lists no
     * cloud dials.
     */
    public static int getClockFaceHeight() {
        List itemList = DeviceManager.getInstance().getCurrentDevice().getDeviceSession().getCloudDials();
        return itemList != null && itemList.size() > 0 ? ((ClockFaceItem) itemList.get(itemList.size() - 1)).height : 130;
    }

    /**
     * Sets the display state code of a dial item from the list it is in (installed when
     * isInstallItem, downloaded otherwise), whether an update exists and whether it is the active
     * face. The first block picks a base state and the cloud block may replace it; later
     * assignments win, so the order below is the priority order: active with update 9, active 5,
     * update only 8.
     */
    public static void updateDialState(ClockFaceItem item, boolean isInstallItem) {
        if (isInstallItem) {
            // Installed items start at 1 only when the session menu is enabled and the item is a
            // cloud face; every other installed item starts at 3, and every downloaded item at 1.
            if (DeviceManager.getInstance().getCurrentDevice().getDeviceSession().isMenuEnabled()) {
                if (item.isCloudFaceOrInsertCloudFace()) {
                    item.setState(1);
                } else {
                    item.setState(3);
                }
            } else {
                item.setState(3);
            }
        } else {
            item.setState(1);
        }
        // Cloud faces ask their DialCloudBean about updates: installed items use
        // installedDialHasUpdate, downloaded ones downloadedDialHasUpdate; an item with no bean
        // has no update.
        if (item.isCloudFaceOrInsertCloudFace()) {
            boolean versionUpdate = false;
            DialCloudBean cloudItem = item.clockCloudItem;
            if (cloudItem != null) {
                if (isInstallItem) {
                    versionUpdate = cloudItem.installedDialHasUpdate();
                } else {
                    versionUpdate = cloudItem.downloadedDialHasUpdate();
                }
            }
            if (!versionUpdate) {
                // Without an update, a state-1 item that needs no file to install moves to 3.
                // Example: the inserted face from getInsertCloudFaceItem has isInstallNeedFile
                // false, so in the downloaded list it goes from 1 to 3.
                if (!item.isInstallNeedFile && item.getState() == 1) {
                    item.setState(3);
                }
            }
            // The active-face checks run last and override everything above. Example: an installed
            // cloud face with the menu enabled, an update and a match to the current dial ends at
            // 9; with no update it ends at 5; not active but with an update it ends at 8.
            if (isClockFaceActive(item)) {
                if (versionUpdate) {
                    item.setState(9);
                } else {
                    item.setState(5);
                }
            } else if (versionUpdate) {
                item.setState(8);
            }
        } else {
            // Faces that are not cloud faces never get update states; only the active one changes,
            // to 5, and the rest keep their base state.
            if (isClockFaceActive(item)) {
                item.setState(5);
            }
        }
    }

    /**
     * Compares an item with the dial stored in DeviceSetCache, returning false when none is
     * stored. A cloud or local-cloud current dial is matched by dialId for E22 items and by
     * subStyle, clock type or skin id otherwise; any other current dial is matched by clock type
     * and dialStyle value.
     */
    public static boolean isClockFaceActive(ClockFaceItem item) {
        ClockDialBean clockBean = DeviceSetCache.getClockDial();
        if (clockBean == null) {
            return false;
        }
        if (clockBean.isCloudOrLocalCloudFace()) {
            // SelroVikType.isE22Device is asked about the item's own deviceType; dialId is
            // compared ignoring case, and an empty item dialId never matches.
            if (SelroVikType.isE22Device(item.deviceType)) {
                if (!TextUtils.isEmpty(item.dialId) && item.dialId.equalsIgnoreCase(clockBean.dialId)) {
                    return true;
                }
            } else {
                // Equal non-zero sub styles match outright; when both are 0 the clock types must
                // match too. Example: current subStyle 0 with clockType 3 against an item with
                // subStyle 0 and clockType 1 fails this test.
                int subStyle = clockBean.subStyle;
                // 如果子表盘id为0，则根据表盘风格去判断是否当前使用的
                if (subStyle == item.subStyle
                        && (subStyle != 0 || clockBean.clockType == item.clockType)) {
                    return true;
                }
                // Items carrying a cloud bean get a second test: the bean's skin id, parsed by
                // DeviceHelper.skinIdToInt, may equal the current subStyle. One fixed pairing also
                // matches: current subStyle 16778497 against a skin id that parses to 16777217.
                if (item.clockCloudItem != null) {
                    int ccid = DeviceHelper.skinIdToInt(item.clockCloudItem.skin_id);
                    int currentSubStyle = clockBean.subStyle;
                    if (ccid == currentSubStyle || item.subStyle == currentSubStyle
                            || currentSubStyle == 16778497 && DeviceHelper.skinIdToInt(item.clockCloudItem.skin_id) == 16777217) {
                        return true;
                    }
                }
            }
        } else {
            // For other current dials the dialStyle values must be equal. With equal clock types
            // that is the whole test; with different ones it also needs the current clockType to
            // be 0 or less, or the item's clockType to be 5. Example: current clockType 0 and item
            // clockType 2 with the same dialStyle value match; current 1 and item 2 do not.
            int clockType = clockBean.clockType;
            int itemClockType = item.clockType;
            if (clockType != itemClockType
                    ? (clockType <= 0 || itemClockType == 5) && clockBean.dialStyle.getValue() == item.index.getValue()
                    : clockBean.dialStyle.getValue() == item.index.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts through DeviceHelper with the facade's sort manager, then writes the face into the
     * stored ClockDialBean via applyFaceToClockDial; returns null when no dial is stored.
     */
    public static ClockDialBean toClockDialBean(DialCloudBean cloudBean) {
        return AppHelper.applyFaceToClockDial(DeviceHelper.toClockFaceItem(cloudBean, DeviceFacade.getDialSortManager()));
    }

    /**
     * The same conversion as toClockDialBean, without touching the stored dial.
     */
    public static ClockFaceItem toClockFaceItem(DialCloudBean cloudBean) {
        return DeviceHelper.toClockFaceItem(cloudBean, DeviceFacade.getDialSortManager());
    }

    /**
     * Writes the given face into the ClockDialBean that DeviceSetCache.getClockDial returns and
     * returns that bean; nothing here saves it back. A null item or a missing stored dial returns
     * the stored value untouched, which may be null.
     */
    public static ClockDialBean applyFaceToClockDial(ClockFaceItem item) {
        ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
        if (item == null || clockDialBean == null) {
            return clockDialBean;
        }
        // dialId is copied for both kinds of face, even when it is empty or null.
        clockDialBean.dialId = item.dialId;
        if (item.isCloudFaceOrInsertCloudFace()) {
            // Cloud faces force clockType 3 and take filePath from a conversion of their cloud
            // bean with the item's dialStyle. The new subStyle is the skin id as an int, or the
            // item's own subStyle when the item has no bean.
            DialStyle dialStyle = clockDialBean.dialStyle = item.index;
            clockDialBean.clockType = 3;
            int subStyle = 0;
            if (item.clockCloudItem != null) {
                clockDialBean.filePath = DeviceHelper.toClockFaceItem(item.clockCloudItem, dialStyle).filePath;
                subStyle = DeviceHelper.skinIdToInt(item.clockCloudItem.skin_id);
            }
            // 如果子表盘id为0 取当前面id作为子表盘id
            clockDialBean.subStyle = subStyle == 0 ? item.subStyle : subStyle;
        } else if (!item.isCloudFaceOrInsertCloudFace()) {
            // Faces that are not cloud faces copy only dialStyle and clockType; subStyle and
            // filePath keep their earlier values.
            clockDialBean.dialStyle = item.index;
            clockDialBean.clockType = item.clockType;
        }
        return clockDialBean;
    }

    /**
     * Starts a one-off CloudDialCompatSync for the stored current dial when it has a non-zero
     * clockType, a bound device type and MAC are present, and CloudDialCache does not yet report
     * the old dial data as compatible. A missing type or MAC only logs both values.
     */
    public static void checkCompatibleCloudDial() {
        CloudDialRecordManager cloudDialManager2 = CloudDialRecordManager.getInstance();
        ClockDialBean clockDial = DeviceSetCache.getClockDial();
        if (clockDial != null && clockDial.clockType != 0) {
            if (!TextUtils.isEmpty(DeviceCache.getBindDeviceType()) && !TextUtils.isEmpty(DeviceCache.getBindMac())) {
                if (!CloudDialCache.isCompatibleOldCurDialData()) {
                    DeviceHelper.logObject("\u4e91\u8868\u76d8\u517c\u5bb9\u5f53\u524d\u8868\u76d8", clockDial, false);
                    // The sync gets the dial read at the top of this method, so it works on the
                    // dial as it stood at this call.
                    CommonUtil.runAsync(new CloudDialCompatSync(cloudDialManager2, clockDial));
                }
            } else {
                AppLogger.logInfo("\u4e91\u8868\u76d8\u517c\u5bb9\u6570\u636e\u5e93 \u6570\u636e\u7f3a\u5931 deviceType ="
                        + DeviceCache.getBindDeviceType() + ";d_mac=" + DeviceCache.getBindMac(), false);
            }
        }
    }

    /**
     * Loads the installed faces for the bound device. The built-in faces come from DeviceFacade,
     * and the stored sort for the bound MAC and type picks the path: with no sort or an empty sort
     * string the built-in faces are marked installed and returned as they are; otherwise the cloud
     * beans for the sorted ids are fetched, and CloudFaceInsertCallback merges them with the
     * built-in faces before calling back.
     */
    public static void loadInstalledCloudDials(ResultCallback<List<ClockFaceItem>> callback) {
        List internalFaces = DeviceFacade.getClockFaces();
        DeviceHelper.logObject("云表盘获取已安装 内置数据", internalFaces, false);
        DialSortManager dialSortManager = DialSortManager.getInstance();
        // The sort lookup uses the bound MAC and device type as read at this call.
        dialSortManager.querySort(DeviceCache.getBindMac(), DeviceCache.getBindDeviceType(), new ResultCallback<HbCloudDialSort>() {
            @Override
            public void onResult(HbCloudDialSort sort) {
                if (sort == null || TextUtils.isEmpty(sort.sort)) {
                    if (callback != null)
                        callback.onResult(markCloudDialsInstalled(internalFaces, AppHelper.getClockFaceWidth(), AppHelper.getClockFaceHeight()));
                } else {
                    DeviceHelper.logObject("云表盘获取已安装 排序", sort, false);
                    CloudDialRecordManager.getInstance().getDialCloudBeans(DeviceCache.getBindDeviceType(), DeviceHelper.getSortedDialIds(sort),
                            new CloudFaceInsertCallback(internalFaces, callback));
                }
            }
        });
    }

    /**
     * Pages through downloaded cloud dials of one skinType on a background task. Each page's beans
     * become ClockFaceItems, the session's inserted cloud face goes first on the page requested
     * with an empty skinId, and the page is marked as downloaded before callback receives it with
     * its index.
     */
    public static void loadCloudDialList(String skinId, int pageSize, String skinType, IndexedCallback<List<ClockFaceItem>> callback) {
        CloudDialRecordManager manager2 = CloudDialRecordManager.getInstance();
        final IndexedCallback<List<DialCloudBean>> dialCloudBeanCallback = new IndexedCallback<List<DialCloudBean>>() {
            @Override
            public void onIndexed(int index, List<DialCloudBean> cloudList) {
                List<ClockFaceItem> clockFaces = new ArrayList<>();
                // An empty page posts CloudDialLoadCallback to the UI thread with an empty list
                // and skips the index change and the state marking below.
                if (cloudList == null || cloudList.size() <= 0) {
                    SportTypeUtils.runOnUiThread(new CloudDialLoadCallback(callback, clockFaces));
                    return;
                }
                List skinIds = DeviceManager.getInstance().getCurrentDevice().getDeviceSession().getExtraItems();
                for (int i = 0; i < cloudList.size(); i++) {
                    // Skins listed in the session's extra items are marked not deletable, every
                    // other skin deletable; getExtraItems must return a list here.
                    cloudList.get(i).canDelete = !skinIds.contains(cloudList.get(i).skin_id);
                    clockFaces.add(DeviceHelper.toClockFaceItem(cloudList.get(i), DeviceFacade.getDialSortManager()));
                }
                ClockFaceItem insertItem = getInsertCloudFaceItem();
                // index is raised by 1 whenever an inserted face exists, on every page, while the
                // face itself is added only on the page requested with an empty skinId.
                if (insertItem != null) {
                    index += 1;
                    if (TextUtils.isEmpty(skinId)) {
                        clockFaces.add(0, insertItem);
                        // Keeps the page at pageSize: with pageSize 10 and ten fetched dials, the
                        // inserted face makes 11 and the last fetched dial is dropped.
                        if (clockFaces.size() > pageSize) {
                            clockFaces.remove(clockFaces.size() - 1);
                        }
                    }
                }
                if (callback != null) {
                    // Width and height are read again for each page from the session's last cloud
                    // dial.
                    List downloadedFaces = AppHelper.markCloudDialsDownloaded(clockFaces, AppHelper.getClockFaceWidth(), AppHelper.getClockFaceHeight());
                    AppLogger.logInfo("云表盘已下载 count=" + index, false);
                    callback.onIndexed(index, downloadedFaces);
                }
            }
        };
        CommonUtil.runAsync(new CloudDialDownloadedList(manager2, skinType, skinId, pageSize, dialCloudBeanCallback));
    }

    /**
     * Finds the first session cloud dial with clockType 3 and returns it, or null when there is
     * none. When that item has no cloud bean it gets a new one (canDelete false, isSupport true)
     * and isInstallNeedFile is set false; the item is changed in place, so later calls find the
     * bean present and skip this step.
     */
    public static ClockFaceItem getInsertCloudFaceItem() {
        List clockFaces = DeviceManager.getInstance().getCurrentDevice().getDeviceSession().getCloudDials();
        ClockFaceItem cloudFaceItem = null;
        if (clockFaces != null) {
            for (int i = 0; i < clockFaces.size(); i++) {
                if (((ClockFaceItem) clockFaces.get(i)).clockType == 3) {
                    cloudFaceItem = (ClockFaceItem) clockFaces.get(i);
                    break;
                }
            }
        }
        if (cloudFaceItem != null && cloudFaceItem.clockCloudItem == null) {
            DialCloudBean clockCloudBean = new DialCloudBean();
            clockCloudBean.canDelete = false;
            clockCloudBean.isSupport = true;
            cloudFaceItem.isInstallNeedFile = false;
            cloudFaceItem.clockCloudItem = clockCloudBean;
        }
        return cloudFaceItem;
    }

    /**
     * Sets size and downloaded-list state on each item in place and returns the same list; a null
     * or empty list is replaced by a new empty ArrayList, so callers never get null.
     */
    public static List markCloudDialsDownloaded(List list, int clockWidth, int clockHeight) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                ClockFaceItem clockFaceItem = (ClockFaceItem) list.get(i);
                clockFaceItem.width = clockWidth;
                clockFaceItem.height = clockHeight;
                // 已下载未安装表盘项
                updateDialState(clockFaceItem, false);
            }
            DeviceHelper.logObject("云表盘已下载列表", list, false);
        }
        return list;
    }

    /**
     * Installed-list counterpart of markCloudDialsDownloaded, with one difference: a null or empty
     * input returns null rather than an empty list.
     */
    public static List markCloudDialsInstalled(List list, int clockWidth, int clockHeight) {
        if (list == null || list.size() == 0) {
            list = null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                ClockFaceItem clockFaceItem = (ClockFaceItem) list.get(i);
                clockFaceItem.setState(3);
                clockFaceItem.width = clockWidth;
                clockFaceItem.height = clockHeight;
                AppHelper.updateDialState(clockFaceItem, true);
            }
            DeviceHelper.logObject("云表盘已安装列表", list, false);
        }
        return list;
    }

    /**
     * Records a successful install of dialBean for the bound device. With a skin id that is not a
     * session extra item, it saves a user record (status 3 when applied, 4 otherwise) through a
     * background DialUserStatusTask and, when applied, moves the skin to the front of the stored
     * sort and logs an analytics event. An applied bean with an empty skin id instead clears the
     * stored sort for the bound MAC and type.
     */
    public static void onCloudDialInstalled(DialCloudBean dialBean, boolean applied) {
        DeviceHelper.logObject("\u4e91\u8868\u76d8\u5b89\u88c5\u6210\u529f", dialBean, false);
        if (dialBean != null && !TextUtils.isEmpty(dialBean.skin_id)) {
            // Skins the session lists as extra items are neither recorded nor re-sorted.
            if (DeviceManager.getInstance().getCurrentDevice().getDeviceSession().getExtraItems().contains(dialBean.skin_id)) {
                return;
            }
            HbCloudDialUser user = new HbCloudDialUser();
            user.deviceType = DeviceCache.getBindDeviceType();
            // isUpLoad 0 leaves the record marked for a later upload; installVer and localVer both
            // take the installed version.
            user.isUpLoad = 0;
            if (applied) {
                user.status = 3;
            } else {
                user.status = 4;
            }
            user.installVer = user.localVer = dialBean.version;
            user.skin_id = dialBean.skin_id;
            user.fwId = DeviceCache.getBindDeviceId();
            user.dial_skin_id = dialBean.dial_skin_id;
            CloudDialManager cloudDialManager = CloudDialManager.getInstance();
            // The task needs a callback, but its Boolean result is ignored, so a failed save is
            // not reported anywhere here.
            ResultCallback<Boolean> statusCallback = new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // the result is not used
                }
            };
            CommonUtil.runAsync(new DialUserStatusTask(cloudDialManager, user, statusCallback));
            if (applied) {
                DialSortManager.getInstance().querySort(DeviceCache.getBindMac(), DeviceCache.getBindDeviceType(), new ResultCallback<HbCloudDialSort>() {
                    @Override
                    public void onResult(HbCloudDialSort sort) {
                        DeviceHelper.logObject("\u4e91\u8868\u76d8\u5b89\u88c5\u6210\u529f\u66f4\u65b0\u6392\u5e8f", sort, false);
                        DialSortManager dialSortManager = DialSortManager.getInstance();
                        String skinId = dialBean.skin_id;
                        // With no stored sort a new one is built for the bound type and MAC, so
                        // this path always ends with a sort to hand on.
                        if (sort == null) {
                            sort = new HbCloudDialSort();
                            sort.deviceType = DeviceCache.getBindDeviceType();
                            sort.d_mac = DeviceCache.getBindMac();
                        }
                        // isUpload 0 marks the rebuilt sort as not yet uploaded.
                        sort.isUpload = 0;
                        List<String> sortedIds = DeviceHelper.getSortedDialIds(sort);
                        // The cast needs DeviceHelper.getSortedDialIds to return an ArrayList;
                        // idList and sortedIds are the same object, so the join below sees these
                        // edits.
                        ArrayList<String> idList = (ArrayList<String>) sortedIds;
                        if (idList.size() == 0) {
                            sort.sort = skinId;
                        } else {
                            int size = idList.size();
                            // Walks from the end so removals do not shift entries still to be
                            // visited. Copies of skinId and empty entries are always removed;
                            // other ids are removed too when StringUtils.parseNumber(skinId) is
                            // positive. Example: ids [a, b, x] with skin x whose parse is not
                            // positive become [x, a, b]; with skin 12 parsing to 12, every old id
                            // goes and the result is [12].
                            while (--size >= 0) {
                                if (!idList.get(size).equals(skinId) && !idList.get(size).equals("")) {
                                    if (StringUtils.parseNumber(skinId) > 0) {
                                        idList.remove(size);
                                    }
                                    continue;
                                }
                                idList.remove(size);
                            }
                            idList.add(0, skinId);
                            sort.sort = StringUtils.joinList(sortedIds);
                        }
                        DeviceHelper.logObject("\u91cd\u65b0\u6392\u5e8f\u8868\u76d8 sortAdd", sort, false);
                        // The rebuilt sort goes to removeSort with a NoopBooleanCallback, so the
                        // outcome is not checked here.
                        dialSortManager.removeSort(sort, new NoopBooleanCallback(this));
                    }
                });
                // Logged as event type 1 in logCloudDialEvent, with typeId turned into a string.
                logCloudDialEvent(user.skin_id, "" + dialBean.typeId, 1);
            }
            return;
        }
        // Reached only with a null bean or an empty skin id; an applied bean with an empty skin id
        // clears the stored sort, and a null bean does nothing.
        if (dialBean != null && applied) {
            DialSortManager dialSortManager = DialSortManager.getInstance();
            String bindMac = DeviceCache.getBindMac();
            String bindDeviceType = DeviceCache.getBindDeviceType();
            CommonUtil.runAsync(new DeleteDialSortTask(dialSortManager, bindMac, bindDeviceType, null));
        }
    }

    /**
     * Sends up to two analytics events per call, one carrying skinId and one carrying typeId, each
     * skipped when its value is empty. eventType 1, 2 and 3 choose different parameter keys; any
     * other type sends nothing but still writes the local log line. The event name joins a fixed
     * prefix with the bound device type read at call time.
     */
    public static void logCloudDialEvent(String skinId, String typeId, int eventType) {
        if (eventType == 1) {
            if (!TextUtils.isEmpty(skinId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u8bbe\u7f6e\u8868\u76d8\u540d\u79f0", skinId);
            }
            if (!TextUtils.isEmpty(typeId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u8bbe\u7f6e\u8868\u76d8\u7c7b\u578b", typeId);
            }
        } else if (eventType == 2) {
            if (!TextUtils.isEmpty(skinId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u5220\u9664\u5b89\u88c5\u7c7b\u578b", skinId);
            }
            if (!TextUtils.isEmpty(typeId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u5220\u9664\u5b89\u88c5\u540d\u79f0", typeId);
            }
        } else if (eventType == 3) {
            if (!TextUtils.isEmpty(skinId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u5220\u9664\u4e0b\u8f7d\u7c7b\u578b", skinId);
            }
            if (!TextUtils.isEmpty(typeId)) {
                logAnalyticsEventString("\u4e91\u8868\u76d8" + DeviceCache.getBindDeviceType(),
                        "\u5220\u9664\u4e0b\u8f7d\u540d\u79f0", typeId);
            }
        }
        AppLogger.logInfo("\u4e91\u8868\u76d8\u7edf\u8ba1 skin_id=" + skinId + ";typeId=" + typeId + ";eventType="
                + eventType + ";deviceType=" + DeviceCache.getBindDeviceType(), false);
    }

    /**
     * Sends the int code through logDeviceErrorCode as its decimal string.
     */
    public static void logDeviceError(int errorCode) {
        logDeviceErrorCode("" + errorCode);
    }

    /**
     * Does nothing, not even the local error log, while AppUtils.analytics is null; otherwise logs
     * and sends one event whose name carries the build flavor and whose bundle holds the code
     * under the key "code".
     */
    public static void logDeviceErrorCode(String errorCode) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        if (AppUtils.analytics == null) {
            return;
        }
        AppLogger.logError("设备异常---errorCode : " + errorCode, true);
        Bundle bundle = new Bundle();
        bundle.putString("code", errorCode);
        String eventName = "设备异常" + AppFlavor.getFlavor();
        AppUtils.analytics.logEvent(eventName, bundle);
    }

    /**
     * Forwards to FirebaseAnalytics.setCurrentScreen with no class override; a null analytics
     * instance makes it a no-op.
     */
    public static void setCurrentScreen(Activity activity, String screenName) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        FirebaseAnalytics firebaseAnalytics = AppUtils.analytics;
        if (firebaseAnalytics == null) {
            return;
        }
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Logs and sets one analytics user property; the whole call is skipped while
     * AppUtils.analytics is null.
     */
    public static void setUserProperty(String key, String value) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        if (AppUtils.analytics == null) {
            return;
        }
        AppLogger.logInfo("setUserProperty key=" + key + ";value=" + value, false);
        AppUtils.analytics.setUserProperty(key, value);
    }

    /**
     * Sends the event with an empty parameter bundle, or nothing while analytics is null.
     */
    public static void logAnalyticsEvent(String eventName) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        if (AppUtils.analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        AppUtils.analytics.logEvent(eventName, bundle);
    }

    /**
     * value goes through String.valueOf, so a null value is sent as the text "null" rather than
     * left out.
     */
    public static void logAnalyticsEventString(String eventName, String key, String value) {
        boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;
        if (AppUtils.analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(key, String.valueOf(value));
        AppUtils.analytics.logEvent(eventName, bundle);
    }

    /**
     * Ids are grouped by hundreds: 100–102, 200–203, 300–307, 400–406, 500–502, 600–603 and
     * 700–704; any other id falls back to the app logo. getAchievementGrayIconRes,
     * getAchievementName, getAchievementSimpleName and getAchievementDesc switch on the same ids,
     * so a new achievement needs a case in all five.
     */
    public static int getAchievementIconRes(int achievementId) {
        switch (achievementId) {
            case 100:
                return R.mipmap.perfect_7;
            case 101:
                return R.mipmap.perfect_14;
            case 102:
                return R.mipmap.perfect_28;
            case 200:
                return R.mipmap.continuous_recording_4w;
            case 201:
                return R.mipmap.continuous_recording_12w;
            case 202:
                return R.mipmap.continuous_recording_24w;
            case 203:
                return R.mipmap.continuous_recording_52w;
            case 300:
                return R.mipmap.milestone_4w;
            case 301:
                return R.mipmap.milestone_12w;
            case 302:
                return R.mipmap.milestone_24w;
            case 303:
                return R.mipmap.milestone_52w;
            case 304:
                return R.mipmap.milestone_104w;
            case 305:
                return R.mipmap.milestone_156w;
            case 306:
                return R.mipmap.milestone_260w;
            case 307:
                return R.mipmap.milestone_520w;
            case 400:
                return R.mipmap.milestone_100d;
            case 401:
                return R.mipmap.milestone_200d;
            case 402:
                return R.mipmap.milestone_300d;
            case 403:
                return R.mipmap.milestone_500d;
            case 404:
                return R.mipmap.milestone_1000d;
            case 405:
                return R.mipmap.milestone_1500d;
            case 406:
                return R.mipmap.milestone_3000d;
            case 500:
                return R.mipmap.step_bronze;
            case 501:
                return R.mipmap.step_silver;
            case 502:
                return R.mipmap.step_gold;
            case 600:
                return R.mipmap.burneds_bronze;
            case 601:
                return R.mipmap.burneds_silve_1500;
            case 602:
                return R.mipmap.burneds_silve_2000;
            case 603:
                return R.mipmap.burneds_gold;
            case 700:
                return R.mipmap.run_bronze;
            case 701:
                return R.mipmap.run_silver_5;
            case 702:
                return R.mipmap.run_silver_7;
            case 703:
                return R.mipmap.run_gold_10;
            case 704:
                return R.mipmap.run_gold_20;
            default:
                return R.drawable.app_logo;
        }
    }

    /**
     * Levels 1 to 7 each have an icon; 0, negatives and anything above 7 get the level-1 icon.
     */
    public static int getLevelIconRes(int level) {
        switch (level) {
            case 1:
                return R.mipmap.level_white;
            case 2:
                return R.mipmap.level_yellow;
            case 3:
                return R.mipmap.level_orange;
            case 4:
                return R.mipmap.level_green;
            case 5:
                return R.mipmap.level_blue;
            case 6:
                return R.mipmap.level_purple;
            case 7:
                return R.mipmap.level_black;
            default:
                return R.mipmap.level_white;
        }
    }

    /**
     * Greyed counterpart of getAchievementIconRes with the same ids and the same app-logo
     * fallback; from id 500 up the grey images are resources with different names, not the _g
     * variants.
     */
    public static int getAchievementGrayIconRes(int achievementId) {
        switch (achievementId) {
            case 100:
                return R.mipmap.perfect_7_g;
            case 101:
                return R.mipmap.perfect_14_g;
            case 102:
                return R.mipmap.perfect_28_g;
            case 200:
                return R.mipmap.continuous_recording_4w_g;
            case 201:
                return R.mipmap.continuous_recording_12w_g;
            case 202:
                return R.mipmap.continuous_recording_24w_g;
            case 203:
                return R.mipmap.continuous_recording_52w_g;
            case 300:
                return R.mipmap.milestone_4w_g;
            case 301:
                return R.mipmap.milestone_12w_g;
            case 302:
                return R.mipmap.milestone_24w_g;
            case 303:
                return R.mipmap.milestone_52w_g;
            case 304:
                return R.mipmap.milestone_104w_g;
            case 305:
                return R.mipmap.milestone_156w_g;
            case 306:
                return R.mipmap.milestone_260w_g;
            case 307:
                return R.mipmap.milestone_520w_g;
            case 400:
                return R.mipmap.milestone_100d_g;
            case 401:
                return R.mipmap.milestone_200d_g;
            case 402:
                return R.mipmap.milestone_300d_g;
            case 403:
                return R.mipmap.milestone_500d_g;
            case 404:
                return R.mipmap.milestone_1000d_g;
            case 405:
                return R.mipmap.milestone_1500d_g;
            case 406:
                return R.mipmap.milestone_3000d_g;
            case 500:
                return R.mipmap.step_2w;
            case 501:
                return R.mipmap.step_3w;
            case 502:
                return R.mipmap.step_5w;
            case 600:
                return R.mipmap.burneds_1k;
            case 601:
                return R.mipmap.burneds_15k;
            case 602:
                return R.mipmap.burneds_2k;
            case 603:
                return R.mipmap.burneds_3k;
            case 700:
                return R.mipmap.run_3;
            case 701:
                return R.mipmap.run_5;
            case 702:
                return R.mipmap.run_7;
            case 703:
                return R.mipmap.run_10;
            case 704:
                return R.mipmap.run_20;
            default:
                return R.drawable.app_logo;
        }
    }

    /**
     * A null context falls back to CommonUtil.application; unknown ids give an empty string, not a
     * generic label.
     */
    public static String getAchievementName(Context context, int achievementId) {
        if (context == null) {
            context = CommonUtil.application;
        }
        switch (achievementId) {
            case 100:
                return context.getString(R.string.achievement_perfect_weeks_1);
            case 101:
                return context.getString(R.string.achievement_perfect_weeks_2);
            case 102:
                return context.getString(R.string.achievement_perfect_weeks_4);
            case 200:
                return context.getString(R.string.achievement_continue_weeks_4);
            case 201:
                return context.getString(R.string.achievement_continue_weeks_12);
            case 202:
                return context.getString(R.string.achievement_continue_weeks_24);
            case 203:
                return context.getString(R.string.achievement_continue_weeks_52);
            case 300:
                return context.getString(R.string.achievement_perfect_training_weeks_4);
            case 301:
                return context.getString(R.string.achievement_perfect_training_weeks_12);
            case 302:
                return context.getString(R.string.achievement_perfect_training_weeks_24);
            case 303:
                return context.getString(R.string.achievement_perfect_training_weeks_52);
            case 304:
                return context.getString(R.string.achievement_perfect_training_weeks_104);
            case 305:
                return context.getString(R.string.achievement_perfect_training_weeks_156);
            case 306:
                return context.getString(R.string.achievement_perfect_training_weeks_260);
            case 307:
                return context.getString(R.string.achievement_perfect_training_weeks_520);
            case 400:
                return context.getString(R.string.achievement_perfect_training_days_100);
            case 401:
                return context.getString(R.string.achievement_perfect_training_days_200);
            case 402:
                return context.getString(R.string.achievement_perfect_training_days_300);
            case 403:
                return context.getString(R.string.achievement_perfect_training_days_500);
            case 404:
                return context.getString(R.string.achievement_perfect_training_days_1000);
            case 405:
                return context.getString(R.string.achievement_perfect_training_days_1500);
            case 406:
                return context.getString(R.string.achievement_perfect_training_days_3000);
            case 500:
                return context.getString(R.string.achievement_challenge_steps_2_ten_thousand);
            case 501:
                return context.getString(R.string.achievement_challenge_steps_3_ten_thousand);
            case 502:
                return context.getString(R.string.achievement_challenge_steps_5_ten_thousand);
            case 600:
                return context.getString(R.string.achievement_challenge_calorie_1000);
            case 601:
                return context.getString(R.string.achievement_challenge_calorie_1500);
            case 602:
                return context.getString(R.string.achievement_challenge_calorie_2000);
            case 603:
                return context.getString(R.string.achievement_challenge_calorie_3000);
            case 700:
                return context.getString(R.string.achievement_challenge_distance_3);
            case 701:
                return context.getString(R.string.achievement_challenge_distance_5);
            case 702:
                return context.getString(R.string.achievement_challenge_distance_7);
            case 703:
                return context.getString(R.string.achievement_challenge_distance_10);
            case 704:
                return context.getString(R.string.achievement_challenge_distance_20);
            default:
                return "";
        }
    }

    /**
     * Short-name variant with the same null-context fallback and the same empty result for unknown
     * ids.
     */
    public static String getAchievementSimpleName(Context context, int achievementId) {
        if (context == null) {
            context = CommonUtil.application;
        }
        switch (achievementId) {
            case 100:
                return context.getString(R.string.achievement_perfect_weeks_1_simple);
            case 101:
                return context.getString(R.string.achievement_perfect_weeks_2_simple);
            case 102:
                return context.getString(R.string.achievement_perfect_weeks_4_simple);
            case 200:
                return context.getString(R.string.achievement_continue_weeks_4_simple);
            case 201:
                return context.getString(R.string.achievement_continue_weeks_12_simple);
            case 202:
                return context.getString(R.string.achievement_continue_weeks_24_simple);
            case 203:
                return context.getString(R.string.achievement_continue_weeks_52_simple);
            case 300:
                return context.getString(R.string.achievement_perfect_training_weeks_4_simple);
            case 301:
                return context.getString(R.string.achievement_perfect_training_weeks_12_simple);
            case 302:
                return context.getString(R.string.achievement_perfect_training_weeks_24_simple);
            case 303:
                return context.getString(R.string.achievement_perfect_training_weeks_52_simple);
            case 304:
                return context.getString(R.string.achievement_perfect_training_weeks_104_simple);
            case 305:
                return context.getString(R.string.achievement_perfect_training_weeks_156_simple);
            case 306:
                return context.getString(R.string.achievement_perfect_training_weeks_260_simple);
            case 307:
                return context.getString(R.string.achievement_perfect_training_weeks_520_simple);
            case 400:
                return context.getString(R.string.achievement_perfect_training_days_100_simple);
            case 401:
                return context.getString(R.string.achievement_perfect_training_days_200_simple);
            case 402:
                return context.getString(R.string.achievement_perfect_training_days_300_simple);
            case 403:
                return context.getString(R.string.achievement_perfect_training_days_500_simple);
            case 404:
                return context.getString(R.string.achievement_perfect_training_days_1000_simple);
            case 405:
                return context.getString(R.string.achievement_perfect_training_days_1500_simple);
            case 406:
                return context.getString(R.string.achievement_perfect_training_days_3000_simple);
            case 500:
                return context.getString(R.string.achievement_challenge_steps_2_ten_thousand_simple);
            case 501:
                return context.getString(R.string.achievement_challenge_steps_3_ten_thousand_simple);
            case 502:
                return context.getString(R.string.achievement_challenge_steps_5_ten_thousand_simple);
            case 600:
                return context.getString(R.string.achievement_challenge_calorie_1000_simple);
            case 601:
                return context.getString(R.string.achievement_challenge_calorie_1500_simple);
            case 602:
                return context.getString(R.string.achievement_challenge_calorie_2000_simple);
            case 603:
                return context.getString(R.string.achievement_challenge_calorie_3000_simple);
            case 700:
                return context.getString(R.string.achievement_challenge_distance_3_simple);
            case 701:
                return context.getString(R.string.achievement_challenge_distance_5_simple);
            case 702:
                return context.getString(R.string.achievement_challenge_distance_7_simple);
            case 703:
                return context.getString(R.string.achievement_challenge_distance_10_simple);
            case 704:
                return context.getString(R.string.achievement_challenge_distance_20_simple);
            default:
                return "";
        }
    }

    /**
     * Has no application fallback, unlike the two name getters, so context must be non-null.
     */
    public static String getAchievementDesc(Context context, int achievementId) {
        switch (achievementId) {
            case 100:
                return context.getString(R.string.achievement_perfect_weeks_1_desc);
            case 101:
                return context.getString(R.string.achievement_perfect_weeks_2_desc);
            case 102:
                return context.getString(R.string.achievement_perfect_weeks_4_desc);
            case 200:
                return context.getString(R.string.achievement_continue_weeks_4_desc);
            case 201:
                return context.getString(R.string.achievement_continue_weeks_12_desc);
            case 202:
                return context.getString(R.string.achievement_continue_weeks_24_desc);
            case 203:
                return context.getString(R.string.achievement_continue_weeks_52_desc);
            case 300:
                return context.getString(R.string.achievement_perfect_training_weeks_4_desc);
            case 301:
                return context.getString(R.string.achievement_perfect_training_weeks_12_desc);
            case 302:
                return context.getString(R.string.achievement_perfect_training_weeks_24_desc);
            case 303:
                return context.getString(R.string.achievement_perfect_training_weeks_52_desc);
            case 304:
                return context.getString(R.string.achievement_perfect_training_weeks_104_desc);
            case 305:
                return context.getString(R.string.achievement_perfect_training_weeks_156_desc);
            case 306:
                return context.getString(R.string.achievement_perfect_training_weeks_260_desc);
            case 307:
                return context.getString(R.string.achievement_perfect_training_weeks_520_desc);
            case 400:
                return context.getString(R.string.achievement_perfect_training_days_100_desc);
            case 401:
                return context.getString(R.string.achievement_perfect_training_days_200_desc);
            case 402:
                return context.getString(R.string.achievement_perfect_training_days_300_desc);
            case 403:
                return context.getString(R.string.achievement_perfect_training_days_500_desc);
            case 404:
                return context.getString(R.string.achievement_perfect_training_days_1000_desc);
            case 405:
                return context.getString(R.string.achievement_perfect_training_days_1500_desc);
            case 406:
                return context.getString(R.string.achievement_perfect_training_days_3000_desc);
            case 500:
                return context.getString(R.string.achievement_challenge_steps_2_ten_thousand_desc);
            case 501:
                return context.getString(R.string.achievement_challenge_steps_3_ten_thousand_desc);
            case 502:
                return context.getString(R.string.achievement_challenge_steps_5_ten_thousand_desc);
            case 600:
                return context.getString(R.string.achievement_challenge_calorie_1000_desc);
            case 601:
                return context.getString(R.string.achievement_challenge_calorie_1500_desc);
            case 602:
                return context.getString(R.string.achievement_challenge_calorie_2000_desc);
            case 603:
                return context.getString(R.string.achievement_challenge_calorie_3000_desc);
            case 700:
                return context.getString(R.string.achievement_challenge_distance_3_desc);
            case 701:
                return context.getString(R.string.achievement_challenge_distance_5_desc);
            case 702:
                return context.getString(R.string.achievement_challenge_distance_7_desc);
            case 703:
                return context.getString(R.string.achievement_challenge_distance_10_desc);
            case 704:
                return context.getString(R.string.achievement_challenge_distance_20_desc);

            default:

                return "";
        }
    }

    /**
     * Level 1 and every value outside 2 to 7 give the white level name. With withPrefix the name
     * is passed as the argument of the achievement_level format string; otherwise the bare name is
     * returned.
     */
    public static String getAchievementLevelName(Context context, int level, boolean withPrefix) {
        if (context == null) {
            context = CommonUtil.application;
        }
        String levelStr;
        switch (level) {
            case 2:
                levelStr = context.getString(R.string.achievement_level_yellow);
                break;
            case 3:
                levelStr = context.getString(R.string.achievement_level_orange);
                break;
            case 4:
                levelStr = context.getString(R.string.achievement_level_green);
                break;
            case 5:
                levelStr = context.getString(R.string.achievement_level_blue);
                break;
            case 6:
                levelStr = context.getString(R.string.achievement_level_purple);
                break;
            case 7:
                levelStr = context.getString(R.string.achievement_level_black);
                break;
            default:
                levelStr = context.getString(R.string.achievement_level_white);
                break;
        }
        return withPrefix ? context.getString(R.string.achievement_level, levelStr) : levelStr;
    }

    /**
     * Logs the query and runs TrainingListTask on the io scheduler; results come back through
     * indexedCallback with the index the task supplies.
     */
    public static void queryHealthTrainOverview(int sportType, long currentDate, int pageSize, IndexedCallback<List<HealthTrainBean>> indexedCallback) {
        TrainingRepository trainingRepository = TrainingRepository.getInstance();
        AppLogger.logInfo("查询体能训练概览列表---> sportType: " + sportType + " ,---> currentDate: " + currentDate + ",---> pageSize: " + pageSize, false);
        final TrainingListTask trainingListTask = new TrainingListTask(trainingRepository, sportType, currentDate, pageSize, indexedCallback);
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, trainingListTask, Schedulers.io());
    }

    public static void querySportStatistics(String startTime, String endTime, int sportType, ResultCallback<SportStatisticsMainBean> resultCallback) {
        TrainingRepository trainingRepository = TrainingRepository.getInstance();
        AppLogger.logInfo("统计运动数据---请求参数为---> startTime :" + startTime + " ,endTime ：" + endTime + ", sportType :" + sportType, false);
        // The loader gets startTime and endTime both as given and widened to whole days, with "
        // 00:00:00" and " 23:59:59" appended, so both are expected without a time part. Unlike the
        // other training queries this one runs through plain runAsync.
        final SportStatisticsLoader sportStatisticsLoader = new SportStatisticsLoader(trainingRepository, startTime, endTime, sportType, startTime + " 00:00:00", endTime + " 23:59:59", resultCallback);
        CommonUtil.runAsync(sportStatisticsLoader);
    }

    /**
     * Looks up one training record on the io scheduler, keyed by HealthTrainBean.class rather than
     * the repository class the other training queries use.
     */
    public static void queryHealthTrainDetail(String trainId, ResultCallback<HealthTrainBean> resultCallback) {
        TrainingRepository trainingRepository = TrainingRepository.getInstance();
        TrainingQuery trainingQuery = new TrainingQuery(trainingRepository, trainId, resultCallback);
        Scheduler scheduler = Schedulers.io();
        CommonUtil.runAsyncWithScheduler(HealthTrainBean.class, trainingQuery, scheduler);
    }

    /**
     * GPS points for one record load through runAsyncFlow keyed by SyncRepository.class and arrive
     * through callback.
     */
    public static void loadGpsLocations(String id, ResultCallback<List<LatLon>> callback) {
        GpsDataManager gpsDataManager = GpsDataManager.getInstance();
        CommonUtil.runAsyncFlow(SyncRepository.class, new GpsListLoader(gpsDataManager, id, callback));
    }

    /**
     * Collects the day-start time in millis of each week range from DateUtils2.getWeekRanges(1)
     * and then getWeekRanges(2), in that order, and hands the list with force and callback to
     * WeeklyReportSyncTask.
     */
    public static void checkWeeklyReport(boolean force, ResultCallback<Boolean> callback) {
        AppLogger.logInfo("\u5468\u62a5 checkWeeklyReport", false);
        ArrayList<Long> weekStarts = new ArrayList<>();
        List<DateUtils2.WeekRange> lastWeeks = DateUtils2.getWeekRanges(1);
        List<DateUtils2.WeekRange> previousWeeks = DateUtils2.getWeekRanges(2);
        for (DateUtils2.WeekRange range : lastWeeks) {
            // getDayStart trims each range start to the start of its day, so two ranges starting
            // on the same day give equal values.
            weekStarts.add(DateUtils2.getDayStart(new Date(range.startMillis)).getTime());
        }
        for (DateUtils2.WeekRange range : previousWeeks) {
            weekStarts.add(DateUtils2.getDayStart(new Date(range.startMillis)).getTime());
        }
        WeeklyReportManager weeklyReportManager = WeeklyReportManager.getInstance();
        // On the app's one background thread, in order: the task re-inserts each day's row under its id, and two
        // runs side by side (a sync's end, a unit saved, the card shown) inserted the same id twice.
        CommonUtil.runAsyncWithScheduler(WeeklyReportManager.class, new WeeklyReportSyncTask(weeklyReportManager, force, weekStarts, callback), Schedulers.single());
    }

    /**
     * A null context yields an empty spannable; otherwise the record's distance and calories go to
     * formatSportValue in bold.
     */
    public static SpannableString formatTrainSummary(Context context, HealthTrainBean trainBean, float spRatio) {
        if (context != null) {
            return formatSportValue(context, trainBean.sportType, trainBean.distance, trainBean.calories, true, spRatio);
        }
        return new SpannableString("");
    }

    /**
     * Chooses one figure for a sport record and formats it with its unit: calories in kcal,
     * distance in km, mi, m or yd, jump counts, or a raw distance in m or ft. buildUnitSpannable
     * builds the text with the unit sized by spRatio, no unit colour and a space before the unit.
     */
    public static SpannableString formatSportValue(Context context, int sportType, int distance, int calories, boolean isBold, float spRatio) {
        UnitBean unitBean = DeviceFacade.getUnit();
        SpannableString spannableString;
        String unitStr;
        // Calorie rule: the types listed here and every negative type always qualify; any other
        // type qualifies only if isSpecialSportType accepts it. A qualifying type shows kcal when
        // calories is positive or both values are 0. Example: type 1000 with 300 calories shows
        // 300 kcal even when it has a distance; type 201 with 300 calories and 5000 m skips this
        // branch.
        if ((sportType != 6 && sportType != 503 && sportType != 8 && sportType != 1000 && sportType != 1002
                && sportType != 1003 && sportType != 9 && sportType != 502 && sportType != 1001 && sportType != 7
                && sportType != 702 && sportType != 1004 && sportType != 1040 && sportType >= 0
                ? isSpecialSportType(sportType) : true)
                && (calories > 0 || calories == 0 && distance == 0)) {
            // 以千卡为单位
            spannableString = buildUnitSpannable(StringUtils.formatNumber(calories), context.getString(R.string.thousand_cal_unit), spRatio, isBold,
                    0, true);
        } else if (distance > 0) {
            // This branch takes any positive distance not caught above; a unit setting of distance
            // 1 selects imperial units.
            String distUnitStr;
            // 英里
            if (unitBean.distance == 1) {
                // Pool-swim types show the stored distance unchanged with the yard unit; no
                // conversion is applied.
                if (SportTypeUtils.isPoolSwimType(sportType)) {
                    distUnitStr = AppUtils.concatIntString(distance, "");
                    unitStr = context.getString(R.string.yard);
                } else {
                    // Metres become whole feet by truncation and then miles. Example: 5000 m is
                    // 16404.199 ft, truncated to 16404, divided by 5280 gives about 3.107 mi
                    // before formatFloat.
                    float miles = (int) (distance * 3.2808398950131235) / 5280.0F;
                    // Any positive distance under 0.01 of the unit is shown as "0.01", so a short
                    // record never reads as zero.
                    if (miles < 0.01f) {
                        distUnitStr = "0.01";
                    } else {
                        distUnitStr = StringUtils.formatFloat(miles);
                    }
                    unitStr = context.getString(R.string.devices_info_unit_item_distance_mi);
                }
            } else {
                // 千米
                if (SportTypeUtils.isPoolSwimType(sportType)) {
                    // Metric pool swims show the stored value with the metre unit, again
                    // unconverted.
                    distUnitStr = AppUtils.concatIntString(distance, "");
                    unitStr = context.getString(R.string.meter_unit);
                } else {
                    // Example: 5000 m gives 5.0 km; 4 m gives 0.004, which is shown as 0.01.
                    float km = distance / (1000f);
                    if (km < 0.01f) {
                        distUnitStr = "0.01";
                    } else {
                        distUnitStr = StringUtils.formatFloat(km);
                    }
                    unitStr = context.getString(R.string.thousand_meter_unit);
                }
            }
            spannableString = buildUnitSpannable(distUnitStr, unitStr, spRatio, isBold,
                    0, true);
        } else {
            // Reached with a distance of 0 or less. Positive calories are shown as jump counts for
            // the skip types 3000 to 3002 and as kcal for all others. Example: type 3000 with
            // calories 120 and no distance shows 120 with the jump_times unit.
            if (calories > 0) {
                if (isSkipSportType(sportType)) {
                    spannableString = buildUnitSpannable(StringUtils.formatNumber(calories), context.getString(R.string.jump_times), spRatio,
                            isBold, 0, true);
                } else {
                    spannableString = buildUnitSpannable(StringUtils.formatNumber(calories), context.getString(R.string.thousand_cal_unit), spRatio,
                            isBold, 0, true);
                }
            } else {
                // With neither calories nor distance positive, the distance itself, 0 or negative,
                // is shown with feet or metres without conversion.
                if (unitBean.distance == 1) {
                    unitStr = context.getString(R.string.devices_info_unit_item_hight_FT);
                } else {
                    unitStr = context.getString(R.string.meter_unit);
                }
                spannableString = buildUnitSpannable(AppUtils.concatIntString(distance, ""), unitStr, spRatio, isBold,
                        0, true);
            }
        }
        return spannableString;
    }

    /**
     * Joins value, optional space and unit, then styles the unit part. The unit is in the text
     * only when unitRatio is non-zero; a positive ratio also resizes it with RelativeSizeSpan, and
     * a non-zero unitColor tints it. With isBold the whole text is bold.
     */
    public static SpannableString buildUnitSpannable(String valueStr, String unitStr, float unitRatio, boolean isBold, int unitColor, boolean isHasSpace) {
        String space;
        if (isHasSpace) {
            space = " ";
        } else {
            space = "";
        }
        String formatStr = AppUtils.concatThreeStrings(valueStr, space, unitStr);
        String text = valueStr;
        // A zero ratio returns the value alone, so callers pass 0 to hide the unit; a negative
        // ratio keeps the unit text with no size span.
        if (unitRatio != 0.0f) {
            text = formatStr;
        }
        SpannableString spannableString = new SpannableString(text);
        if (unitRatio > 0.0f && StringUtils.isNotEmptyString(unitStr)) {
            // The span starts at the first occurrence of space plus unit, so the leading space is
            // resized with the unit. Example: "5.0" and "km" with ratio 0.6 give "5.0 km" with a
            // span from 3 to 6.
            int unitStart = text.indexOf(space + unitStr);
            spannableString.setSpan(new RelativeSizeSpan(unitRatio), unitStart, text.length(), 0);
            if (unitColor != 0) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the size span above uses flags 0.
                spannableString.setSpan(new ForegroundColorSpan(unitColor), unitStart, text.length(), 33);
            }
        }
        // 设置加粗
        if (isBold) {
            try {
                // TypefaceSpan(Typeface) exists only from API 28; on older systems the
                // NoSuchMethodError is caught and the text keeps its regular weight.
                spannableString.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), 0, text.length(), 33);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * Formats a speed or a pace from seconds per unit of distance. With isSpeed the value is 3600
     * divided by seconds, so 300 gives 12.0, and 0 or less gives "--". Otherwise it returns
     * minutes and seconds as m'ss'', so 330 gives 5'30'' and 45 gives 45'', as the minute part is
     * left out below one minute.
     */
    public static String formatPace(boolean isSpeed, int seconds) {
        if (isSpeed) {
            if (seconds > 0) {
                return "" + StringUtils.formatFloat(3600.0F / seconds);
            }
            return "--";
        }
        StringBuilder builder = new StringBuilder();
        // Paces of 12000 s or more are capped at 11999, so the longest text is 199'59''.
        if (seconds >= 12000) {
            seconds = 11999;
        }
        int minutes = (seconds / 60);
        // The remainder goes through CommonUtil.safeModulo with divisor 60; for non-negative
        // seconds it is the seconds left after whole minutes, so 65 gives 1 minute and 5 seconds.
        int restSeconds = (int) CommonUtil.safeModulo(seconds - minutes * 60, 60L);
        if (minutes > 0) {
            builder.append(minutes);
            builder.append("'");
        }
        // Seconds under 10 get a leading zero, so 65 renders as 1'05''.
        if (restSeconds < 10) {
            builder.append("0");
        }
        builder.append(restSeconds);
        builder.append("''");
        if (TextUtils.isEmpty(builder.toString())) {
            return "" + seconds;
        }
        return builder.toString();
    }

    /**
     * Needs both the cached flag and a bound device.
     */
    public static boolean shouldShowDialHot() {
        return CloudDialCache.isShowDialHot() && ConnectCache.isBinded();
    }

    /**
     * Runs DeviceTypeQueryTask on the io scheduler; the series ids arrive through callback.
     */
    public static void loadBindSeriesListType(ResultCallback<List<Integer>> callback) {
        TrainingRepository trainingRepository = TrainingRepository.getInstance();
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new DeviceTypeQueryTask(trainingRepository, callback), Schedulers.io());
    }

    /**
     * Registers a listener on the shared DialDownloadObserver; null listeners and ones already
     * present are ignored, so repeated calls with the same listener register it once.
     */
    public static void addDialDownloadListener(DownloadCloudItemListener downloadCloudItemListener) {
        DialDownloadObserver dialDownloadObserver = DialDownloadObserver.getInstance();
        AppLogger.logInfo("DialDownLoadObserve addListener " + downloadCloudItemListener, false);
        List<DownloadCloudItemListener> listeners = dialDownloadObserver.listeners;
        if (listeners != null && downloadCloudItemListener != null && !listeners.contains(downloadCloudItemListener)) {
            dialDownloadObserver.listeners.add(downloadCloudItemListener);
        }
    }

    /**
     * Removing a listener that was never added changes nothing, as List.remove just returns false.
     */
    public static void removeDialDownloadListener(DownloadCloudItemListener downloadCloudItemListener) {
        DialDownloadObserver dialDownloadObserver = DialDownloadObserver.getInstance();
        AppLogger.logInfo("DialDownLoadObserve removeListener " + downloadCloudItemListener, false);
        List<DownloadCloudItemListener> listeners = dialDownloadObserver.listeners;
        if (listeners != null) {
            listeners.remove(downloadCloudItemListener);
        }
    }

    /**
     * Downloads, or reuses, the file of one cloud dial and records the outcome. The bean goes into
     * the shared observer slot first. A file already on disk whose MD5 equals dialBean.md5 counts
     * as a finished download; otherwise a DownloadDialTask fetches it, and the listener below
     * relays each event to the observer's listeners and stores the result through
     * CloudDialRecordManager.
     */
    public static void downloadDialFile(DialCloudBean dialBean) {
        DeviceHelper.logObject("下载表盘文件", dialBean, false);
        if (dialBean == null) {
            return;
        }
        // dialCloud is a single slot: progress and listener calls below read whichever dial was
        // started last, and fillCloudDialStatus compares list items against it by skin_id.
        DialDownloadObserver.getInstance().dialCloud = dialBean;
        DownloadListener listener = new DownloadListener() {

            @Override
            public void onProgress(int progress) {
                DialDownloadObserver observer = DialDownloadObserver.getInstance();
                AppLogger.logInfo("DialDownLoadObserve onProgress " + progress, false);
                DialCloudBean downloadingDial = observer.dialCloud;
                if (downloadingDial != null) {
                    // Progress is written into the slot's bean, where fillCloudDialStatus copies
                    // it to a list item with the same skin_id.
                    downloadingDial.progress = progress;
                }
                observer.downloading = true;
                List<DownloadCloudItemListener> listeners = observer.listeners;
                if (listeners != null) {
                    for (DownloadCloudItemListener itemListener : listeners) {
                        itemListener.onProgress(observer.dialCloud, progress);
                    }
                }
            }

            @Override
            public void onSuccess() {
                AppLogger.logInfo("表盘文件 下载成功", false);
                // A missing language is filled with the current language code, and localVer is set
                // to the downloaded version before the bean is saved with status 1.
                if (TextUtils.isEmpty(dialBean.language)) {
                    dialBean.language = CommonUtil.getLanguageCode();
                }
                dialBean.localVer = dialBean.version;
                CloudDialRecordManager.getInstance().saveCloudDial(dialBean, 1, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // The config refresh and the observer's success notice run inside the save
                        // callback, after the record has been written.
                        DeviceHelper.notifyRefreshConfig();
                        DialDownloadObserver.getInstance().notifySuccess();
                    }
                });
            }

            @Override
            public void onFailed() {
                // A failed download also sets localVer to the published version, tells listeners,
                // then saves the bean with status 2.
                dialBean.localVer = dialBean.version;
                DialDownloadObserver observer = DialDownloadObserver.getInstance();
                AppLogger.logInfo("DialDownLoadObserve onFailed ", false);
                observer.downloading = false;
                List<DownloadCloudItemListener> listeners = observer.listeners;
                if (listeners != null) {
                    for (DownloadCloudItemListener itemListener : listeners) {
                        itemListener.onFailed(observer.dialCloud);
                    }
                }
                CloudDialRecordManager.getInstance().saveCloudDial(dialBean, 2, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        DeviceHelper.notifyRefreshConfig();
                    }
                });
            }

            @Override
            public void onPaused() {
                // Pause and cancel only clear the downloading flag and notify listeners; nothing
                // is saved for them.
                DialDownloadObserver observer = DialDownloadObserver.getInstance();
                AppLogger.logInfo("DialDownLoadObserve onPaused ", false);
                observer.downloading = false;
                List<DownloadCloudItemListener> listeners = observer.listeners;
                if (listeners != null) {
                    for (DownloadCloudItemListener itemListener : listeners) {
                        itemListener.onPaused(observer.dialCloud);
                    }
                }
            }

            @Override
            public void onCanceled() {
                DialDownloadObserver observer = DialDownloadObserver.getInstance();
                AppLogger.logInfo("DialDownLoadObserve onCanceled ", false);
                observer.downloading = false;
                List<DownloadCloudItemListener> listeners = observer.listeners;
                if (listeners != null) {
                    for (DownloadCloudItemListener itemListener : listeners) {
                        itemListener.onCanceled(observer.dialCloud);
                    }
                }
            }

            @Override
            public void onCheckFailed() {
                // Handled like onFailed: listeners hear of it and the bean is saved with status 2
                // and localVer set to its version.
                dialBean.localVer = dialBean.version;
                DialDownloadObserver observer = DialDownloadObserver.getInstance();
                AppLogger.logInfo("DialDownLoadObserve onCheckFailed ", false);
                observer.downloading = false;
                List<DownloadCloudItemListener> listeners = observer.listeners;
                if (listeners != null) {
                    for (DownloadCloudItemListener itemListener : listeners) {
                        itemListener.onCheckFailed(observer.dialCloud);
                    }
                }
                CloudDialRecordManager.getInstance().saveCloudDial(dialBean, 2, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        DeviceHelper.notifyRefreshConfig();
                    }
                });
            }
        };
        String url = dialBean.fileUrl;
        // The local file is located from the URL, the bound device type, skin_id and version, so
        // each version gets its own lookup.
        File file = DeviceHelper.getDialFile(dialBean.fileUrl, DeviceCache.getBindDeviceType(), dialBean.skin_id, dialBean.version);
        // Reuse needs both an existing file and a matching MD5; a stale or partial file falls
        // through to a fresh download.
        if (file.exists() && FileUtil.getFileMD5(file).equals(dialBean.md5)) {
            if (TextUtils.isEmpty(dialBean.language)) {
                dialBean.language = CommonUtil.getLanguageCode();
            }
            dialBean.localVer = dialBean.version;
            CloudDialRecordManager.getInstance().saveCloudDial(dialBean, 1, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    DeviceHelper.notifyRefreshConfig();
                    DialDownloadObserver.getInstance().notifySuccess();
                }
            });
        } else {
            DialDownloadObserver observer = DialDownloadObserver.getInstance();
            AppLogger.logInfo("DialDownLoadObserve onStart ", false);
            // Listeners get onStart only on the network path; a reused file goes straight to the
            // success notice.
            observer.downloading = true;
            List<DownloadCloudItemListener> listeners = observer.listeners;
            if (listeners != null) {
                for (DownloadCloudItemListener itemListener : listeners) {
                    itemListener.onStart(observer.dialCloud);
                }
            }
            // The task gets the expected size, parsed from the string fileSize by
            // DeviceHelper.parseLongSafe, and the MD5 to check; execute receives the URL again as
            // its single argument.
            DownloadDialTask task = new DownloadDialTask(listener, url,
                    DeviceCache.getBindDeviceType(), dialBean.skin_id,
                    dialBean.version, DeviceHelper.parseLongSafe(dialBean.fileSize), dialBean.md5);
            task.execute(new String[]{url});
        }
    }

    /**
     * Stores the list as JSON in the default MMKV instance under a key with a per-user prefix, so
     * each user has a separate entry; each call replaces the earlier value.
     */
    public static void saveScaleSyncCache(WeightDataList dataList) {
        MMKV.defaultMMKV().putString(ScaleCache.getUserPrefix() + "scale_type1_sync_device_data_cache", ScaleCache.toJson(dataList));
    }

    /**
     * Dismisses and forgets the shared dialog. An IllegalArgumentException, which dismiss can
     * throw once the window is no longer attached, is logged; the finally block clears the field
     * on every path, so a failed dismiss leaves no stale dialog behind.
     */
    public static void dismissLoadingDialog() {
        try {
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                loadingDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Shows the shared dialog, creating it with this context on first use. If show throws, the
     * cached dialog is replaced by a new one built on the current context and shown; an exception
     * from that second attempt is not caught.
     */
    public static void showLoadingDialog(Context context) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * Reads this package's versionCode; the result is 0 only when the package manager cannot find
     * the package.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Inserts a colon after every second character except before the last pair, turning a bare
     * 12-character address into colon form. Example: "AABBCCDDEEFF" gets colons after indexes 1,
     * 3, 5, 7 and 9 and becomes "AA:BB:CC:DD:EE:FF". Null or empty input returns null.
     */
    public static String formatMacAddress(String mac) {
        if (StringUtils.isEmptyString(mac)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mac.length(); i++) {
            buffer.append(mac.charAt(i));
            if (i > 0 && i < mac.length() - 2 && (i + 1) % 2 == 0) {
                buffer.append(":");
            }
        }
        return buffer.toString();
    }

    /**
     * Groups record type codes into display indexes 0 to 10; every code not listed gets 11.
     * Example: 302 and 531 both give 7, and 731, which getRecordTypeCode does list, gets 11 here.
     */
    public static int getRecordTypeIndex(int recordType) {
        int index = 11;
        switch (recordType) {
            default:
                return index;
            case 701:
            case 711:
            case 721:
            case 741:
            case 751:
            case 761:
                return 2;
            case 800:
            case 801:
                return 0;
            case 802:
            case 803:
                return 1;
            case 804:
                return 2;
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                return 4;
            case 300:
            case 310:
            case 500:
                return 5;
            case 301:
            case 311:
            case 501:
                return 6;
            case 302:
            case 312:
            case 314:
            case 502:
            case 503:
            case 504:
            case 511:
            case 522:
            case 531:
                return 7;
            case 313:
            case 321:
            case 520:
            case 521:
                return 3;
            case 600:
            case 612:
            case 615:
                return 8;
            case 601:
            case 611:
            case 613:
            case 616:
                return 9;
            case 602:
            case 620:
            case 621:
            case 622:
                return 10;
        }
    }

    /**
     * Maps a record type to a code, with 21 for anything not listed. For 800/801 and 802/803 the
     * day matters too: history records or dates other than today give 0 or 2, today's live record
     * gives 1 or 3. Example: type 801 dated today with isHistory false returns 1; the same record
     * with isHistory true returns 0.
     */
    public static int getRecordTypeCode(int recordType, Date date, boolean isHistory) {
        switch (recordType) {
            default:
                return 21;
            case 721:
                return 20;
            case 701:
            case 741:
                return 16;
            case 751:
            case 731:
                return 17;
            case 761:
                return 18;
            case 804:
                return 4;
            case 802:
            case 803:
                // isHistory is checked first, so DateUtils2.isCurrentDay is not called for history
                // records.
                if (isHistory || !DateUtils2.isCurrentDay(date)) {
                    return 2;
                }
                return 3;
            case 800:
            case 801:
                if (isHistory || !DateUtils2.isCurrentDay(date)) {
                    return 0;
                }
                return 1;
            case 200:
            case 230:
            case 310:
            case 312:
            case 500:
            case 520:
                return 8;
            case 201:
            case 231:
            case 232:
            case 311:
            case 313:
            case 314:
            case 321:
            case 521:
            case 522:
            case 531:
                return 5;
            case 202:
            case 212:
            case 302:
            case 503:
            case 504:
                return 10;
            case 210:
            case 211:
            case 221:
            case 300:
            case 301:
                return 6;
            case 501:
                return 9;
            case 502:
                return 11;
            case 602:
                return 15;
            case 600:
            case 601:
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
                return 12;
        }
    }

    /**
     * Localised name for a sport type, read through the top activity when one is tracked and
     * through the application otherwise, so the text follows the visible activity's resources.
     * Several codes share a name: 1 and -2000 walk, 2 and -1000 run, 8 and 1008 mountaineering, 30
     * and 3003 jump; unknown codes give the generic other label.
     */
    public static String getSportName(int sportType) {
        Context context = CommonUtil.application;
        Context topActivity = AppActivityTracker.getInstance().getTopActivity();
        if (topActivity != null) {
            context = topActivity;
        }
        switch (sportType) {
            case 1:
            case -2000:
                return context.getString(R.string.walk);
            case 2:
            case -1000:
                return context.getString(R.string.run);
            case 101:
                return context.getString(R.string.outdoor_walk);
            case 102:
                return context.getString(R.string.other_indoor_walk);
            case 701:
                return context.getString(R.string.sport_type_swim_pond);
            case 702:
                return context.getString(R.string.sport_type_swim_open);
            case -1:
                return context.getString(R.string.other);
            case 30:
                return context.getString(R.string.sport_jump);
            case 201:
                return context.getString(R.string.outdoor_run);
            case 202:
                return context.getString(R.string.other_indoor_running);
            case 203:
                return context.getString(R.string.other_indoor_treadmill);
            case 204:
                return context.getString(R.string.sport_type_run_elliptical);
            case 205:
                return context.getString(R.string.sport_type_run_boating);
            case 206:
                return context.getString(R.string.sport_mixed_aerobic);
            case 207:
                return context.getString(R.string.sport_stretch);
            case 208:
                return context.getString(R.string.sport_climbing_machine);
            case 209:
                return context.getString(R.string.sport_indoor_fitness);
            case 210:
                return context.getString(R.string.sport_flexibility_training);
            case 211:
                return context.getString(R.string.sport_stepper);
            case 212:
                return context.getString(R.string.sport_step_training);
            case 213:
                return context.getString(R.string.sport_gymnastics);
            case 214:
                return context.getString(R.string.sport_core_training);
            case 215:
                return context.getString(R.string.sport_climb);
            case 216:
                return context.getString(R.string.sport_dumbbell);
            case 217:
                return context.getString(R.string.sport_free_exerise);
            case 218:
                return context.getString(R.string.sport_barbell);
            case 219:
                return context.getString(R.string.sport_pilates);
            case 220:
                return context.getString(R.string.sport_hill);
            case 221:
                return context.getString(R.string.sport_crossfit);
            case 222:
                return context.getString(R.string.sport_physical);
            case 223:
                return context.getString(R.string.sport_weightlifting);
            case 224:
                return context.getString(R.string.sport_bobby_jump);
            case 225:
                return context.getString(R.string.sport_sit_ups);
            case 226:
                return context.getString(R.string.sport_functional);
            case 227:
                return context.getString(R.string.sport_hula);
            case 228:
                return context.getString(R.string.sport_deadlift);
            case 1008:
                return context.getString(R.string.other_mountaineering);
            case 1040:
                return context.getString(R.string.sport_type_baseball);
            case 1200:
                return context.getString(R.string.sport_curling);
            case 1201:
                return context.getString(R.string.sport_outdoor_skating);
            case 1202:
                return context.getString(R.string.sport_indoor_skating);
            case 1300:
                return context.getString(R.string.sport_fencing);
            case 1301:
                return context.getString(R.string.sport_boxing);
            case 1302:
                return context.getString(R.string.sport_tai_chi);
            case 1303:
                return context.getString(R.string.sport_karate);
            case 1304:
                return context.getString(R.string.sport_judo);
            case 1305:
                return context.getString(R.string.sport_wrestling);
            case 1306:
                return context.getString(R.string.sport_muay_thai);
            case 1307:
                return context.getString(R.string.sport_taekwondo);
            case 1308:
                return context.getString(R.string.sport_martial_arts);
            case 1309:
                return context.getString(R.string.sport_free_sparring);
            case 1310:
                return context.getString(R.string.sport_archery);
            case 1311:
                return context.getString(R.string.sport_equestrian);
            case 1312:
                return context.getString(R.string.sport_ski);
            case 1313:
                return context.getString(R.string.sport_puck);
            case 1314:
                return context.getString(R.string.sport_free_sports);
            case 1315:
                return context.getString(R.string.sport_kickboxing);
            case 1316:
                return context.getString(R.string.sport_snowboarding);
            case 1317:
                return context.getString(R.string.sport_double_board_skiing);
            case 1318:
                return context.getString(R.string.sport_alpine);
            case 1319:
                return context.getString(R.string.sport_cross_country_skiing);
            case 1321:
                return context.getString(R.string.sport_rock);
            case 1322:
                return context.getString(R.string.sport_paddleboard);
            case 1323:
                return context.getString(R.string.sport_kayaking);
            case 1324:
                return context.getString(R.string.sport_darts);
            case 1325:
                return context.getString(R.string.sport_frisbee);
            case 1326:
                return context.getString(R.string.sport_fly_kites);
            case 1327:
                return context.getString(R.string.sport_tug_of_war);
            case 1328:
                return context.getString(R.string.sport_shuttlecock);
            case 1329:
                return context.getString(R.string.sport_kabaddi);
            case 3000:
                return context.getString(R.string.sport_type_skip_freedom);
            case 3001:
                return context.getString(R.string.sport_type_skip_count);
            case 3002:
                return context.getString(R.string.sport_type_skip_time);
            case 3003:
                return context.getString(R.string.sport_jump);
            case 8001:
                return context.getString(R.string.sport_ball);
            case 8002:
                return context.getString(R.string.sport_fight);
            case 8003:
                return context.getString(R.string.sport_ice);
            case 4:
                return context.getString(R.string.onfoot);
            case 5:
                return context.getString(R.string.bike);
            case 6:
                return context.getString(R.string.other_yoga);
            case 7:
                return context.getString(R.string.other_swimming);
            case 8:
                return context.getString(R.string.other_mountaineering);
            case 9:
                return context.getString(R.string.sport_type_bodybuilding);
            case 401:
                return context.getString(R.string.hiking);
            case 402:
                return context.getString(R.string.trail_run);
            case 403:
                return context.getString(R.string.sport_hunt);
            case 404:
                return context.getString(R.string.sport_fishing);
            case 405:
                return context.getString(R.string.sport_skateboard);
            case 406:
                return context.getString(R.string.sport_sailing);
            case 407:
                return context.getString(R.string.sport_roller_skating);
            case 501:
                return context.getString(R.string.outdoor_cycling);
            case 502:
                return context.getString(R.string.other_indoor_bike);
            case 503:
                return context.getString(R.string.other_spinning);
            case 504:
                return context.getString(R.string.sport_bmx);
            case 505:
                return context.getString(R.string.sport_mountain);
            case 1000:
                return context.getString(R.string.sport_type_basketball);
            case 1001:
                return context.getString(R.string.sport_type_football);
            case 1002:
                return context.getString(R.string.sport_type_ping_pong);
            case 1003:
                return context.getString(R.string.sport_type_badminton);
            case 1004:
                return context.getString(R.string.sport_type_cricket);
            case 1011:
                return context.getString(R.string.sport_type_dance);
            case 1012:
                return context.getString(R.string.dance_ballet);
            case 1013:
                return context.getString(R.string.dance_square);
            case 1014:
                return context.getString(R.string.dance_zumba);
            case 1015:
                return context.getString(R.string.dance_belly);
            case 1016:
                return context.getString(R.string.dance_street);
            case 1017:
                return context.getString(R.string.dance_social);
            case 1018:
                return context.getString(R.string.sport_national);
            case 1019:
                return context.getString(R.string.sport_jazz);
            case 1020:
                return context.getString(R.string.sport_latin);
            case 1100:
                return context.getString(R.string.sport_bowling);
            case 1101:
                return context.getString(R.string.sport_squash);
            case 1102:
                return context.getString(R.string.sport_softball);
            case 1103:
                return context.getString(R.string.sport_croquet);
            case 1104:
                return context.getString(R.string.sport_volleyball);
            case 1105:
                return context.getString(R.string.sport_handball);
            case 1106:
                return context.getString(R.string.sport_wall_ball);
            case 1107:
                return context.getString(R.string.sport_rugby);
            case 1108:
                return context.getString(R.string.sport_hockey);
            case 1109:
                return context.getString(R.string.sport_tennis);
            case 1110:
                return context.getString(R.string.sport_billiards);
            default:
                return context.getString(R.string.other);
        }
    }

    /**
     * Icon for a sport type from the application resources through the older getDrawable(int),
     * which applies no theme. Many types share icons (the walking, running, cycling, strength,
     * dance and skip groups), and every type not listed gets the generic icon.
     */
    public static Drawable getSportIcon(int sportType) {
        Resources resources = CommonUtil.application.getResources();
        switch (sportType) {
            case 1:
            case 101:
            case -2000:
                return resources.getDrawable(R.drawable.ic_outdoor_walk);
            case 2:
            case -1000:
            case 201:
                return resources.getDrawable(R.drawable.ic_outdoor_run);
            case 4:
            case 401:
                return resources.getDrawable(R.drawable.ic_on_foot);
            case 5:
            case 501:
            case 504:
            case 505:
                return resources.getDrawable(R.drawable.ic_outdoor_cycle);
            case 6:
                return resources.getDrawable(R.drawable.ic_yoga);
            case 8:
            case 1008:
                return resources.getDrawable(R.drawable.ic_mountain_climbing_);
            case 9:
            case 218:
            case 223:
            case 228:
                return resources.getDrawable(R.drawable.ic_strength_training);
            case 102:
                return resources.getDrawable(R.drawable.ic_indoor_walk);
            case 402:
                return resources.getDrawable(R.drawable.ic_trail_run);
            case 701:
                return resources.getDrawable(R.drawable.ic_pool_swim);
            case 702:
                return resources.getDrawable(R.drawable.ic_develop_swim);
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1018:
            case 1019:
            case 1020:
                return resources.getDrawable(R.drawable.ic_dance);
            case 1040:
                return resources.getDrawable(R.drawable.ic_baseball);
            case 3000:
            case 3003:
                return resources.getDrawable(R.drawable.ic_free_skip);
            case 3001:
                return resources.getDrawable(R.drawable.ic_count_skip);
            case 3002:
                return resources.getDrawable(R.drawable.ic_time_skip);
            case 202:
            case 203:
                return resources.getDrawable(R.drawable.ic_indoor_run);
            case 204:
                return resources.getDrawable(R.drawable.ic_elliptical_machine);
            case 205:
                return resources.getDrawable(R.drawable.ic_rowing_machine);
            case 502:
            case 503:
                return resources.getDrawable(R.drawable.ic_indoor_cycle);
            case 1000:
                return resources.getDrawable(R.drawable.ic_basketball);
            case 1001:
                return resources.getDrawable(R.drawable.ic_football);
            case 1002:
                return resources.getDrawable(R.drawable.ic_pingpong);
            case 1003:
                return resources.getDrawable(R.drawable.ic_badminton);
            case 1004:
                return resources.getDrawable(R.drawable.ic_cricket);
            default:
                return resources.getDrawable(R.drawable.ic_others);
        }
    }

    /**
     * Translates a device-side sport code into the app's sport type, returning -1 for codes with
     * no mapping. Only code 5 depends on the bound device: "TW2" gives 402 and any other type 401,
     * and for that code the bound type must be non-null, since equalsIgnoreCase is called on it.
     * Code 13 also gives 401.
     */
    public static int convertDeviceSportType(int deviceSportType) {
        String bindDeviceType = DeviceCache.getBindDeviceType();
        switch (deviceSportType) {
            case 21:
                return 701;
            case 22:
                return 702;
            case 31:
            case 57:
                return 205;
            case 66:
                return 203;
            case 125:
                return 503;
            case 34:
                return 204;
            case 35:
                return 6;
            case 39:
                return 1004;
            case 40:
                return 1040;
            case 52:
                return 1011;
            case 53:
                return 102;
            case 1:
                return 201;
            case 2:
                return 101;
            case 3:
                return 202;
            case 4:
                return 1008;
            case 5:
                if (bindDeviceType.equalsIgnoreCase("TW2")) {
                    return 402;
                }
                return 401;
            case 6:
                return 501;
            case 7:
                return 502;
            case 9:
                return 1000;
            case 10:
                return 1001;
            case 11:
                return 1002;
            case 12:
                return 1003;
            case 13:
                return 401;
            default:
                return -1;
        }
    }

    /**
     * Translates the other family's sport codes into the app's types, -1 when unknown. Code 4
     * gives 4 for device type "ID205L" and 401 for any other, including null; 701 and 702 pass
     * through unchanged. Example: 48 gives 201 and 52 gives 101.
     */
    public static int convertIdoSportType(int idoSportType, String deviceType) {
        switch (idoSportType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                if ("ID205L".equals(deviceType)) {
                    return 4;
                }
                return 401;
            case 6:
                return 8;
            case 7:
                return 7;
            case 10:
                return 503;
            case 12:
                return 203;
            case 18:
                return 6;
            case 31:
            case 57:
                return 205;
            case 75:
                return 1004;
            case 56:
                return 204;
            case 701:
                return 701;
            case 702:
                return 702;
            case 48:
                return 201;
            case 49:
                return 202;
            case 50:
                return 501;
            case 51:
                return 502;
            case 52:
                return 101;
            case 53:
                return 102;
            default:
                return -1;
        }
    }

    /**
     * Keeps, in their original order, the beans whose type equals the requested one plus every
     * bean of type 0, which is therefore included for every request. Example: bean types [0, 1, 2,
     * 0] filtered with 2 keep the first, third and fourth beans.
     */
    public static List filterFeedbackTypes(List list, int type) {
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FeedbackTypeBean bean = (FeedbackTypeBean) list.get(i);
            int beanType = bean.type;
            if (beanType == 0) {
                result.add(bean);
            } else if (beanType == type) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Returns the device remembered for the device page, replacing it when it is missing or lacks
     * an address or a type. The replacement is taken in priority order, bound band, then bound
     * jump machine, then bound scale, and is saved back. When nothing is bound the incomplete or
     * null cached value is returned as it is.
     */
    public static HbBleDevice getSelectedDevice() {
        HbBleDevice selectedDevice = DeviceCache.getDeviceFragmentSelectInfo();
        if (selectedDevice == null || StringUtils.isEmptyString(selectedDevice.deviceAddress)
                || StringUtils.isEmptyString(selectedDevice.deviceType)) {
            if (ConnectCache.isBinded()) {
                selectedDevice = DeviceCache.getBindDevice();
                DeviceCache.setDeviceFragmentSelectInfo(selectedDevice);
            } else if (MachineCache.getIsJumpBind()) {
                selectedDevice = MachineCache.getBindJumpDevice();
                DeviceCache.setDeviceFragmentSelectInfo(selectedDevice);
            } else if (ScaleCache.isDeviceBound()) {
                selectedDevice = ScaleCache.getBindDevice();
                DeviceCache.setDeviceFragmentSelectInfo(selectedDevice);
            }
        }
        return selectedDevice;
    }

    /**
     * True when any of the three device kinds is bound; the band check uses DeviceCache.getIsBind,
     * not the isBinded used by hasBoundDevice.
     */
    public static boolean hasAnyBoundDevice() {
        return DeviceCache.getIsBind() || ScaleCache.isDeviceBound() || MachineCache.getIsJumpBind();
    }

    /**
     * Copies address, name, DFU flag and RSSI into a new BLEDevice, converting the string deviceId
     * with StringUtils.toInt; needs a non-null device.
     */
    public static BLEDevice toBleDevice(HbBleDevice device) {
        BLEDevice bleDevice = new BLEDevice();
        bleDevice.mDeviceAddress = device.deviceAddress;
        bleDevice.mDeviceId = StringUtils.toInt(device.deviceId);
        bleDevice.mDeviceName = device.deviceName;
        bleDevice.mIsInDfuMode = device.isInDfuMode;
        bleDevice.mRssi = device.rssi;
        return bleDevice;
    }

    /**
     * Builds the app's device record from a scanned BLEDevice, or an empty record for null input;
     * the firmware version comes from DeviceCache for that address.
     */
    public static HbBleDevice toHbBleDevice(BLEDevice device) {
        HbBleDevice hbBleDevice = new HbBleDevice();
        if (device == null) {
            return hbBleDevice;
        }
        hbBleDevice.setDeviceAddress(device.mDeviceAddress);
        hbBleDevice.setDeviceId("" + device.mDeviceId);
        hbBleDevice.version = DeviceCache.getBindDeviceVersion(device.mDeviceAddress);
        String deviceName = device.mDeviceName;
        // Names containing EW1, EW3 or EW4 are reduced to that token for both name and type,
        // tested in that order; other names become name and type unchanged. Example: "EW3-1234"
        // gets name and type "EW3".
        if (deviceName.contains("EW1")) {
            hbBleDevice.setDeviceName("EW1");
            hbBleDevice.setDeviceType("EW1");
        } else if (deviceName.contains("EW3")) {
            hbBleDevice.setDeviceName("EW3");
            hbBleDevice.setDeviceType("EW3");
        } else if (deviceName.contains("EW4")) {
            hbBleDevice.setDeviceName("EW4");
            hbBleDevice.setDeviceType("EW4");
        } else {
            hbBleDevice.setDeviceName(device.mDeviceName);
            hbBleDevice.setDeviceType(device.mDeviceName);
        }
        hbBleDevice.setInDfuMode(device.mIsInDfuMode);
        hbBleDevice.setRssi(device.mRssi);
        return hbBleDevice;
    }

    /**
     * Maps a device record to the plugin's pairing info as an activity tracker over the A5
     * protocol; a null device gives a default info object.
     */
    public static LSDeviceInfo toLsDeviceInfo(HbBleDevice device) {
        LSDeviceInfo info = new LSDeviceInfo();
        if (device == null) {
            return info;
        }
        info.setMacAddress(device.deviceAddress);
        // The broadcast id is the MAC without colons, so "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF".
        info.setBroadcastID(device.deviceAddress.replace(":", ""));
        info.setDeviceType(LSDeviceType.ActivityTracker.getValue());
        info.setProtocolType(LSProtocolType.A5.toString());
        info.setPairMode(device.getModeEnum().getValue());
        // Code-mode pairing without a code is switched to hand mode, and the switch is logged as
        // an error.
        if (device.getModeEnum() == DialMode.CODE_MODE && StringUtils.isEmptyString(device.code)) {
            AppLogger.logError("\u3010\u63d0\u793a\u3011\u4e8c\u7ef4\u7801\u7ed1\u5b9a\u65f6\u53d1\u73b0code\u4e3a\u7a7a\uff0c\u6539\u7528\u624b\u52a8\u7ed1\u5b9a\u3002",
                    true);
            info.setPairMode(DialMode.HAND_MODE.getValue());
        }
        return info;
    }

    /**
     * Copies only name, address and RSSI into the scan-list model.
     */
    public static BleDevice toScanDevice(HbBleDevice device) {
        BleDevice scanDevice = new BleDevice();
        scanDevice.setmDeviceName(device.getDeviceName());
        scanDevice.setmDeviceAddress(device.getDeviceAddress());
        scanDevice.setmRssi(device.getRssi());
        return scanDevice;
    }

    /**
     * Old-format info is parsed from device.extra as JSON; anything other than a String gives a
     * new empty LsDeviceInfo rather than null.
     */
    public static LsDeviceInfo toLsOldDeviceInfo(HbBleDevice device) {
        Object extra = device.extra;
        if (!(extra instanceof String)) {
            return new LsDeviceInfo();
        }
        return (LsDeviceInfo) AppUtils.fromJson((String) extra, LsDeviceInfo.class);
    }

    /**
     * Pushes the stored device settings to the bound band on a background task when DeviceSetCache
     * says they need resending. A device whose address differs from a non-empty bound MAC is
     * refused; an empty address or an empty bound MAC does not block the push.
     */
    public static void resetDeviceParams(HbBleDevice device, boolean syncTargets) {
        if (device == null) {
            return;
        }
        if (StringUtils.isNotEmptyString(DeviceCache.getBindMac()) && StringUtils.isNotEmptyString(device.deviceAddress)
                && !device.deviceAddress.equalsIgnoreCase(DeviceCache.getBindMac())) {
            BraceletLog.warn("\u3010\u63d0\u793a\u3011\u8981\u7ed1\u5b9a\u7684\u8bbe\u5907\u4e0e\u672c\u5730\u7684\u4e0d\u4e00\u81f4\uff0c\u4e0d\u7528\u5904\u7406 ");
            return;
        }
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource emitter) {
                try {
                    boolean needModifyDeviceParam = DeviceSetCache.isNeedModifyDeviceParam();
                    BraceletLog.info("\u662f\u5426\u9700\u8981\u91cd\u65b0\u8bbe\u5907\u914d\u7f6e\u53c2\u6570--->"
                            + needModifyDeviceParam);
                    // Needs both the resend flag and a bound device; the device-is-setting flag
                    // stays true for the whole push and is cleared in the finally block.
                    if (needModifyDeviceParam && DeviceCache.isBinded()) {
                        DeviceSetCache.setDeviceIsSetting(true);
                        BraceletSettings.getInstance();
                        new QuickModeBean();
                        // Writes go out in a fixed order, each followed by a 150 ms pause: time,
                        // language, unit, the two goals when syncTargets is set, long-sit
                        // reminder, sleep monitoring, alarms, then day/night. Nine or eleven
                        // pauses put the push at about 1.35 or 1.65 seconds, plus the final 300
                        // ms.
                        Thread.sleep(150L);
                        BraceletLog.info("\u540c\u6b65\u8bbe\u5907\u65f6\u95f4222");
                        Thread.sleep(150L);
                        ZhDeviceManager.getInstance().getBraceletService().syncTime();
                        Thread.sleep(150L);
                        BraceletSettings.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);
                        Thread.sleep(150L);
                        BraceletSettings.getInstance().setUnit(DeviceSetCache.getUnit(), null);
                        Thread.sleep(150L);
                        // Step and activity goals are sent only when syncTargets is true; the
                        // activity goal is read from UserProfile.accountTarget, which must be set
                        // by then.
                        if (syncTargets) {
                            BraceletSettings.getInstance().setIntValue(DeviceSetCache.getTargetStepCount(), null);
                            Thread.sleep(150L);
                            AccountTargetBean accountTarget = UserProfile.accountTarget;
                            BraceletSettings.getInstance().setActivityGoal(accountTarget.getActivity(), null);
                            Thread.sleep(150L);
                        }
                        BraceletSettings.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                        Thread.sleep(150L);
                        BraceletSettings.getInstance().setSleepMonitor(DeviceSetCache.getSleepMonitor(), null);
                        Thread.sleep(150L);
                        AlarmSyncHelper.syncAlarms(DeviceSetCache.getAlarm(), null);
                        Thread.sleep(150L);
                        DayNightBean dayNight = DeviceSetCache.getDayNight();
                        // For bound type IW4 with firmware at or below 802, as converted by
                        // StringUtils.versionToInt, automatic day/night timing is switched off on
                        // the bean from DeviceSetCache before it is sent.
                        if ("IW4".equalsIgnoreCase(DeviceCache.getBindDeviceType())) {
                            int version = StringUtils.versionToInt(DeviceCache.getBindDeviceVersion());
                            if (version <= 802) {
                                dayNight.isTimeAuto = false;
                            }
                            BraceletLog.info("\u8bbe\u7f6e\u591c\u95f4\u6a21\u5f0f\uff1a" + dayNight
                                    + ",version:" + version);
                        }
                        BraceletSettings.getInstance().setDayNight(dayNight, null);
                        Thread.sleep(150L);
                        BraceletLog.info("------\u91cd\u7f6e\u8bbe\u5907\u7ed1\u5b9a\u914d\u7f6e\u9879----\u5b8c\u6bd5-----");
                    }
                    // cleared when the push completed or was skipped; a push that threw part-way is sent again
                    DeviceSetCache.setIsNeedModifyDeviceParam(false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The last 300 ms wait comes before the setting flag is cleared, after a
                        // failure as well as after success.
                        Thread.sleep(300L);
                        DeviceSetCache.setDeviceIsSetting(false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills body-composition fields of a scale reading for an adult account, with account.height
     * divided by 100 as metres. Adults with positive resistivity, weight and height get the vendor
     * formulas below; a positive resistivity with weight or height of 0 or less returns the item
     * without new fields. Readings under 18 or without positive resistivity only get BMI, and
     * under-18 readings have every other figure reset to 0. The same item is returned, or null for
     * a null item.
     */
    public static WeightingItem calculateBodyFat(AccountBean account, WeightingItem item) {
        int age = DateUtils2.getAge(account.birthday);
        if (age >= 18 && item != null) {
            double resistivity = item.resistivity;
            int resistivitySign = resistivity > 0.0 ? 1 : resistivity == 0.0 ? 0 : -1;
            if (resistivitySign > 0) {
                double heightM = account.height / 100.0F;
                double weight = item.weight;
                int isMale;
                // Gender 2 selects the second set of coefficients; every other value, including an
                // unset one, uses the isMale ones.
                if (account.gender == 2) {
                    isMale = 0;
                } else {
                    isMale = 1;
                }
                AppLogger.logTagInfo("Scale", " \u4e2a\u4eba\u8d26\u53f7\u6570\u636e:" + account.toString() + "::" + heightM, false);
                // The shared calculator instance is created on first use under a class lock.
                synchronized (BodyFatCalculator.class) {
                    if (BodyFatCalculator.instance == null) {
                        BodyFatCalculator.instance = new BodyFatCalculator();
                    }
                }
                BodyFatStandard standard = BodyFatStandard.Vendor;
                BodyFatResult result;
                if (!(resistivity <= 0.0)) {
                    BodyFatStandard fdaStandard = BodyFatStandard.FDA;
                    // These defaults are reused by the vendor formulas below: 5.0 is the floor for
                    // the fat rate, and 25.0 is the water rate taken when the raw estimate falls
                    // under 25.
                    double minFatRate = 5.0;
                    double boneRateLimit = 10.0;
                    double lowRateLimit = 25.0;
                    if (fdaStandard == standard) {
                        if (resistivitySign != 0) {
                            result = new BodyFatResult();
                            int impedance = (int) resistivity;
                            double ageValue = age;
                            double weightValue = weight;
                            double fatWeight;
                            double fatRate;
                            if (BodyFatFormula.isInvalidInput(heightM, weight, ageValue, impedance, false)) {
                                fatWeight = weightValue;
                                fatRate = 0.0;
                            } else {
                                fatWeight = weightValue;
                                double fatBmi = BodyFatFormula.calcBmi(fatWeight, heightM);
                                double fatImpedance = BodyFatFormula.calcImpedanceIndex(impedance);
                                double fatBase;
                                double fatOffset;
                                if (isMale != 0) {
                                    fatBase = 0.1 * ageValue + (fatImpedance * 0.00044 + 1.479 * fatBmi);
                                    fatOffset = 21.764;
                                } else {
                                    fatBase = 0.1 * ageValue + (fatImpedance * 0.0003908 + 1.506 * fatBmi);
                                    fatOffset = 12.834;
                                }
                                fatRate = fatBase - fatOffset;
                                if (fatRate < 5.0) {
                                    fatRate = 5.0;
                                } else if (fatRate > 60.0) {
                                    fatRate = 60.0;
                                }
                            }
                            double basalMetabolism;
                            if (fatWeight != 0.0 && heightM != 0.0 && ageValue != 0.0 && resistivitySign != 0) {
                                double bmrBase;
                                double ageFactor;
                                if (isMale != 0) {
                                    bmrBase = 5.0 * heightM * 100.0 + (13.75 * fatWeight + 66.5);
                                    ageFactor = 6.76;
                                } else {
                                    bmrBase = 1.85 * heightM * 100.0 + (9.56 * fatWeight + 655.1);
                                    ageFactor = 4.68;
                                }
                                basalMetabolism = bmrBase - ageFactor * ageValue;
                            } else {
                                basalMetabolism = 0.0;
                            }
                            double impedanceIndex = BodyFatFormula.calcImpedanceIndex(impedance);
                            double bmi = BodyFatFormula.calcBmi(fatWeight, heightM);
                            double fatRateValue = fatRate;
                            double boneInputWeight = fatWeight;
                            double boneWeight;
                            double boneMass;
                            if (BodyFatFormula.isInvalidInput(heightM, fatWeight, ageValue, impedance, false)) {
                                boneMass = 0.0;
                                boneWeight = boneInputWeight;
                            } else {
                                boneWeight = boneInputWeight;
                                double boneBmi = BodyFatFormula.calcBmi(boneWeight, heightM);
                                double boneImpedance = BodyFatFormula.calcImpedanceIndex(impedance);
                                double boneBase;
                                double boneOffset;
                                if (isMale != 0) {
                                    boneBase = boneBmi * -0.0855 - boneImpedance * 0.000592 - ageValue * 0.0389;
                                    boneOffset = 7.829;
                                } else {
                                    boneBase = boneBmi * -0.0973 - boneImpedance * 0.000484 - 0.036 * ageValue;
                                    boneOffset = 7.98;
                                }
                                double boneRate = boneBase + boneOffset;
                                if (boneRate < 0.5) {
                                    boneRateLimit = 0.5;
                                } else if (!(boneRate > 10.0)) {
                                    boneRateLimit = boneRate;
                                }
                                boneMass = boneRateLimit * boneWeight / 100.0;
                            }
                            double boneMassValue = boneMass;
                            double muscleInputWeight = boneWeight;
                            double muscleWeight;
                            double muscleMassValue;
                            if (BodyFatFormula.isInvalidInput(heightM, boneWeight, ageValue, impedance, false)) {
                                muscleMassValue = 0.0;
                                muscleWeight = muscleInputWeight;
                            } else {
                                muscleWeight = muscleInputWeight;
                                double muscleBmi = BodyFatFormula.calcBmi(muscleWeight, heightM);
                                double muscleImpedance = BodyFatFormula.calcImpedanceIndex(impedance);
                                double muscleBase;
                                double muscleOffset;
                                if (isMale != 0) {
                                    muscleBase = muscleBmi * -0.811 - muscleImpedance * 0.00565 - 0.367 * ageValue;
                                    muscleOffset = 74.627;
                                } else {
                                    muscleBase = muscleBmi * -0.694 - muscleImpedance * 0.00344 - 0.255 * ageValue;
                                    muscleOffset = 57.0;
                                }
                                double muscleRate = muscleBase + muscleOffset;
                                if (!(muscleRate < 25.0)) {
                                    if (muscleRate > 75.0) {
                                        lowRateLimit = 75.0;
                                    } else {
                                        lowRateLimit = muscleRate;
                                    }
                                }
                                muscleMassValue = lowRateLimit * muscleWeight / 100.0;
                            }
                            double muscleMass = muscleMassValue;
                            double waterInputWeight = muscleWeight;
                            double waterWeight;
                            double waterRate;
                            if (BodyFatFormula.isInvalidInput(heightM, muscleWeight, ageValue, impedance, false)) {
                                waterRate = 0.0;
                                waterWeight = waterInputWeight;
                            } else {
                                waterWeight = waterInputWeight;
                                double waterBmi = BodyFatFormula.calcBmi(waterWeight, heightM);
                                double waterImpedance = BodyFatFormula.calcImpedanceIndex(impedance);
                                double waterBase;
                                double waterOffset;
                                if (isMale != 0) {
                                    waterBase = 0.07594 * ageValue + (waterBmi * -1.162 - waterImpedance * 0.00813);
                                    waterOffset = 87.51;
                                } else {
                                    waterBase = 0.06448 * ageValue + (waterBmi * -1.148 - waterImpedance * 0.00573);
                                    waterOffset = 77.721;
                                }
                                waterRate = waterOffset + waterBase;
                                if (waterRate < 43.0) {
                                    waterRate = 43.0;
                                } else if (waterRate > 73.0) {
                                    waterRate = 73.0;
                                }
                            }
                            result.weight = waterWeight;
                            result.basalMetabolism = basalMetabolism;
                            result.bodyFatRate = fatRateValue;
                            result.impedanceIndex = impedanceIndex;
                            result.boneMass = boneMassValue;
                            result.muscleMass = muscleMass;
                            result.waterRate = waterRate;
                            result.bmi = bmi;
                        } else {
                            result = null;
                        }
                    } else if (!(weight <= 0.0) && !(heightM <= 0.0) && !(resistivity <= 0.0)) {
                        // Reached only with positive weight, height and resistivity; besides the
                        // shared fields the result carries vendor fields such as fat-free mass,
                        // visceral fat, body age and score.
                        VendorBodyFatResult vendorResult = new VendorBodyFatResult();
                        result = vendorResult;
                        vendorResult.resistivity = resistivity;
                        result.weight = weight;
                        double ageValue = age;
                        int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
                        double ageCopy;
                        double weightCopy;
                        double fatRate;
                        fatDone:
                        {
                            fatTooLow:
                            {
                                // The raw fat estimate uses resistivity minus 10 with separate
                                // coefficient sets. Below 5 it is raised to 5 through the
                                // fatTooLow exit, above 80 it is capped at 80, and otherwise it is
                                // kept; when any input is zero the fat rate is 0.
                                if (weightSign != 0 && heightM != 0.0 && ageValue != 0.0 && resistivitySign != 0) {
                                    fatRate = 80.0;
                                    if (resistivitySign != 0) {
                                        double adjusted = resistivity - 10.0;
                                        double rawFat;
                                        if (isMale != 0) {
                                            rawFat = 0.05975 * ageValue + (1.625303E06 / adjusted / adjusted + (9.146 * weight / heightM / heightM / adjusted
                                                    + (60.3 - 486583.0 * heightM * heightM / weight / adjusted)
                                                    - 251.193 * heightM * heightM / weight / ageValue) - adjusted * 0.0139);
                                            ageCopy = ageValue;
                                            weightCopy = weight;
                                        } else {
                                            ageCopy = ageValue;
                                            weightCopy = weight;
                                            rawFat = 7816.359 / heightM / adjusted + (weight * 0.0728 / heightM + 128.005 * weight / heightM / adjusted + (57.621 - 186.422 * heightM * heightM / weight
                                                    - 382280.0 * heightM * heightM / weight / adjusted)) - 3.333 * weightCopy / heightM / heightM / ageCopy;
                                        }
                                        if (rawFat < 5.0) {
                                            // Leaving fatTooLow skips the reset below, so
                                            // minFatRate is still 5.0 and the fat rate becomes 5;
                                            // the zero-input path sets minFatRate to 0 first.
                                            break fatTooLow;
                                        }
                                        if (rawFat > 80.0) {
                                            break fatDone;
                                        }
                                        fatRate = rawFat;
                                        break fatDone;
                                    }
                                }
                                ageCopy = ageValue;
                                weightCopy = weight;
                                minFatRate = 0.0;
                            }
                            fatRate = minFatRate;
                        }
                        // Fat mass in kg from the rate: 70 kg at 20 % gives 14 kg, which leaves 56
                        // kg fat-free.
                        double fatMass = weightCopy * fatRate / 100.0;
                        double muscleMass;
                        // Muscle mass from weight and fat rate. Example with the isMale formula:
                        // 70 kg at 20 % gives 66.5 - 13.3 - 0.13 = 53.07 kg; a fat rate of 0 gives
                        // 0.
                        if (weightSign != 0 && fatRate != 0.0) {
                            if (isMale != 0) {
                                muscleMass = weightCopy * 0.95 - fatRate * 0.0095 * weightCopy - 0.13;
                            } else {
                                muscleMass = weightCopy * 0.914 + 1.13 - fatRate * 0.00914 * weightCopy;
                            }
                        } else {
                            muscleMass = 0.0;
                        }
                        double fatRateValue = fatRate;
                        double fatFreeMass = weightCopy - fatMass;
                        double fatMassValue = fatMass;
                        // Muscle rate as a percentage of weight: 53.07 kg of 70 kg is about 75.8.
                        double muscleRate = muscleMass / weightCopy * 100.0;
                        double resistivityValue;
                        double waterRate;
                        // Water rate from resistivity, height and weight; an estimate under 25
                        // takes lowRateLimit, which is 25 here, and one over 90 is capped at 90.
                        if (resistivitySign != 0 && heightM != 0.0 && weightSign != 0) {
                            double adjusted = resistivity - 10.0;
                            double rawWater;
                            if (isMale != 0) {
                                rawWater = 0.372 * adjusted / heightM / weightCopy + (259672.5 * heightM * heightM / weightCopy / adjusted + 30.849)
                                        - 2.581 * heightM * weightCopy / adjusted;
                            } else {
                                rawWater = 160.445 * heightM / weightCopy + (421.543 / weightCopy / heightM + (201468.7 * heightM * heightM / weightCopy / adjusted + 23.018));
                            }
                            if (!(rawWater < 25.0)) {
                                resistivityValue = resistivity;
                                if (rawWater > 90.0) {
                                    waterRate = 90.0;
                                } else {
                                    waterRate = rawWater;
                                }
                            } else {
                                resistivityValue = resistivity;
                                waterRate = lowRateLimit;
                            }
                        } else {
                            lowRateLimit = 0.0;
                            resistivityValue = resistivity;
                            waterRate = lowRateLimit;
                        }
                        // Skeletal muscle in kg from water rate and weight, rounded to one decimal
                        // half-up (BigDecimal mode 4). Example: 55 % water at 70 kg gives 0.8442 *
                        // 55 * 0.7 - 2.9903 = 29.51, stored as 29.5.
                        double skeletalMuscleRaw = waterRate > 0.0 ? 0.8442 * waterRate * weightCopy * 0.01 - 2.9903 : 0.0;
                        double waterRateValue = waterRate;
                        double skeletalMuscle = new BigDecimal(skeletalMuscleRaw).setScale(1, 4).doubleValue();
                        int weightSignCopy;
                        double skeletalMuscleValue;
                        double bmi;
                        if (weightSign != 0 && heightM != 0.0) {
                            weightSignCopy = weightSign;
                            // BMI from kg and metres: 70 kg at 1.75 m gives 70 / 3.0625 = 22.86.
                            bmi = weightCopy / (heightM * heightM);
                            skeletalMuscleValue = skeletalMuscle;
                        } else {
                            weightSignCopy = weightSign;
                            skeletalMuscleValue = skeletalMuscle;
                            bmi = 0.0;
                        }
                        double boneMass;
                        // Bone mass follows muscle mass and is clamped to 0.5 to 10 kg; the isMale
                        // example is 0.0525 * 53.07 + 0.116 = 2.90 kg. No muscle mass means no
                        // bone mass.
                        if (muscleMass == 0.0) {
                            boneMass = 0.0;
                        } else {
                            double boneOffset;
                            double boneFactor;
                            if (isMale != 0) {
                                boneOffset = 0.116;
                                boneFactor = 0.0525;
                            } else {
                                boneOffset = -1.22;
                                boneFactor = 0.0944;
                            }
                            double rawBone = boneFactor * muscleMass + boneOffset;
                            boneMass = rawBone < 0.5 ? 0.5 : rawBone > 10.0 ? 10.0 : rawBone;
                        }
                        // Fat level 1 to 4 from the rounded fat rate, with cut points by sex and
                        // by age up to 39 or above: isMale 13/23/28 (13/24/29 over 39), otherwise
                        // 22/34/39 (23/35/40 over 39). Example: a 30-year-old with the isMale
                        // coefficients at 20 % is level 2.
                        double roundedFatRate = BodyFatFormula.roundValue(fatRateValue);
                        double scoreFatBase = 24.0;
                        int resistivitySignCopy;
                        int fatLevel;
                        if (isMale != 0) {
                            resistivitySignCopy = resistivitySign;
                            if (age <= 39) {
                                if (!(roundedFatRate < 13.0)) {
                                    if (roundedFatRate >= 13.0 && roundedFatRate < 23.0) {
                                        fatLevel = 2;
                                    } else if (roundedFatRate >= 23.0 && roundedFatRate < 28.0) {
                                        fatLevel = 3;
                                    } else {
                                        fatLevel = 4;
                                    }
                                } else {
                                    fatLevel = 1;
                                }
                            } else if (!(roundedFatRate < 13.0)) {
                                if (roundedFatRate >= 13.0 && roundedFatRate < 24.0) {
                                    fatLevel = 2;
                                } else if (roundedFatRate >= 24.0 && roundedFatRate < 29.0) {
                                    fatLevel = 3;
                                } else {
                                    fatLevel = 4;
                                }
                            } else {
                                fatLevel = 1;
                            }
                        } else {
                            resistivitySignCopy = resistivitySign;
                            if (age <= 39) {
                                if (!(roundedFatRate < 22.0)) {
                                    if (roundedFatRate >= 22.0 && roundedFatRate < 34.0) {
                                        fatLevel = 2;
                                    } else if (roundedFatRate >= 34.0 && roundedFatRate < 39.0) {
                                        fatLevel = 3;
                                    } else {
                                        fatLevel = 4;
                                    }
                                } else {
                                    fatLevel = 1;
                                }
                            } else if (!(roundedFatRate < 23.0)) {
                                if (roundedFatRate >= 23.0 && roundedFatRate < 35.0) {
                                    fatLevel = 2;
                                } else if (roundedFatRate >= 35.0 && roundedFatRate < 40.0) {
                                    fatLevel = 3;
                                } else {
                                    fatLevel = 4;
                                }
                            } else {
                                fatLevel = 1;
                            }
                        }
                        // Muscle level from rounded muscle mass against height bands: 1 below the
                        // band's low bound, 2 inside it, 3 at or above its high bound. isMale:
                        // under 1.6 m 38.5–46.6, 1.6–1.7 m 44.0–52.5, taller 49.4–59.5; otherwise
                        // under 1.5 m 29.1–34.8, 1.5–1.6 m 32.9–37.6, taller 36.5–42.6. Example:
                        // 1.75 m with 53.07 kg and the isMale bands is level 2.
                        double roundedMuscle = BodyFatFormula.roundValue(muscleMass);
                        double muscleLowLimit = 44.0;
                        double femaleMuscleLowLimit = 32.9;
                        int muscleLevel;
                        muscleLevelDone:
                        {
                            muscleHigh:
                            {
                                muscleNormal:
                                {
                                    if (isMale != 0) {
                                        if (heightM < 1.6) {
                                            if (!(roundedMuscle < 38.5)) {
                                                // The labelled exits pick the level: leaving
                                                // muscleNormal sets 2, leaving muscleHigh sets 3,
                                                // and falling through every test sets 1.
                                                if (roundedMuscle >= 38.5 && roundedMuscle < 46.6 || !(roundedMuscle >= 46.6)) {
                                                    break muscleNormal;
                                                }
                                                break muscleHigh;
                                            }
                                        } else if (heightM >= 1.6 && heightM <= 1.7) {
                                            if (!(roundedMuscle < 44.0)) {
                                                if (roundedMuscle >= 44.0 && roundedMuscle < 52.5 || !(roundedMuscle >= 52.5)) {
                                                    break muscleNormal;
                                                }
                                                break muscleHigh;
                                            }
                                        } else if (!(roundedMuscle < 49.4)) {
                                            if (roundedMuscle >= 49.4 && roundedMuscle < 59.5 || !(roundedMuscle >= 59.5)) {
                                                break muscleNormal;
                                            }
                                            break muscleHigh;
                                        }
                                    } else if (heightM < 1.5) {
                                        if (!(roundedMuscle < 29.1)) {
                                            if (roundedMuscle >= 29.1 && roundedMuscle < 34.8 || !(roundedMuscle >= 34.8)) {
                                                break muscleNormal;
                                            }
                                            break muscleHigh;
                                        }
                                    } else if (heightM >= 1.5 && heightM <= 1.6) {
                                        if (!(roundedMuscle < 32.9)) {
                                            if (roundedMuscle >= 32.9 && roundedMuscle < 37.6 || !(roundedMuscle >= 37.6)) {
                                                break muscleNormal;
                                            }
                                            break muscleHigh;
                                        }
                                    } else if (!(roundedMuscle < 36.5)) {
                                        if (roundedMuscle >= 36.5 && roundedMuscle < 42.6 || !(roundedMuscle >= 42.6)) {
                                            break muscleNormal;
                                        }
                                        break muscleHigh;
                                    }
                                    muscleLevel = 1;
                                    break muscleLevelDone;
                                }
                                muscleLevel = 2;
                                break muscleLevelDone;
                            }
                            muscleLevel = 3;
                        }
                        int bodyTypeValue;
                        // Body type 1 to 9 from the two levels: fat level 3 or 4 gives 1, 2, 3 for
                        // muscle levels 1, 2, 3; fat level 2 gives 4, 5, 6; fat level 1 gives 7,
                        // 8, 9. Example: fat level 2 with muscle level 2 is type 5.
                        if (fatLevel != 3 && fatLevel != 4 || muscleLevel != 1) {
                            if (fatLevel != 3 && fatLevel != 4 || muscleLevel != 2) {
                                if (fatLevel != 3 && fatLevel != 4 || muscleLevel != 3) {
                                    if (fatLevel == 2 && muscleLevel == 1) {
                                        bodyTypeValue = 4;
                                    } else if (fatLevel != 2 || muscleLevel != 2) {
                                        if (fatLevel == 2 && muscleLevel == 3) {
                                            bodyTypeValue = 6;
                                        } else if (fatLevel == 1 && muscleLevel == 1) {
                                            bodyTypeValue = 7;
                                        } else if (fatLevel == 1 && muscleLevel == 2) {
                                            bodyTypeValue = 8;
                                        } else if (fatLevel == 1 && muscleLevel == 3) {
                                            bodyTypeValue = 9;
                                        } else {
                                            bodyTypeValue = 5;
                                        }
                                    } else {
                                        bodyTypeValue = 5;
                                    }
                                } else {
                                    bodyTypeValue = 3;
                                }
                            } else {
                                bodyTypeValue = 2;
                            }
                        } else {
                            bodyTypeValue = 1;
                        }
                        vendorResult.fatFreeMass = fatFreeMass;
                        result.bmi = bmi;
                        double heightValue = heightM;
                        double fatRateFinal = fatRateValue;
                        result.bodyFatRate = fatRateFinal;
                        int bodyType = bodyTypeValue;
                        vendorResult.fatMass = fatMassValue;
                        vendorResult.muscleRate = muscleRate;
                        result.muscleMass = muscleMass;
                        vendorResult.skeletalMuscle = skeletalMuscleValue;
                        // Basal metabolism from the fat-free share of weight: 70 kg at 20 % gives
                        // 0.8 * 1512 + 370 = 1579.6; it is 0 when weight or fat rate is 0.
                        result.basalMetabolism = weightSignCopy != 0 && fatRateFinal != 0.0 ? (1.0 - fatRateFinal / 100.0) * (21.6 * weightCopy) + 370.0 : 0.0;
                        double scoreBmiBase = 19.0;
                        int bodyAge;
                        // Body age shifts the real age by -3 to +5 by fat-rate band. isMale: under
                        // 14 % -3, 14–19 -2, 19–24 -1, 24–27 +1, then one more per 3 points up to
                        // +5 from 36. Otherwise: under 24 % -3, 24–28 -2, 28–32 -1, 32–35 +1,
                        // 35–38 +2, 38–42 +3, 42–46 +4, above that +5. Example: age 30 with the
                        // isMale bands at 20 % gives 29.
                        if (isMale != 0) {
                            if (!(fatRateFinal < 14.0)) {
                                if (fatRateFinal >= 14.0 && fatRateFinal < 19.0) {
                                    bodyAge = age - 2;
                                } else if (fatRateFinal >= 19.0 && fatRateFinal < 24.0) {
                                    bodyAge = age - 1;
                                } else if (fatRateFinal >= 24.0 && fatRateFinal < 27.0) {
                                    bodyAge = age + 1;
                                } else if (fatRateFinal >= 27.0 && fatRateFinal < 30.0) {
                                    bodyAge = age + 2;
                                } else if (fatRateFinal >= 30.0 && fatRateFinal < 33.0) {
                                    bodyAge = age + 3;
                                } else if (fatRateFinal >= 33.0 && fatRateFinal < 36.0) {
                                    bodyAge = age + 4;
                                } else {
                                    bodyAge = age + 5;
                                }
                            } else {
                                bodyAge = age - 3;
                            }
                        } else if (!(fatRateFinal < 24.0)) {
                            if (fatRateFinal >= 24.0 && fatRateFinal < 28.0) {
                                bodyAge = age - 2;
                            } else if (fatRateFinal >= 28.0 && fatRateFinal < 32.0) {
                                bodyAge = age - 1;
                            } else if (fatRateFinal >= 32.0 && fatRateFinal < 35.0) {
                                bodyAge = age + 1;
                            } else if (fatRateFinal >= 35.0 && fatRateFinal < 38.0) {
                                bodyAge = age + 2;
                            } else if (fatRateFinal >= 38.0 && fatRateFinal < 42.0) {
                                bodyAge = age + 3;
                            } else if (fatRateFinal >= 42.0 && fatRateFinal < 46.0) {
                                bodyAge = age + 4;
                            } else {
                                bodyAge = age + 5;
                            }
                        } else {
                            bodyAge = age - 3;
                        }
                        vendorResult.bodyAge = bodyAge;
                        double visceralFat;
                        // Visceral fat from BMI, age and resistivity minus 10, or 0 when BMI, the
                        // resistivity sign or age is zero; the result is not clamped.
                        if (bmi != 0.0 && resistivitySignCopy != 0 && ageCopy != 0.0) {
                            double adjusted = resistivityValue - 10.0;
                            double visceralBase;
                            double visceralOffset;
                            if (isMale != 0) {
                                visceralBase = 0.15 * ageCopy + (bmi * 105.877 / adjusted + bmi * 0.758);
                                visceralOffset = 9.486;
                            } else {
                                visceralBase = 0.05 * ageCopy + (bmi * 50.833 / adjusted + bmi * 0.533);
                                visceralOffset = 6.819;
                            }
                            visceralFat = visceralBase - visceralOffset;
                        } else {
                            visceralFat = 0.0;
                        }
                        vendorResult.visceralFat = visceralFat;
                        double waterRateFinal = result.waterRate = waterRateValue;
                        double boneMassFinal = boneMass;
                        result.boneMass = boneMassFinal;
                        // Protein share: fat-free mass minus water mass minus bone mass, as a
                        // percentage of weight, or 0 when weight, fat rate, water rate or bone
                        // mass is 0. Example: 56 kg fat-free, 55 % water at 70 kg (38.5 kg) and
                        // 2.90 kg bone give (56 - 38.5 - 2.90) / 70 * 100, about 20.9.
                        vendorResult.protein = weightSignCopy != 0 && fatRateFinal != 0.0 && waterRate != 0.0 && boneMassFinal != 0.0
                                ? (fatFreeMass - waterRateFinal * weightCopy / 100.0 - boneMassFinal) / weightCopy * 100.0 : 0.0;
                        vendorResult.bodyType = bodyType;
                        double score;
                        // Score from fat rate and BMI. isMale above 18 % fat: 90 - 2 * (fat - 18)
                        // - |BMI - 23|; otherwise above 28 %: 90 - 2 * (fat - 28) - |BMI - 21|. At
                        // or below those rates the score is 90 - (fat - base) + 2 * (BMI - ref)
                        // when BMI is at least ref, or 90 - 0.5 * (fat - base) + 4 * (BMI - ref)
                        // below it; base and ref are 14 and 21 for isMale, 24 and 19 otherwise.
                        // Example: 22 % with BMI 25 scores 82 - 2 = 80.
                        scoreDone:
                        {
                            double scoreBase;
                            double bmiPenalty;
                            bmiDeviation:
                            {
                                double fatTerm;
                                double bmiTerm;
                                scoreCombine:
                                {
                                    lowBmi:
                                    {
                                        if (isMale != 0) {
                                            if (!(fatRateFinal <= 18.0)) {
                                                scoreBase = 90.0 - (fatRateFinal - 18.0) * 2.0;
                                                bmiPenalty = bmi > 23.0 ? bmi - 23.0 : 23.0 - bmi;
                                                break bmiDeviation;
                                            }
                                            // For isMale the reference values are switched to 21
                                            // and 14 before either low-fat formula; the other
                                            // branch keeps the initial 19 and 24.
                                            if (!(bmi >= 21.0)) {
                                                scoreBmiBase = 21.0;
                                                scoreFatBase = 14.0;
                                                break lowBmi;
                                            }
                                            scoreBmiBase = 21.0;
                                            scoreFatBase = 14.0;
                                        } else {
                                            if (!(fatRateFinal <= 28.0)) {
                                                scoreBase = 90.0 - (fatRateFinal - 28.0) * 2.0;
                                                if (bmi >= 21.0) {
                                                    bmiPenalty = bmi - 21.0;
                                                    break bmiDeviation;
                                                }
                                                score = scoreBase - (21.0 - bmi);
                                                break scoreDone;
                                            }
                                            if (!(bmi >= 19.0)) {
                                                break lowBmi;
                                            }
                                        }
                                        fatTerm = 90.0 - (fatRateFinal - scoreFatBase);
                                        bmiTerm = (bmi - scoreBmiBase) * 2.0;
                                        break scoreCombine;
                                    }
                                    fatTerm = 90.0 - (fatRateFinal - scoreFatBase) * 0.5;
                                    bmiTerm = (bmi - scoreBmiBase) * 4.0;
                                }
                                score = bmiTerm + fatTerm;
                                break scoreDone;
                            }
                            score = scoreBase - bmiPenalty;
                        }
                        // Rounded, then clamped to 19 through 100. Example: isMale at 15 % with
                        // BMI 20 gives 89.5 - 4 = 85.5, rounded to 86.
                        int scoreValue = (int) Math.round(score);
                        if (scoreValue > 100) {
                            scoreValue = 100;
                        } else if (scoreValue <= 19) {
                            scoreValue = 19;
                        }
                        vendorResult.score = scoreValue;
                        // Muscle control is the shortfall of the formula muscle mass below the
                        // height band's low bound, or 0 when there is none; the bounds match the
                        // low ends used for the muscle level. Example: 1.80 m with 47 kg under the
                        // isMale bands gives 49.4 - 47 = 2.4.
                        double standardMuscle;
                        if (isMale != 0) {
                            standardMuscle = weightCopy * 0.95 - 0.0095 * fatRateFinal * weightCopy - 0.13;
                        } else {
                            standardMuscle = weightCopy * 0.914 + 1.13 - fatRateFinal * 0.00914 * weightCopy;
                        }
                        if (heightValue < 1.6) {
                            muscleLowLimit = 38.5;
                        } else if (!(heightValue <= 1.7)) {
                            muscleLowLimit = 49.4;
                        }
                        if (isMale == 0) {
                            if (heightValue < 1.5) {
                                femaleMuscleLowLimit = 29.1;
                            } else if (!(heightValue <= 1.6)) {
                                femaleMuscleLowLimit = 36.5;
                            }
                            muscleLowLimit = femaleMuscleLowLimit;
                        }
                        vendorResult.muscleControl = standardMuscle < muscleLowLimit ? muscleLowLimit - standardMuscle : 0.0;
                        // Fat control compares fat mass with a band: isMale 13 % to 23 % of weight
                        // (24 % over 39), otherwise 22–34 % (23–35 % over 39). Below the band it
                        // is the positive gap to the low end, inside it 0, above it the negative
                        // gap to the high end. Example: 80 kg, age 30, isMale, 28 % gives 22.4 kg
                        // against a high of 18.4, so -4.0.
                        double maleHighRate = 0.23;
                        double fatMassActual = fatRateFinal / 100.0 * weightCopy;
                        double fatHigh;
                        double fatControl;
                        if (isMale != 0) {
                            double fatLow = weightCopy * 0.13;
                            fatHigh = (age > 39 ? 0.24 : maleHighRate) * weightCopy;
                            if (fatMassActual < fatLow) {
                                fatControl = fatLow - fatMassActual;
                            } else if (!(fatMassActual > fatHigh)) {
                                fatControl = 0.0;
                            } else {
                                fatControl = fatHigh - fatMassActual;
                            }
                        } else {
                            double fatLow;
                            double highRate;
                            if (age <= 39) {
                                fatLow = weightCopy * 0.22;
                                highRate = 0.34;
                            } else {
                                fatLow = weightCopy * 0.23;
                                highRate = 0.35;
                            }
                            fatHigh = highRate * weightCopy;
                            if (fatMassActual < fatLow) {
                                fatHigh = fatLow;
                                fatControl = fatHigh - fatMassActual;
                            } else if (!(fatMassActual > fatHigh)) {
                                fatControl = 0.0;
                            } else {
                                fatControl = fatHigh - fatMassActual;
                            }
                        }
                        vendorResult.fatControl = fatControl;
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // Shared fields are written back rounded half-up to two decimals; a vendor result
                // also writes fat-free mass, fat control and protein, while its other figures stay
                // on the result object only.
                if (result != null) {
                    double bmiValue;
                    if (result.getBmi() == 0.0) {
                        double itemWeight = item.weight;
                        float height = account.height;
                        bmiValue = itemWeight / (height * height);
                    } else {
                        bmiValue = result.getBmi();
                    }
                    item.bmi = CommonUtil.roundHalfUp(bmiValue, 2);
                    item.pbf = CommonUtil.roundHalfUp(result.getBodyFatRate(), 2);
                    item.muscle = CommonUtil.roundHalfUp(result.getMuscleMass(), 2);
                    item.basal_metabolism = CommonUtil.roundHalfUp(result.getBasalMetabolism(), 2);
                    item.water = CommonUtil.roundHalfUp(result.getWaterRate(), 2);
                    item.bone = CommonUtil.roundHalfUp(result.getBoneMass(), 2);
                    if (result instanceof VendorBodyFatResult) {
                        VendorBodyFatResult vendorResult = (VendorBodyFatResult) result;
                        item.ffm = CommonUtil.roundHalfUp(vendorResult.fatFreeMass, 2);
                        item.fatControl = CommonUtil.roundHalfUp(vendorResult.fatControl, 2);
                        item.protein = CommonUtil.roundHalfUp(vendorResult.protein, 2);
                    }
                    AppLogger.logTagInfo("Scale", " \u8ba1\u7b97\u4f53\u8102\u7ed3\u679c:" + result.toString(), false);
                    AppLogger.logTagInfo("Scale", " \u8d4b\u503c\u8ba1\u7b97\u4f53\u8102\u7ed3\u679c:" + item.toString(), false);
                }
                return item;
            }
        }
        // Reached when the age is under 18 or the adult resistivity is 0 or less: BMI only, from
        // kg and metres, so 70 kg at 175 cm gives 22.86.
        if (item != null) {
            double heightM = account.height / 100.0F;
            item.bmi = CommonUtil.roundHalfUp(item.weight / (heightM * heightM), 2);
        }
        // Under-18 readings have every body-composition figure zeroed, so values from an earlier
        // calculation on the same item are not kept.
        if (age < 18 && item != null) {
            item.pbf = 0.0;
            item.muscle = 0.0;
            item.basal_metabolism = 0.0;
            item.ffm = 0.0;
            item.water = 0.0;
            item.bone = 0.0;
            item.protein = 0.0;
        }
        return item;
    }

    /**
     * Types accepted here qualify for calorie display in formatSportValue even though that
     * method's fixed list leaves them out; the twelve codes include 5 and 501 to 505.
     */
    public static boolean isSpecialSportType(int sportType) {
        return sportType == 501 || sportType == 5 || sportType == 503 || sportType == 502 || sportType == 504
                || sportType == 403 || sportType == 405 || sportType == 407
                || sportType == 1201 || sportType == 1311 || sportType == 505 || sportType == 406;
    }

    /**
     * Only the three skip modes 3000 to 3002; 3003, which getSportName and getSportIcon treat
     * alongside 3000, is not included.
     */
    public static boolean isSkipSportType(int sportType) {
        return sportType == 3000 || sportType == 3001 || sportType == 3002;
    }

    /** Whether a band or watch, or a scale, is bound to the account. */
    public static boolean hasBoundDevice() {
        // The band check uses DeviceCache.isBinded rather than getIsBind, and the jump machine
        // that hasAnyBoundDevice counts is left out.
        return DeviceCache.isBinded() || ScaleCache.isDeviceBound();
    }
}
