/*
 * Routes decoded packets and login replies to an A5SyncWorker. A packet whose CRC checks out is
 * analysed by the worker and then posted to the worker's handler as a message with arg1 set to 1
 * and the packet as obj. A packet that fails the check is logged with the expected and computed
 * CRC and answered with an encoded error reply. A verified login reply drives the worker's flow to
 * the auth response step, either by advancing from the characteristic step or by running an auth
 * step already reached.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.os.Message;
import android.util.Log;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.device.proto.ProtoAction;
import com.calrovia.plugin.ble.device.proto.ProtocolHandler;
import com.calrovia.plugin.ble.device.proto.A5.parser.PacketCodec;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import app.ble.log.Logger;

import java.util.Collection;

public class A5SyncHandler extends ProtocolHandler {

    /**
     * Worker shared by all callbacks; its flow, version and login state are read and changed here.
     */
    public final A5SyncWorker syncWorker;

    public A5SyncHandler(A5SyncWorker syncWorker) {
        this.syncWorker = syncWorker;
    }

    @Override
    public void onDataPacket(String device, DataPacket packet) {
        if (packet == null)
            return;
        A5SyncWorker worker = this.syncWorker;

        Logger.logMessage(this, "#" + packet.toString(), Log.DEBUG);
        // Only the version is stored here; this method does not update the worker's current
        // packet, so the error path reads the packet argument directly.
        worker.currentCmdVersion = packet.getCommandVersion();
        // CRC校验
        if (packet.isVerified()) {
            worker.analyzeDataPacket(packet);
            // 数据包解析后的结果
            Message msg = worker.mWorkerHandler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = packet;
            worker.mWorkerHandler.sendMessage(msg);
        } else {
            // 校验失败
            String msg = "# exception crc error,expect=" + packet.getCrc32Value() + "; " + "actual=" + ByteUtils.getCrc32(packet.getData());

            worker.printLogMessage(worker.getGeneralLogInfo(device, msg, LogCategory.Warning_Message, null, true));
            // 回复校验失败
            String data = packet.getData();
            String cmd = packet.getPacketCommand();
            // The reply body wraps the received data; the decoder then frames it under the
            // received command and version.
            byte[] value = PacketCodec.buildResponse("00", data);
            value = worker.mDecoder.encodePackage(cmd, value, worker.currentCmdVersion);
            worker.writeCommandToDevice(value, false, 1, null);
        }
    }

    @Override
    public void onUntreatedPackets(String device, Collection untreated) {
        // Null is ignored; otherwise the untreated packets are only logged.
        if (null != untreated) {
            Logger.logMessage(this, "PedometerProtocolHandler Warning....receive untreated packet" + untreated.toString(), Log.DEBUG);
        }
    }

    @Override
    public void onLoginResponse(String deviceIdentifier, DataPacket dataPacket) {
        A5SyncWorker syncWorker = this.syncWorker;
        // 登录失败
        if (dataPacket == null) {
            syncWorker.printLogMessage(syncWorker.getGeneralLogInfo(deviceIdentifier, "# login exception,no data.", LogCategory.Warning_Message, null,
                    true));

            // Returning here leaves the worker's current packet and version unchanged.
            return;
        }
        syncWorker.currentDataPackage = dataPacket;
        syncWorker.currentCmdVersion = syncWorker.currentDataPackage.getCommandVersion();

        if (dataPacket.isVerified()) {
            syncWorker.isLoginSuccess = true;
            // Example: with notifications done and the flow at ENABLE_CHARACTERISTIC, the flow
            // moves to its next step; if that is WRITE_AUTH_RESPONSE the worker runs it, otherwise
            // the connection is cancelled.
            if (syncWorker.isSetNotifyDone && syncWorker.currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
                syncWorker.currentWorkingflow = syncWorker.getNextWorkingflow();

                if (syncWorker.currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
                    syncWorker.handleProtocolWorkingflow(syncWorker.currentWorkingflow);
                } else {
                    syncWorker.cancelDeviceConnected(GattState.Cancel);
                }
            } else if (syncWorker.isSetNotifyDone && syncWorker.currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
                syncWorker.handleProtocolWorkingflow(syncWorker.currentWorkingflow);
            } else {
                // Any other combination, including notifications not yet set, is only logged; the
                // login flag stays true.
                String msg = "login exception,undefined=" + syncWorker.currentWorkingflow + ", " + "nofityState=" + syncWorker.isSetNotifyDone;
                syncWorker.printLogMessage(syncWorker.getGeneralLogInfo(deviceIdentifier, msg, LogCategory.Warning_Message, null, true));
            }
        } else {
            String msg = "# exception crc error,expect=" + dataPacket.getCrc32Value() + "; " + "actual=" + ByteUtils.getCrc32(dataPacket.getData());
            syncWorker.printLogMessage(syncWorker.getGeneralLogInfo(deviceIdentifier, msg, LogCategory.Warning_Message, null, true));
            // The error reply body is built from the command version alone and framed with the
            // received command.
            byte[] data = PacketCodec.buildLoginResponse("00", syncWorker.currentCmdVersion);
            String cmd = dataPacket.getPacketCommand();
            byte[] value = syncWorker.mDecoder.encodePackage(cmd, data, syncWorker.currentCmdVersion);
            syncWorker.writeCommandToDevice(value, false, 1, null);
        }
    }
}
