/*
 * Pushes the logged-in account's unsent trainings, daily activity and weight records to the
 * server, pulls data back, and keeps the family member average-step value current, all through one
 * shared instance. startUpload is the entry: a 5-second timer gathers repeated calls, then each
 * upload kind starts when its flag is false or its last start is over an hour old. The static
 * upload methods hand this instance to their listeners and read its counters, doing nothing once a
 * counter reaches 100 or interruptUpload is set. resetAttempts clears flags and counters so every
 * kind runs on the next start; the other methods fetch or delete items over HealthDataHttp.
 */
package app.account;

import android.text.TextUtils;

import app.sleep.feel.sync.SyncDataObserver;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.activity.sync.ActivityDataManager;
import app.activity.sync.CloudDialManager;
import app.activity.sync.DailyActivityRepository;
import app.activity.sync.PendingUploadDialLoadAction;
import app.activity.sync.SyncRepository;
import app.activity.sync.TrainingDetailSaver;
import app.ble.scan.DeviceHelper;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.health.weight.bean.WeightUploadGroup;
import app.health.weight.task.DeviceTaskSingleton;
import app.log.AppLogger;
import app.sync.device.DialSkinReporter;
import app.sync.device.HealthSyncHelper;
import app.train.sync.TrainSyncCallback;
import app.upload.DeleteResultForwarder;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.server.SyncTrainDownLoadBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.bean.FamilyMemberBean;
import com.brirenia.common.bean.FamilyMemberExpandData;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestWeightBean;
import com.brirenia.common.net.request.RequestWeightListBean;
import com.brirenia.common.net.response.HealthTrainingResult;
import com.brirenia.common.net.response.WeightInfosResult;
import com.brirenia.common.net.response.HealthTrainingListResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthDataUploader {

   
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile HealthDataUploader instance;
    public HealthDataHttp healthDataHttp;
    /**
     * Set by each fetchTrainingDetail call; the response handler reads this field when the answer
     * arrives, so it calls whichever callback was set last.
     */
    public ResultCallback<HealthTrainingResult> trainingCallback;

    
    /**
     * Non-null from subscription until the timer completes; while set, startUpload schedules
     * nothing.
     */
    public Disposable uploadDisposable;
    /**
     * Within this class these three counters are only logged or reset.
     */
    public int trainingUploadCount = 0;
    public int activityUploadCount = 0;
    public int trainingPendingCount = 0;

    /**
     * Each flag turns true when its kind starts and, together with the matching last*UploadTime,
     * limits reruns to once an hour.
     */
    public boolean isUploadTraining = false;
    public boolean isUploadActivity = false;
    public boolean isUploadWeight = false;
    public boolean isUploadServerData = false;

    /**
     * uploadSuccessCount caps trainings, uploadWeightSuccessCount caps weight and
     * uploadActivityCount caps activity, each at 100; startUpload zeroes one on an hourly rerun of
     * its kind.
     */
    public int uploadSuccessCount = 0;
    public int uploadWeightSuccessCount = 0;

    public int uploadActivityCount = 0;
    /**
     * Milliseconds from System.currentTimeMillis, compared against 3,600,000 ms in startUpload.
     */
    public long lastActivityUploadTime = 0;
    public long lastTrainingUploadTime = 0 ;
    public long lastWeightUploadTime = 0 ;
    public long lastServerDataUploadTime = 0 ;  //同步服务端的数据时间戳

    /**
     * When true, startUpload schedules no timer and the three upload methods return at once; the
     * server data and dial steps in the timer callback do not read it.
     */
    public boolean interruptUpload = false;

    /**
     * Each network method checks healthDataHttp for null before using it.
     */
    public HealthDataUploader() {
        healthDataHttp = HealthDataHttp.getInstance();
    }

    public static HealthDataUploader getInstance() {
        if (instance == null) {
            synchronized (HealthDataUploader.class) {
                if (instance == null) {
                    instance = new HealthDataUploader();
                }
            }
        }
        return instance;
    }


    public void deleteWeight(String[] wids, ResultCallback<String> callback) {
        AccountBean accountBean = AccountManager.getInstance().getAccountInfo();
        // With no account the method returns without calling callback, so the caller gets neither
        // result.
        if(accountBean == null) {
            return;
        }
        if (healthDataHttp != null)
            healthDataHttp.deleteWeight(wids, callback);
    }

    public void fetchTrainingDetail(String tId, ResultCallback<HealthTrainingResult> callback) {
        AccountBean accountBean = AccountManager.getInstance().getAccountInfo();
        // Same rule as deleteWeight: no account means no request and no callback.
        if(accountBean == null) {
            return;
        }
        if (healthDataHttp != null) {
            trainingCallback = callback;
            healthDataHttp.getTrainingDetail(tId, new ResultCallback<HealthTrainingResult>() {

                @Override
                public void onFail(int error) {
                    if (trainingCallback != null) {
                        trainingCallback.onFail(error);
                    }
                }

                @Override
                public void onSuccess(HealthTrainingResult obj) {
                    // A null body calls neither onSuccess nor onFail.
                    if (obj != null) {
                       
                        if (trainingCallback != null) {
                            // tid is stamped before conversion because convertTrainingResult
                            // copies it into the bean that gets saved.
                            obj.tid = tId;
                            List<SyncTrainDownLoadBean> dataList = new ArrayList<>();
                            dataList.add(convertTrainingResult(obj));
                            if (!CommonUtil.isEmptyList(dataList)) {
                                SyncRepository syncRepository = SyncRepository.getInstance();
                                // The lock is held only while the save is handed to runAsyncFlow
                                // with TrainingDetailSaver.
                                synchronized (syncRepository) {
                                    CommonUtil.runAsyncFlow(SyncRepository.class, new TrainingDetailSaver(syncRepository, dataList, null));
                                }
                            }
                            // The caller is told after the save has been handed off.
                            trainingCallback.onSuccess(obj);
                        }
                    }
                }
            });
        }

    }

    public void startUpload() {
        AppLogger.logInfo("startUploadHealthData isUploadTraining:" + isUploadTraining + ",isUploadActivity:" + isUploadActivity
                + ",mDisposableUpload:" + uploadDisposable, false);
        AccountBean accountBean = AccountManager.getInstance().getAccountInfo();
        // Uploads need an account whose status is active; otherwise nothing is scheduled.
        if (accountBean == null || !AccountStatus.isActive(accountBean.status)) {
            AppLogger.logInfo("email not active,ignore uploadHealthData", false);
            return;
        }

        // Repeated calls while the timer is pending collapse into one run after the 5 seconds.
        if (uploadDisposable == null) {
            if (interruptUpload) {
                return;
            }
            // The timer emits once on the main thread and completes; all work happens in
            // onComplete, and onNext is left empty.
            Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

                @Override
                public void onComplete() {
                    // Clearing the disposable lets the next startUpload schedule a fresh timer.
                    if (uploadDisposable != null) {
                        uploadDisposable.dispose();
                        uploadDisposable = null;
                    }

                    // Example: flag true, lastActivityUploadTime 0 and now 3,700,000 gives
                    // 3,700,000 > 3,600,000, so activity reruns and its counter is zeroed; at
                    // 1,800,000 it is skipped.
                    if (!isUploadActivity || System.currentTimeMillis() -lastActivityUploadTime > 3600*1000) {
                        // The counter is zeroed only on a rerun; a first start relies on it being
                        // 0 already, as resetAttempts leaves it.
                        if(isUploadActivity) uploadActivityCount = 0;
                        lastActivityUploadTime = System.currentTimeMillis();
                        isUploadActivity = true;
                        uploadActivity(HealthDataUploader.this);
                    }

                    if (!isUploadTraining || System.currentTimeMillis() -lastTrainingUploadTime > 3600*1000) {
                        if(isUploadTraining) uploadSuccessCount = 0;
                        lastTrainingUploadTime = System.currentTimeMillis();
                        isUploadTraining = true;
                        uploadTraining(HealthDataUploader.this);
                    }

                    if (!isUploadWeight || System.currentTimeMillis() -lastWeightUploadTime > 3600*1000) {
                        if(isUploadWeight) uploadWeightSuccessCount = 0;
                        lastWeightUploadTime = System.currentTimeMillis();
                        isUploadWeight = true;
                        uploadWeight(HealthDataUploader.this);
                    }

                    // Server data has no counter, so only the hourly gate limits it.
                    if (!isUploadServerData || System.currentTimeMillis() -lastServerDataUploadTime > 3600*1000) {
                        lastServerDataUploadTime = System.currentTimeMillis();
                        isUploadServerData = true;
                        SyncDataObserver.getInstance().getServerData();  //同步服务端的运动数据
                    }
                    // uploadServerData runs on every timer completion, outside any hourly gate.
                    SyncDataObserver.getInstance().uploadServerData();
                    // dials installed from the market and not yet reported, the bound watch's (reported under
                    // its MAC); another watch's wait until it is current again
                    CommonUtil.runAsync(new PendingUploadDialLoadAction(CloudDialManager.getInstance(), data -> {
                        List<HbCloudDialUser> bound = new ArrayList<>();
                        String type = DeviceCache.getBindDeviceType();
                        String id = DeviceCache.getBindDeviceId();
                        // A null result iterates the empty list, so the reporter then gets an
                        // empty list.
                        for (HbCloudDialUser dial : data == null ? bound : (List<HbCloudDialUser>) data) {
                            if (type.equals(dial.deviceType) && id.equals(dial.fwId)) {
                                bound.add(dial);
                            }
                        }
                        // The reporter gets only dials whose device type and fwId both match the
                        // bound device.
                        new DialSkinReporter().onResult(bound);
                    }));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is stored at subscription, before the timer fires, so calls
                    // made during the 5 seconds see it set.
                    uploadDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Builds the bean to store from a server training: result.detail, when non-empty, overwrites
     * what result.data decoded, and a decode failure is logged and leaves the earlier value.
     * Example: data decodes and detail fails, so bean.data holds data's decoding; both empty
     * leaves it null.
     */
    public SyncTrainDownLoadBean convertTrainingResult(HealthTrainingResult result) {
        SyncTrainDownLoadBean bean = new SyncTrainDownLoadBean();
        if (!TextUtils.isEmpty(result.data)) {
            try {
                bean.data = HealthSyncHelper.decodeActivityData(result.data);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                AppLogger.logInfo("HealthTrainingBean convert error",false);
            }
        }
        if (!TextUtils.isEmpty(result.detail)) {
            try {
                bean.data = HealthSyncHelper.decodeActivityData(result.detail);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                AppLogger.logInfo("HealthTrainingBean convert error",false);
            }
        }

        bean.tId = result.tid;

        return bean;
    }

    /**
     * Starts one training upload round unless interrupted or 100 are counted: asks SyncRepository
     * for unuploaded trainings with arguments 0 and 5 and passes them on to a TrainingUploader
     * bound to this instance.
     */
    public static void uploadTraining(HealthDataUploader syncCallback) {
        AppLogger.logInfo("uploadTraining isUploadTraining:"+ syncCallback.isUploadTraining+",uploadSuccessCount:"
                + syncCallback.uploadSuccessCount+",uploadTrainingCount:"+syncCallback.trainingUploadCount
                +",interruptUpload:"+syncCallback.interruptUpload,false);
        if (syncCallback.interruptUpload) {
            return;
        }
        if ( syncCallback.uploadSuccessCount < 100) {
            TrainingUploader trainingUploader = new TrainingUploader(syncCallback);
            SyncRepository syncRepository = SyncRepository.getInstance();
            TrainSyncCallback trainSyncCallback = new TrainSyncCallback(trainingUploader);
            syncRepository.getUnuploadedTrains(0, 5, trainSyncCallback);
        }
    }

    /**
     * Starts an activity round through an ActivitySyncListener bound to this instance, and
     * refreshes the family average steps each time the guard passes.
     */
    public static void uploadActivity(HealthDataUploader syncCallback) {
        AppLogger.logInfo("uploadActivity isUploadActivity:"+syncCallback.isUploadActivity+",uploadSuccessCount:"
                + syncCallback.uploadSuccessCount+",uploadActivityCount:"+syncCallback.activityUploadCount
                +",interruptUpload:"+syncCallback.interruptUpload,false);
        // This check uses uploadActivityCount, which is the counter reset in startUpload.
        // Pages hold 10 records.
        if (syncCallback.uploadActivityCount < 100 && !syncCallback.interruptUpload) {
            ActivitySyncListener activitySyncListener = new ActivitySyncListener(syncCallback);
            ActivityDataManager.getInstance().uploadActivityData(0, 10, true, activitySyncListener);
            //更新expand_data中的运动步数数据
            syncCallback.updateFamilyMemberExtendData();
        }
    }

    /**
     * Each round requests both the records to delete, routed to ShouldDeleteWeightHandler, and the
     * records to upload, with arguments 0, 0 and 10, routed to WeightSyncListener.
     */
    public static void uploadWeight(HealthDataUploader syncCallback) {
        AppLogger.logInfo("updateWeight isUploadWeight:"+syncCallback.isUploadWeight+",uploadWeightSuccessCount:"+syncCallback.uploadWeightSuccessCount,false);
        if (syncCallback.uploadWeightSuccessCount < 100 && !syncCallback.interruptUpload) {
            ShouldDeleteWeightHandler weightDeleteHandler = new ShouldDeleteWeightHandler(syncCallback);
            DeviceTaskSingleton.getInstance().getDeleteRecords(new DeleteResultForwarder(weightDeleteHandler));
            DeviceTaskSingleton.getInstance().getUploadRecords(0, 0, 10, new WeightSyncListener(syncCallback));
        }
    }

    /**
     * Flattens the wid of every item over all groups in list order; a null list gives an empty
     * list.
     */
    public static List<String> collectWeightIds(HealthDataUploader syncCallback, List<WeightUploadGroup> groupList) {
        List<String> dates = new ArrayList<>();
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                List<WeightUploadGroup.WeightUploadItem> items = groupList.get(i).items;
                for (WeightUploadGroup.WeightUploadItem item : items) {
                    dates.add(item.wid);
                }
            }
        }
        return dates;
    }


    /**
     * Maps each group to one RequestWeightBean with its uid parsed by parseIntSafe and one
     * RequestWeightInfo per item; a group with null or empty items keeps data null.
     */
    public RequestWeightListBean buildWeightListBean(List<WeightUploadGroup> weightUploadGroupList) {
        RequestWeightListBean weightListBean = new RequestWeightListBean();
        if (weightUploadGroupList != null) {
            try {
                weightListBean.data = new RequestWeightBean[weightUploadGroupList.size()];
                for (int i = 0; i < weightListBean.data.length; i++) {
                    weightListBean.data[i] = new RequestWeightBean();
                    weightListBean.data[i].uid = DeviceHelper.parseIntSafe(weightUploadGroupList.get(i).uid);

                    if (weightUploadGroupList.get(i).items != null && weightUploadGroupList.get(i).items.size() > 0) {
                        RequestWeightBean.RequestWeightInfo[] weightInfoArr = new RequestWeightBean.RequestWeightInfo[weightUploadGroupList.get(i).items.size()];

                        for (int j = 0; j < weightUploadGroupList.get(i).items.size(); j ++) {
                            WeightUploadGroup.WeightUploadItem item = weightUploadGroupList.get(i).items.get(j);
                            RequestWeightBean.RequestWeightInfo requestWeightInfo = new RequestWeightBean.RequestWeightInfo();
                            requestWeightInfo.date = DeviceHelper.parseLongSafe(item.date);
                            // The weight goes through its string form, e.g. 65.5 becomes "65.5"
                            // and then 65.5f.
                            requestWeightInfo.weight = Float.parseFloat(item.weight + "");
                            requestWeightInfo.wid = item.wid;
                            requestWeightInfo.bmi = item.bmi;
                            requestWeightInfo.resistivity = item.resistivity;
                            requestWeightInfo.pbf = item.pbf;
                            requestWeightInfo.muscle = item.muscle;
                            requestWeightInfo.basal_metabolism = item.basalMetabolism;
                            requestWeightInfo.ffm = item.ffm;
                            requestWeightInfo.water = item.water;
                            requestWeightInfo.bone = item.bone;
                            requestWeightInfo.protein = item.protein;
                            weightInfoArr[j] = requestWeightInfo;
                        }

                        weightListBean.data[i].data = weightInfoArr;
                    }
                }
            } catch (Exception ex) {
                // Any exception stops filling and the bean is still returned, so the failing group
                // has no data and later slots stay null.
                ex.printStackTrace();
            }
        }

        return weightListBean;
    }

    //更新家庭成员扩展数据中的平均步数
    public void updateFamilyMemberExtendData() {
        AppLogger.logInfo("updateFamilyMemberExtendData",false);
        // The work runs through CommonUtil.runAsync; the current user's database must be open and
        // the account must belong to a family, else nothing is sent.
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                // 仅在打开的是当前登录用户的数据库时更新
                if (!DeviceDbHelp.isCurrentUserDb) {
                    AppLogger.logInfo("updateFamilyMemberExtendData "+ "不是打开当前用户的数据库，不更新数据",false);
                    return;
                }
                AccountDatabase database = AccountDatabase.getInstance(CommonUtil.application);
                AccountBean accountBean = UserProfile.accountInfo;
                if(database.getAccountTargetDao().getFamilyByUid(accountBean.uid) != null) {
                    // The step average covers the window from daysAgoString(7) to
                    // daysAgoString(1); endDate in seconds marks which window was last sent.
                    Date startDate = DateUtils2.parseDate(DateUtils2.daysAgoString(7));
                    Date endDate = DateUtils2.parseDate(DateUtils2.daysAgoString(1));
                    DailyActivityInfoBean stepInfoBean = DailyActivityRepository.getInstance().buildActivityInfo(false, 3, DateUtils2.formatDate(startDate), DateUtils2.formatDate(endDate));
                    AppLogger.logInfo("updateFamilyMemberExtendData:"+stepInfoBean,false);
                    FamilyMemberBean familyMemberBean = database.getAccountTargetDao().getMemberByUid(accountBean.uid);
                    if (familyMemberBean != null) {
                        if(!TextUtils.isEmpty(familyMemberBean.extend_data)) {
                            try {
                                FamilyMemberExpandData familyMemberExpandData = new Gson().fromJson(familyMemberBean.extend_data, FamilyMemberExpandData.class);
                                AppLogger.logInfo("updateFamilyMemberExtendData expandData："+familyMemberExpandData,false);
                                // Example: endDate.getTime() of 86,400,000 ms gives 86,400; a
                                // stored updateStepsTime of 86,400 means this window was already
                                // sent, so no request is made.
                                if(familyMemberExpandData.updateStepsTime != (endDate.getTime() / 1000)) {
                                    familyMemberExpandData.avgSteps = stepInfoBean.avgValue;
                                    familyMemberExpandData.updateStepsTime = endDate.getTime() / 1000;
                                    FamilyHttp.getInstance().updateExtendData(familyMemberExpandData, new UidSaveTask(database, familyMemberExpandData));
                                }
                            } catch (JsonSyntaxException jsonFormatException) {
                                jsonFormatException.printStackTrace();
                            }
                        }else{
                            // A member with no extend data gets a fresh object holding only
                            // avgSteps and updateStepsTime.
                            FamilyMemberExpandData familyMemberExpandData = new FamilyMemberExpandData();
                            familyMemberExpandData.avgSteps = stepInfoBean.avgValue;
                            familyMemberExpandData.updateStepsTime = endDate.getTime() / 1000;
                            FamilyHttp.getInstance().updateExtendData(familyMemberExpandData, new UidSaveString(database, familyMemberExpandData));
                        }
                    }
                }
            }
        });
    }

    /**
     * After the server took the new family extend data (average steps), stores it on the current
     * account's member row.
     */
    public static class UidSaveTask implements ResultCallback<String> {
        /**
         * The database and the data the server accepted, both handed to SaveUidDataAction on
         * success.
         */
        public final AccountDatabase database;
        public final FamilyMemberExpandData uidData;

        public UidSaveTask(AccountDatabase database, FamilyMemberExpandData uidData) {
            this.database = database;
            this.uidData = uidData;
        }

        @Override
        public void onSuccess(String jsonStr) {
            AppLogger.logInfo("更新扩展数据：" + jsonStr, false);
            CommonUtil.runAsync(new SaveUidDataAction(this));
        }

        /**
         * A failed update leaves the local member row as it was.
         */
        @Override
        public void onFail(int errorCode) {
        }
    }

    /**
     * As UidSaveTask, for a member row that had no extend data yet.
     */
    public static class UidSaveString implements ResultCallback<String> {
        /**
         * Same roles as in UidSaveTask, handed to SaveUidStringAction instead.
         */
        public final AccountDatabase database;
        public final FamilyMemberExpandData uidData;

        public UidSaveString(AccountDatabase database, FamilyMemberExpandData uidData) {
            this.database = database;
            this.uidData = uidData;
        }

        @Override
        public void onSuccess(String jsonStr) {
            AppLogger.logInfo("更新扩展数据：" + jsonStr, false);
            CommonUtil.runAsync(new SaveUidStringAction(this));
        }

        /**
         * As in UidSaveTask, a failure changes nothing locally.
         */
        @Override
        public void onFail(int errorCode) {
        }
    }

    /**
     * Forgets the upload state, so that the next login starts every upload afresh.
     */
    public void resetAttempts() {
        // The last*UploadTime values, uploadDisposable and interruptUpload are left as they are;
        // with the flags false, the next timer run starts every kind regardless of elapsed time.
        isUploadTraining = false;
        isUploadActivity = false;
        isUploadWeight = false;
        isUploadServerData = false;
        uploadSuccessCount = 0;
        uploadWeightSuccessCount = 0;
        uploadActivityCount = 0;
        trainingUploadCount = 0;
        activityUploadCount = 0;
        trainingPendingCount = 0;
    }

    /**
     * Downloads the latest 1000 trainings of the account and stores them.
     */
    public void getLast1000Trainings(ResultCallback<HealthTrainingListResult> callback) {
        // With no HealthDataHttp the callback is never called; the answer goes through
        // TrainingListResultCallback, which also gets this instance.
        if (healthDataHttp != null) {
            healthDataHttp.getTrainings(1000, 1, new TrainingListResultCallback(this, callback));
        }
    }

    /**
     * Downloads the latest 1000 weight records of the user and stores them.
     */
    public void getLast1000Weights(String uid, ResultCallback<WeightInfosResult> callback) {
        // Same rule as getLast1000Trainings, with uid choosing whose weights are fetched and
        // WeightInfosDownloadCallback handling the answer.
        if (healthDataHttp != null) {
            healthDataHttp.getWeightInfos(1000, 1, uid, new WeightInfosDownloadCallback(this, callback));
        }
    }
}
