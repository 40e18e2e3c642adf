/*
 * Handles the outcome of parsing an upgrade file. An empty result fails the upgrade; otherwise the
 * parsed frames and counts are stored on the DfuFirmwareUpgrader, and a flow already waiting at
 * WRITE_IMAGE_SIZE_COMMAND is resumed.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.base.file.FileParseCallback;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.SyncStep;

import java.util.List;

/**
 * Takes the parsed upgrade file and stores its frames and sizes on the DfuFirmwareUpgrader.
 */
public class UpgradeFileParseListener implements FileParseCallback {

    /**
     * The upgrader that receives the parsed frames, or is failed and disconnected.
     */
    public final DfuFirmwareUpgrader upgrader;

    public UpgradeFileParseListener(final DfuFirmwareUpgrader upgrader) {
        this.upgrader = upgrader;
    }

    @Override
    public void onParseResult(final int protoType, final List fileFrames, final int firmwareType, final byte[] fileBytes, String message) {
        // A null or empty frame list counts as a parse failure: it is logged with the parser's
        // message, the status becomes UPGRADE_FAILURE and the connection is cancelled, so nothing
        // is stored.
        if (fileFrames == null || fileFrames.size() == 0) {
            AbnormalLogger.getInstance().log(DfuFirmwareUpgrader.getDeviceAddress(upgrader), LogType.Program_Exception, true,
                    ("" + "failed to parse upgrade file,has exception >> " + message), null);
            DfuFirmwareUpgrader.setUpgradeStatus(upgrader, DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            DfuFirmwareUpgrader.disconnect(upgrader, DisconnectStatus.CANCEL);
            return;
        }
        AbnormalLogger.getInstance().log(DfuFirmwareUpgrader.getMacAddress(upgrader), LogType.Upgrade_Message, true,
                ("" + "success to parse upgrade file : " + (int) protoType), null);
        // Frames and counts are stored before the step check, so a resumed image-size step sees
        // them.
        DfuFirmwareUpgrader.setFirmwareFrames(upgrader, fileFrames);
        DfuFirmwareUpgrader.setImageSize(upgrader, protoType);
        DfuFirmwareUpgrader.setFrameCount(upgrader, firmwareType);
        // If the flow already waits at the image-size step for this parse, that step is run now.
        if (DfuFirmwareUpgrader.getCurrentStep(upgrader) == SyncStep.WRITE_IMAGE_SIZE_COMMAND) {
            DfuFirmwareUpgrader.processState(upgrader, SyncStep.WRITE_IMAGE_SIZE_COMMAND);
        }
    }
}
