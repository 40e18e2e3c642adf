/*
 * Groups seven TrendRange instances, one per data category, each created when the holder is built
 * so no field starts null; every field is public and can be reassigned.
 */
package app.cache;

import app.trend.model.TrendRange;

public final class CacheHolder {
    public TrendRange devices = new TrendRange();
    public TrendRange bindings = new TrendRange();
    public TrendRange settings = new TrendRange();
    public TrendRange sports = new TrendRange();
    public TrendRange heartRate = new TrendRange();
    public TrendRange sleep = new TrendRange();
    public TrendRange health = new TrendRange();
}
