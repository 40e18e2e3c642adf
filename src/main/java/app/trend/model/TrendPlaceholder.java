package app.trend.model;

/**
 * Empty marker type in the trend model package; it has no fields or behaviour.
 */
public class TrendPlaceholder {
}
