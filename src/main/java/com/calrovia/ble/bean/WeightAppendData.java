/*
 * Mutable holder for nine body-composition values, each a double with a plain getter and setter;
 * callers fill it through the setters and read it through the getters or toString.
 */
package com.calrovia.ble.bean;

/**
 * A new instance reports 0.0 for every value until its setter is called, so a zero read back
 * cannot be told apart from a value never set.
 */
public class WeightAppendData {
    private double basalMetabolism;
    private double bmi;
    private double bodyFatRatio;
    private double bodyWaterRatio;
    private double boneDensity;
    private double imp;
    private double muscleMass;
    private double proteinContent;
    private double visceralFat;


    public double getBasalMetabolism() {
        return basalMetabolism;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyFatRatio() {
        return bodyFatRatio;
    }

    public double getBodyWaterRatio() {
        return bodyWaterRatio;
    }

    public double getBoneDensity() {
        return boneDensity;
    }

    public double getImp() {
        return imp;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public double getProteinContent() {
        return proteinContent;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    /**
     * Setters store the argument as given, with no range check, so negative, NaN or infinite
     * values are kept and returned unchanged by the matching getter.
     */
    public void setBasalMetabolism(double basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBodyFatRatio(double bodyFatRatio) {
        this.bodyFatRatio = bodyFatRatio;
    }

    public void setBodyWaterRatio(double bodyWaterRatio) {
        this.bodyWaterRatio = bodyWaterRatio;
    }

    public void setBoneDensity(double boneDensity) {
        this.boneDensity = boneDensity;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setProteinContent(double proteinContent) {
        this.proteinContent = proteinContent;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with bmi after imp; each
        // double uses Java's default conversion, so an unset field shows as 0.0.
        return "WeightAppendData{" +
                "basalMetabolism=" + basalMetabolism +
                ", bodyFatRatio=" + bodyFatRatio +
                ", bodyWaterRatio=" + bodyWaterRatio +
                ", muscleMass=" + muscleMass +
                ", boneDensity=" + boneDensity +
                ", imp=" + imp +
                ", bmi=" + bmi +
                ", proteinContent=" + proteinContent +
                ", visceralFat=" + visceralFat +
                '}';
    }
}
