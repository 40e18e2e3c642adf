/*
 * Describes one Bluetooth device found by a scan or bound to the app. It holds name, address, id,
 * signal, battery and connection state, and extends BaseObservable so data-bound views can follow
 * changes. Several setters call notifyPropertyChanged with fixed ids, while setDeviceType and
 * setModeEnum change their field without notifying. The signal strength drives the PriorityLevel,
 * the matching icon and the sort order through compareTo.
 */
package com.hb.devices.bo;

import androidx.databinding.BaseObservable;

import com.hb.devices.R;
import com.brirenia.common.bean.SelroVikType;

import app.device.enums.DialMode;
import app.device.enums.PriorityLevel;
import app.device6.StringUtils;

import java.io.Serializable;

/**
 * 蓝牙设备信息
 */
public class HbBleDevice extends BaseObservable implements Serializable, Comparable<HbBleDevice> {

    public String deviceName = "";// 设备名称
    public boolean isNameAbnormal;// 名字异常
    public String deviceType = "";// 设备类型,
    public String deviceAddress = "";      // 广播mac地址
    public String btAddress = "";// 传统蓝牙地址
    public boolean supportBt = false;// 设备是否支双模
    public String deviceId = "";      // 设备唯一标识
    public boolean isInDfuMode;   // 是否为升级模式
    public String version = ""; //版本号
    public int iconId;  //设备图标
    /**
     * Starts at -100, so a device whose signal was never set counts as LOW.
     */
    public int rssi = -100;      // 信号
    public int energe; // 电量
    public Object extra;// 扫描结果里的原始数据
    public String code = "";// 绑定码

    public int connStatus = 7002;//蓝牙连接状态，
    public DialMode modeEnum = DialMode.HAND_MODE;
    public int seriesType = 0;

    /**
     * Returns the address upper-cased. An empty address is returned as it is.
     */
    public String getDeviceAddress() {
        if (StringUtils.isNotEmpty(deviceAddress)) {
            return deviceAddress.toUpperCase();
        }
        return deviceAddress;
    }

    public String getDeviceAddressToStr() {
        return "MAC " + (StringUtils.isNotEmpty(deviceAddress) ? deviceAddress.toUpperCase() : deviceAddress);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Turns the id into an int. A fully numeric id is parsed directly. Otherwise the digits are
     * collected from the start up to the first character that is not a digit, and that prefix goes
     * to StringUtils.parseDigitsToInt. For example, "12a34" keeps "12", because 'a' fails to parse
     * and ends the loop. An empty id returns 0.
     */
    public int getDeviceIdForInt() {
        String deviceId = this.deviceId;
        if (!StringUtils.isEmpty(deviceId)) {
            try {
                return Integer.parseInt(deviceId);
            } catch (Exception exception) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < deviceId.length(); i++) {
                    try {
                        // Each character is parsed on its own. A letter or sign throws, which is
                        // caught below and stops the scan.
                        int cc = Integer.parseInt("" + deviceId.charAt(i));
                        if (cc >= 0 && cc <= 9) {
                            sb.append(deviceId.charAt(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                return StringUtils.parseDigitsToInt(sb.toString());
            }
        } else {
            return 0;
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNameAndMac() {
       // For the four models checked here the name is joined to the last 4 characters of the
       // address with no space. Every other name gets a space between them.
       if(SelroVikType.isIW1LitePDevice(deviceName)
               ||SelroVikType.isEW1PDevice(deviceName)
               ||SelroVikType.isIW2LDevice(deviceName)
               ||SelroVikType.isIW2PDevice(deviceName)){
            //这些机型不显示空格
            return deviceName + StringUtils.lastChars(deviceAddress, 4);
        }else {
           return deviceName + " " + StringUtils.lastChars(deviceAddress, 4);
       }
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getIconId() {
        return iconId;
    }

    public DialMode getModeEnum() {
        return modeEnum;
    }

    /**
     * -50 or stronger is HIGH, -80 up to -51 is MIDDLE, and anything below -80 is LOW. For
     * example, -65 gives MIDDLE.
     */
    public PriorityLevel getRSSILevel() {
        if (this.rssi >= -50) {
            return PriorityLevel.HIGH;
        } else if (this.rssi >= -80) {
            return PriorityLevel.MIDDLE;
        } else {
            return PriorityLevel.LOW;
        }
    }

    /**
     * Maps the signal level to one of three signal icons, from _03 for HIGH down to _01 for LOW.
     */
    public int getRSSILevelBgId() {
        PriorityLevel level = getRSSILevel();
        if (level == PriorityLevel.HIGH) {
            return R.drawable.ic__signal_03;
        } else if (level == PriorityLevel.MIDDLE) {
            return R.drawable.ic__signal_02;
        } else {
            return R.drawable.ic__signal_01;
        }
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isInDfuMode() {
        return isInDfuMode;
    }

    /**
     * getRSSILevelBgId computes the icon without writing to this field, so the field keeps
     * whatever was assigned to it directly.
     */
    public int rSSILevelBgId;

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        notifyPropertyChanged(11);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        notifyPropertyChanged(14);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        notifyPropertyChanged(15);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
        notifyPropertyChanged(24);
    }

    public void setInDfuMode(boolean inDfuMode) {
        isInDfuMode = inDfuMode;
        notifyPropertyChanged(25);
    }

    public void setModeEnum(DialMode modeEnum) {
        this.modeEnum = modeEnum;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
        notifyPropertyChanged(36);
    }

    @Override
    public String toString() {
        return "{" +
                "\"deviceName\":\"" + deviceName + '\"' +
                ",\"isNameAbnormal\":" + isNameAbnormal +
                ",\"deviceType\":\"" + deviceType + '\"' +
                ",\"deviceAddress\":\"" + deviceAddress + '\"' +
                ",\"btAddress\":\"" + btAddress + '\"' +
                ",\"supportBt\":" + supportBt +
                ",\"deviceId\":\"" + deviceId + '\"' +
                ",\"isInDfuMode\":" + isInDfuMode +
                ",\"version\":\"" + version + '\"' +
                ",\"iconId\":" + iconId +
                ",\"rssi\":" + rssi +
                ",\"energe\":" + energe +
                ",\"extra\":" + extra +
                ",\"code\":\"" + code + '\"' +
                ",\"connStatus\":" + connStatus +
                ",\"modeEnum\":" + modeEnum +
                ",\"seriesType\":" + seriesType +
                ",\"rSSILevelBgId\":" + rSSILevelBgId +
                '}';
    }

    @Override
    public int compareTo(HbBleDevice another) {
        // Sorts by descending signal. For example, with -40 against -90 the result is -50, so the
        // stronger device comes first. The subtraction stays in range for RSSI values.
        return another.rssi - this.rssi;
    }
}
