/*
 * Deletes local files belonging to cloud faces other than the device's current one, then reports
 * true through the callback of the parent delete callback. The current face arrives from the
 * CloudSortCallback chain, and the faces to check come from the parent's list.
 */
package app.device.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.file.FileUtil;

import java.io.File;
import java.util.List;

import app.log.AppLogger;
import device.callback.ResultCallback;
import app.dial.DialFileHelper;
import app.ble.scan.DeviceHelper;

public class LocalFileCleanupCallback implements ResultCallback {
    public final CloudFaceDeleteCallback parent;

    public LocalFileCleanupCallback(CloudFaceDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        ClockFaceItem newOne = (ClockFaceItem) result;
        if (parent.faces != null && parent.faces.size() != 0) {
            // The scan stops, rather than skipping, at the first null or non-cloud item, so only a
            // leading run of cloud faces is cleaned. For example, in [cloud A, local, cloud B]
            // only A is checked.
            for (int i = 0; i < parent.faces.size(); i++) {
                ClockFaceItem item = (ClockFaceItem) parent.faces.get(i);
                if (item == null || !item.isCloudFaceOrInsertCloudFace()) {
                    break;
                }

                // A cloud face without cloud details also ends the scan, because its skin id is
                // needed to match files.
                if (item.clockCloudItem == null) {
                    break;
                }

                // the cloud face that is still in use keeps its local files
                if (newOne != null && newOne.clockCloudItem != null && newOne.clockCloudItem.skin_id.equals(item.clockCloudItem.skin_id)) {
                    DeviceHelper.logObject("云表盘删除本地文件 不可删除", item, false);
                    continue;
                }

                // Files are matched when their name contains the skin id. Any file in the device
                // type's cloud face folder with that id anywhere in its name is deleted.
                String localFilePath = DialFileHelper.getCloudFacesDir(item.deviceType);
                List<File> fileList = FileUtil.getListFiles(FileUtil.getFile(localFilePath));
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        String name = fileList.get(j).getName();
                        if (name.contains(item.clockCloudItem.skin_id)) {
                            FileUtil.deleteFile(fileList.get(j));
                            AppLogger.logInfo("云表盘删除本地文件" + name,false);
                        }
                    }
                }
            }
        }

        // True is reported whatever was deleted, including when the face list is null or empty.
        if (parent.callback != null) {
            parent.callback.onResult(true);
        }
    }
}
