/*
 * Builds the weight upload body: a user id plus an array of body measurements. Each measurement is
 * rendered by its own toString into the one JSON object.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

/**
 *  用来上传体重的根节点
 */
public class RequestWeightBean {
    public int uid = -2; // 默认用户 ID -2
    public RequestWeightInfo[] data;

    @Override
    public String toString() {
        // Arrays.toString joins the records with ", " inside brackets, so two records give
        // "data":[{...}, {...}] and a null array gives "data":null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"uid\":").append(uid);
        sb.append(",\"data\":").append(Arrays.toString(data));
        sb.append('}');
        return sb.toString();
    }


    /**
     * One measurement. weight is a float and the other body metrics are doubles, all written bare.
     */
    public static final class  RequestWeightInfo {
        public String wid;
        
        public long date;
        public float weight;
        public double bmi;
        public double resistivity;
        public double pbf; // 体脂率
        public double muscle; // 肌肉量
        public double basal_metabolism; // 代谢量
        public double water;
        public double bone;
        public double ffm;
        public double protein;

        @Override
        public String toString() {
            // Keys come out in a fixed order that starts with weight. Only wid is quoted, so a
            // null wid becomes "null" in quotes.
            final StringBuilder sb = new StringBuilder("{");
            sb.append("\"weight\":").append(weight);
            sb.append(",\"date\":").append(date);
            sb.append(",\"wid\":\"").append(wid).append('"');
            sb.append(",\"bmi\":").append(bmi);
            sb.append(",\"resistivity\":").append(resistivity);
            sb.append(",\"pbf\":").append(pbf);
            sb.append(",\"muscle\":").append(muscle);
            sb.append(",\"basal_metabolism\":").append(basal_metabolism);
            sb.append(",\"ffm\":").append(ffm);
            sb.append(",\"water\":").append(water);
            sb.append(",\"bone\":").append(bone);
            sb.append(",\"protein\":").append(protein);
            sb.append('}');
            return sb.toString();
        }
    }

}
