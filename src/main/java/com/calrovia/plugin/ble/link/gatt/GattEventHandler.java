/*
 * Turns GATT event notifications into calls on an IBGattHandler, cancelling the event's timeout
 * through the handler's event processor first. A timeout notification is reported through
 * postGattOperationTimeout with the event's own action. A failed result advances to the next
 * queued event, and a successful enable, disable or read completion reports a characteristic
 * status change.
 */
package com.calrovia.plugin.ble.link.gatt;

import java.util.UUID;

public class GattEventHandler implements GattEventListener {

    public final IBGattHandler gattHandler;

    public GattEventHandler(IBGattHandler gattHandler) {
        this.gattHandler = gattHandler;
    }

    @Override
    public void onEvent(GattErrorCode event) {
        if (event == null) {
            return;
        }
        gattHandler.mGattEventProcessor.cancelTimeout(event);
        gattHandler.postGattOperationTimeout(event.getAction(), event);
    }

    @Override
    public void onEventResult(GattErrorCode event, boolean result) {
        // The failure branch runs before the null check, so the timeout is cancelled and the queue
        // advances even when the event is null.
        if (!result) {
            gattHandler.mGattEventProcessor.cancelTimeout(event);
            gattHandler.handleNextBluetoothGattEvent();
            return;
        }
        if (event == null) {
            return;
        }
        UUID characteristicId = event.getCharacteristic();
        UUID characteristicService = event.getService();
        CharacteristicAction action = null;
        // On success, only these three completion actions are reported. Any other action returns
        // without cancelling its timeout.
        if (CharacteristicAction.DisableDone == event.getAction() || CharacteristicAction.EnableDone == event.getAction() || CharacteristicAction.ReadDone == event.getAction()) {
            action = event.getAction();
        }
        if (action == null) {
            return;
        }
        gattHandler.mGattEventProcessor.cancelTimeout(event);
        gattHandler.callbackCharacteristicStatusChange(action, characteristicService, characteristicId);
    }
}
