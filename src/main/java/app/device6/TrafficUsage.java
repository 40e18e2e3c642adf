/*
 * Holds four byte counters (mobile and total, received and sent) and renders them as a
 * brace-wrapped, JSON-like string whose values come from formatBytes.
 */
package app.device6;

import static app.common.CommonUtil.formatBytes;

public class TrafficUsage {

    public long totalMobileRx;
    public long totalMobileTx;
    public long totalRx;
    public long totalTx;

    @Override
    public String toString() {
        return "" + "{" +
                "\"totalMobileRx\":" +
                formatBytes(totalMobileRx) + ',' +
                "\"totalMobileTx\":" +
                formatBytes(totalMobileTx) + ',' +
                "\"totalRx\":" +
                formatBytes(totalRx) + ',' +
                "\"totalTx\":" +
                formatBytes(totalTx) + '}';
    }
}
