package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calrovia.ble.util.AddressUtils;
import com.calrovia.plugin.ble.data.other.PhoneMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers of the GATT layer.
 */
public final class IBGattUtils {

    private IBGattUtils() {
    }

    /**
     * The characteristics of a service that notify or indicate; these are switched on when a
     * protocol starts listening.
     */
    public static List<BluetoothGattCharacteristic> findServiceCharacteristics(String logogram, BluetoothGattService service) {
        List<BluetoothGattCharacteristic> result = new ArrayList<>();
        if (service == null) {
            return result;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            int properties = characteristic.getProperties();
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                result.add(characteristic);
            }
        }
        return result;
    }

    /**
     * A short name for logs: the last four digits of an address.
     */
    public static String getLogogram(String address) {
        if (address == null) {
            return "NULL";
        }
        String digits = address.replace(":", "").toUpperCase(Locale.US);
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }

    /**
     * A short name for logs: the short form of a service UUID.
     */
    public static String getLogogram(UUID service) {
        return AddressUtils.formatUuid(service);
    }

    /**
     * A device key: the normalised address, or the text in upper case when it is no address.
     */
    public static String formatMapKey(String key) {
        if (key == null) {
            return "";
        }
        String address = AddressUtils.normalizeAddress(key);
        return address == null ? key.toUpperCase(Locale.US) : address;
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public static PhoneMessage getPhoneMessage() {
        PhoneMessage message = new PhoneMessage();
        message.setBrand(Build.BRAND);
        message.setModel(Build.MODEL);
        message.setProduct(Build.PRODUCT);
        message.setOsVersion(Build.VERSION.RELEASE);
        message.setSdkVersion(Build.VERSION.SDK_INT);
        return message;
    }
}
