/*
 * Holds the basic identity of a device: its MAC, model, serial number, firmware, software and
 * hardware versions, maker name and an optional extension object. The fields are public and also
 * have plain getters and setters that do no checks, and clone gives a field-by-field copy.
 */
package cn.galvilio.icdevicemanager.model.device;

/**
 * [设备基础信息]
 */

public class ICDeviceInfo implements Cloneable {
    // 设备mac
    public String mac;
    // 设备型号
    public String model;
    // 设备SN
    public String sn;
    // 固件版本号
    public String firmwareVer;
    // 软件版本号
    public String softwareVer;
    // 硬件版本号
    public String hardwareVer;
    // 设备制造商名称
    public String manufactureName;
    // 扩展信息
    public ICDeviceInfoExt extInfo;

    /**
     * Every string starts empty rather than null, so callers can read them before any setter runs;
     * only extInfo stays null until setExtInfo is called.
     */
    public ICDeviceInfo() {
        mac = "";
        model = "";
        sn = "";
        firmwareVer = "";
        softwareVer = "";
        hardwareVer = "";
        manufactureName = "";
        extInfo = null;
    }

    public ICDeviceInfoExt getExtInfo() {
        return extInfo;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public String getMac() {
        return mac;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getModel() {
        return model;
    }

    public String getSn() {
        return sn;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    public void setExtInfo(ICDeviceInfoExt extInfo) {
        this.extInfo = extInfo;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoftwareVer(String softwareVer) {
        this.softwareVer = softwareVer;
    }

    /**
     * Object.clone makes a shallow copy of the same runtime class, so a subclass calling this gets
     * an instance of itself, and the copy shares one extInfo object with the original; the catch
     * branch is not reached while the class implements Cloneable.
     */
    @Override
    public ICDeviceInfo clone() {
        try {
            return (ICDeviceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
