/*
 * Holds one reading split into a left and a right side, each kept as the same set of per-unit
 * weight values. It also holds stability, precision, scale-division and per-side share fields that
 * both sides use. Every field is public and also has a plain setter and getter, so both routes
 * read and write the same state with no validation or unit conversion. clone gives a
 * field-by-field copy so a snapshot can be handed to other code.
 */
package cn.galvilio.icdevicemanager.model.data;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class ICWeightCenterData implements Cloneable{

    /**
     * Stored as a long, while ICWeightHistoryData keeps its time as an int, so moving this value
     * there needs a narrowing cast.
     */
    public  long time;

    /**
     * Each unit is its own field, and setting one never recomputes the others, so the producer
     * must fill every unit that readers expect to agree.
     */
    public int left_weight_st;
    public int left_weight_g;
    public double left_weight_lb;
    public double left_weight_st_lb;
    public double left_weight_kg;

    /**
     * Mirrors the left group field for field, and nothing links a left value to its right
     * counterpart.
     */
    public int right_weight_st;
    public int right_weight_g;
    public double right_weight_lb;
    public double right_weight_st_lb;
    public double right_weight_kg;



    /**
     * These fields are single values for the whole reading rather than one per side.
     */
    public boolean isStabilized;
    public int precision_lb;
    public int precision_st_lb;
    public int precision_kg;
    public int lb_scale_division;
    public int kg_scale_division;
    /**
     * Plain ints with no range check, and nothing here makes leftPercent and rightPercent add up
     * to any total.
     */
    public int leftPercent; //左边占比
    public int rightPercent;//右边占比

    public void setTime(long time) {
        this.time = time;
    }

    public void setLeft_weight_st(int left_weight_st) {
        this.left_weight_st = left_weight_st;
    }

    public void setLeft_weight_g(int left_weight_g) {
        this.left_weight_g = left_weight_g;
    }

    public void setLeft_weight_lb(double left_weight_lb) {
        this.left_weight_lb = left_weight_lb;
    }

    public void setLeft_weight_st_lb(double left_weight_st_lb) {
        this.left_weight_st_lb = left_weight_st_lb;
    }

    public void setLeft_weight_kg(double left_weight_kg) {
        this.left_weight_kg = left_weight_kg;
    }

    public void setRight_weight_st(int right_weight_st) {
        this.right_weight_st = right_weight_st;
    }

    public void setRight_weight_g(int right_weight_g) {
        this.right_weight_g = right_weight_g;
    }

    public void setRight_weight_lb(double right_weight_lb) {
        this.right_weight_lb = right_weight_lb;
    }

    public void setRight_weight_st_lb(double right_weight_st_lb) {
        this.right_weight_st_lb = right_weight_st_lb;
    }

    public void setRight_weight_kg(double right_weight_kg) {
        this.right_weight_kg = right_weight_kg;
    }

    /**
     * The parameter name differs from the field name, so the bare assignment writes the field
     * without needing this.
     */
    public void setStabilized(boolean stabilized) {
        isStabilized = stabilized;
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

    public void setLeftPercent(int leftPercent) {
        this.leftPercent = leftPercent;
    }

    public void setRightPercent(int rightPercent) {
        this.rightPercent = rightPercent;
    }


    public long getTime() {
        return time;
    }

    public int getLeft_weight_st() {
        return left_weight_st;
    }

    public int getLeft_weight_g() {
        return left_weight_g;
    }

    public double getLeft_weight_lb() {
        return left_weight_lb;
    }

    public double getLeft_weight_st_lb() {
        return left_weight_st_lb;
    }

    public double getLeft_weight_kg() {
        return left_weight_kg;
    }

    public int getRight_weight_st() {
        return right_weight_st;
    }

    public int getRight_weight_g() {
        return right_weight_g;
    }

    public double getRight_weight_lb() {
        return right_weight_lb;
    }

    public double getRight_weight_st_lb() {
        return right_weight_st_lb;
    }

    public double getRight_weight_kg() {
        return right_weight_kg;
    }

    public boolean isStabilized() {
        return isStabilized;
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

    public int getLeftPercent() {
        return leftPercent;
    }

    public int getRightPercent() {
        return rightPercent;
    }

    /**
     * <p>return copy</p>
     * <p>返回一个复制的数据</p>
     * @return object
     */
    @Override
    public ICWeightCenterData clone() {
        try{
            // Object.clone copies every field as is, and since all fields here are primitives the
            // copy shares no state with the original.
            ICWeightCenterData value =(ICWeightCenterData)super.clone();
            return value;
        }catch(CloneNotSupportedException e) {
            // Reached only if super.clone throws, which Object.clone does not do for a class that
            // implements Cloneable, so callers get null only on this path.
            e.printStackTrace();
        }
        return null;
    }

}
