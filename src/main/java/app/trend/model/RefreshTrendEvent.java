package app.trend.model;

/**
 * Trend refresh event as the home trend card subscribes to it; the trend analysis posts it as a
 * TrendPlaceholder.
 */
public interface RefreshTrendEvent {
}
