/*
 * Receives plate operation callbacks and forwards some of them to the owning WatchPlateManager.
 * The set-plate result and the file-info result go on only while the manager reports that a plate
 * is being made and its make config exists with isOnlyTranslateWatchFile false. Screen info is
 * forwarded with no check, and the delete and current-plate callbacks are dropped.
 */
package com.vallelia.ble.watch.custom;

import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

/**
 * WatchPlateCallBack.IOperateCallBack callback receiver.
 * Forwards plate-related callbacks to {@link WatchPlateManager}.
 */
public class WatchPlateOperateListener implements WatchPlateCallBack.IOperateCallBack {

    public final WatchPlateManager owner;

    public WatchPlateOperateListener(WatchPlateManager owner) {

        this.owner = owner;
    }

    @Override
    public void onSetPlate(boolean b) {

        if (!WatchPlateManager.isMakingPlate(this.owner)) {

            return;
        }
        // The null check runs first, so getMakeConfig is never dereferenced when no config is set;
        // a translate-only run also returns here.
        if (!(null != WatchPlateManager.getMakeConfig(this.owner) && (!WatchPlateManager.getMakeConfig(this.owner).isOnlyTranslateWatchFile))) {

            return;
        }

        WatchPlateManager.handleSetPlateResult(this.owner, b);
    }

    @Override
    public void onDeletePlate(boolean b) {

        // No-op.
    }

    @Override
    public void onGetCurrentPlate(String s) {

        // No-op.
    }

    @Override
    public void onGetPlateFileInfo(WatchPlateFileInfo watchPlateFileInfo) {

        if (!WatchPlateManager.isMakingPlate(this.owner)) {

            return;
        }
        if (!(null != WatchPlateManager.getMakeConfig(this.owner) && (!WatchPlateManager.getMakeConfig(this.owner).isOnlyTranslateWatchFile))) {

            return;
        }

        // Only the file name list is passed on, not the whole file info object.
        WatchPlateManager.handleFileNameList(this.owner, watchPlateFileInfo.fileNameList);
    }

    @Override
    public void onGetScreenInfo(WatchPlateScreenInfo watchPlateScreenInfo) {

        WatchPlateManager.handleScreenInfo(this.owner, watchPlateScreenInfo);
    }

}
