/*
 * Persists jump-bind state in the MMKV store that DeviceCache supplies: whether a bind came from a
 * jump, the bound device, whether the guide page was shown, the jump target parameters and the TTS
 * config. Every key is built from DeviceCache.getCommStr(). The target-parameter key also carries
 * the address of the stored bind device, so it follows whichever device was saved last. Objects
 * are stored as JSON, and reads return fresh default objects when nothing is stored. onBindAction
 * resets all of this state except the guide-shown flag.
 */
package com.hb.devices.machine.cache;

import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.jump.JumpTargetBean;
import com.hb.devices.bo.set.TtsConfigBean;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import app.device6.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util.AppUtils;

public class MachineCache {

    //记录跳转绑定时存储的设备信息
    private static final String JUMP_BIND_DEVICE = "jump_bind_device";
    //是否是跳转绑定行为
    private static final String JUMP_IS_BIND = "jump_is_bind";

    //是否已显示引导页
    private static final String JUMP_IS_SHOW_GUID_VIEW = "jump_is_show_guid_view";

    //跳转绑定携带的参数
    private static final String JUMP_TARGET_PARAM = "jump_target_param";

    //开启TTS 配置
    private static final String HB_DEVICE_TTS_VOICE_PLAY = "hb_device_tts_voice_play";

    private static String getCommStr() {
        return DeviceCache.getCommStr();
    }

    //当前设备的设备地址作为通知相关的通知中间变量
    public static String getCommStrByDevice(){
        // Builds the per-device key part from the common prefix and the stored bind device's
        // deviceAddress. It reads that device from storage on every call, so the result changes as
        // soon as saveBindJumpDevice stores another device.
        return AppUtils.appendTwoStrings(new StringBuilder().append(getCommStr()).append("_"),getBindJumpDevice().deviceAddress,"_");
    }

    private static MMKV getMkvCom() {
        return DeviceCache.getMkvCom();
    }

    //是否跳转绑定行为
    public static boolean getIsJumpBind() {
        return getMkvCom().getBoolean(getCommStr() + JUMP_IS_BIND, false);
    }

    public static void saveIsJumpBind(boolean isJump) {
        getMkvCom().putBoolean(getCommStr() + JUMP_IS_BIND, isJump);
    }

    //存储跳转的时候的设备信息
    public static void saveBindJumpDevice(HbBleDevice deviceInfo) {
        getMkvCom().putString(AppUtils.appendTwoStrings(new StringBuilder(),getCommStr(), JUMP_BIND_DEVICE), objectToJsonString(deviceInfo));
    }

    public static HbBleDevice getBindJumpDevice() {
        // When nothing is stored, or the value is empty, this returns a new default HbBleDevice
        // rather than null, so getCommStrByDevice can read its fields directly.
        String result = getMkvCom().getString(getCommStr() + JUMP_BIND_DEVICE, "");
        if (StringUtils.isEmptyString(result)) {
            return new HbBleDevice();
        }
        return (HbBleDevice) AppUtils.fromJson(result, HbBleDevice.class);
    }

    public static void saveIsShowGuidView(boolean isShow) {
        getMkvCom().putBoolean(getCommStr() + JUMP_IS_SHOW_GUID_VIEW, isShow);
    }

    public static boolean isShowGuidView() {
        return getMkvCom().getBoolean(getCommStr() + JUMP_IS_SHOW_GUID_VIEW, false);
    }

    public static JumpTargetBean getJumpTargetParam() {
        // The key depends on the currently stored bind device, so params saved under one device
        // are not found after another device is saved.
        String result = getMkvCom().getString(getCommStrByDevice() + JUMP_TARGET_PARAM, "");
        if (StringUtils.isEmptyString(result)) {
            return new JumpTargetBean();
        }
        return (JumpTargetBean) AppUtils.fromJson(result, JumpTargetBean.class);
    }

    public static void saveJumpTargetParam(JumpTargetBean targetBean) {
        getMkvCom().putString(getCommStrByDevice() + JUMP_TARGET_PARAM, objectToJsonString(targetBean));
    }

    public static void saveTtsConfig(TtsConfigBean configBean) {
        Gson g = new Gson();
        String ttsStr = g.toJson(configBean);
        getMkvCom().putString(getCommStr() + HB_DEVICE_TTS_VOICE_PLAY, ttsStr);
    }

    public static TtsConfigBean getTtsConfig() {
        String ttsStr = getMkvCom().getString(getCommStr() + HB_DEVICE_TTS_VOICE_PLAY, "");
        TtsConfigBean ttsConfigBean = new TtsConfigBean();
        // An absent or empty value leaves the default TtsConfigBean in place instead of returning
        // null.
        if (!TextUtils.isEmpty(ttsStr)) {
            ttsConfigBean =
                    new Gson().fromJson(ttsStr, new TypeToken<TtsConfigBean>() {
                    }.getType());
        }
        return ttsConfigBean;
    }

    /**
     * Clears jump-bind state on unbind. The target parameter is reset before the device because
     * its key is derived from the stored device's address; doing it afterwards would write under
     * the cleared device's key instead. The guide-shown flag is left as it is.
     */
    public static void onBindAction() {
        saveTtsConfig(new TtsConfigBean());
        saveIsJumpBind(false);
        saveJumpTargetParam(new JumpTargetBean());
        saveBindJumpDevice(null);
    }

    private static String objectToJsonString(Object object) {
        return DeviceCache.objectToJsonString(object);
    }
}
