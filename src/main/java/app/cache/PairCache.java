/*
 * Holds two TrendRange instances, primary and secondary, created up front as public fields.
 */
package app.cache;

import app.trend.model.TrendRange;

public final class PairCache {
    public TrendRange primary = new TrendRange();
    public TrendRange secondary = new TrendRange();
}
