/*
 * Process-wide holder of provider-state listeners: getInstance lazily creates one shared notifier,
 * and notifyProviderState calls each listener in list order with the same flag.
 */
package app.location.provider;

import java.util.ArrayList;
import java.util.List;

public class ProviderStateNotifier {
    public static ProviderStateNotifier instance;
    /**
     * Listeners are added straight to this public list; nothing here removes them or filters
     * duplicates, so a listener added twice is called twice.
     */
    public List<ProviderStateListener> listeners;
    public ProviderStateNotifier() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    public synchronized static ProviderStateNotifier getInstance() {
        if (instance == null)
            instance = new ProviderStateNotifier();
        return instance;
    }

    public void notifyProviderState(boolean enable) {
        if (listeners != null) {
            for (ProviderStateListener listener : listeners) {
                listener.onProviderStateChanged(enable);
            }
        }
    }
}
