package device.callback;

/**
 * Declares no methods, so implementing it adds no behaviour. It is the sync receiver
 * ({@link SyncConfig}) as the device facades pass it on.
 */
public interface PlaceholderCallback extends SyncConfig {
}
