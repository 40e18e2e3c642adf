package app.ble.callback;

/** Receives the outcome of a command sent to the band: a status (0 success) and its data. */
public interface BleCallback {
    void onResult(int status, Object data);
}
