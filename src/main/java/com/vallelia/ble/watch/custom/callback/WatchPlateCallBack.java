package com.vallelia.ble.watch.custom.callback;

import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

/**
 * Watch faces: answers to the plate operations, and the progress of pushing a plate file.
 */
public class WatchPlateCallBack {

    public interface IOperateCallBack {
        void onGetScreenInfo(WatchPlateScreenInfo watchPlateScreenInfo);

        void onGetPlateFileInfo(WatchPlateFileInfo watchPlateFileInfo);

        void onGetCurrentPlate(String plateName);

        void onSetPlate(boolean isSuccess);

        void onDeletePlate(boolean isSuccess);
    }

    public interface IAutoSetPlateCallBack {
        void onStart();

        void onProgress(int percentageProgress);

        void onSuccess();

        void onFailed();
    }
}
