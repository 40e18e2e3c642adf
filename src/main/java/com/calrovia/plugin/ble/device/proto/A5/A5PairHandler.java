/*
 * Routes decoded packets and login replies from the device link to an A5PairWorker during pairing.
 * Each callback records the packet and its command version on the worker. A packet whose CRC
 * checks out goes to the worker; otherwise the handler logs the expected and computed CRC and
 * writes an encoded error reply. A verified login reply stores the login info. Once notifications
 * are set up, it moves the worker's flow forward and asks the app to answer a pair request, or it
 * cancels the connection.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.util.Log;

import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.tracker.ATLoginInfo;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.device.proto.ProtoAction;
import com.calrovia.plugin.ble.device.proto.ProtocolHandler;
import com.calrovia.plugin.ble.device.proto.A5.parser.PacketCodec;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import app.ble.log.Logger;

import java.util.Collection;

public class A5PairHandler extends ProtocolHandler {

    /**
     * Worker whose flow, version and login state every callback reads and changes; it is fixed at
     * construction.
     */
    public final A5PairWorker pairWorker;

    public A5PairHandler(A5PairWorker pairWorker) {
        this.pairWorker = pairWorker;
    }

    @Override
    public void onDataPacket(String device, DataPacket packet) {

        if (packet == null)
            return;
        A5PairWorker pairWorker = this.pairWorker;

        Logger.logMessage(this, "#" + packet.toString(), Log.DEBUG);

        // Version and packet are stored before the CRC check so analyzeDataPacket and the error
        // reply below both read them from the worker.
        pairWorker.currentCmdVersion = packet.getCommandVersion();
        pairWorker.currentDataPackage = packet;
        // CRC校验
        if (packet.isVerified()) {
            pairWorker.analyzeDataPacket(packet);
        } else {
            // 校验失败
            String msg = "#CRC Exception,expect=" + pairWorker.currentDataPackage.getCrc32Value() + "; " + "actual=" + ByteUtils.getCrc32(pairWorker.currentDataPackage.getData());

            pairWorker.printLogMessage(pairWorker.getGeneralLogInfo(device, msg, LogCategory.Warning_Message, null, true));
            // 回复校验失败
            String data = pairWorker.currentDataPackage.getData();
            String cmd = pairWorker.currentDataPackage.getPacketCommand();
            // The reply body is built from the received data, then the worker's decoder frames it
            // under the received command and version.
            byte[] packets = PacketCodec.buildResponse("00", data);
            packets = pairWorker.mDecoder.encodePackage(cmd, packets, pairWorker.currentCmdVersion);
            pairWorker.writeCommandToDevice(packets, 1, null);
        }
    }

    @Override
    public void onUntreatedPackets(String device, Collection untreated) {
        // A null collection is ignored; otherwise the packets are only logged and nothing else is
        // done with them.
        if (null != untreated) {
            Logger.logMessage(this, "A5PairWorker Warning....receive untreated packet" + untreated.toString(), Log.DEBUG);
        }
    }

    @Override
    public void onLoginResponse(String deviceIdentifier, DataPacket dataPacket) {
        A5PairWorker pairWorker = this.pairWorker;
        // 登录失败
        if (dataPacket == null) {
            pairWorker.printLogMessage(pairWorker.getGeneralLogInfo(deviceIdentifier, "# login exception,no data.", LogCategory.Warning_Message, null, true));
            // Returns before any worker state is touched, so the previous packet and version stay
            // in place.
            return;
        }
        pairWorker.currentDataPackage = dataPacket;
        pairWorker.currentCmdVersion = pairWorker.currentDataPackage.getCommandVersion();
        if (dataPacket.isVerified()) {
            pairWorker.isLoginSuccess = true;
            pairWorker.loginInfo = new ATLoginInfo(dataPacket.getContentData());
            // The flow only advances when notifications are already enabled and the worker still
            // sits at the characteristic step; in any other state the login flag and info are kept
            // but nothing is sent.
            if (pairWorker.isSetNotifyDone && pairWorker.currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
                pairWorker.currentWorkingflow = pairWorker.getNextWorkingflow();
                if (pairWorker.currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
                    // 回复登录认证。 发送登录认证通知，等待APP响应。
                    LSDevicePairSetting info = new LSDevicePairSetting(deviceIdentifier);
                    info.setObj(pairWorker.loginInfo);
                    info.setPairCmd(LSPairCommand.PairRequest);
                    // 通过监听得到对象信息
                    pairWorker.callbackDeviceData(info);
                } else {
                    // Any next step other than the auth response ends the connection with a cancel
                    // state.
                    pairWorker.cancelDeviceConnected(GattState.Cancel);
                }
            }
        } else {
            String msg = "# exception crc error,expect=" + dataPacket.getCrc32Value() + "; " + "actual=" + ByteUtils.getCrc32(dataPacket.getData());

            pairWorker.printLogMessage(pairWorker.getGeneralLogInfo(deviceIdentifier, msg, LogCategory.Warning_Message, null, true));

            // Unlike onDataPacket, this error reply body does not carry the received data; it is
            // built from the command version only.
            byte[] data = PacketCodec.buildLoginResponse("00", pairWorker.currentCmdVersion);// 固定响应体
            // 校验失败回复异常
            String cmd = dataPacket.getPacketCommand();
            byte[] value = pairWorker.mDecoder.encodePackage(cmd, data, pairWorker.currentCmdVersion);
            pairWorker.writeCommandToDevice(value, 1, null);
        }
    }
}
