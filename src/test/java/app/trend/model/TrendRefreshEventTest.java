/*
 * Registers one subscriber with handlers for two event types on a private bus, then posts a single
 * TrendPlaceholder, which must reach both handlers.
 */
package app.trend.model;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The trend analysis posts TrendPlaceholder; the home card and the main screen subscribe under their own names. */
public class TrendRefreshEventTest {
    public static class Subscriber {
        int cardRefreshes;
        int mainRefreshes;

        @Subscribe
        public void onRefreshTrend(RefreshTrendEvent event) {
            cardRefreshes++;
        }

        @Subscribe
        public void onTrendRefresh(TrendRefreshEvent event) {
            mainRefreshes++;
        }
    }

    @Test
    public void postedPlaceholderReachesBothSubscriberTypes() {
        // A fresh bus means no other registration counts. Its default event inheritance is what
        // lets one posted TrendPlaceholder match handlers of both types.
        EventBus bus = EventBus.builder().build();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);

        bus.post(new TrendPlaceholder());

        assertEquals(1, subscriber.cardRefreshes);
        assertEquals(1, subscriber.mainRefreshes);
    }
}
