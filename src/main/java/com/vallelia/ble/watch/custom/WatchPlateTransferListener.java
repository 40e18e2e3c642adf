/*
 * Feeds file transfer events back into WatchPlateManager: progress goes straight through, a
 * failure is logged and then reported, and success branches on the make config.
 */
package com.vallelia.ble.watch.custom;

import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.logs.LogTool;

/**
 * IFileTransferListener that proxies the file transfer progress and result back into
 * {@link WatchPlateManager}.
 */
public class WatchPlateTransferListener implements IFileTransferListener {

    public final WatchPlateManager owner;

    public WatchPlateTransferListener(WatchPlateManager owner) {

        this.owner = owner;
    }

    @Override
    public void onStart() {

        // No-op.
    }

    @Override
    public void onSuccess() {

        // A translate-only run ends here, and any other run moves on to the plate transfer step.
        // The make config is dereferenced without a check, so it must be set before this callback
        // fires.
        if (WatchPlateManager.getMakeConfig(this.owner).isOnlyTranslateWatchFile) {

            WatchPlateManager.finishTranslateOnly(this.owner);
        } else {

            WatchPlateManager.startPlateTransfer(this.owner);
        }
    }

    @Override
    public void onFailed(String msg) {

        LogTool.logError("WATCH_PLATE_AUTO_SET","translatePlateFile failed, " + msg);
        WatchPlateManager.onTranslateFailed(this.owner);
    }

    @Override
    public void onProgress(int progress) {

        WatchPlateManager.updateTranslateProgress(this.owner, progress);
    }

}
