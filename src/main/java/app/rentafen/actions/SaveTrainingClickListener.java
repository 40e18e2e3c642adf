/*
 * Turns the add screen's fields into a new training record on click and saves it on the io
 * scheduler. It separately queues a sync entry that shares the record's uuid. Both saves run
 * asynchronously, so the handler does not wait for them. It then posts a loading flag on the
 * default EventBus and closes the screen.
 */
package app.rentafen.actions;

import android.view.View;

import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbTrainDownLoad;
import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;
import com.tencent.mmkv.MMKV;

import app.activity.sync.SyncRepository;
import app.activity.sync.TrainDownloadSaveTask;
import app.activity.sync.TrainingSaveAction;
import app.activity.sync.TrainingRepository;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.feedback.model.LoadingFlag;
import app.util.AppUtils;

public class SaveTrainingClickListener implements View.OnClickListener {
  public final RentaFenAddActivity activity;

  public SaveTrainingClickListener(RentaFenAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Written to the default MMKV store before the record is built, so the type is kept even if a
    // later step fails.
    MMKV.defaultMMKV().putInt("training_type_add", activity.trainingType);
    HbHealthTraining trainingItem = new HbHealthTraining();
    trainingItem.type = activity.trainingType;
    // Stored in seconds: 1 h 30 min gives (1*60+30)*60 = 5400.
    trainingItem.durations =
        (activity.hours * 60 + activity.minutes) * 60;
    if (activity.startDate != null) {
      // Both timestamps are stored as text built from epoch milliseconds. With 5400 s, the end
      // lies 5,400,000 ms after the start. Without a startDate, neither field is set.
      trainingItem.date =AppUtils.newBuilderFromString("").append(activity.startDate.getTime()).toString();
      trainingItem.endDate =AppUtils.newBuilderFromString("").append( activity.startDate.getTime()+ trainingItem.durations *1000).toString();
    }
    // Distance is filled in only when the current type shows distance and the activity holds a
    // distance value. Otherwise the field stays at the record's default.
    if (activity.showsDistance() && activity.hasDistance) {
      trainingItem.distance = activity.distanceMeters;
    }

    trainingItem.calories = activity.calories;
    // This uuid is reused as the sync entry's tId below, which links the two records.
    trainingItem.uuid = StringUtils.createUuid();
    TrainingRepository repository = TrainingRepository.getInstance();
    CommonUtil.runAsyncWithScheduler(TrainingRepository.class, new TrainingSaveAction(repository, new HbHealthTraining[]{trainingItem}), io.reactivex.schedulers.Schedulers.io());
    // Its upload entry (not uploaded yet) hands the training on to the next upload of trainings.
    HbTrainDownLoad downItem = new HbTrainDownLoad();
    downItem.tId = trainingItem.uuid;
    downItem.isUpLoad = 0;
    downItem.isDownLoadItem = 1;
    downItem.isDownLoadMain = 1;
    CommonUtil.runAsyncFlow(SyncRepository.class, new TrainDownloadSaveTask(SyncRepository.getInstance(), new HbTrainDownLoad[]{downItem}));

    org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    LoadingFlag flag = new LoadingFlag();
    flag.loading = true;
    eventBus.post(flag);
    activity.finish();
  }
}
