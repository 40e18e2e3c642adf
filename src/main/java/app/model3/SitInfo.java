/*
 * Holds a start time and an end time as hour/minute pairs, a period and an enable flag. Nothing
 * here checks that the end follows the start or fixes the period's unit.
 */
package app.model3;

public class SitInfo {

    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;
    public int period;
    public boolean enable;

    @Override
    public String toString() {
        return "SitInfo{" +
                "SitStartHour=" + startHour +
                ", SitStartMin=" + startMin +
                ", SitEndHour=" + endHour +
                ", SitEndMin=" + endMin +
                ", SitPeriod=" + period +
                ", SitEnable=" + enable +
                '}';
    }
}
