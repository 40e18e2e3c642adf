/*
 * Checks and requests Android runtime permissions for groups held as static string arrays. The
 * check methods read ContextCompat.checkSelfPermission and, for some groups, one-shot MMKV flags
 * to decide whether asking is worthwhile. The request methods pass an array to
 * RxPermissions.requestEach, which delivers one Permission per entry to PermissionCodeListener or
 * PermissionBoolListener. Those listeners tally results in static counters that their request
 * method resets first. They then post Runnable classes to the UI thread to give an int or boolean
 * to the caller's callback. The counters are shared statics, so they describe only the most recent
 * request.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Consumer;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.util.AppUtils;

public class PermissionHelper {

    /**
     * Bluetooth names used before Android 12; bluetoothPermissions below holds the runtime names
     * that Android 12 added.
     */
    public static String[] bluetoothLegacyPermissions = new String[]{"android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH"};
    /**
     * getPermissionRequestState matches this exact array by identity to apply its first-request
     * flag, and does the same for location and SMS.
     */
    public static String[] bluetoothPermissions = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"};
    public static String[] smsPermissions = new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"};
    public static String[] smsReceivePermissions = new String[]{"android.permission.RECEIVE_SMS"};
    public static String[] contactPermissions = new String[]{"android.permission.READ_CONTACTS"};
    /**
     * Granted tally for requestPermissionsOnce; reset on each call and compared with the array
     * length in PermissionBoolListener.
     */
    public static int requestCounter = 0;
    public final static String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public final static String[] mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    /**
     * The three phone groups nest: answerCallPermissions adds ANSWER_PHONE_CALLS to this set, and
     * callPermissions adds CALL_PHONE to that one.
     */
    public static final String[] phoneStatePermissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};
    public static final String[] answerCallPermissions = new String[]{"android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};
    public static final String[] callPermissions = new String[]{"android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};
    public static final String[] vibratePermissions = new String[]{"android.permission.VIBRATE"};
    public final static String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    public final static String[] backgroundLocationPermissions = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};
    public final static String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    public final static String[] notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};

    // ---- Check Permissions ----


    public static int clickCount = 0;
    /**
     * With clickCount above, these are per-request tallies for PermissionCodeListener: results
     * seen, granted, denied but askable again, and denied for good. requestPermissions resets all
     * four.
     */
    public static int allowCount = 0;
    public static int refuseCount = 0;
    public static int refuseNoAskCount = 0;

    /**
     * Returns false at the first entry not granted (checkSelfPermission gives 0 for granted). An
     * empty array returns true, since 0 granted equals length 0.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        int length = permissions.length;
        int i = 0;
        int grantedCount = 0;
        while (true) {
            boolean granted = true;
            if (i < length) {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != 0) {
                    granted = false;
                }
                if (granted) {
                    grantedCount++;
                    i++;
                } else {
                    return false;
                }
            } else {
                return grantedCount == permissions.length;
            }
        }
    }

    /**
     * Only the first missing permission decides the answer; later entries are not checked. It
     * returns false if every entry is granted or the array is empty.
     */
    public static boolean needsPermissionRequest(Context context, String[] permissions, boolean ignoreSms) {
        String[] arr = permissions;
        for (String permission : arr) {
            boolean granted = true;
            // A null context falls back to CommonUtil.application; if that is also null, the
            // permission counts as missing.
            Context checkContext = context == null ? CommonUtil.application : context;
            if (checkContext == null || ContextCompat.checkSelfPermission(checkContext, permission) == -1) {
                granted = false;
            }
            if (!granted) {
                if (ignoreSms && (permission.equals("android.permission.RECEIVE_SMS") || permission.equals("android.permission.SEND_SMS"))) {
                    return false;
                }
                // RECEIVE_SMS counts as needing a request only once the stored flag is set; the
                // first time it is found missing, the flag is written and false is returned. For
                // example, with smsPermissions, SEND_SMS granted and RECEIVE_SMS missing, the
                // first call returns false and later calls return true.
                if (!permission.equals("android.permission.RECEIVE_SMS") || MMKV.defaultMMKV().getBoolean("sms_received_permission_requested", false)) {
                    return true;
                }
                MMKV.defaultMMKV().putBoolean("sms_received_permission_requested", true);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 1 when the array is null, empty or fully granted. Otherwise it reports only the
     * first ungranted entry: 0 if a rationale should be shown, 2 if not, except for the
     * first-request cases below.
     */
    public static int getPermissionRequestState(Activity activity, String[] permissions) {
        boolean denied;
        int i = 0;
        if (permissions == null) {
            return 1;
        }
        int length = permissions.length;
        int result = 0;
        int grantedCount = 0;
        int state = 0;
        while (true) {
            if (i < length) {
                String permission = permissions[i];
                int permissionState;
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after a permanent denial, so a 2 here alone cannot tell those two cases
                    // apart.
                    permissionState = activity.shouldShowRequestPermissionRationale(permission) ? 0 : 2;
                } else {
                    permissionState = 1;
                }
                if (permissionState == 1) {
                    i++;
                    state = permissionState;
                    grantedCount++;
                } else {
                    state = permissionState;
                    denied = true;
                    break;
                }
            } else {
                denied = false;
                break;
            }
        }
        if (denied) {
            // The groups are compared with ==, so a copy with the same entries never matches, nor
            // does the combined array from getRequiredPermissions(true). A match with its flag
            // unset writes the flag and returns result, still 0.
            if (state == 2) {
                // The first request of these groups is reported as requestable
                if (permissions == locationPermissions && !MMKV.defaultMMKV().getBoolean("location_permission_requested", false)) {
                    MMKV.defaultMMKV().putBoolean("location_permission_requested", true);
                    return result;
                }
                if (permissions == bluetoothPermissions && !MMKV.defaultMMKV().getBoolean("blt_permission_requested", false)) {
                    MMKV.defaultMMKV().putBoolean("blt_permission_requested", true);
                    return result;
                }
                if (permissions == smsPermissions && !MMKV.defaultMMKV().getBoolean("sms_permission_requested", false)) {
                    MMKV.defaultMMKV().putBoolean("sms_permission_requested", true);
                    return result;
                }
            }
            // Reached for state 0, for an unmatched group, or for a flag already set; returns the
            // first ungranted entry's state.
            result = state;
            return result;
        } else if (grantedCount == permissions.length) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK lets the intent
     * start outside the caller's task.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Picks the widest phone group that applies: callPermissions when
     * CommonUtil.needsCallPhonePermission() is true, else answerCallPermissions on Android 9 (P)
     * and later, else phoneStatePermissions.
     */
    public static String[] getRequiredPermissions(boolean includeSms) {
        String[] strArr;
        boolean callPhone = CommonUtil.needsCallPhonePermission();
        if (callPhone) {
            strArr = callPermissions;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            strArr = answerCallPermissions;
        } else {
            strArr = phoneStatePermissions;
        }
        if (includeSms) {
            // Builds a new array with the SMS names last. For example, on API 30 without
            // CALL_PHONE it holds four call entries, then SEND_SMS and RECEIVE_SMS, six in all.
            String[] strArr2 = new String[(strArr.length + smsPermissions.length)];
            System.arraycopy(strArr, 0, strArr2, 0, strArr.length);
            String[] strArr3 = smsPermissions;
            System.arraycopy(strArr3, 0, strArr2, strArr.length, strArr3.length);
            return strArr2;
        }
        // Returns the shared static array itself, so any change by the caller alters it for every
        // later call.
        return strArr;
    }

    // ---- Permission Request ----


    public interface PermissionResultCallback {
        void onResult(int result); // 0=fail, 1=success, 2=denied permanently, 3=bluetooth denied
    }

    /**
     * Receives one Permission per requested name from requestEach and tallies it in the static
     * counters. Once every name has been seen it reports the outcome for the group; counted
     * permanent denials report as they occur.
     */
    public static class PermissionCodeListener implements Consumer<Object> {
        public final Activity activity;
        public final String[] permissions;
        public final PermissionResultCallback callback;
        public final boolean ignoreSms;

        public PermissionCodeListener(Activity activity, String[] permissions, PermissionResultCallback callback, boolean ignoreSms) {
            this.activity = activity;
            this.permissions = permissions;
            this.callback = callback;
            this.ignoreSms = ignoreSms;
        }

        @Override
        public void accept(Object result) throws Exception {
            Permission permission = (Permission) result;
            clickCount += 1;
            if (permission.granted) {
                allowCount += 1;
                AppLogger.logInfo(permission.name + " 权限已同意.", false);
            } else if (permission.shouldShowRequestPermissionRationale) {
                AppLogger.logInfo(permission.name + " 被拒绝，可再次选择.", false);
                refuseCount += 1;
            } else {
                AppLogger.logInfo(permission.name + " 被拒绝且不再询问.", false);
                // With ignoreSms, permanent SMS denials do not count toward refuseNoAskCount.
                // The first counted permanent denial reports at once; every counted one returns
                // before the click count check, so no later summary follows for it.
                if (!ignoreSms || !"android.permission.SEND_SMS".equals(permission.name) && !"android.permission.RECEIVE_SMS".equals(permission.name)) {
                    refuseNoAskCount += 1;
                    if (refuseNoAskCount == 1) {
                        // Later counted permanent denials in the same request still add to the
                        // count but post nothing more.
                        activity.runOnUiThread(new PermissionCodeRunnable(this, permission));
                    }
                    return;
                }
                // An ignored SMS denial counts as an ordinary refusal.
                refuseCount += 1;
            }
            AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString("requestPermissions click_count:").append(clickCount).append(",allow_count:").append(allowCount).append(",refuse_count:").append(refuseCount).append(",Permissions.length:"), permissions.length, false);
            // Only the accept call that brings clickCount up to the array length reports. All
            // granted gives 1. Otherwise only ordinary refusals with no counted permanent denial
            // report, through PermissionRefusedRunnable, which checks only this last permission's
            // name. For example, bluetoothPermissions all refused with a rationale ends on
            // BLUETOOTH_ADVERTISE and yields 0, not 3.
            if (clickCount == permissions.length) {
                if (allowCount == permissions.length) {
                    activity.runOnUiThread(new PermissionAllowedRunnable(this));
                } else if (refuseCount > 0 && refuseNoAskCount == 0) {
                    activity.runOnUiThread(new PermissionRefusedRunnable(this, permission));
                }
            }
        }
    }

    /**
     * With no activity it reports 0 at once, if a callback is given. The activity must be a
     * FragmentActivity for the RxPermissions cast; requestEach then emits one result per entry.
     */
    @SuppressLint("CheckResult")
    public static void requestPermissions(final Activity activity, final String[] permissions, final PermissionResultCallback callback, final boolean ignoreSms) {
        if (activity == null) {
            if (callback != null) {
                callback.onResult(0);
                return;
            }
            return;
        }
        // Resets the shared counters so the listener's length checks count only this request.
        clickCount = 0;
        allowCount = 0;
        refuseCount = 0;
        refuseNoAskCount = 0;
        new RxPermissions((FragmentActivity) activity).requestEach(permissions).subscribe(new PermissionCodeListener(activity, permissions, callback, ignoreSms));
    }

    // ---- Single Permission Request Once ----

    public interface PermissionBoolCallback {
        void onResult(boolean granted);
    }

    /**
     * Boolean variant. It gives true only when requestCounter reaches the array length, so one
     * denial rules out true for the request. Each denial posts false as it arrives, so two denials
     * give two false calls. A rationale denial and a permanent one both give false, so the caller
     * cannot tell them apart.
     */
    public static class PermissionBoolListener implements Consumer<Object> {
        public final Activity activity;
        public final String[] permissions;
        public final PermissionBoolCallback callback;

        public PermissionBoolListener(Activity activity, String[] permissions, PermissionBoolCallback callback) {
            this.activity = activity;
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void accept(Object result) throws Exception {
            Permission permission = (Permission) result;
            if (permission.granted) {
                requestCounter++;
                AppLogger.logInfo(permission.name + " 权限已同意.", false);
                if (requestCounter == permissions.length) {
                    AppLogger.logInfo("已经全部授权....", false);
                    activity.runOnUiThread(new PermissionAllGrantedRunnable(this));
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                AppLogger.logInfo(permission.name + " 被拒绝，可再次选择.", false);
                activity.runOnUiThread(new PermissionRetryRunnable(this));
            } else {
                AppLogger.logInfo(permission.name + " 被拒绝且不再询问.", false);
                activity.runOnUiThread(new PermissionDeniedRunnable(this));
            }
        }
    }

    /**
     * With no activity it reports false, if a callback is given. Otherwise it resets
     * requestCounter and subscribes, with the same FragmentActivity requirement as
     * requestPermissions.
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionsOnce(final Activity activity, final String[] permissions, final PermissionBoolCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false);
                return;
            }
            return;
        }
        requestCounter = 0;
        new RxPermissions((FragmentActivity) activity).requestEach(permissions).subscribe(new PermissionBoolListener(activity, permissions, callback));
    }
}
