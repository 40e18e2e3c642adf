/*
 * Factory-mode screen with debug switches and a test-data generator. onClick dispatches by view id
 * to one of several actions: it switches the server and forces a new login; flips the
 * serverSwitchEnabled, Locator.started and Locator.simulationEnabled flags and reflects them in
 * the binding; edits LetsfitInfo.defaultTimeout through a lazily built input dialog; packs the
 * logger directory into logger.zip for sharing; or sends an engine mode to the connected device.
 * addData builds ten random trainings. For each it queues heart-rate, per-minute, download-flag
 * and sometimes GPS records as separate async tasks, then saves all trainings in one batch.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.po.training.HbGpsItem;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.hb.devices.po.training.HbTrainDownLoad;
import com.brirenia.common.file.FileUtil;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.activity.sync.GpsDataManager;
import app.activity.sync.GpsUploadAction;
import app.activity.sync.HeartRateManager;
import app.activity.sync.HeartRateSaveTask;
import app.activity.sync.SyncRepository;
import app.activity.sync.TrainDownloadSaveTask;
import app.activity.sync.TrainingInsertTask;
import app.activity.sync.TrainingPaceCalculator;
import app.activity.sync.TrainingRepository;
import app.activity.sync.TrainingSaveAction;
import app.common.CommonUtil;
import app.device.control.api.DeviceConnectionApi;
import app.device.dial.JumpDeviceHelper;
import app.device2.DeviceManager;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.device6.TrafficUsage;
import ui.dialog.CommonDialog;
import app.location.Locator;
import app.settings.account.listener.AccountZipTask;
import app.settings.account.listener.ShareFileObserver;
import app.ui.binding.DebugSettingsBaseBinding;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class BackDoorActivity extends BaseActivity {
    public DebugSettingsBaseBinding binding34;

    public CommonDialog inputDialog;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_door;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.factory_mode));

        // The cast requires the activity_back_door layout to produce a DebugSettingsBaseBinding.
        binding34 = (DebugSettingsBaseBinding) dataBinding;
        binding34.setHasSwitch(LetsfitInfo.serverSwitchEnabled);
        // The switch is shown as checked regardless of any stored state.
        binding34.setSwitchChecked(true);

        idleLockEnabled = true;
        lastTouchTime = System.currentTimeMillis();
        idleTimeoutSeconds = 1;

        System.currentTimeMillis();
        TrafficUsage stats2 = CommonUtil.getTrafficSnapshot();
        // Shows total bytes sent and received from one traffic snapshot taken when the page is
        // created; nothing here refreshes it afterwards.
        binding34.setName(getString(R.string.upload_traffic) + ":" + CommonUtil.formatBytes(stats2.totalTx) + "\n" + getString(R.string.download_traffic) + ":" + CommonUtil.formatBytes(stats2.totalRx));

        // defaultTimeout is the value edited by the stride target distance dialog, shown here with
        // the meter unit.
        binding34.ninthItem.setItemName(getString(R.string.stride_target_distance) + ":" + LetsfitInfo.defaultTimeout + getString(R.string.meter_unit));
    }

    public void onClick(View v) {
        if(v.getId() == R.id.btn_mode) {
            // Switching server invalidates the session: the user is logged out and sent to
            // LoginActivity, and this page closes.
            LetsfitInfo.switchServer(LetsfitInfo.useTestServer);
            HbApplication.loginRequired = true;
            AccountManager.getInstance().exitLogin();
            CommonUtil.startActivityWithBundle(this, LoginActivity.class, true, null);
            finish();
        } else if (v.getId() == R.id.btn_log) {
            // The assignment inside the call flips the static flag and passes its new value to the
            // binding in one step; the same pattern drives the next two branches.
            binding34.setHasSwitch(LetsfitInfo.serverSwitchEnabled = !LetsfitInfo.serverSwitchEnabled);
        } else if (v.getId() == R.id.btn_network_location) {
            binding34.fourthItem.setItemName(getString((Locator.started = !Locator.started) ? R.string.network_location_open : R.string.network_location_close));
        } else if (v.getId() == R.id.gps_mode) {
            binding34.gpsModeItem.setItemName((Locator.simulationEnabled = !Locator.simulationEnabled) ? "Gps Simulation enabled" : "Gps Simulation disabled");
        } else if (v.getId() == R.id.stride_target_distance) {
            // The dialog and its listeners are built once and reused. The listeners read the
            // inputDialog field when clicked, so they act on this same instance.
            if (inputDialog == null) {
                String rightTxt = getString(R.string.submit);
                View.OnClickListener rightListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = inputDialog.getInputText();
                        // Empty input, or text that is not an integer, leaves defaultTimeout
                        // unchanged, but the dialog is dismissed either way. For example, "1500"
                        // sets the value to 1500 and relabels the item as the distance label, a
                        // colon, 1500 and the meter unit.
                        if(!TextUtils.isEmpty(content)) {
                            try {
                                LetsfitInfo.defaultTimeout = Integer.parseInt(content);
                                binding34.ninthItem.setItemName(getString(R.string.stride_target_distance) + ":" + LetsfitInfo.defaultTimeout + getString(R.string.meter_unit));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        inputDialog.dismiss();
                    }
                };
                String leftTxt = getString(R.string.cancel);
                View.OnClickListener leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDialog.dismiss();
                    }
                };
                inputDialog = new CommonDialog(this, false, false, true);
                inputDialog.setTitleText(null, false);
                inputDialog.setTitle("目标距离");
                inputDialog.setButtons(rightTxt, rightListener, leftTxt, leftListener);
            }
            // Each time the dialog opens, its title text is refreshed with the current value, so
            // it shows the last accepted input.
            inputDialog.setTitleText(AppUtils.newBuilderFromString("").append(LetsfitInfo.defaultTimeout).toString(), false);
            inputDialog.show();
        } else if (v.getId() == R.id.share_log) {
            File logDir = FileUtil.getLoggerDir();
            // Nothing happens when the logger directory does not exist.
            if (logDir.exists()) {
                //创建导出文件
                String zipPath = logDir.getAbsolutePath() + "/logger.zip";
                // If a jump rope is bound, its log is copied into the log directory so it is
                // included when the zip is rebuilt.
                if (MachineCache.getIsJumpBind()) { //如果绑定了跳绳，则把跳绳的日志文件也拷贝到【logger.zip】
                    AppUtils.setFlagWithBool("跳绳---日志文件复制完成---> ", FileUtil.copyFile(JumpDeviceHelper.getJumpLogPath(), logDir.getAbsolutePath() + "/" + new File(JumpDeviceHelper.getJumpLogPath()).getName()), false);
                }
                // Any logger.zip left from an earlier export is removed before the task writes a
                // new one to the same path.
                FileUtil.deleteFile(logDir.getAbsolutePath(), "logger.zip");
                // Zipping runs asynchronously, and the observer is given the same zipPath to
                // share.
                CommonUtil.subscribeAsync(new AccountZipTask(this, logDir, zipPath), new ShareFileObserver(BackDoorActivity.this, zipPath));
            }
        } else if(v.getId() == R.id.logcat_aidu) {
            // The toast is shown even when no device is connected; in that case the default
            // EngineModeBean is not sent.
            ToastUtils.show("已开启日志模式");
            EngineModeBean engineMode = new EngineModeBean();
            DeviceConnectionApi currentDevice = DeviceManager.getInstance().getCurrentDevice();
            if(currentDevice != null) {
                currentDevice.setEngineMode(engineMode);
            }
        }
    }

    public void addData(View view) {
        TrainingRepository modelRepository = TrainingRepository.getInstance();
        HeartRateManager heartRateRepository = HeartRateManager.getInstance();
        TrainingPaceCalculator trainingRepository = TrainingPaceCalculator.getInstance();
        SyncRepository downLoadRepository = SyncRepository.getInstance();
        GpsDataManager gpsRepository = GpsDataManager.getInstance();
        // Ten records; the loop fills every slot before the batch save at the end.
        HbHealthTraining[] trainings = new HbHealthTraining[10];

        for(int i = 0; i < 10; i++) {
            HbHealthTraining item = new HbHealthTraining();

            // One random draw per record drives the device type, the training type and whether a
            // GPS track is added, so they are correlated. Draws above 0.5 give ID205L with type 5,
            // 2 or -1 and no track. The rest give ID215G with type 1, 4 or 5 plus a track. d_name
            // is ID205L in both cases.
            double random = Math.random();

            if(random > 0.5) {
                item.d_type = "ID205L";
                item.d_name = "ID205L";
            } else {
                item.d_type = "ID215G";
                item.d_name = "ID205L";
            }

            item.d_mac = "DA038B610635";

            // Ranges after truncation: calories, durations and steps 0 to 499, average heart rate
            // 0 to 199, distance 0 to 9999.
            item.calories = (int) (Math.random() * 500d);
            item.durations = (int) (Math.random() * 500d);
            item.step = (int) (Math.random() * 500d);
            item.heartRatedInterval = 5;
            item.avg_hr_value = (int) (Math.random() * 200d);
            item.distance = (int) (Math.random() * 10000d);
            item.uuid = StringUtils.randomUuid();

            if(random < 0.2) {
                item.type = 1;
            } else if (random < 0.4) {
                item.type = 4;
            } else if (random < 0.6) {
                item.type = 5;
            } else if (random < 0.8) {
                item.type = 2;
            } else {
                item.type = -1;
            }

            Calendar calendar = Calendar.getInstance();
            // Year 2020 with month index 0 to 11 and day 0 to 27. A lenient Calendar rolls day 0
            // back to the previous month's last day, and the time of day stays at the current
            // time.
            calendar.set(2020, (int)(Math.random() * 12d), (int)(Math.random() * 28d));
            item.date = calendar.getTimeInMillis() + "";

            trainings[i] = item;

            HbHealthHeartRateItem heartRateItem = new HbHealthHeartRateItem();
            heartRateItem.tid = item.uuid;
            // One sample per 5 seconds of duration: durations 437 gives 87 samples, and durations
            // below 5 give an empty array.
            int size = item.durations / item.heartRatedInterval;
            heartRateItem.rateItems = new byte[size];
            for(int j = 0; j < size; j++) {
                double hr_value = Math.random() * 200d;
                int hValue = (int) hr_value;
                // Narrowing to byte wraps values 128 to 199 to negatives; for example, 180 becomes
                // -76.
                byte hrvalue = (byte) hValue;
                heartRateItem.rateItems[j] = hrvalue;
            }
            if (!StringUtils.isEmpty(heartRateItem.tid)) {
                CommonUtil.runAsyncFlow(HeartRateManager.class, new HeartRateSaveTask(heartRateRepository, heartRateItem, null));
            }

            // One item per full minute, with at least one: durations 437 gives 7 items, and
            // durations 59 gives 1.
            int minuteSize = item.durations / 60;
            if(minuteSize == 0) {
                minuteSize = 1;
            }
            ArrayList<HbHealthTrainingItem> items = new ArrayList<>();
            for (int j = 0; j < minuteSize; j++) {
                HbHealthTrainingItem trainingItem = new HbHealthTrainingItem();
                trainingItem.active_time = 60;
                trainingItem.calory = (int) (Math.random() * 500d);
                trainingItem.distance = (int) (Math.random() * 500d);
                trainingItem.step_count = (int) (Math.random() * 500d);
                // Each per-minute item is stamped with the current time, not the training's random
                // date.
                trainingItem.date = AppUtils.newBuilderFromString("").append(System.currentTimeMillis()).toString();
                trainingItem.tid = item.uuid;
                items.add(trainingItem);
            }
            CommonUtil.runAsyncFlow(TrainingPaceCalculator.class, new TrainingInsertTask(trainingRepository, items, null));

            HbTrainDownLoad[] model = new HbTrainDownLoad[1];
            HbTrainDownLoad downItem = new HbTrainDownLoad();
            downItem.tId = item.uuid;
            downItem.isUpLoad = 0;
            downItem.isDownLoadItem = 1;
            downItem.isDownLoadMain = 1;
            model[0] = downItem;
            CommonUtil.runAsyncFlow(SyncRepository.class, new TrainDownloadSaveTask(downLoadRepository, model));

            if(random <= 0.5) {
                HbGpsItem[] uploadItem = new HbGpsItem[1];
                for(int l = 0; l < uploadItem.length; l++) {

                    uploadItem[l] = new HbGpsItem();
                    uploadItem[l].tid = item.uuid;
                    ArrayList<LatLng> data = new ArrayList<>();

                    data.add(new LatLng(22.62287737, 114.0398299));
                    data.add(new LatLng(22.62220395, 114.0384566));
                    data.add(new LatLng(22.62180781, 114.03725497));
                    data.add(new LatLng(22.62135225, 114.03589241));
                    data.add(new LatLng(22.62063464, 114.03319249));
                    data.add(new LatLng(22.62082281, 114.03116474));
                    data.add(new LatLng(22.62093175, 114.02922282));
                    data.add(new LatLng(22.61973342, 114.02948032));
                    data.add(new LatLng(22.61837663, 114.02975926));
                    data.add(new LatLng(22.61637608, 114.03028498));

                    // 每个点依次写入 8 字节纬度和 8 字节经度
                    byte[] gpsBytes;
                    if (data.size() == 0) {
                        gpsBytes = null;
                    } else {
                        int pointCount = data.size();
                        gpsBytes = new byte[pointCount * 2 * 8];
                        for (int p = 0; p < pointCount; p++) {
                            LatLng point = data.get(p);
                            byte[] latBytes = StringUtils.doubleToBytes(point.latitude);
                            // The buffer is sized at 16 bytes per point, so point 3 starts at
                            // offset 48 with its longitude at 56, and the 10 points fill 160
                            // bytes.
                            int offset = p * 8 * 2;
                            System.arraycopy(latBytes, 0, gpsBytes, offset, latBytes.length);
                            byte[] lngBytes = StringUtils.doubleToBytes(point.longitude);
                            System.arraycopy(lngBytes, 0, gpsBytes, offset + 8, lngBytes.length);
                        }
                    }
                    uploadItem[l].gpsItems = gpsBytes;
                }
                // Queued only for draws of 0.5 or less, which are the same records that got device
                // type ID215G.
                CommonUtil.runAsyncFlow(GpsDataManager.class, new GpsUploadAction(gpsRepository, uploadItem, null));
            }
        }

        // All ten trainings are saved together on the RxJava io scheduler, after the per-record
        // tasks have been queued.
        CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new TrainingSaveAction(modelRepository, trainings), io.reactivex.schedulers.Schedulers.io());
        ToastUtils.show("create datas success");
    }
}
