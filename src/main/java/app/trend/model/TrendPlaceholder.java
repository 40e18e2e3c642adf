package app.trend.model;

/**
 * Event posted when the trends were analysed anew: the trend list, the home trend card
 * (RefreshTrendEvent) and the main screen (TrendRefreshEvent) reload on it.
 */
public class TrendPlaceholder implements RefreshTrendEvent, TrendRefreshEvent {
}
