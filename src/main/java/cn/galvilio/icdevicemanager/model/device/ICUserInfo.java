/*
 * User profile sent to devices, prefilled with defaults so a fresh instance is complete. clone
 * yields an independent copy.
 */
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 用户信息, as the devices use it (weight in kg, height in cm).
 */
public class ICUserInfo implements Cloneable {
    /**
     * These boxed fields can be set to null, unlike the double fields weight and targetWeight.
     */
    public Integer userIndex = 1;
    public Integer height = 172;
    public double weight = 60.0;
    public double targetWeight = 50.0;
    public Integer age = 24;
    public Integer weightDirection = 0;
    public ICConstant.ICSexType sex = ICConstant.ICSexType.ICSexTypeMale;
    public ICConstant.ICPeopleType peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
    public ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
    public ICConstant.ICKitchenScaleUnit kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
    public ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
    public ICConstant.ICRulerMeasureMode rulerMode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength;

    /**
     * A shallow copy is enough: every field is a primitive, an immutable Integer or an enum
     * constant.
     */
    @Override
    public ICUserInfo clone() {
        try {
            return (ICUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Prints only the index and body fields, not the targets, units or ruler settings.
     */
    @Override
    public String toString() {
        return "ICUserInfo{userIndex=" + userIndex + ", height=" + height + ", weight=" + weight + ", age=" + age
                + ", sex=" + sex + ", peopleType=" + peopleType + '}';
    }
}
