/*
 * Carries one full measurement: weight in several unit forms with precision and division settings,
 * stability and state, impedance readings, derived body metrics, heart rate, and optional
 * per-segment data in ICWeightExtData. Every field is public and mirrored by a setter and getter
 * that assign or return it directly, with no validation, conversion or recalculation. Any value
 * the producer passes is kept as is. The only behaviour is clone, which makes a shallow copy, so
 * the impedance list and the ext data object stay shared between the copy and the original.
 */
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * Implementing Cloneable lets the super.clone call in clone succeed.
 */
public class ICWeightData implements Cloneable{
    
    /**
     * A long here, unlike the int time in ICWeightHistoryData.
     */
    public long time;
    /**
     * Each unit form is a separate field, and setting one does not update the others.
     */
    public int weight_st;
    public int weight_g;
    public double weight_lb;
    public double weight_st_lb;
    public double weight_kg;
    public int precision_lb;
    public int precision_st_lb;
    public int precision_kg;
    public int lb_scale_division;
    public int kg_scale_division;
    public int impendenceProperty;
    public int impendenceType;
    /**
     * Held by reference: setImpendences stores the caller's list, getImpendences hands out that
     * same list, and clone shares it, so a change made through any holder is seen by all. It is
     * null until set.
     */
    public List<Double> impendences;
    /**
     * The only field with a non-default initial value, so a fresh object reports 4 until
     * setElectrode runs, whereas ICWeightHistoryData starts its electrode at 0.
     */
    public int electrode   = 4;
    /**
     * state and isStabilized are separate fields, and setting either leaves the other unchanged.
     */
    public int state;
    public boolean isStabilized;

    public int  bmr;
    public double  bodyFatPercent;
    public double  subcutaneousFatPercent;

    /**
     * An enum reference that stays null until setBfa_type is called, so readers must allow for
     * null.
     */
    public ICConstant.ICBFAType bfa_type;
    public int bodyType;


    public double  moisturePercent;
    public double  boneMass;
    public double  musclePercent;

    public double  visceralFat;
    public double  proteinPercent;
    public double  bmi;

    public double  bodyScore;
    public double  physicalAge;

    /**
     * Target values are stored like the measured ones, with no link to weight_kg or
     * bodyFatPercent.
     */
    public double targetWeight;
    public double targetBodyfatMass;
    public double targetSMMMass;

    public double temperature;
    /**
     * hr is stored whatever isSupportHR holds, and nothing here ties the two together.
     */
    public int hr;
    public double smPercent;

