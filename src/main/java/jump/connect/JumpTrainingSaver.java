/*
 * Saves a finished jump-rope session as a training summary with per-interval detail items, on a
 * background task. Sessions with non-positive calories, count or elapsed time, or that are not
 * stabilized, are ignored. Each save holds the static LOCK, so saves run one at a time. Device
 * info is looked up by user and MAC, and without it nothing is stored. After a save, observers get
 * the summary. TrainInsertFinishEvent is posted every time, with the summary uuid or "".
 */
package jump.connect;

import org.greenrobot.eventbus.EventBus;

import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICSkipFreqData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.hb.devices.bo.jump.SkipExpandBaseBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.jump.TrainInsertFinishEvent;
import com.hb.devices.po.DeviceInfoEntry;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import app.activity.sync.DeviceInfoManager;
import app.activity.sync.MedalBase;
import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.db.dao.DeviceInfoDao;
import app.device.observer.HealthDataObserver;
import app.device6.StringUtils;
import app.health.sync.TrainingSaver;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import app.device.util.CalendarSchemeFactory;
import device.config.ConfigFlags;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

public class JumpTrainingSaver extends TrainingSaver {

    /**
     * Static, so saves from all instances run one after another.
     */
    public static final Object LOCK = new Object();

    @Override
    public void refreshSummary() {
    }

