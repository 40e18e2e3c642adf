/*
 * Stores each user's walking (type 1) and running (type 2) step length in the default MMKV as a
 * StrideCheckEntity under step_check_<userId>_<type>, plus a step_check_<userId> flag that every
 * save sets to true. The shorter setStepLength overloads all end in the six-argument one, which
 * encodes the entity locally and then, when network is true, sends the length through
 * AccountHttp.updateStride. Action 4 marks an automatic check and is read back by isWalkAutoCheck
 * and isRunAutoCheck.
 */
package com.hb.devices.cache;

import com.hb.devices.bo.set.StepShowBean;
import com.brirenia.common.bean.StrideCheckEntity;
import com.brirenia.common.net.request.AccountHttp;
import com.tencent.mmkv.MMKV;

import app.ble.scan.DeviceHelper;
import app.feedback.model.StepLengthChangedEvent;
import org.greenrobot.eventbus.EventBus;

public class StepTools {


    public static void setStepChecked(String userId, boolean checked) {
        MMKV.defaultMMKV().putBoolean("step_check_" + userId, checked);
    }

    public static void setStepLengthByWalkMeaSure(String userId, StepShowBean lengthEntity, int action) {
        DeviceHelper.logObject("保存---走路的步长为---> ", lengthEntity, false);
        // Only actions 1 and 4 are saved; any other action returns before saving or posting
        // StepLengthChangedEvent.
        if (action == 1) {
            setStepLength(userId, lengthEntity, 1, action);
        } else if (action == 4) {
            setStepLength(userId, lengthEntity, 1, action);
        } else {
            return;
        }
        EventBus.getDefault().post(new StepLengthChangedEvent());
    }

    public static void setStepLengthByRunMeaSure(String userId, StepShowBean lengthEntity, int action) {
        DeviceHelper.logObject("保存---跑步的步长为---> ", lengthEntity, false);
        // Same rule as walking, but stored as type 2.
        if (action == 1) {
            setStepLength(userId, lengthEntity, 2, action);
        } else if (action == 4) {
            setStepLength(userId, lengthEntity, 2, action);
        } else {
            return;
        }
        EventBus.getDefault().post(new StepLengthChangedEvent());
    }

    public static boolean isWalkAutoCheck() {
        String userId = DeviceCache.getUserId();
        StrideCheckEntity strideCheckEntity = getStepLength(userId, 1);
        if (strideCheckEntity != null) {
            // True only when the stored walking entry's action is 4; false when nothing is stored.
            return 4 == strideCheckEntity.getAction();
        }
        return false;
    }


    public static boolean isRunAutoCheck() {
        String userId = DeviceCache.getUserId();
        StrideCheckEntity strideCheckEntity = getStepLength(userId, 2);
        if (strideCheckEntity != null) {
            return 4 == strideCheckEntity.getAction();
        }
        return false;
    }


    public static void setStepLength(String userId, float length, int type, int action) {
        // Keeps the previous entry's last time, or 0 when there is none, since only length and
        // action change here.
        StrideCheckEntity strideCheckEntity = getStepLength(userId, type);
        long updateTime = 0;
        if (strideCheckEntity != null) {
            updateTime = strideCheckEntity.getLastTime();
        }
        setStepLength(userId, length, type, action, true, updateTime);
    }

    public static void setStepLength(String userId, StepShowBean lengthEntity, int type, int action) {
        // The bean's createTime becomes the stored last time; lengthEntity must be non-null.
        setStepLength(userId, lengthEntity.length, type, action, true, lengthEntity.createTime);
    }

    public static void setStepLength(String userId, float length, int walkType, int action, boolean network, long updateTime) {
        StrideCheckEntity strideCheckEntity = new StrideCheckEntity();
        strideCheckEntity.setLength(length);
        strideCheckEntity.setAction(action);
        strideCheckEntity.setLastTime(updateTime);
        // The local write and the checked flag happen before the network test, so network false
        // only skips the upload.
        MMKV.defaultMMKV().encode("step_check_" + userId + "_" + walkType, strideCheckEntity);
        setStepChecked(userId, true);
        if (!network) return;
        // Walking lengths go in updateStride's first two arguments and any other walkType in the
        // last two, with the unused pair sent as 0.
        if (walkType == 1) {
            AccountHttp.getInstance().updateStride(length, action, 0, 0, null);
        } else {
            AccountHttp.getInstance().updateStride(0, 0, length, action, null);
        }
    }

    /**
     * 获取步长的原始数据
     *
     * @param userId 用户id
     * @param type   类型 1:走路 2:跑步
     * @return 返回原始的数据结构  StrideCheckEntity
     */
    public static StrideCheckEntity getStepLength(String userId, int type) {
        // Null when nothing is stored for that user and type.
        StrideCheckEntity data = MMKV.defaultMMKV().decodeParcelable("step_check_" + userId + "_" + type, StrideCheckEntity.class);
        DeviceCache.getBindDeviceTypeByStepCheckWay();
        return data;
    }


    public static boolean hasCheckedStep(String userId) {
        return MMKV.defaultMMKV().getBoolean("step_check_" + userId, false);
    }

    public static float getStepLengthByWalkMeaSure(String userId) {
        StrideCheckEntity strideCheckEntity = getStepLength(userId, 1);
        // 0 stands for no stored walking length.
        if (strideCheckEntity == null) return 0;
        return strideCheckEntity.getLength();
    }

    public static float getStepLengthByRunMeaSure(String userId) {
        StrideCheckEntity strideCheckEntity = getStepLength(userId, 2);
        if (strideCheckEntity == null) return 0;
        return strideCheckEntity.getLength();
    }

}
