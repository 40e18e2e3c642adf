/*
 * Marks cloud dial records in the device database, one DialCloudBean at a time. Each bean is
 * looked up by its skin_id together with the bound device's type and id. The found or newly built
 * HbCloudDialUser is written back on its own. The outcome is posted to the callback through the
 * ActionSource's main-thread subscription.
 */
package app.activity.sync;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.common.net.response.DialCloudBean;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;
import app.db.dao.HbCloudDialUserDaoImpl;
import app.ble.scan.DeviceHelper;

import java.util.List;

/**
 * Deletes cloud dials: for each cloud dial bean, marks the matching local dial record with status 10 and isUpLoad 0,
 * then reports true to the callback on the main thread.
 */
public class CloudDialDeleteTask implements ActionTask {

    public final CloudDialRecordManager session;
    /**
     * Raw list. Every element is cast to DialCloudBean, so an element of another type throws
     * ClassCastException partway through, after the earlier records have already been written.
     */
    public final List beans;
    public final ResultCallback callback;

    public CloudDialDeleteTask(CloudDialRecordManager session, List beans, ResultCallback callback) {
        this.session = session;
        this.beans = beans;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no device database nothing is written, and false is posted instead of true.
        if (session.getDeviceDb() == null) {
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) callback.onResult(false);
                }
            });
            return;
        }
        // Each bean costs one lookup and one single-record update. An empty list writes nothing
        // and still reports true.
        for (int i = 0; i < beans.size(); i++) {
            DialCloudBean bean = (DialCloudBean) beans.get(i);
            HbCloudDialUser hbCloudDialUser = ((HbCloudDialUserDaoImpl) session.getDeviceDb().cloudDialUserDao())
                    .findUser(DeviceCache.getBindDeviceType(), bean.skin_id, DeviceCache.getBindDeviceId());
            if (hbCloudDialUser != null) {
                hbCloudDialUser.status = 10;
                hbCloudDialUser.isUpLoad = 0;
            } else {
                // No stored record matched, so a new one is built with only status, device type
                // and isUpLoad set. It takes neither the skin_id nor the device id from the bean.
                hbCloudDialUser = new HbCloudDialUser();
                hbCloudDialUser.status = 10;
                hbCloudDialUser.deviceType = DeviceCache.getBindDeviceType();
                hbCloudDialUser.isUpLoad = 0;
            }
            ((HbCloudDialUserDaoImpl) session.getDeviceDb().cloudDialUserDao())
                    .updateUsers(new HbCloudDialUser[]{hbCloudDialUser});
        }

        DeviceHelper.logObject("云表盘更新删除更新状态", beans, false);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) callback.onResult(true);
            }
        });
    }
}
