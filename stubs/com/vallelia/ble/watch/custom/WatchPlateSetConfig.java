package com.vallelia.ble.watch.custom;

import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;

/**
 * STAND-IN (band SDK core not in the tree): a watch-face file to push to the band.
 */
public class WatchPlateSetConfig {
    public String filePath;
    public String uniqueID;
    public boolean isOnlyTranslateWatchFile;
    public WatchPlateCallBack.IAutoSetPlateCallBack stateListener;
}
