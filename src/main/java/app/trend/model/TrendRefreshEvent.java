package app.trend.model;

/**
 * Trend refresh event as the main screen subscribes to it; the trend analysis posts it as a
 * TrendPlaceholder.
 */
public interface TrendRefreshEvent {
}
