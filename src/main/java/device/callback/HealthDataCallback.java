/*
 * Receiver for four kinds of loaded health records (training, daily activity, sleep and blood
 * oxygen), each delivered as a list through its own method.
 */
package device.callback;

import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.hb.devices.po.training.HbHealthTraining;

import java.util.List;

public interface HealthDataCallback {
    void onTrainingLoaded(List<HbHealthTraining> items);

    void onActivityLoaded(List<HbHealthDailyActivityItem> items);

    void onSleepLoaded(List<HbHealthSleepItem> items);

    void onBloodOxygenLoaded(List<HbBloodOxygen> items);
}