    public void setTime(long time) {
        this.time = time;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStabilized(boolean stabilized) {
        isStabilized = stabilized;
    }

    public void setWeight_st(int weight_st) {
        this.weight_st = weight_st;
    }

    public void setWeight_g(int weight_g) {
        this.weight_g = weight_g;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public void setWeight_st_lb(double weight_st_lb) {
        this.weight_st_lb = weight_st_lb;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public void setPrecision_lb(int precision_lb) {
        this.precision_lb = precision_lb;
    }

    public void setPrecision_st_lb(int precision_st_lb) {
        this.precision_st_lb = precision_st_lb;
    }

    public void setPrecision_kg(int precision_kg) {
        this.precision_kg = precision_kg;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public void setImpendenceProperty(int impendenceProperty) {
        this.impendenceProperty = impendenceProperty;
    }

    public void setImpendenceType(int impendenceType) {
        this.impendenceType = impendenceType;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public void setBodyFatPercent(double bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public void setSubcutaneousFatPercent(double subcutaneousFatPercent) {
        this.subcutaneousFatPercent = subcutaneousFatPercent;
    }

    public void setBfa_type(ICConstant.ICBFAType bfa_type) {
        this.bfa_type = bfa_type;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setMoisturePercent(double moisturePercent) {
        this.moisturePercent = moisturePercent;
    }

    public void setBoneMass(double boneMass) {
        this.boneMass = boneMass;
    }

    public void setMusclePercent(double musclePercent) {
        this.musclePercent = musclePercent;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setProteinPercent(double proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBodyScore(double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setPhysicalAge(double physicalAge) {
        this.physicalAge = physicalAge;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setTargetBodyfatMass(double targetBodyfatMass) {
        this.targetBodyfatMass = targetBodyfatMass;
    }

    public void setTargetSMMMass(double targetSMMMass) {
        this.targetSMMMass = targetSMMMass;
    }


    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setSmPercent(double smPercent) {
        this.smPercent = smPercent;
    }

    public void setImpendences(List<Double> impendences) {
        this.impendences = impendences;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * Declared among the methods but an ordinary field like the rest, read through isSupportHR and
     * written through setSupportHR.
     */
    public boolean isSupportHR;

    /**
     * Optional per-segment data that is null unless setExtData is called. clone copies only the
     * reference, so the copy and the original point at the same ICWeightExtData, and its own clone
     * must be called for a separate copy.
     */
    public ICWeightExtData  extData;

    public void setExtData(ICWeightExtData extData) {
        this.extData = extData;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    /**
     * These single-value impedance setters and the impendences list are independent, so filling
     * one leaves the other untouched.
     */
    public void setImp(double imp) {
        this.imp = imp;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }
    public double imp; //阻抗
    public double imp2; //阻抗
    public double imp3; //阻抗
    public double imp4; //阻抗
    public double imp5; //阻抗


    public void setData_calc_type(int data_calc_type) {
        this.data_calc_type = data_calc_type;
    }

    public void setSupportHR(boolean supportHR) {
        isSupportHR = supportHR;
    }

    /**
     * A plain int, with no check against any set of allowed values.
     */
    public int data_calc_type;

    public long getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public int getWeight_st() {
        return weight_st;
    }

    public int getWeight_g() {
        return weight_g;
    }

    public double getWeight_lb() {
        return weight_lb;
    }

    public double getWeight_st_lb() {
        return weight_st_lb;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public int getPrecision_lb() {
        return precision_lb;
    }

    public int getPrecision_st_lb() {
        return precision_st_lb;
    }

    public int getPrecision_kg() {
        return precision_kg;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }

    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public boolean isStabilized() {
        return isStabilized;
    }

    public int getImpendenceProperty() {
        return impendenceProperty;
    }

    public int getImpendenceType() {
        return impendenceType;
    }

    public int getBmr() {
        return bmr;
    }

    public double getBodyFatPercent() {
        return bodyFatPercent;
    }

    public double getSubcutaneousFatPercent() {
        return subcutaneousFatPercent;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public int getBodyType() {
        return bodyType;
    }

    public double getMoisturePercent() {
        return moisturePercent;
    }

    public double getBoneMass() {
        return boneMass;
    }

    public double getMusclePercent() {
        return musclePercent;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public double getProteinPercent() {
        return proteinPercent;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public double getPhysicalAge() {
        return physicalAge;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public double getTargetBodyfatMass() {
        return targetBodyfatMass;
    }

    public double getTargetSMMMass() {
        return targetSMMMass;
    }

    public double getTemperature() {
        return temperature;
    }

    public int getHr() {
        return hr;
    }

    public double getSmPercent() {
        return smPercent;
    }

    public List<Double> getImpendences() {
        return impendences;
    }

    public int getElectrode() {
        return electrode;
    }

    public double getImp() {
        return imp;
    }

    public double getImp2() {
        return imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public int getData_calc_type() {
        return data_calc_type;
    }

    public boolean isSupportHR() {
        return isSupportHR;
    }

    public ICWeightExtData getExtData() {
        return extData;
    }

    /**
     * <p>return copy</p>
     * <p>返回一个复制的数据</p>
     * @return object
     */
    @Override
    public ICWeightData clone() {
        try{
            // Object.clone copies each field as is: primitives and the enum get their values,
            // while impendences and extData keep pointing at the same objects.
            ICWeightData value =(ICWeightData)super.clone();
            return value;
        }catch(CloneNotSupportedException e) {
            // Reached only if super.clone throws, and Object.clone does not throw for a Cloneable
            // class, so null is returned only on this path.
            e.printStackTrace();
        }
        return null;
    }

}
