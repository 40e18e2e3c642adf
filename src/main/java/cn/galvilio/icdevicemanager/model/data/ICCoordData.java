/*
 * Mutable holder of one timestamped integer x/y point, with no logic.
 */
package cn.galvilio.icdevicemanager.model.data;

/**
 * 体重秤重心坐标
 */
public class ICCoordData {
    public long time;
    public int x;
    public int y;
}
