/*
 * Answers two device queries for the BLE plugin: whether a given service class appears among the
 * system's running services, and which contact display name matches a phone number. Both helpers
 * swallow exceptions and give a negative result (false or an empty name) instead of throwing.
 */
package com.calrovia.plugin.ble.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;

import com.calrovia.plugin.ble.device.ancs.NotificationService;

import java.util.List;

/**
 * <p>
 * Description: 自定义的一些common的工具方法
 * </p>
 *
 */
@SuppressLint("DefaultLocale")
public class AppUtils {
    private static Uri smsUri = Uri.parse("content://sms/");

    /**
     * NotificationService 是否正在运行且已绑定成功
     */
    public static boolean isNotificationServiceRunning(Context context) {
        // Both conditions must hold: the class must be listed by ActivityManager and
        // NotificationService must report its bind flag, so a started but unbound service counts
        // as not running.
        return isServiceRunning(context, NotificationService.class.getName()) && NotificationService.isServiceBindSuccess();
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        if (context == null || serviceName == null) {
            return false;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service; entries are matched by exact fully
            // qualified class name, and the first match returns true.
            List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
            if (list != null) {
                if (list.size() > 0) {
                    for (ActivityManager.RunningServiceInfo cur : list) {
                        if (cur.service.getClassName().toString().equals(serviceName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过电话号码来查询联系人
     */
    public static String getContactName(Context context, String address) {
        // A null context returns the address unchanged, while a failed lookup or no match returns
        // an empty string.
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            final String[] projection = new String[]{android.provider.BaseColumns._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(address));
                cursor = resolver.query(uri, projection, null, null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
                // The older Contacts.Phones filter URI is tried only when the PhoneLookup query
                // throws; a null cursor from either query falls through to the empty result.
                try {
                    //兼容其它版本
                    cursor = resolver.query(Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(address)), projection, null, null, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (cursor != null) {
                String name = "";
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // Index 1 is DISPLAY_NAME in the projection above; only the first matching row
                    // is read, and the cursor is closed before returning.
                    name = cursor.getString(1);
                }
                cursor.close();
                return name;
            }
        } else {
            return address;
        }
        return "";
    }
}
