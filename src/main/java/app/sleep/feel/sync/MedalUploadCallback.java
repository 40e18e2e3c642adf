/*
 * Handles the server's reply to a medal upload; failures only log the code, success logs the reply
 * and records an analytics event.
 */
package app.sleep.feel.sync;

import com.hb.devices.bo.medal.MedalRecordsUpload;
import com.tencent.mmkv.MMKV;

import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.device.dial.AppHelper;

public class MedalUploadCallback implements ResultCallback {
    public final MedalRecordsUpload upload;

    public MedalUploadCallback(MedalUploadListener medalUploadListener,MedalRecordsUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onFail(int code) {
        AppLogger.logTagInfo("勋章成就上传服务失败", code + "", false);
    }

    @Override
    public void onSuccess(Object object) {
        String jsonResult = (String) object;
        // Stored only after success; MedalUploadListener compares against it, so a failed upload
        // is attempted again even with an unchanged score.
        MMKV.defaultMMKV().putFloat("medal_last_fitness_score", (float) upload.totalFitnessScore);
        AppLogger.logTagInfo("勋章成就上传服务成功", jsonResult, false);
        AppHelper.logAnalyticsEvent("APP勋章成就");
    }
}
