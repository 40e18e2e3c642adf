/*
 * Adds a weighing scale's capabilities to the base device information: flags for the measurements
 * and display units it supports, switches for the measurements that are turned on, and numbers
 * such as the user limit, impedance layout, battery type, pole and scale divisions. Values are
 * only stored and returned, and no method checks or derives anything, so every range rule lies
 * with the code that fills these fields. The inherited identity strings start empty through the
 * base constructor, while each field declared here starts at false, 0 or null until it is set.
 */
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * [体重称设备信息,继承自 ICDeviceInfo]
 */

public class ICScaleDeviceInfo extends ICDeviceInfo implements Cloneable {
    // 是否支持用户信息
    public boolean isSupportUserInfo;
    // 是否支持离线体测
    public boolean isSupportOffline;
    // 是否支持平衡测量
    public boolean isSupportBalance;
    // 是否支持重力测量
    public boolean isSupportGravity;
    // 是否支持心率测量
    public boolean isSupportHr;
    // 是否支持单位kg
    public boolean isSupportUnitKg;
    // 是否支持单位lb
    public boolean isSupportUnitLb;
    // 是否支持单位斤
    public boolean isSupportUnitJin;
    // 是否支持单位st:lb
    public boolean isSupportUnitStLb;
    // 是否支持OTA升级
    public boolean isSupportOTA;
    // 是否开启体脂测量
    public boolean enableMeasureImpendence;
    // 是否重力测量
    public boolean enableMeasureGravity;
    // 是否平衡测量
    public boolean enableMeasureBalance;
    // 是否心率测量
    public boolean enableMeasureHr;
    // 最大用户数量
    public int maxUserCount;
    // 阻抗类型
    public int impendenceType;
    // 阻抗电极数量
    public int impendenceCount;
    // 阻抗精度
    public int impendencePrecision;
    // 电池类型
    public int batteryType;
    // 是否支持变极
    public boolean isSupportChangePole;
    // 极性
    public int pole;
    // kg秤分度值
    public int kg_scale_division;
    // lb秤分度值
    public int lb_scale_division;
    // bfa计算方式
    public ICConstant.ICBFAType bfaType;
    // 使用哪种计算体脂方式计算数据
    public int bfDataCalcType;
    // bfa备选计算方式
    public ICConstant.ICBFAType bfaType2;
    // 阻抗位数
    public int impendenceProperty;

    public int getBatteryType() {
        return batteryType;
    }

    public int getBfDataCalcType() {
        return bfDataCalcType;
    }

    /**
     * Returns null until setBfaType is called, since nothing here assigns a default; the
     * alternative type in bfaType2 has no accessor and is reached only through its public field.
     */
    public ICConstant.ICBFAType getBfaType() {
        return bfaType;
    }

    public int getImpendenceProperty() {
        return impendenceProperty;
    }

    public int getImpendenceType() {
        return impendenceType;
    }

    /**
     * Returns the raw stored int, which is 0 until set; this class does no unit conversion or
     * scaling between the kg and lb divisions.
     */
    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }

    /**
     * Returns the stored limit as it is; nothing here bounds it against an actual number of users,
     * and it reads 0 until set.
     */
    public int getMaxUserCount() {
        return maxUserCount;
    }

    public int getPole() {
        return pole;
    }

    /**
     * The enableMeasure getters report which measurements are switched on, apart from the
     * isSupport flags that report capability; nothing in this class stops an enable flag from
     * being true while its matching support flag is false.
     */
    public boolean isEnableMeasureBalance() {
        return enableMeasureBalance;
    }

    public boolean isEnableMeasureGravity() {
        return enableMeasureGravity;
    }

    public boolean isEnableMeasureHr() {
        return enableMeasureHr;
    }

    public boolean isEnableMeasureImpendence() {
        return enableMeasureImpendence;
    }

    public boolean isSupportBalance() {
        return isSupportBalance;
    }

    public boolean isSupportGravity() {
        return isSupportGravity;
    }

    public boolean isSupportHr() {
        return isSupportHr;
    }

    public boolean isSupportOTA() {
        return isSupportOTA;
    }

    public boolean isSupportOffline() {
        return isSupportOffline;
    }

    public boolean isSupportUnitJin() {
        return isSupportUnitJin;
    }

    public boolean isSupportUnitKg() {
        return isSupportUnitKg;
    }

    public boolean isSupportUnitLb() {
        return isSupportUnitLb;
    }

    public boolean isSupportUnitStLb() {
        return isSupportUnitStLb;
    }

    public boolean isSupportUserInfo() {
        return isSupportUserInfo;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public void setBfDataCalcType(int bfDataCalcType) {
        this.bfDataCalcType = bfDataCalcType;
    }

    public void setBfaType(ICConstant.ICBFAType bfaType) {
        this.bfaType = bfaType;
    }

    public void setEnableMeasureBalance(boolean enableMeasureBalance) {
        this.enableMeasureBalance = enableMeasureBalance;
    }

    public void setEnableMeasureGravity(boolean enableMeasureGravity) {
        this.enableMeasureGravity = enableMeasureGravity;
    }

    public void setEnableMeasureHr(boolean enableMeasureHr) {
        this.enableMeasureHr = enableMeasureHr;
    }

    public void setEnableMeasureImpendence(boolean enableMeasureImpendence) {
        this.enableMeasureImpendence = enableMeasureImpendence;
    }

    public void setImpendenceProperty(int impendenceProperty) {
        this.impendenceProperty = impendenceProperty;
    }

    public void setImpendenceType(int impendenceType) {
        this.impendenceType = impendenceType;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setPole(int pole) {
        this.pole = pole;
    }

    /**
     * Setters for the isSupport fields drop the is prefix, so under JavaBeans naming
     * setSupportBalance pairs with the isSupportBalance getter; isSupportChangePole has no such
     * pair and is reached only through its public field.
     */
    public void setSupportBalance(boolean supportBalance) {
        isSupportBalance = supportBalance;
    }

    public void setSupportGravity(boolean supportGravity) {
        isSupportGravity = supportGravity;
    }

    public void setSupportHr(boolean supportHr) {
        isSupportHr = supportHr;
    }

    public void setSupportOTA(boolean supportOTA) {
        isSupportOTA = supportOTA;
    }

    public void setSupportOffline(boolean supportOffline) {
        isSupportOffline = supportOffline;
    }

    public void setSupportUnitJin(boolean supportUnitJin) {
        isSupportUnitJin = supportUnitJin;
    }

    public void setSupportUnitKg(boolean supportUnitKg) {
        isSupportUnitKg = supportUnitKg;
    }

    public void setSupportUnitLb(boolean supportUnitLb) {
        isSupportUnitLb = supportUnitLb;
    }

    public void setSupportUnitStLb(boolean supportUnitStLb) {
        isSupportUnitStLb = supportUnitStLb;
    }

    public void setSupportUserInfo(boolean supportUserInfo) {
        isSupportUserInfo = supportUserInfo;
    }

    /**
     * Calls the base clone, whose Object.clone copy already has this runtime type, so the cast
     * succeeds; the copy is shallow and shares extInfo, and the enum fields need no copying
     * because each enum constant is a single instance.
     */
    @Override
    public ICScaleDeviceInfo clone() {
        return (ICScaleDeviceInfo) super.clone();
    }
}
