package app.device.model2;

import com.hb.devices.bo.jump.JumpDayBean;
import com.hb.devices.po.training.HbHealthTraining;

import app.activity.sync.MedalBase;
import app.device6.DateUtils2;
import app.sport.SportTypeUtils;

import java.util.Date;
import java.util.List;

/**
 * Holds one shared static instance, created on first use by getInstance.
 */
public class CurrentDevice extends MedalBase {
    public static CurrentDevice instance;

    public static synchronized CurrentDevice getInstance() {
        if (instance == null) {
            instance = new CurrentDevice();
        }
        return instance;
    }

    /**
     * The jump-rope trainings of one day ("yyyy-MM-dd") summed up: count of trainings, jumps (the
     * trainings' step count), calories and seconds.
     */
    public JumpDayBean getJumpDayRecords(String day) {
        JumpDayBean bean = new JumpDayBean();
        Date date = DateUtils2.parseDate(day);
        if (date == null || getDeviceDb() == null) {
            return bean;
        }
        List<HbHealthTraining> trainings = getDeviceDb().trainingDao().getByDateRangeAndTypes(
                String.valueOf(DateUtils2.startOfDay(date).getTime()), String.valueOf(DateUtils2.endOfDay(date).getTime()),
                SportTypeUtils.getDTypes(3000));
        if (trainings != null) {
            for (HbHealthTraining training : trainings) {
                bean.totalTrainCount++;
                bean.totalCircleCount += training.step;
                bean.totalCalories += training.calories;
                bean.durations += training.durations;
            }
        }
        return bean;
    }
}
