package app.settings.adapter;

import app.dial.market.model.DialMarketEntity;

/**
 * Paged data holder for dial market entities; no members of its own.
 */
public class DialMarketDataSource extends d.x.a.l_2<DialMarketEntity> {
}
