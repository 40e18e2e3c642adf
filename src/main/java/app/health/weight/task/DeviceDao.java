/*
 * A singleton for reading and writing bound scale device rows. Each database step runs as a task
 * through CommonUtil.runAsyncFlow under the DeviceDao.class key. findDevice looks up a row by user
 * id and MAC and returns it through source.subscribe. saveDevice normalises the MAC, inserts the
 * row if it is absent, then runs the uid/MAC cleanup. markDeviceUploaded hands its work to
 * MarkDeviceUploadedAction. The helper comes from BaseDbAccess, and each task stops early when it
 * is null.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.model.DeviceRecord;
import device.callback.ResultCallback;

/**
 * 服务类-设备信息数据库访问类
 */
public class DeviceDao extends BaseDbAccess {

    public static DeviceDao instance;

    /**
     * Creates the shared instance lazily; synchronized so that two concurrent first calls cannot
     * create two instances.
     */
    public static synchronized DeviceDao getInstance() {
        if (instance == null) instance = new DeviceDao();

        return instance;
    }


    /**
     * 数据库查询设备信息
     */
    public void findDevice(final String uId, final String dMac, final ResultCallback<DeviceRecord> callback) {

        CommonUtil.runAsyncFlow(DeviceDao.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {

                // With no helper the task returns without ever calling the callback.
                if (getDbHelper() == null)
                    return;

                final DeviceRecord di = getDbHelper().getDeviceDao().findByUidAndMac(uId, dMac);
                // When no row matches, the callback gets null.
                if (di != null) {

                    AppLogger.logTagError("【Scale】", new StringBuilder()
                            .append("查询数据库设备信息：")
                            .append(uId).append("::")
                            .append(dMac).append("::")
                            .append(di.deviceIdComm)
                            .toString(), false);
                }

                // The result is delivered through source.subscribe as a MainThreadCallback,
                // whereas saveDevice calls its callback directly from inside the task.
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {

                        if (callback != null) callback.onResult(di);

                    }
                });
            }
        });

    }

    /**
     * 插入一条已绑定的设备
     */
    public void saveDevice(final DeviceRecord di, final ResultCallback<Boolean> callback) {
        DeviceHelper.logObject("插入一条已绑定的设备----> ", di, false);
        // An empty MAC skips the whole save, and the callback is never called. Upper-casing keeps
        // stored and looked-up MACs in one case, e.g. "ab:cd" is saved and matched as "AB:CD". The
        // caller's record is changed in place.
        if (!StringUtils.isEmpty(di.d_mac)) {
            di.d_mac = di.d_mac.toUpperCase();

            CommonUtil.runAsyncFlow(DeviceDao.class, new ActionTask() {
                @Override
                public void doAction(ActionSource source) {

                    if (getDbHelper() == null) {
                        if (callback != null) callback.onResult(false);
                        return;
                    }

                    // Inserting only when no row exists for this user and MAC stops a repeated
                    // save from adding a second row; an existing row is left as it is.
                    if (getDbHelper().getDeviceDao().findByUidAndMac(di.uId, di.d_mac) == null) {
                        getDbHelper().getDeviceDao().insertAll(di);
                    }

                    // Despite its name this deletes nothing: the user's other devices are unbound,
                    // the row for this MAC stays.
                    getDbHelper().getDeviceDao().deleteByUidAndMac(di.uId, di.d_mac);

                    if (callback != null) callback.onResult(true);
                }
            });
        }

    }

    /**
     * 标记设备已上传
     */
    public void markDeviceUploaded(String uId, String dMac) {
        CommonUtil.runAsyncFlow(DeviceDao.class, new MarkDeviceUploadedAction(this, uId, dMac));
    }

}
