/*
 * Builds one page of downloaded cloud dials for the bound device and hands it, with a total count,
 * to an IndexedCallback on the main thread. Rows come from the user-dial DAO, and each is merged
 * with its dial details from the record manager. The total comes from a separate raw Room count
 * query on the same table. Paging is by key: the page starts after the entry whose skin_id equals
 * startSkinId and holds at most pageSize items.
 */
package app.activity.sync;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDial;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.common.net.response.DialCloudBean;

import java.util.ArrayList;
import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.db.dao.HbCloudDialUserDaoImpl;
import app.ble.scan.DeviceHelper;
import device.callback.IndexedCallback;

public class CloudDialDownloadedList implements ActionTask {
    public final CloudDialRecordManager dialManager;
    public final IndexedCallback callback;
    public final int pageSize;
    public final String deviceType;
    public final String startSkinId;

    public CloudDialDownloadedList(CloudDialRecordManager mgr, String deviceType, String skinId, int pageSize, IndexedCallback cb) {
        this.dialManager = mgr;
        this.deviceType = deviceType;
        this.startSkinId = skinId;
        this.pageSize = pageSize;
        this.callback = cb;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the callback still fires, with a total of 0 and a null list.
        if (dialManager.getDeviceDb() == null) {
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (CloudDialDownloadedList.this.callback != null) {
                        CloudDialDownloadedList.this.callback.onIndexed(0, null);
                    }
                }
            });
            return;
        }
        final List<DialCloudBean> items = new ArrayList<>();
        List<HbCloudDialUser> dataList = dialManager.getDeviceDb().cloudDialUserDao().findUsers(deviceType, DeviceCache.getBindDeviceId());
        String bindDeviceId = DeviceCache.getBindDeviceId();
        HbCloudDialUserDaoImpl cloudDialUserDao = (HbCloudDialUserDaoImpl) dialManager.getDeviceDb().cloudDialUserDao();
        // The count skips rows whose status is 10 or 2, so total can differ from the size of the
        // list read above. Both parameters are bound, as null when absent.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count(1) from HbCloudDialUser where deviceType = ? and fwId=? and status !=10 and status !=2 ",
                2);
        if (deviceType == null) {
            countQuery.bindNull(1);
        } else {
            countQuery.bindString(1, deviceType);
        }
        if (bindDeviceId == null) {
            countQuery.bindNull(2);
        } else {
            countQuery.bindString(2, bindDeviceId);
        }
        cloudDialUserDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(cloudDialUserDao.database, countQuery, false, null);
        final int total;
        try {
            // An empty cursor yields a total of 0. The cursor and the pooled query are released
            // even if reading throws.
            total = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            countQuery.release();
        }

        // An empty start id means the page begins at the first row. Otherwise rows are skipped up
        // to and including the matching one, and if no row matches the page is empty. For rows A,
        // B, C, D with startSkinId B and pageSize 2, the page is C, D.
        boolean found = TextUtils.isEmpty(startSkinId);
        for (int i = 0; i < dataList.size(); i++) {
            DialCloudBean item = new DialCloudBean();
            HbCloudDialUser user = dataList.get(i);
            if (!found) {
                if (startSkinId.equals(user.skin_id)) {
                    found = true;
                }
                continue;
            }
            if (TextUtils.isEmpty(dataList.get(i).skin_id)) {
                continue;
            }
            HbCloudDial dial = dialManager.findDial(user);
            item.skin_id = user.skin_id;
            item.localVer = user.localVer;
            item.dial_skin_id = user.dial_skin_id;
            // A user row with no matching dial still yields an item carrying only its skin id,
            // local version and dial skin id.
            if (dial != null) {
                item.language = CommonUtil.getLanguageCode();
                item.name = dial.name;
                item.imgs = dial.imgs;
                item.version = dial.version;
                item.fileUrl = dial.fileUrl;
                item.fileSize = dial.fileSize;
                item.md5 = dial.md5;
                item.typeId = dial.typeId;
                item.min_ver = dial.min_ver;
            }

            items.add(item);
            if (items.size() >= pageSize) {
                break;
            }
        }

        DeviceHelper.logObject("云表盘已下载列表:start_skin_id" + startSkinId + ";pageSize" + pageSize, items, false);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (CloudDialDownloadedList.this.callback != null) {
                    CloudDialDownloadedList.this.callback.onIndexed(total, items);
                }
            }
        });
    }
}
