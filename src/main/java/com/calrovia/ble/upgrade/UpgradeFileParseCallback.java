/*
 * Receives the result of parsing a firmware file for a FirmwareUpgrader. A null or empty frame
 * queue counts as failure: the error message is logged, UPGRADE_FAILURE is reported and the
 * connection is cancelled. Otherwise the queue, image size and frame count are stored. If the
 * upgrader is already at WRITE_IMAGE_SIZE_COMMAND, the wait step is dispatched.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.SyncStep;

import java.util.List;

public class UpgradeFileParseCallback implements UpgradeFileParseListener
{
	public final  FirmwareUpgrader upgrader;

    public UpgradeFileParseCallback(FirmwareUpgrader upgrader)
    {
        this.upgrader = upgrader;
    }

    @Override
    public void onUpgradeFileParsed(int imageSize, List frameQueue, int frameCount, byte[] crcData, String errorMsg)
    {
        if(frameQueue == null || frameQueue.size() == 0)
        {
            String s = "failed to parse upgrade file,has exception >> " + errorMsg;
            AbnormalLogger.getInstance().log(FirmwareUpgrader.getDeviceName(upgrader), LogType.Program_Exception, true, s, null);
            FirmwareUpgrader.dispatchUpgradeStatus(upgrader, DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            FirmwareUpgrader.disconnectWith(upgrader, DisconnectStatus.CANCEL);
        } else
        {
            String content = "success to parse upgrade file : " + imageSize;
            AbnormalLogger.getInstance().log(FirmwareUpgrader.getDeviceNameForLog(upgrader), LogType.Upgrade_Message, true, content, null);
            // These values are stored before the dispatch below, so the dispatched step can read
            // them.
            FirmwareUpgrader.setFrameQueue(upgrader, frameQueue);
            FirmwareUpgrader.setImageSize(upgrader, imageSize);
            FirmwareUpgrader.setFrameCount(upgrader, frameCount);
            if(SyncStep.WRITE_IMAGE_SIZE_COMMAND == FirmwareUpgrader.getStateForCheck(upgrader))
                FirmwareUpgrader.dispatchState(upgrader, FirmwareUpgrader.getStateForWait(upgrader));
        }
    }
}
