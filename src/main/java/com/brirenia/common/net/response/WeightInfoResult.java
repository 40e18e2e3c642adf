/*
 * Holds one weight record's body-composition doubles, owner uid, wid, weight, long date and
 * ServerIdResult _id, and renders them as JSON-shaped text in toString.
 */
package com.brirenia.common.net.response;

public class WeightInfoResult {

    public double bmi;
    public double pbf;
    public double resistivity;
    public double muscle;
    public double basal_metabolism;
    public double ffm;
    public double water;
    public double bone;
    public double protein;

    /**
     * Starts at -2 rather than 0 for every instance made by the constructor, so an unassigned uid
     * reads -2.
     */
    public int uid = -2;
    public String wid;
    public float weight;
    public long date;
    public ServerIdResult _id;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Output order differs from declaration order. A null wid prints as "null" inside quotes,
        // and _id prints through its own toString or as null. With uid 5, weight 70.5f and date 0,
        // the text begins {"uid":5,"weight":70.5,"date":0.
        builder.append("{").append("\"uid\":").append(uid)
                .append(",\"weight\":").append(weight)
                .append(",\"date\":").append(date)
                .append(",\"wid\":\"").append(wid).append('"').append(",\"_id\":").append(_id)
                .append(",\"bmi\":").append(bmi)
                .append(",\"resistivity\":").append(resistivity)
                .append(",\"pbf\":").append(pbf)
                .append(",\"muscle\":").append(muscle)
                .append(",\"basal_metabolism\":").append(basal_metabolism)
                .append(",\"ffm\":").append(ffm)
                .append(",\"water\":").append(water)
                .append(",\"bone\":").append(bone)
                .append(",\"protein\":").append(protein)
                .append("}");
        return builder.toString();
    }
}
