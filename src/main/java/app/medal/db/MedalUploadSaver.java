/*
 * Replaces local medal data with a set restored from the server. All medal records are deleted,
 * and the uploaded ones are converted and batch-saved. The uploaded fitness score is then split
 * across two day records: the last day gets lastFitnessScore and the day before gets the
 * remainder. These are the same fields UploadPreparer fills when building an upload.
 */
package app.medal.db;

import android.text.TextUtils;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device6.DateUtils2;
import app.log.AppLogger;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.bo.medal.MedalRecordsUpload;
import com.hb.devices.po.medal.HbDayRecord;
import com.hb.devices.po.medal.HbMedalRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存服务端下载的勋章数据到本地
 */
public class MedalUploadSaver implements ActionTask {
    public final MedalRecordsUpload upload;

    public MedalUploadSaver(MedalRecordsUpload upload) {
        this.upload = upload;
    }

    @Override
    public void doAction(ActionSource source) {
        // Deletion happens before the null check, so even a null upload clears the stored medal
        // records.
        MedalDao.getInstance().deleteAllRecords();
        List<HbMedalRecord> medalRecords = new ArrayList<>();
        if (upload != null) {
            List<MedalRecord> data = upload.medalRecords;
            if (data != null) {
                for (MedalRecord record : data) {
                    medalRecords.add(MedalRecord.convertHBMedal(record));
                }
                // Batch-save runs only when the medal list is non-null; an empty list still
                // reaches batchSave.
                MedalDao.getInstance().batchSave(medalRecords);
            }

            List<HbDayRecord> dayRecords = new ArrayList<>();
            // Day records are rewritten only when a positive total and a non-empty lastDate
            // arrived; otherwise existing day records are left untouched.
            if (upload.totalFitnessScore > 0 && !TextUtils.isEmpty(upload.lastDate)) {
                // Clears totals up to and including lastDate, so the two days written below carry
                // the whole restored score.
                MedalDao.getInstance().getDeviceDb().dayRecordDao().resetTotalFitnessScoreAfterDate(upload.lastDate);
                HbDayRecord uploadRecord = MedalDao.getInstance().getDeviceDb().dayRecordDao().getByDate(upload.lastDate);
                // An existing row for lastDate is updated in place, otherwise a new one is
                // inserted, so a second row for that date is not created here.
                if (uploadRecord == null) {
                    uploadRecord = new HbDayRecord();
                    uploadRecord.date = upload.lastDate;
                    uploadRecord.totalFitnessScore = upload.lastFitnessScore;
                    MedalDao.getInstance().getDeviceDb().dayRecordDao().insert(uploadRecord);
                } else {
                    uploadRecord.totalFitnessScore = upload.lastFitnessScore;
                    MedalDao.getInstance().getDeviceDb().dayRecordDao().update(uploadRecord);
                }

                // 前一天的记录保存剩余的分数
                // Day records are keyed by their day's start in milliseconds, as lastDate is.
                HbDayRecord nextRecord = MedalDao.getInstance().getDeviceDb().dayRecordDao().getByDate("" + (DateUtils2.parseDate(upload.lastDate).getTime() - 24*3600*1000L));
                if (nextRecord == null) {
                    nextRecord = new HbDayRecord();
                    nextRecord.date = "" + (DateUtils2.parseDate(upload.lastDate).getTime() - 24*3600*1000L);
                    nextRecord.totalFitnessScore = upload.totalFitnessScore - upload.lastFitnessScore;
                    MedalDao.getInstance().getDeviceDb().dayRecordDao().insert(nextRecord);
                } else {
                    nextRecord.totalFitnessScore = upload.totalFitnessScore - upload.lastFitnessScore;
                    MedalDao.getInstance().getDeviceDb().dayRecordDao().update(nextRecord);
                }
            }

            AppLogger.logInfo("插入服务端下载的勋章数据 medalRecordsUpload:" + upload + ", dayRecords:" + dayRecords, false);
        }
    }
}
