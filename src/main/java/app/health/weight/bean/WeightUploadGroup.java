package app.health.weight.bean;

import java.util.List;

/**
 * The weight records of one user that wait for upload (or for deletion on the server).
 */
public class WeightUploadGroup {
    public String uid;
    public List<WeightUploadItem> items;

    /**
     * One weight record as it is uploaded: its id, time and body composition values.
     */
    public static class WeightUploadItem {
        public String wid;
        public String date;
        public double weight;
        public double bmi;
        public double resistivity;
        public double pbf;
        public double muscle;
        public double basalMetabolism;
        public double ffm;
        public double water;
        public double bone;
        public double protein;
    }
}
