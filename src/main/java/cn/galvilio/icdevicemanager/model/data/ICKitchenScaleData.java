/*
 * Carries one kitchen-scale reading as public fields: stable, tare and negative flags, the
 * displayed unit, and one value and decimal precision per unit. A caller can clone a reading to
 * keep a snapshot that later writes to the original do not change.
 */
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 厨房秤数据: the weight in every unit the scale reports, with the precision (decimal places) of
 * each.
 */
public class ICKitchenScaleData implements Cloneable {
    public boolean isStabilized;
    public boolean isTare;
    public boolean isNegative;
    public long time;
    /**
     * Defaults to grams, the same constant ICKitchenScaleUnit.value falls back to for an unknown
     * code.
     */
    public ICConstant.ICKitchenScaleUnit unit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
    public int unitType;
    public int value_mg;
    public double value_g;
    public int value_lb;
    public double value_lb_oz;
    public double value_oz;
    public double value_ml;
    public double value_ml_milk;
    public double value_fl_oz;
    public double value_fl_oz_uk;
    public double value_fl_oz_milk;
    public double value_fl_oz_milk_uk;
    public int precision;
    public int precision_g;
    public int precision_ml;
    public int precision_lboz;
    public int precision_oz;
    public int precision_ml_milk;
    public int precision_floz_us;
    public int precision_floz_uk;
    public int precision_floz_milk_us;
    public int precision_floz_milk_uk;

    public boolean isStabilized() {
        return isStabilized;
    }

    public ICConstant.ICKitchenScaleUnit getUnit() {
        return unit;
    }

    /**
     * A shallow copy from Object.clone is complete here because every field is a primitive or an
     * enum constant. The AssertionError cannot occur because the class implements Cloneable.
     */
    @Override
    public ICKitchenScaleData clone() {
        try {
            return (ICKitchenScaleData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
