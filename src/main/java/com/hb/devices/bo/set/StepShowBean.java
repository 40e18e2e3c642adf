/*
 * Holds a stride length and the time it was set, as public fields.
 */
package com.hb.devices.bo.set;

public class StepShowBean {
    public float length;//步幅
    public long createTime;//设置时间
}
