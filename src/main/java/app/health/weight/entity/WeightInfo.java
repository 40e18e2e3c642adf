package app.health.weight.entity;

/**
 * One weight record as the server returns it, before it is stored in the scale database.
 */
public class WeightInfo {
    public String wid;
    public int uid;
    public long date;
    public float weight;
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
