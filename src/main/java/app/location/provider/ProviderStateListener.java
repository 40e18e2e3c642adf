/*
 * Receives true when a location provider is enabled, false when disabled.
 */
package app.location.provider;

public interface ProviderStateListener {
    void onProviderStateChanged(boolean enable);
}