    public void saveTraining(boolean isOnline, final ICDevice device, final ICSkipData skipData) {
        if (skipData == null || skipData.calories_burned <= 0 || skipData.skip_count <= 0 || skipData.elapsed_time <= 0 || !skipData.isStabilized) {
            return;
        }

        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                synchronized (LOCK) {
                    HbHealthTraining entity = null;
                    try {
                        MedalBase database = DeviceInfoManager.getInstance();
                        String userId = DeviceCache.getUserId();
                        DeviceInfoEntry deviceInfo = null;
                        // Without a device database, deviceInfo stays null: nothing is saved, and
                        // the finally block posts the event with "".
                        if (database.getDeviceDb() != null) {
                            deviceInfo = database.getDeviceDb().deviceInfoDao().findByUidAndMac(userId, device.macAddr);
                        }
                        if (deviceInfo != null) {
                            entity = buildTraining(isOnline, deviceInfo, device, skipData);
                            List<HbHealthTraining> details = new LinkedList<>();
                            details.add(entity);
                            List<HbHealthTrainingItem> items = buildTrainingItems(entity, skipData);
                            if (CommonUtil.isNotEmptyList(items)) {
                                // a session whose last detail ended more than 5 minutes ago is left without an end time
                                HbHealthTrainingItem lastItem = items.get(items.size() - 1);
                                // The last detail ends at its start plus active_time seconds; for
                                // example a start of 600000 ms with 30 s gives 630000, and if now
                                // is more than 300000 ms past that, endDate is cleared.
                                long time = StringUtils.parseMillis(lastItem.date) + lastItem.active_time * 1000;
                                if (System.currentTimeMillis() - time > 5 * 60 * 1000) {
                                    AppLogger.logError("跳绳-JR02---" + "【提示】本次跳绳最后一次详细距离当前时间已经超过5分钟，把结束时间置null---", true);
                                    entity.endDate = null;
                                }
                            }

                            ConfigFlags configFlags = new ConfigFlags();
                            configFlags.notifyEnabled = false;
                            configFlags.measureEnabled = false;
                            configFlags.hasPending = true;
                            configFlags.hasError = true;
                            // Both save calls get the same details and items lists;
                            // convert runs before saveTrainingsInternal.
                            convert(details, items, configFlags);

                            AppLogger.logInfo("跳绳-JR02---" + "插入数据------------222222222222222222222222", false);
                            saveTrainingsInternal(details, items, null, null, null, true);
                            AppLogger.logInfo("跳绳-JR02---" + "插入数据------------1111111111111111111111", false);

                            // Observers are told only after the save call returns without an
                            // exception.
                            HealthDataObserver.getInstance().notifyTrainingData(details);
                        }
                    } catch (Exception e) {
                        AppLogger.logError("跳绳-JR02---" + "数据插入报错---", true);
                        e.printStackTrace();
                    } finally {
                        AppLogger.logInfo("跳绳-JR02---" + "跳绳数据插入完成---发送通知---3333333333333333333333333", false);
                        // An empty uuid means no summary was built, because device info was
                        // missing or an exception came before buildTraining returned.
                        EventBus.getDefault().post(new TrainInsertFinishEvent((entity == null ? "" : entity.uuid)));
                    }

                }
            }
        });
    }

    /**
     * The device time is in seconds, and appending "000" makes it a millisecond string. A value
     * under 10 digits gives fewer than 13 characters. In that case the session is placed to end
     * now, rounded down to whole seconds, and to start elapsed_time seconds earlier. For example,
     * time 0 gives "0000", so the start becomes now minus elapsed_time*1000.
     */
    private static HbHealthTraining buildTraining(boolean isOnline, DeviceInfoEntry deviceInfo, ICDevice device, ICSkipData skipData) {
        HbHealthTraining entity = new HbHealthTraining();
        entity.uuid = StringUtils.generateUuid();

        entity.date = (skipData.time + "") + "000";
        long toDate = System.currentTimeMillis() / 1000 * 1000;
        if (entity.date.length() < 13) {
            AppLogger.logError("【提示】跳绳数据时间异常，去修正---> " + skipData.time, true);
            entity.endDate = toDate + "";
            entity.date = (toDate - (skipData.elapsed_time * 1000)) + "";
        } else {
            // With a valid device time, online sessions end now and offline ones get no end time.
            if (isOnline) {
                entity.endDate = toDate + "";
            } else {
                entity.endDate = null;
            }
        }
        entity.heartRatedInterval = 10;
        entity.durations = skipData.elapsed_time;
        entity.step = skipData.skip_count;
        entity.calories = (int) skipData.calories_burned;


        entity.d_mac = device.macAddr;
        entity.d_name = deviceInfo.d_name;
        entity.d_type = deviceInfo.d_type;

        int trainingType = CalendarSchemeFactory.toSkipModeCode(skipData.mode);
        entity.type = trainingType;

        entity.gpsInterval = 0;

        entity.configType = 1;

        // Only expand types get the average and fastest frequency as JSON in expandField1; if
        // serialization throws, the field is left unset.
        if (SportTypeUtils.isExpandType(trainingType)) {
            try {
                SkipExpandBaseBean expandJsonBean = new SkipExpandBaseBean();
                expandJsonBean.avgFreq = skipData.avg_freq;
                expandJsonBean.fastestFreq = skipData.fastest_freq;
                String basejson = new Gson().toJson(expandJsonBean);
                entity.expandField1 = basejson;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppLogger.logJson("跳绳-JR02---" + "组建跳绳训练概览--->", entity, false);
        return entity;
    }

    /**
     * Turns each frequency record into one detail item, in the order of skipData.freqs. If there
     * are no records the list is empty, and the caller then skips its five-minute end check.
     */
    private static List<HbHealthTrainingItem> buildTrainingItems(HbHealthTraining entity, ICSkipData skipData) {
        List<HbHealthTrainingItem> items = new LinkedList<>();
        List<ICSkipFreqData> freqDatas = skipData.freqs;
        if (CommonUtil.isNotEmptyList(freqDatas)) {
            long baseDateTime = StringUtils.parseMillis(entity.date);
            int duration = 0;
            for (ICSkipFreqData freqData : freqDatas) {
                // Durations accumulate, so each item's date is the session start plus the durations
                // before it: durations 10 and 20 give offsets of 0 s and 10 s, the item's start.
                duration += freqData.duration;
                HbHealthTrainingItem item = new HbHealthTrainingItem();
                item.date = (baseDateTime + (duration - freqData.duration) * 1000) + "";
                item.active_time = freqData.duration;
                item.step_count = freqData.skip_count;
                // The tid ties each item to its summary through the uuid.
                item.tid = entity.uuid;
                items.add(item);
            }
        }
        AppLogger.logJson("跳绳-JR02---" + "组建的跳绳训练详情--->", items, false);
        return items;
    }
}
