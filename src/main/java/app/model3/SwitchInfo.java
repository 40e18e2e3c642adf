/*
 * Holds five on/off device settings: the constructor takes primitives and stores them in boxed
 * Boolean fields, so an instance fresh from it has no null field. The fields are public and can
 * later be set to null, in which case toString prints null for them instead of true or false.
 */
package app.model3;

public class SwitchInfo {
    public Boolean timeFormat;
    public Boolean unitProduction;
    public Boolean liftTheWrist;
    public Boolean continuousHR;
    public Boolean dontDisturb;

    /**
     * 构造函数
     *
     * @param timeFormat     时间制式
     * @param unitProduction  单位制式
     * @param liftTheWrist   抬腕亮屏
     * @param continuousHR   心率持续测量
     * @param dontDisturb    勿扰模式
     */
    public SwitchInfo(boolean timeFormat, boolean unitProduction, boolean liftTheWrist, boolean continuousHR, boolean dontDisturb) {
        this.timeFormat = timeFormat;
        this.unitProduction = unitProduction;
        this.liftTheWrist = liftTheWrist;
        this.continuousHR = continuousHR;
        this.dontDisturb = dontDisturb;
    }

    @Override
    public String toString() {
        return "SwitchInfo{" +
                "timeFormat=" + timeFormat +
                ", unitProduction=" + unitProduction +
                ", liftTheWrist=" + liftTheWrist +
                ", continuousHR=" + continuousHR +
                ", dontDisturb=" + dontDisturb +
                '}';
    }
}
