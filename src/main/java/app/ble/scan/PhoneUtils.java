/*
 * Phone helpers for calls, SMS and contacts. endCall hangs up through TelecomManager on Android 9
 * and later. On older versions it calls endCall by reflection on the object that
 * getTelephonyService pulls out of TelephonyManager. sendSms either posts a RequestPermissionEvent
 * on EventBus when SMS permissions are missing, or sends the text and shows a success toast.
 * findContactName matches the caller's digits against every phone number in the contacts. It
 * returns the display name, or "" when that name is itself just the number. getDefaultSmsPackage
 * resolves the package of the default SMS app.
 */
package app.ble.scan;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.hb.devices.R;
import com.hb.devices.event.RequestPermissionEvent;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import app.device6.ToastUtils;

import java.lang.reflect.Method;

public class PhoneUtils {


    /**
     * 挂断电话
     */
    public static void endCall(Context context) {
        // Any failure, including a refused permission, is only printed, so the caller gets no sign
        // that the call was not ended.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 9.0
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    telecomManager.endCall();
                }
            } else {
                // Below Android 9 this depends on reflection. When getTelephonyService returns
                // null, nothing happens.
                Object iTelephony = getTelephonyService(context);
                if (iTelephony != null) {
                    Class iTelephonyClass = iTelephony.getClass();
                    Method endCallMethod = iTelephonyClass.getMethod("endCall");
                    endCallMethod.setAccessible(true);
                    endCallMethod.invoke(iTelephony);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reflectively invokes TelephonyManager's non-public getITelephony and returns its result.
     * Returns null when any step throws.
     */
    public static Object getTelephonyService(Context context) {
        try {
            //获取TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Method[] methods = telephonyManager.getClass().getDeclaredMethods();
            // Logs every declared method of the runtime TelephonyManager class for diagnosis; the
            // lookup below does not use this array.
            DeviceHelper.logObject("获取系统电话--反射的全部方法-->",methods,false);

            // getDeclaredMethod searches only the runtime class itself, not its superclasses.
            // setAccessible is what lets the non-public method be invoked.
            Method getITelephonyMethod = telephonyManager.getClass().getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);

            return getITelephonyMethod.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送短信
     * @param content 快速回复的内容
     * @param phone 电话号码
     */
    public static void sendSms(String phone,String content) {
        AppLogger.logTagInfo("sendSMSMessage", "phoneNum:" + phone + ",content:" + content, false);
        try {
            // When permission is missing, the text is not sent or kept anywhere. Only an event
            // carrying the SMS permission list is posted, so the caller must send again once
            // permission is granted.
            if (PermissionHelper.needsPermissionRequest(CommonUtil.application, PermissionHelper.smsPermissions, false)) {
                RequestPermissionEvent requestPermissionEvent = new RequestPermissionEvent(PermissionHelper.smsPermissions);
                EventBus.getDefault().post(requestPermissionEvent);
            } else {
                SmsManager.getDefault().sendTextMessage(phone, null, content, null, null);
                // The toast string is taken from the top activity's resources when one exists,
                // otherwise from the application context.
                if (AppActivityTracker.getInstance().getTopActivity() != null) {
                    ToastUtils.show(AppActivityTracker.getInstance().getTopActivity().getString(R.string.quick_reply_success));
                } else {
                    ToastUtils.show(CommonUtil.application.getString(R.string.quick_reply_success));
                }
            }
        }catch (Exception e){
            AppLogger.logError("sendSMSMessage error:"+e.toString(),true);
            e.printStackTrace();
        }

    }

    /**
     * Returns "UNKNOW" when the input is null, READ_CONTACTS is not granted, the query yields no
     * cursor, or no number matches. It returns "" when the matched display name is just the
     * caller's number written out, and otherwise returns that display name.
     */
    @SuppressLint("Range")
    public static String findContactName(String contactSrc ){
        String contactName = "UNKNOW";
        String telNumber = contactSrc;
        String contact01 = telNumber;
        if (contact01 != null) {
            contact01.trim();
        }
        boolean flag = ContextCompat.checkSelfPermission(CommonUtil.application, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (flag && contact01 != null) {
            ContentResolver contentResolver = CommonUtil.application.getContentResolver();
            if (contentResolver != null) {
                // A null projection and selection read every phone row of every contact on the
                // calling thread.
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String contact02 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contactDigits01 = "";
                        // Keeps only ASCII digits, so "+1 (555) 123-4567" becomes "15551234567".
                        for (int i = 0; i < contact02.length(); i++) {
                            char c = contact02.substring(i, i + 1).charAt(0);
                            if (c >= '0' && c <= '9') {
                                contactDigits01 = AppUtils.concatStringChar(contactDigits01, c);
                            }
                        }
                        String contactDigits02 = "";
                        // contact01 is not null here; a hidden caller skips the lookup.
                        for (int i = 0; i < contact01.length(); i++) {
                            char c = contact01.substring(i, i + 1).charAt(0);
                            if (c >= '0' && c <= '9') {
                                contactDigits02 = AppUtils.concatStringChar(contactDigits02, c);
                            }
                        }
                        contactDigits01 = contactDigits01.replace(" ", "");
                        contactDigits01 = contactDigits01.replace("-", "");
                        contactDigits01 = contactDigits01.replace("(", "");
                        contactDigits01 = contactDigits01.replace(")", "");
                        contactDigits01 = contactDigits01.replace("+", "");
                        contactDigits01 = contactDigits01.replace("#", "");
                        contactDigits01 = contactDigits01.replace("*", "");
                        contactDigits01 = contactDigits01.replace(",", "");
                        contactDigits01 = contactDigits01.replace(";", "");
                        contactDigits01 = contactDigits01.replace("N", "");
                        contactDigits01 = contactDigits01.replace("n", "");
                        contactDigits01 = contactDigits01.replace(".", "");
                        contactDigits01 = contactDigits01.replace("/", "");
                        contactDigits01 = contactDigits01.replace("\\", "");
                        contactDigits02 = contactDigits02.replace(" ", "");
                        contactDigits02 = contactDigits02.replace("-", "");
                        contactDigits02 = contactDigits02.replace("(", "");
                        contactDigits02 = contactDigits02.replace(")", "");
                        contactDigits02 = contactDigits02.replace("+", "");
                        contactDigits02 = contactDigits02.replace("#", "");
                        contactDigits02 = contactDigits02.replace("*", "");
                        contactDigits02 = contactDigits02.replace(",", "");
                        contactDigits02 = contactDigits02.replace(";", "");
                        contactDigits02 = contactDigits02.replace("N", "");
                        contactDigits02 = contactDigits02.replace("n", "");
                        contactDigits02 = contactDigits02.replace(".", "");
                        contactDigits02 = contactDigits02.replace("/", "");
                        contactDigits02 = contactDigits02.replace("\\", "");
                        // First match wins: exact digits, then either number ending with the other
                        // once the shorter one has at least 7 digits, so "15551234567" matches a caller
                        // "5551234567".
                        if (contactDigits01.equals(contactDigits02)) {
                            // Takes DISPLAY_NAME from the row that matched, then stops at the
                            // first match in cursor order.
                            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            break;
                        }
                        boolean contactMatch01 = contactDigits02.length() >= 7 && contactDigits01.endsWith(contactDigits02);
                        if (contactMatch01) {
                            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            break;
                        }
                        // Mirror case: a contact stored as "5551234567" matches a caller
                        // "15551234567". A caller of 6 digits or fewer can only match exactly.
                        boolean contactMatch02 = contactDigits01.length() >= 7 && contactDigits02.endsWith(contactDigits01);
                        if (contactMatch02) {
                            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            break;
                        }
                    }
                    // break only leaves the while loop, so the cursor is closed on a match too.
                    cursor.close();
                }
            }
        }
        AppLogger.logInfo("通讯录---查询的名称为---> " + contactName, false);
        String contactName02;
        // Second phase: checks whether the found display name is really just the number.
        if (!contactName.equals("UNKNOW")) {
            contactName02 = contactName;
            // 替换掉空格、短横线、数字长度小于 7 如果一致的情况 忽略掉
            contactName02 = contactName02.replace(" ","");
            contactName02 = contactName02.replace("-","");
            contactName02 = contactName02.replace("(","");
            contactName02 = contactName02.replace(")","");
            contactName02 = contactName02.replace("+","");
            contactName02 = contactName02.replace("#","");
            contactName02 = contactName02.replace("*","");
            contactName02 = contactName02.replace(",","");
            contactName02 = contactName02.replace(";","");
            // 'N' and 'n' are also stripped, but only from this comparison copy; the name returned
            // keeps them. For example, a contact named "555-123-4567" reduces to "5551234567",
            // equals the caller's digits and yields "".
            contactName02 = contactName02.replace("N","");
            contactName02 = contactName02.replace("n","");
            contactName02 = contactName02.replace(".","");
            contactName02 = contactName02.replace("/","");
            contactName02 = contactName02.replace("\\","");
            // telNumber is non-null here, because contactName only leaves "UNKNOW" when the lookup
            // ran on a non-null number.
            String contactNumber = telNumber;
            String contactDigits01 = "";
            // 提取字符串中的数字字符
            for (int i = 0; i < contactNumber.length(); i++) {
                char c = contactNumber.substring(i, i + 1).charAt(0);
                if (c >= '0' && c <= '9') {
                    contactDigits01 = AppUtils.concatStringChar(contactDigits01, c);
                }
            }
            if (contactDigits01.equals(contactName02)) {
                contactName = "";
            } else {
                // The same 7-digit suffix rule as the lookup, applied between the name and the
                // caller's digits.
                boolean contactMatch0205 = contactDigits01.length() >= 7 && contactName02.endsWith(contactDigits01);
                if (contactMatch0205) {
                    contactName = "";
                } else {
                    boolean contactMatch0501 = contactName02.length() >= 7 && contactDigits01.endsWith(contactName02);
                    if (contactMatch0501) {
                        contactName = "";
                    }
                }
            }
        }
        contactName02 = contactName;
        AppLogger.logInfo("通讯录---替换后的名称---> " + contactName02, false);
        // The result is the original display name, "" when the name repeats the number, or
        // "UNKNOW".
        return contactName02;
    }


    // 获取系统默认的短信息应用包名
    public static String getDefaultSmsPackage() {
        // "" is returned only when no intent could be built at all.
        String defaultSmsPackageName = "";
        PackageManager packageManager = CommonUtil.application.getPackageManager();
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(CommonUtil.application);
        Intent launcherIntent;
        if (defaultSmsPackage != null) {
            // getLaunchIntentForPackage gives null when the package has no launcher activity,
            // which leaves "".
            launcherIntent = packageManager.getLaunchIntentForPackage(defaultSmsPackage);
        } else {
            // This fallback intent has a MIME type but no package set, so getPackage on it returns
            // null rather than "".
            launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.setType("vnd.android-dir/mms-sms");
        }
        if (launcherIntent != null) {
            defaultSmsPackageName = launcherIntent.getPackage();
        }
        return defaultSmsPackageName;
    }

}
