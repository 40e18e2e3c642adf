/*
 * Stores and reads cloud watch-face records for the bound device in two tables, one of dial
 * descriptions and one of per-user dial state, both reached through the inherited getDeviceDb.
 * Every write of user state goes through syncUser, which merges into an existing row matched by
 * bound device type, skin id and bound device id, or else inserts a new one. migrateOldData,
 * getDialCloudBeans and saveCloudDial do their database work inside CommonUtil.runAsync tasks. The
 * last two report back through ResultCallback on the main thread via MainThreadCallback.
 * getDialCloudBeans joins user rows to dial rows through findDial's language fallback.
 */
package app.activity.sync;

import android.text.TextUtils;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.HbCloudDialDao;
import app.db.dao.HbCloudDialUserDao;
import app.log.AppLogger;
import app.ui.util.screen.DensityUtils;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDial;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.common.net.response.DialCloudBean;
import device.callback.ResultCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CloudDialRecordManager extends MedalBase {

    /**
     * Created lazily by getInstance. The field is public and non-final, so any code can replace
     * it.
     */
    public static CloudDialRecordManager instance;

    /**
     * 新增用户表盘数据,已存在时合并更新
     *
     * @param manager      管理器
     * @param user         用户表盘数据
     * @param updateStatus 是否同时更新上传标记与状态
     */
    public static void syncUser(CloudDialRecordManager manager, HbCloudDialUser user, boolean updateStatus) {
        // The lookup uses the cached bound device type and id, not user.deviceType or user.fwId.
        // The skin id is turned into a string by concatenation.
        HbCloudDialUserDao userDao = manager.getDeviceDb().cloudDialUserDao();
        HbCloudDialUser existing = userDao.findUser(DeviceCache.getBindDeviceType(), user.skin_id + "", DeviceCache.getBindDeviceId());
        if (existing != null) {
            // Versions only move forward. With a stored installVer of 3, an incoming 2 leaves 3,
            // while an incoming 5 stores 5. localVer follows the same rule.
            if (user.installVer > existing.installVer) {
                existing.installVer = user.installVer;
            }
            if (user.localVer > existing.localVer) {
                existing.localVer = user.localVer;
            }
            // The upload flag and status are overwritten only when asked; otherwise the stored
            // values survive the merge.
            if (updateStatus) {
                existing.isUpLoad = user.isUpLoad;
                existing.status = user.status;
            }
            // Unlike the versions, these identity fields are always replaced by the incoming
            // values.
            existing.fwId = user.fwId;
            existing.deviceType = user.deviceType;
            existing.skin_id = user.skin_id;
            existing.dial_skin_id = user.dial_skin_id;
            // A clockType of zero or below counts as unset and keeps the stored type.
            if (user.clockType > 0) {
                existing.clockType = user.clockType;
            }
            DeviceHelper.logObject("\u4e91\u8868\u76d8\u7528\u6237\u6570\u636e\u66f4\u65b0", user, false);
            // The merged stored row is written back, so any field not copied above keeps its
            // stored value.
            manager.getDeviceDb().cloudDialUserDao().updateUsers(new HbCloudDialUser[]{existing});
        } else {
            DeviceHelper.logObject("\u4e91\u8868\u76d8\u7528\u6237\u6570\u636e\u65b0\u589e", user, false);
            // With no match, the incoming object is inserted as given.
            manager.getDeviceDb().cloudDialUserDao().insertUsers(new HbCloudDialUser[]{user});
        }
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static CloudDialRecordManager getInstance() {
        if (instance == null) {
            instance = new CloudDialRecordManager();
        }
        return instance;
    }



    /**
     * 兼容旧表盘数据
     *
     * @param clockFaceItems 旧表盘数据
     */
    public void migrateOldData(final List<ClockFaceItem> clockFaceItems) {
        // Null or empty input does nothing and leaves the compatibility flag untouched.
        if (clockFaceItems == null || clockFaceItems.size() == 0) {
            return;
        }
        // Without a bound device type and id there is nothing to match rows on. The method logs
        // the cached values and returns, again without setting the flag.
        if (TextUtils.isEmpty(DeviceCache.getBindDeviceType()) || TextUtils.isEmpty(DeviceCache.getBindDeviceId())) {
            AppLogger.logInfo(new StringBuilder("\u4e91\u8868\u76d8\u517c\u5bb9\u6570\u636e\u5e93 \u6570\u636e\u7f3a\u5931 deviceType =").append(DeviceCache.getBindDeviceType()).append(";fwId=").append(DeviceCache.getBindDeviceId()).toString(), false);
            return;
        }
        // Migration runs at most once. The flag is checked here and set before the async work
        // starts, so a later call returns even if that work finds no database or skips because
        // user rows already exist.
        if (CloudDialCache.isCompatibleOldData()) {
            AppLogger.logInfo("\u4e91\u8868\u76d8\u6570\u636e\u5df2\u7ecf\u517c\u5bb9\u8fc7", false);
            return;
        }
        DeviceHelper.logObject("\u4e91\u8868\u76d8\u65e7\u6570\u636e\u5224\u65ad", clockFaceItems, false);
        CloudDialCache.setIsCompatibleOldData(true);
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                // A null database ends the task quietly, and the flag stays set.
                if (CloudDialRecordManager.this.getDeviceDb() != null) {
                    List<HbCloudDialUser> oldUsers = CloudDialRecordManager.this.getDeviceDb().cloudDialUserDao().findUsers(DeviceCache.getBindDeviceType(), DeviceCache.getBindDeviceId());
                    // Old items are imported only when the bound device has no user dial rows yet,
                    // so existing rows are never overwritten by them.
                    if (oldUsers.size() == 0) {
                        if (clockFaceItems != null && clockFaceItems.size() > 0) {
                            List<HbCloudDialUser> newUsers = new ArrayList<>();
                            List<HbCloudDial> newDials = new ArrayList<>();
                            for (ClockFaceItem item : clockFaceItems) {
                                // 用户表盘数据
                                HbCloudDialUser cloudDialUser = new HbCloudDialUser();
                                cloudDialUser.deviceType = DeviceCache.getBindDeviceType();
                                cloudDialUser.localVer = 0;
                                cloudDialUser.isUpLoad = 0;
                                // The skin id comes from the item's subStyle via
                                // DeviceHelper.toHexVersion. The same value keys both the user row
                                // and the dial row, which links the two.
                                cloudDialUser.skin_id = DeviceHelper.toHexVersion(item.subStyle);
                                cloudDialUser.status = 1;
                                cloudDialUser.fwId = DeviceCache.getBindDeviceId();
                                // This later assignment is the one that takes effect. Migrated
                                // user rows therefore carry isUpLoad 1 together with status 1 and
                                // clockType 6.
                                cloudDialUser.isUpLoad = 1;
                                cloudDialUser.clockType = 6;
                                cloudDialUser.dial_skin_id = 0;
                                newUsers.add(cloudDialUser);
                                // 表盘数据
                                HbCloudDial dial = new HbCloudDial();
                                // The dial row has an empty name, url, size and md5 and a version
                                // of 0. This lets findDial still resolve these skins by skin id.
                                dial.skin_id = DeviceHelper.toHexVersion(item.subStyle);
                                dial.version = 0;
                                dial.name = "";
                                dial.fileUrl = "";
                                dial.fileSize = "";
                                dial.typeId = 0;
                                dial.min_ver = 0;
                                dial.md5 = "";
                                dial.fwId = DeviceCache.getBindDeviceId();
                                dial.deviceType = DeviceCache.getBindDeviceType();
                                newDials.add(dial);
                            }
                            HbCloudDialDao dialDao = CloudDialRecordManager.this.getDeviceDb().cloudDialDao();
                            // Dials are inserted in one batch. Users go one by one through
                            // syncUser with updateStatus true, so status and upload flag are taken
                            // from the new rows.
                            dialDao.insertDials(newDials);
                            for (int i = 0; i < newUsers.size(); i++) {
                                CloudDialRecordManager.syncUser(CloudDialRecordManager.this, newUsers.get(i), true);
                            }
                        }
                    }
                    DeviceHelper.logObject("\u4e91\u8868\u76d8\u517c\u5bb9\u65e7\u6570\u636e:", clockFaceItems, false);
                }
            }
        });
    }

    /**
     * 根据用户表盘信息获取真实表盘信息
     *
     * @param dialUser 用户表盘信息
     * @return 真实表盘信息
     */
    public HbCloudDial findDial(HbCloudDialUser dialUser) {
        // The lookup order is the current language code, then "us", then any row for the skin on
        // the bound device. For example, with no row in either language but rows named "" and
        // "Sport", the "Sport" row is returned. If all names are empty, the first row is returned;
        // with no rows at all, the result is null.
        HbCloudDialDao dao = getDeviceDb().cloudDialDao();
        HbCloudDial dial = dao.findDial(dialUser.skin_id, CommonUtil.getLanguageCode(), DeviceCache.getBindDeviceId());
        if (dial == null) {
            dial = getDeviceDb().cloudDialDao().findDial(dialUser.skin_id, "us", DeviceCache.getBindDeviceId());
        }
        // 不限语言按skin_id查找,优先取有名称的表盘
        if (dial == null) {
            List<HbCloudDial> dialzzz = getDeviceDb().cloudDialDao().getLocalDades(dialUser.skin_id, DeviceCache.getBindDeviceId());
            if (dialzzz.size() > 0) {
                for (int i = 0; i < dialzzz.size(); i++) {
                    HbCloudDial dialx = dialzzz.get(i);
                    if (!TextUtils.isEmpty(dialx.name)) {
                        dial = dialx;
                        break;
                    }
                }
                if (dial == null) {
                    dial = dialzzz.get(0);
                }
            }
        }


        return dial;
    }

    /**
     * 根据表盘id获取互传数据
     *
     * @param skinIds 表盘id
     */
    public void getDialCloudBeans(String deviceType, final List<String> skinIds, final ResultCallback<List<DialCloudBean>> callback) {
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(final ActionSource actionSource) {
                if (CloudDialRecordManager.this.getDeviceDb() != null) {
                    final List<DialCloudBean> result = new ArrayList<>();
                    for (int i = 0; i < skinIds.size(); i++) {
                        // Skin ids are hex strings, and DensityUtils.parseHex turns them into an
                        // int. Ids that parse to zero or below are skipped, so "0" yields no
                        // entry.
                        int skin_id = DensityUtils.parseHex(skinIds.get(i));
                        if (new BigDecimal(skin_id).compareTo(BigDecimal.ZERO) <= 0) {
                            continue;
                        }
                        DialCloudBean dialBean = new DialCloudBean();
                        // The user lookup takes the deviceType argument but the cached bound
                        // device id.
                        HbCloudDialUser user = CloudDialRecordManager.this.getDeviceDb().cloudDialUserDao().findUser(deviceType, skinIds.get(i), DeviceCache.getBindDeviceId());
                        if (user != null) {
                            HbCloudDial dial = CloudDialRecordManager.this.findDial(user);
                            // Skins with no user row are left out, so the result can be shorter
                            // than skinIds. A user without a matching dial still yields a bean
                            // that carries only ids and versions.
                            dialBean.skin_id = skinIds.get(i);
                            dialBean.localVer = user.localVer;
                            dialBean.installVer = user.installVer;
                            dialBean.dial_skin_id = user.dial_skin_id;
                            // 没找到真实表盘不进行赋值
                            if (dial != null) {
                                // The language reported is the current code even when findDial
                                // fell back to "us" or to a row in another language.
                                dialBean.language = CommonUtil.getLanguageCode();
                                dialBean.name = dial.name;
                                dialBean.imgs = dial.imgs;
                                dialBean.version = dial.version;
                                dialBean.fileUrl = dial.fileUrl;
                                dialBean.fileSize = dial.fileSize;
                                dialBean.md5 = dial.md5;
                            }
                            result.add(dialBean);
                        }
                    }
                    DeviceHelper.logObject("\u6839\u636e\u8868\u76d8id\u83b7\u53d6:", result, false);
                    // The list built on the worker thread is delivered on the main thread; a null
                    // callback drops it.
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        }
                    });
                } else {
                    // Without a database the callback receives null rather than an empty list, so
                    // callers must tell the two cases apart.
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 保存云表盘数据
     *
     * @param dialBean 互传数据
     * @param status   表盘状态
     */
    public void saveCloudDial(final DialCloudBean dialBean, final int status, final ResultCallback<Boolean> callback) {
        // A null bean returns at once, and the callback is never called.
        if (dialBean == null) {
            return;
        }
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(final ActionSource actionSource) {
                // The dial row for this skin, device and current language is deleted before the
                // rebuilt row is inserted. A repeated save therefore replaces that language's row
                // instead of adding another one. The user row is then merged through syncUser.
                if (CloudDialRecordManager.this.getDeviceDb() != null) {
                    // 清除下载的表盘数据
                    CloudDialRecordManager.this.getDeviceDb().cloudDialDao().deletaDial(String.valueOf(dialBean.skin_id), DeviceCache.getBindDeviceId(), CommonUtil.getLanguageCode());
                    // 保存表盘数据
                    CloudDialRecordManager.this.getDeviceDb().cloudDialDao().insertDial(CloudDialRecordManager.this.getCloudDial(dialBean));
                    //保存用户表盘数据
                    HbCloudDialUser dialUser = CloudDialRecordManager.this.getCloudDialUser(dialBean, status);
                    // The upload flag is reset to 0. Because syncUser gets updateStatus true, this
                    // value overwrites the stored flag along with the given status.
                    dialUser.isUpLoad = 0;
                    CloudDialRecordManager.syncUser(CloudDialRecordManager.this, dialUser, true);
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    });
                } else {
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
                }
            }
        });
    }

    // 由互传数据生成表盘数据
    private HbCloudDial getCloudDial(DialCloudBean dialBean) {
        // Copies the bean's descriptive fields and stamps the cached bound device id and type. The
        // skin id becomes a string by concatenation.
        if (dialBean == null) {
            return null;
        }
        HbCloudDial dial = new HbCloudDial();
        dial.skin_id = dialBean.skin_id + "";
        dial.typeId = dialBean.typeId;
        dial.language = dialBean.language;
        dial.name = dialBean.name;
        dial.imgs = dialBean.imgs;
        dial.version = dialBean.version;
        dial.fileSize = dialBean.fileSize;
        dial.fileUrl = dialBean.fileUrl;
        dial.md5 = dialBean.md5;
        dial.min_ver = dialBean.min_ver;
        dial.fwId = DeviceCache.getBindDeviceId();
        dial.deviceType = DeviceCache.getBindDeviceType();
        return dial;
    }

    // 由互传数据生成用户表盘数据
    private HbCloudDialUser getCloudDialUser(DialCloudBean dialBean, int status) {
        if (dialBean == null) {
            return null;
        }
        HbCloudDialUser user = new HbCloudDialUser();
        user.skin_id = dialBean.skin_id + "";
        user.deviceType = DeviceCache.getBindDeviceType();
        user.localVer = dialBean.localVer;
        user.installVer = dialBean.installVer;
        user.fwId = DeviceCache.getBindDeviceId();
        user.status = status;
        user.dial_skin_id = dialBean.dial_skin_id;
        // Dials that DeviceHelper.isLegacyDial accepts get clockType 6, the same type given to
        // migrated rows; all others get 3. Both values are above zero, so syncUser always keeps
        // them.
        if (DeviceHelper.isLegacyDial(dialBean)) {
            user.clockType = 6;
        } else {
            user.clockType = 3;
        }
        return user;
    }


}
