/*
 * Records one stored past measurement: weight in several unit forms with precision and division
 * settings, and impedance both as a list and as five single doubles. It also holds heart rate, a
 * calculation type and an optional ICWeightCenterData for the two-side split. Fields are public,
 * and each has a direct setter and getter with no checks or conversion. clone makes a shallow
 * copy, so the impedance list and the center data stay shared with the original.
 */
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * Cloneable lets super.clone in clone succeed.
 */
public class ICWeightHistoryData implements Cloneable{
    
    /**
     * An int, unlike the long time in ICWeightData, and a long narrowed with an (int) cast keeps
     * only its low 32 bits, so 2147483648L becomes -2147483648.
     */
    public int time;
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
     * Stored and returned by reference and shared by clone, and null until setImpendences runs.
     */
    public List<Double> impendences;
    /**
     * Null until setCenterData is called, so readers must check before use. The copy made by clone
     * points at the same ICWeightCenterData, whose own clone gives a separate copy.
     */
    public ICWeightCenterData centerData;
    /**
     * Starts at 0 here, whereas ICWeightData starts its electrode at 4.
     */
    public int electrode;
    
    public ICConstant.ICBFAType bfa_type;
    
    /**
     * These five doubles are kept apart from impendences, and setting one form does not fill the
     * other.
     */
    public double imp; //阻抗
    public double imp2; //阻抗
    public double imp3; //阻抗
    public double imp4; //阻抗
    public double imp5; //阻抗
    public int hr; //心率
    
    /**
     * A plain int passed straight through setData_calc_type with no range check.
     */
    public int data_calc_type;
    
    public void setTime(int time) {
        this.time = time;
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

    public void setCenterData(ICWeightCenterData icWeightCenterData) {
        this.centerData = icWeightCenterData;
    }

    public void setBfa_type(ICConstant.ICBFAType bfa_type) {
        this.bfa_type = bfa_type;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public void setImpendences(List<Double> impendences) {
        this.impendences = impendences;
    }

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

    public void setData_calc_type(int data_calc_type) {
        this.data_calc_type = data_calc_type;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getTime() {
        return time;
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

    public int getImpendenceProperty() {
        return impendenceProperty;
    }

    public int getImpendenceType() {
        return impendenceType;
    }

    public ICWeightCenterData getCenterData() {
        return centerData;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public int getElectrode() {
        return electrode;
    }

    public List<Double> getImpendences() {
        return impendences;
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

    public int getHr() {
        return hr;
    }

    /**
     * <p>return copy</p>
     * <p>返回一个复制的数据</p>
     * @return object
     */
    @Override
    public ICWeightHistoryData clone() {
        try{
            // Object.clone copies the primitives and the enum value and reuses the references held
            // in impendences and centerData.
            ICWeightHistoryData value =(ICWeightHistoryData)super.clone();
            return value;
        }catch(CloneNotSupportedException e) {
            // Reached only if super.clone throws, and for a Cloneable class it does not, so null
            // comes back only on this path.
            e.printStackTrace();
        }
        return null;
    }

}
