/*
 * Plain holder of one ruler reading: its distance, a stable flag and a timestamp.
 */
package cn.galvilio.icdevicemanager.model.data;

/**
 * 围尺数据
 */
public class ICRulerData {
    public boolean isStabilized;
    public double distance;
    public long time;
}
