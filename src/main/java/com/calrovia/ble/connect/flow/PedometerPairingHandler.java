/*
 * Handles decoded pedometer packets during pairing and login, and updates the BleConnector through
 * its static accessors. Each packet first sets the last packet and the sequence. A packet with a
 * bad CRC is only logged. Random-number and confirm commands answer at once when the flow is at
 * the matching step; otherwise they raise a flag. A login request sets the auth flag and, when
 * auth is pending at SET_INDICATE_FOR_CHARACTERISTICS, moves to the auth response or disconnects.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

import java.util.Collection;

public class PedometerPairingHandler extends BasePacketHandler {

    public final BleConnector controller;

    public PedometerPairingHandler(BleConnector bleWorkflow) {
        this.controller = bleWorkflow;
    }

    @Override
    public void onTextReceived(String serviceUuid, String text) {
    }

    @Override
    public void onPacketReceived(String serviceUuid, DataPacket packet) {
        // A null packet is ignored without logging.
        if (packet != null) {
            BleConnector.setLastPacket(this.controller, packet);
            Logger.log(this, "receive data package=" + packet.toString(), 3);
            // The sequence is recorded before the CRC check, so corrupt packets update it too.
            BleConnector.setSequence(this.controller, packet.getSequence());
            String cmd = packet.getCommand();
            if (packet.isCrcValid()) {
                // The command text is read as hexadecimal, for example "1A" gives 26; a non-hex
                // command throws NumberFormatException.
                int cmdValue = Integer.parseInt(cmd, 16);
                if (cmdValue == PacketProfile.PEDOMETER_PAIRING_RANDOM.getCommndValue()) {
                    // The random value starts after the pairing prefix plus 2 characters; with a
                    // 4-character prefix, reading starts at index 6. The text is then turned into
                    // bytes and back into hex.
                    String mechString = packet.getPayload().substring(BleConnector.getPairPrefix(this.controller).length() + 2);
                    BleConnector.setRandomNumber(this.controller, ByteUtils.bytesToHex(ByteUtils.hexToBytes(mechString)));

                    // If the flow is not yet waiting for the random number, only the flag is set
                    // and no reply is sent.
                    if (BleConnector.getCurrentStep(this.controller) == SyncStep.RECEIVE_RANDOM_NUMBER) {
                        BleConnector.moveToStep(this.controller, BleConnector.getNextStepOnRandom(this.controller));
                        BleConnector.printLogEntry(this.controller, BleConnector.createGeneralLogInfo(this.controller, BleConnector.getLogTag(this.controller), "call back paired request random number", LogType.Pair_Results, null, true));
                        BleConnector.getPacketSender(this.controller).send(BleConnector.getPairingDevice(this.controller).getMacAddress(), OperationCommand.CMD_RANDOM_NUMBER);
                    } else {
                        BleConnector.setRandomFlag(this.controller, true);
                    }
                } else if (cmdValue == PacketProfile.PEDOMETER_PAIRING_CONFIRM.getCommndValue()) {
                    // A confirm that arrives at any step other than RECEIVE_CONFIRM_PAIR sets the
                    // confirm flag instead of sending the confirm reply.
                    if (BleConnector.getConfirmStep(this.controller) == SyncStep.RECEIVE_CONFIRM_PAIR) {
                        BleConnector.markPairConfirmed(this.controller);
                        BleConnector.printConfirmLog(this.controller, BleConnector.createConfirmLogInfo(this.controller, BleConnector.getConfirmLogTag(this.controller), "call back paired confirm", LogType.Pair_Results, null, true));
                        BleConnector.getConfirmSender(this.controller).send(BleConnector.getConfirmDevice(this.controller).getMacAddress());
                    } else {
                        BleConnector.setConfirmFlag(this.controller, true);
                    }
                }
            } else {
                Logger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
            }
        }
    }

    @Override
    public void onUntreatedPacket(String serviceUuid, Collection packets) {
        if (packets != null) {
            Logger.log(this, new StringBuilder("PedometerProtocolHandler Warning....receive untreated packet").append(packets.toString()).toString(), 3);
        }
    }

    @Override
    public void onLoginRequest(String serviceUuid, DataPacket packet) {
        if (packet != null) {
            BleConnector.setLastPacket(this.controller, packet);
            BleConnector.setLastSequence(this.controller, BleConnector.getLastPacket(this.controller).getSequence());
            if (packet.isCrcValid()) {
                Logger.log(this, new StringBuilder("receive login request package=").append(packet.toString()).toString(), 3);
                // The auth flag is set for every login request with a valid CRC, even one that
                // arrives at another step.
                BleConnector.setAuthFlag(this.controller, true);
                if (BleConnector.isAuthPending(this.controller) && BleConnector.getSyncStep(this.controller) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                    BleConnector.setCurrentStep(this.controller, BleConnector.getNextAuthStep(this.controller));
                    // If the step after auth is not WRITE_AUTH_RESPONSE, the login cannot go ahead
                    // and the connection is closed with CANCEL and code 3.
                    if (BleConnector.getNextStepAfterAuth(this.controller) == SyncStep.WRITE_AUTH_RESPONSE) {
                        BleConnector.runFlowStep(this.controller, BleConnector.getAuthResponseStep(this.controller));
                        return;
                    } else {
                        BleConnector.disconnectWithStatus(this.controller, DisconnectStatus.CANCEL, 3);
                        return;
                    }
                }
                return;
            }
            Logger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
            return;
        }
        // A null login request is the only case here that disconnects, with CANCEL and code -1.
        Logger.log(this, "Error ,failed to parse login request package=" + packet, 3);
        BleConnector.disconnectWithStatus(this.controller, DisconnectStatus.CANCEL, -1);
    }
}
