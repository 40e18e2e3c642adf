/*
 * Builds the MedalRecordsUpload sent to the server from local data: achieved medals followed by
 * records awaiting sync, the medal level's score as the total, and the latest day record's date
 * with its summed score. The finished object is handed to the callback from a MainThreadCallback.
 * MedalUploadSaver later splits these same score fields back into day records.
 */
package app.medal.db;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;

import com.hb.devices.bo.medal.MedalLevel;
import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.bo.medal.MedalRecordsUpload;
import com.hb.devices.po.medal.HbDayRecord;
import com.hb.devices.po.medal.HbMedalRecord;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 准备服务端上传的勋章数据
 */
public class UploadPreparer implements ActionTask {
    public final ResultCallback callback;

    public UploadPreparer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        List<HbMedalRecord> localMedals = MedalDao.getInstance().getAchievedMedals();
        final List<MedalRecord> records = new ArrayList<>();
        for (HbMedalRecord medal : localMedals) {
            records.add(MedalRecord.convertMedal(medal));
        }

        List<HbMedalRecord> syncMedal = MedalDao.getInstance().getRecordToSync();
        for (HbMedalRecord hbMedalRecord : syncMedal) {
            records.add(MedalRecord.convertMedal(hbMedalRecord));
        }

        final MedalRecordsUpload upload = new MedalRecordsUpload();
        upload.medalRecords.addAll(records);
        MedalLevel medalLevel = MedalDao.getInstance().getMedalLevel();
        // Without a medal level, totalFitnessScore keeps the value MedalRecordsUpload starts with.
        if (medalLevel != null) {
            upload.totalFitnessScore = medalLevel.score;
        }
        HbDayRecord dayRecord = MedalDao.getInstance().getLastRecord();
        if (dayRecord != null) {
            upload.lastDate = dayRecord.date;
            // The last score is computed by the DAO's sumFitnessScore for that date rather than
            // read from the day record itself.
            upload.lastFitnessScore = MedalDao.getInstance().sumFitnessScore(dayRecord.date);
        }
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(upload);
                }
            }
        });
    }
}
