/*
 * Runs a connection's GATT operations one at a time. add only enqueues an operation. next peeks at
 * the head, makes it current, arms a ten-second timeout on the handler and starts it through the
 * BluetoothGatt given by setGatt. complete is called from the GATT callbacks; it matches the
 * result against the current operation. finish then removes the operation, cancels the timeout,
 * tells the listener and, only on success, starts the next one. After a failure nothing runs until
 * next is called again. clear drops all operations and the pending timeout.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs a device's GATT operations one at a time. The operation at the head of the queue is the
 * current one; it leaves the queue when its callback arrives, its start fails or it times out, and
 * the listener is told which. Completion markers finish as soon as they reach the head.
 */
public class GattOperationQueue extends BaseManager {

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor UUID (0x2902), written
     * to switch notifications or indications on and off.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Ten seconds, in milliseconds.
     */
    private static final long TIMEOUT = 10000L;

    /**
     * A concurrent queue, so add can run on any thread while next, complete and timeout are
     * synchronized.
     */
    private final Queue<GattErrorCode> eventQueue = new ConcurrentLinkedQueue<>();
    private final GattEventListener eventListener;
    private final Handler handler;
    private final String logTag;
    /**
     * The same Runnable is posted and removed each time, so removeCallbacks cancels whichever
     * timeout is pending.
     */
    private final Runnable timeoutTask = new GattTimeoutTask(this);
    private BluetoothGatt gatt;
    /**
     * Non-null while an operation is running. It is then also the head of eventQueue.
     */
    private GattErrorCode currentEvent;
    private GeneralLogInfo lastLogMessage;

    public GattOperationQueue(String logTag, Handler handler, GattEventListener eventListener) {
        this.logTag = logTag;
        this.handler = handler;
        this.eventListener = eventListener;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public Queue<GattErrorCode> getEventQueue() {
        return eventQueue;
    }

    public GattEventListener getEventListener() {
        return eventListener;
    }

    public GattErrorCode getCurrentEvent() {
        return currentEvent;
    }

    public String getLogTag() {
        return logTag;
    }

    public GeneralLogInfo getLastLogMessage() {
        return lastLogMessage;
    }

    public void setLastLogMessage(GeneralLogInfo lastLogMessage) {
        this.lastLogMessage = lastLogMessage;
        printLogMessage(lastLogMessage);
    }

    public GeneralLogInfo formatLogMessage(String tag, String message, LogCategory category, String type, boolean save) {
        return getGeneralLogInfo(tag, message, category, type, save);
    }

    public void add(GattErrorCode event) {
        // Does not start anything; the caller must call next.
        eventQueue.add(event);
    }

    public void clear() {
        eventQueue.clear();
        currentEvent = null;
        // Removes the pending timeout, so no timeout armed for a dropped operation is left
        // waiting.
        handler.removeCallbacks(timeoutTask);
    }

    public void cancelTimeout(GattErrorCode event) {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Starts the operation at the head of the queue unless one is already running.
     */
    public synchronized void next() {
        // An operation is already running; its callback, failure or timeout clears currentEvent
        // first.
        if (currentEvent != null) {
            return;
        }
        // peek leaves the event in the queue; finish or timeout removes it.
        GattErrorCode event = eventQueue.peek();
        if (event == null) {
            return;
        }
        currentEvent = event;
        // Markers skip the timeout and the GATT call. finish reports them as successful but does
        // not call next for them.
        if (event.isMarker()) {
            finish(event, true);
            return;
        }
        // Removing before posting keeps at most one timeout pending.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, TIMEOUT);
        if (!start(event)) {
            printLogMessage(getGeneralLogInfo(logTag, "failed to start " + event, LogCategory.Warning_Message, null, true));
            // Reports the failure to the listener. Because success is false, the queue does not
            // move on by itself.
            finish(event, false);
        }
    }

    /**
     * Called from the GATT callbacks with the result of the current operation.
     */
    public synchronized void complete(CharacteristicAction action, UUID characteristic, boolean success) {
        GattErrorCode event = currentEvent;
        // Ignores callbacks for any other action, for example a read result arriving while a write
        // is current.
        if (event == null || event.getAction() != action) {
            return;
        }
        // Characteristics are compared only when both are known. An MTU result passes null and
        // matches on the action alone.
        if (characteristic != null && event.getCharacteristic() != null && !characteristic.equals(event.getCharacteristic())) {
            return;
        }
        finish(event, success);
    }

    /**
     * Drops a timed-out operation so the queue can go on.
     */
    public synchronized void timeout(GattErrorCode event) {
        // The identity check stops a late timeout from removing an operation that started after
        // the timed-out one finished. Unlike finish, this tells no listener and starts nothing.
        if (event != null && event == currentEvent) {
            eventQueue.remove(event);
            currentEvent = null;
        }
    }

    private void finish(GattErrorCode event, boolean success) {
        handler.removeCallbacks(timeoutTask);
        eventQueue.remove(event);
        // currentEvent is cleared before the listener runs, so a listener that calls add or next
        // can start a new operation; the lock is reentrant.
        currentEvent = null;
        eventListener.onEventResult(event, success);
        // Only a successful real operation chains to the next one.
        if (success && !event.isMarker()) {
            next();
        }
    }

    private boolean start(GattErrorCode event) {
        // Without a BluetoothGatt every start fails, and next reports the failure.
        if (gatt == null) {
            return false;
        }
        // An MTU request needs no characteristic, so it is sent before the lookup.
        if (event.getAction() == CharacteristicAction.RequestMtu) {
            return gatt.requestMtu(event.getMtu());
        }
        BluetoothGattCharacteristic characteristic = findCharacteristic(event.getService(), event.getCharacteristic());
        if (characteristic == null) {
            return false;
        }
        switch (event.getAction()) {
            case ReadCharacteristic:
                return gatt.readCharacteristic(characteristic);
            case WriteCharacteristic:
                // Write type and value are set on the characteristic just before the write, from
                // this event's fields.
                characteristic.setWriteType(event.getWriteType());
                characteristic.setValue(event.getData());
                return gatt.writeCharacteristic(characteristic);
            case EnableCharacteristic:
            case DisableCharacteristic:
                return writeClientConfig(characteristic, event.getAction() == CharacteristicAction.EnableCharacteristic);
            default:
                // Any action not handled above, including RequestMtu if it ever got this far,
                // fails to start.
                return false;
        }
    }

    private boolean writeClientConfig(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Local notification delivery is switched first. If that fails, the descriptor is never
        // written.
        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            return false;
        }
        byte[] value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        if (enable) {
            // Indication is chosen whenever the characteristic supports it. For example, with
            // PROPERTY_NOTIFY and PROPERTY_INDICATE both set, ENABLE_INDICATION_VALUE is written.
            value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
        if (characteristic == null) {
            return null;
        }
        // With a service UUID, only that service is searched. Without one, the first service in
        // order that holds the characteristic wins.
        if (service != null) {
            BluetoothGattService gattService = gatt.getService(service);
            return gattService == null ? null : gattService.getCharacteristic(characteristic);
        }
        for (BluetoothGattService gattService : gatt.getServices()) {
            BluetoothGattCharacteristic found = gattService.getCharacteristic(characteristic);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
