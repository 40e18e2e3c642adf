/*
 * Sets the upload flag of one device row to 1; DeviceDao.markDeviceUploaded queues this task, and
 * it reports to no callback.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.model.DeviceRecord;

public class MarkDeviceUploadedAction implements ActionTask{


    public final DeviceDao provider;
    public final String uId;
    public final String dMac;

    public MarkDeviceUploadedAction(DeviceDao provider, String uId, String dMac) {
        this.provider = provider;
        this.uId = uId;
        this.dMac = dMac;
    }

    @Override
    public void doAction(ActionSource source) {


        if (provider.getDbHelper() == null)
            return;

        //更新设备
        DeviceRecord dr = provider.getDbHelper().getDeviceDao().findByUidAndMac(uId, dMac);
        // The row is read, changed, and written back with updateAll. With no matching row, nothing
        // is updated or logged.
        if (dr != null) {
            dr.isUpLoad = 1;
            provider.getDbHelper().getDeviceDao().updateAll(dr);
            AppLogger.logTagInfo("【Scale】", " 设置了一个设备为已上传状态！", false);
        }
    }
}
