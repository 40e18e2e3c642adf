/*
 * Turns one BLE scan result into a device record. Name, address and signal strength come straight
 * from the result, and the rest is parsed from the service data stored under
 * BleUuids.serviceDataUuid. Bytes 6 and 7 give a device type, the bits of byte 11 give binding and
 * headset flags, and bytes 14 to 19 give a headset MAC address. Any exception during parsing is
 * caught and printed, and fields not yet reached keep their defaults.
 */
package com.zaldevel.ble.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.zaldevel.ble.BleUuids;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import com.zaldevel.ble.utils.BleUtils;

import java.util.Locale;

public class ScanDeviceBean {
    public BluetoothDevice device;
    public String name;
    public String address;
    public int rssi;
    public boolean isBind = false;
    public boolean isUserMode = false;
    public boolean hasBindingFunction = false;
    public boolean isSupportHeadset = false;
    public boolean isHeadsetBond = false;
    public boolean isHeadsetBroadcast = false;
    public String headsetMac;
    public String deviceType;
    public String serviceDataString;

    /**
     * Silences the lint warning about the Bluetooth permission that device.getName needs.
     */
    @SuppressLint("MissingPermission")
    public ScanDeviceBean(ScanResult result) {
        this.device = result.getDevice();
        this.name = device.getName();
        this.address = device.getAddress();
        this.rssi = result.getRssi();
        try {
            if (result.getScanRecord() != null && result.getScanRecord().getServiceData() != null) {
                ParcelUuid parcelUuid = new ParcelUuid(BleUuids.serviceDataUuid);
                byte[] serviceData = result.getScanRecord().getServiceData().get(parcelUuid);
                // With no service data under that UUID, the record keeps only device, name,
                // address and rssi, and every flag stays false.
                if (serviceData == null) {
                    return;
                }
                int firstByte = (serviceData[6] & 0x0000ff);
                int secondByte = (serviceData[7] & 0x0000ff);
                // The two bytes form a little-endian 16-bit value: bytes 0x34 then 0x12 give
                // 0x1234, which is 4660 and is stored as the text 4660. The 0xff masks stop
                // negative bytes from sign-extending, so 0x80 reads as 128.
                int type = ((secondByte << 8) | firstByte);
                deviceType = type+"";
                StringBuilder sb = new StringBuilder(serviceData.length);
                for (byte byteChar : serviceData) {
                    // Each byte becomes two upper-case hex digits and a space, for example 0x0A
                    // becomes "0A ". The string therefore has three characters per byte and ends
                    // in a space.
                    sb.append(String.format(Locale.ENGLISH, "%02X ", byteChar));
                }
                serviceDataString = sb.toString();
                if (serviceDataString != null) {
                    // The flag bits and the MAC are then read back from this hex text, not from
                    // serviceData directly.
                    byte[] bytes = BleUtils.hexString2bytes(serviceDataString);
                    if (bytes.length > 11) {
                        // 第 11 字节的各个位表示设备状态标志
                        int[] ints = BleUtils.BinstrToIntArray(bytes[11]);
                        // Each flag is a 0 or 1 entry of the array returned for byte 11.
                        // isUserMode is true when its entry is 0, while every other flag is true
                        // when its entry is 1.
                        isBind = ints[0] == 1;
                        isUserMode = ints[1] == 0;//是否是厂测
                        hasBindingFunction = ints[2] == 1;
                        isSupportHeadset = ints[3] == 1;
                        isHeadsetBond = ints[4] == 1;
                        isHeadsetBroadcast = ints[5] == 1;
                    }
                    String[] strArr = serviceDataString.split(" ");
                    // Splitting on spaces gives one token per byte, because String.split drops the
                    // trailing empty token. At least 20 tokens means indices 14 to 19 exist.
                    if (strArr.length >= 20) {
                        // 第 14~19 字节为耳机 MAC 地址
                        StringBuilder stringBuilder = new StringBuilder("");
                        for (int i = 14; i < 20; i++) {
                            stringBuilder.append(strArr[i]);
                            if (i != 19) {
                                stringBuilder.append(":");
                            }
                        }
                        // The six tokens are joined with colons, for example AA:BB:CC:DD:EE:FF.
                        headsetMac = stringBuilder.toString().toUpperCase(Locale.ROOT);
                    }
                }
            }

        } catch (Exception e) {
            // The exception is printed and swallowed, so construction still succeeds with whatever
            // was set before it. Service data shorter than eight bytes ends up here.
            e.printStackTrace();
        }
    }
}
