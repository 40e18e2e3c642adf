/*
 * Holds one skip-rope session's totals plus its list of segments. clone gives a copy whose segment
 * list and segments are separate objects, so the two can be edited independently.
 */
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳绳数据
 */
public class ICSkipData implements Cloneable {
    // 是否是最终结果
    public boolean isStabilized;
    // 测量时间 (s)
    public long time;
    /**
     * Starts in the free mode until a reading sets another.
     */
    public ICConstant.ICSkipMode mode = ICConstant.ICSkipMode.ICSkipModeFreedom;
    // 计时模式的秒数或计数模式的次数
    public int setting;
    // 跳绳用时 (s)
    public int elapsed_time;
    public int skip_count;
    public int avg_freq;
    public int fastest_freq;
    public double calories_burned;
    public double fat_burn_efficiency;
    public List<ICSkipFreqData> freqs = new ArrayList<>();

    @Override
    public ICSkipData clone() {
        try {
            ICSkipData copy = (ICSkipData) super.clone();
            // A fresh list with each segment cloned, so editing the copy's segments leaves this
            // object's list untouched. A null list here becomes an empty list in the copy.
            copy.freqs = new ArrayList<>();
            if (freqs != null) {
                for (ICSkipFreqData freq : freqs) {
                    copy.freqs.add(freq.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves out fat_burn_efficiency and the segment list.
     */
    @Override
    public String toString() {
        return "ICSkipData{isStabilized=" + isStabilized + ", time=" + time + ", mode=" + mode + ", setting=" + setting
                + ", elapsed_time=" + elapsed_time + ", skip_count=" + skip_count + ", avg_freq=" + avg_freq
                + ", fastest_freq=" + fastest_freq + ", calories_burned=" + calories_burned + '}';
    }
}
