package app.ble.core.callback;

/** Marks the owner of a running firmware or data transfer, held while the transfer runs. */
public interface FirmwareUpdateCallback {
}
