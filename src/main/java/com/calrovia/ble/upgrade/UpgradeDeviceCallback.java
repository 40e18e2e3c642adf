/*
 * Device-session listener that steers a FirmwareUpgrader through connecting, protocol detection
 * and the DFU exchange. onServicesDiscovered resolves the protocol and then either dispatches the
 * first send step or queues characteristic enabling. onCharacteristicStatus advances steps once
 * indications change, and onDataReceived sends service data to the transport or picks the next DFU
 * step from the first two response bytes. Every step change goes through
 * FirmwareUpgrader.dispatchState, and the upgrader's flags (reset pending, indicate enabled, login
 * received, init sent, flow paused) are the state these callbacks share.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.UUID;

public class UpgradeDeviceCallback extends  DeviceCallback
{
	public final FirmwareUpgrader upgrader;

    public UpgradeDeviceCallback(FirmwareUpgrader upgrader)
    {
        this.upgrader = upgrader;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus characteristicStatus, boolean flag, UUID serviceUuid, UUID characteristicUuid)
    {
    	// Each branch either returns early or sets syncStep, and the single dispatchState call at
    	// the end sends it.
    	SyncStep syncStep;
        // DISABLE_DONE counts only while a reset is pending, and the flag is cleared first, so a
        // second DISABLE_DONE falls through to the final return.
        if(CharacteristicStatus.DISABLE_DONE == characteristicStatus && FirmwareUpgrader.isResetPending(upgrader))
        {
        	FirmwareUpgrader.setResetPending(upgrader, false);
            syncStep = FirmwareUpgrader.getNextStateForReply(upgrader);
        } else
        if(CharacteristicStatus.ENABLE_DONE == characteristicStatus)
        {
        	FirmwareUpgrader.setIndicateEnabled(upgrader, true);
            // For UPGRADE, dispatching needs the timeout step to be WRITE_START_DFU_COMMAND. Other
            // protocols also need the login to have arrived and the write step to be
            // WRITE_UPGRADE_MODE_TO_DEVICE. Any other status returns without dispatching.
            if(FirmwareUpgrader.getProtocolType(upgrader) == ProtocolType.UPGRADE)
            {
                if(!FirmwareUpgrader.isIndicateEnabled(upgrader))
                    return;
                if(FirmwareUpgrader.getStateForNotify(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS)
                	FirmwareUpgrader.setState(upgrader, FirmwareUpgrader.getNextStateForNotify(upgrader));
                if(FirmwareUpgrader.getStateForTimeout(upgrader) != SyncStep.WRITE_START_DFU_COMMAND)
                    return;
                syncStep = FirmwareUpgrader.getStateForRetry(upgrader);
            } else
            {
                if(!FirmwareUpgrader.isIndicateEnabled(upgrader) || !FirmwareUpgrader.isLoginReceived(upgrader))
                    return;
                if(FirmwareUpgrader.getStateForLogin(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS)
                	FirmwareUpgrader.setStateForCheck(upgrader, FirmwareUpgrader.getNextStateForLogin(upgrader));
                if(FirmwareUpgrader.getStateForWrite(upgrader) != SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE)
                    return;
                syncStep = FirmwareUpgrader.getStateForAck(upgrader);
            }
        } else
        {
            return;
        }
        FirmwareUpgrader.dispatchState(upgrader, syncStep);
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService gattService)
    {
        String s = AddressUtils.describeServices(gattService.getGattServices());
        // The protocol is stored before anything reads it. UNKNOWN logs a warning and cancels the
        // connection before CONNECTED_SUCCESS is ever reported.
        FirmwareUpgrader.setProtocolType(upgrader, ProtocolResolver.getInstance().resolve(gattService.getGattServices()));
        if(FirmwareUpgrader.getProtocolType(upgrader) == ProtocolType.UNKNOWN)
        {
            String content = "faield to parse device's proto from " + s;
            FirmwareUpgrader.printLog(upgrader, FirmwareUpgrader.createLogInfo(upgrader, FirmwareUpgrader.getDeviceNameForSend(upgrader), content, LogType.Warning_Message, null, true));
            FirmwareUpgrader.disconnectWith(upgrader, DisconnectStatus.CANCEL);
            return;
        }
        String logInfo = "device's protocol=" + FirmwareUpgrader.getProtocolType(upgrader) + "; services " + s;
        FirmwareUpgrader.printProtocolLog(upgrader, FirmwareUpgrader.createProtocolLogInfo(upgrader, FirmwareUpgrader.getDeviceNameForReply(upgrader), logInfo, LogType.Data_Parse, null, true));
        FirmwareUpgrader.notifyConnectState(upgrader, DeviceConnectState.CONNECTED_SUCCESS);
        // UPGRADE starts sending at once with no reset pending. Other protocols set resetPending,
        // which lets a later DISABLE_DONE dispatch the reply step, and pass a one-item list
        // holding "FEC8" to connectWithQueue together with the service's enable characteristics.
        if(ProtocolType.UPGRADE == FirmwareUpgrader.getProtocolType(upgrader))
        {
        	FirmwareUpgrader.setResetPending(upgrader, false);
            FirmwareUpgrader.dispatchState(upgrader, FirmwareUpgrader.getNextStateForSend(upgrader));
        } else
        {
        	FirmwareUpgrader.setResetPending(upgrader, true);
            ArrayList characteristicUuids = new ArrayList();
            characteristicUuids.add("FEC8");
            FirmwareUpgrader.connectWithQueue(upgrader, characteristicUuids, gattService.getEnableCharacteristics());
        }
    }

    @Override
    public void onMessage(String s)
    {
    }

    @Override
    public void onConnectStateChanged(String macAddress, DeviceConnectState deviceConnectState)
    {
    	// The state is forwarded before any cleanup. On DISCONNECTED, an active upgrader
    	// disconnects with REQUEST and releases itself; otherwise, if a handler thread still
    	// exists, a connection check runs.
    	FirmwareUpgrader.dispatchConnectState(upgrader, deviceConnectState);
        if(DeviceConnectState.DISCONNECTED == deviceConnectState)
            if(FirmwareUpgrader.isActive(upgrader))
            {
            	FirmwareUpgrader.disconnectWith(upgrader, DisconnectStatus.REQUEST);
            	upgrader.release();
            } else
            if(FirmwareUpgrader.getHandlerThread(upgrader) != null)
            	FirmwareUpgrader.runConnectionCheck(upgrader);
    }

    @Override
    public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data)
    {
        // Data with a null service or characteristic UUID is dropped.
        if(serviceUuid == null || characteristicUuid == null)
            return;
        if(serviceUuid.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT))
            FirmwareUpgrader.getTransport(upgrader).onDataReceived(characteristicUuid, data);
        else
        if(serviceUuid.equals(BleUuids.DEVICE_DFU_SERVICE_UUID))
        {
            Logger.log(this, "Receive Dfu command Data:" + ByteUtils.toHexString(data), 1);
            SyncStep status;
            // When the first byte is 16, the second byte decides the step. A 1 takes the activate
            // step. A 3 marks init as sent and dispatches the pending step, but only while the
            // current step is WRITE_VALIDATE_FIRMWARE_COMMAND. A 4 takes the next step, and any
            // other value is dropped.
            if(data[0] == 16)
            {
                if(data[1] == 1)
                {
                    status = FirmwareUpgrader.getNextStateForActivate(upgrader);
                } else
                if(data[1] == 3)
                {
                	FirmwareUpgrader.setInitSent(upgrader, true);
                    if(FirmwareUpgrader.getCurrentState(upgrader) != SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND)
                        return;
                    status = FirmwareUpgrader.getPendingState(upgrader);
                } else
                {
                    if(data[1] != 4)
                        return;
                    status = FirmwareUpgrader.getNextState(upgrader);
                }
            } else
            {
                // A first byte of 17 pauses the flow and resets the sent-frame count to 0. The
                // reply step is then dispatched only while file data is being sent and frames
                // remain queued. Any other first byte is ignored.
                if(data[0] != 17)
                    return;
                FirmwareUpgrader.setFlowPaused(upgrader, true);
                FirmwareUpgrader.setFramesSent(upgrader, 0);
                if(FirmwareUpgrader.getStateForSend(upgrader) != SyncStep.WRITE_FILE_DATA_TO_DEVICE || FirmwareUpgrader.getFrameQueue(upgrader).size() <= 0)
                    return;
                status = FirmwareUpgrader.getStateForReply(upgrader);
            }
            FirmwareUpgrader.dispatchState(upgrader, status);
        }
    }

    @Override
    public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data)
    {
    }

    @Override
    public void onDataReceivedWithResult(UUID serviceUuid, UUID characteristicUuid, byte[] data, ResponseType responseType)
    {
        if(serviceUuid == null || characteristicUuid == null)
            return;
        if(serviceUuid.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT))
        {
            // On the PEDOMETER_SERVICE_UUID_WECHAT service, the next item is sent only when
            // enableNotify(upgrader, false) returns non-null. DFU service data is written back
            // through writeBytes with the same characteristic UUID.
            if(FirmwareUpgrader.enableNotify(upgrader, false) != null)
                FirmwareUpgrader.runSendNext(upgrader);
        } else
        if(serviceUuid.equals(BleUuids.DEVICE_DFU_SERVICE_UUID))
        	FirmwareUpgrader.writeBytes(upgrader, data, characteristicUuid);
    }
}
