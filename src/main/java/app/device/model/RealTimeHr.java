/*
 * A live heart-rate sample: hr plus three further integers, fzValue, ssValue and obValue, all 0
 * until set and printed by toString.
 */
package app.device.model;

import java.io.Serializable;

public class RealTimeHr implements Serializable {
    public int hr;
    public int fzValue;
    public int ssValue;
    public int obValue;

    @Override
    public String toString() {
        return "RealTimeHr{" +
                "hr=" + hr +
                ", fzValue=" + fzValue +
                ", ssValue=" + ssValue +
                ", obValue=" + obValue +
                '}';
    }
}
