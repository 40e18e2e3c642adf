/*
 * Opens the period start-date picker on a throttled tap, but only while periodBean.onOff is set.
 * The PickerView is built on first use, stored in activity.helper and reused on later taps, so its
 * config and initial date are set only once.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

import app.device6.ThrottledClickListener;
import app.ui.widget.picker.config.PickerConfig;
import app.widget.picker.view.PickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 点击后显示经期开始日期选择器。
 *
 */
public class MenstrualPeriodPickerAction extends ThrottledClickListener {
  public final DeviceMenstrualPeriodActivity activity;

  public MenstrualPeriodPickerAction(DeviceMenstrualPeriodActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onThrottledClick() {
    if (activity.periodBean.onOff) {
      if (activity.helper == null) {
        // Selectable dates run from minStartDate to the moment the picker is built.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(activity.minStartDate));
        MenstrualDatePickListener timeSelectListener = new MenstrualDatePickListener(activity);
        PickerConfig config = new PickerConfig(2);
        config.context = activity;
        config.timeSelectListener = timeSelectListener;
        config.cyclic= true;
        config.textColor= 0;
        config.cancelListener = new MenstrualCycleDateListener(activity);
        // Only the first three picker columns are enabled.
        config.type = new boolean[]{true, true, true, false, false, false};
        config.showToday = true;
        config.todayClickListener = new MenstrualPeriodNoopClickListener(activity);
        config.displayMode = 3;
        config.chineseStyle = true;
        Calendar endDate = Calendar.getInstance();
        config.startDate = startDate; //开始时间
        config.endDate = endDate;//结束时间
        config.textContentTitle = "";    //标题文字
        config.itemSpacing = 12;
        activity.helper = new PickerView(config);
        // The picker opens on the saved start date when it is above 0, and otherwise on today.
        Calendar startCal = Calendar.getInstance();
        if ((activity.periodBean != null) && (activity.periodBean.startDate > 0)) {
          startCal.setTime(new Date(activity.periodBean.startDate));
        }
        activity.helper.setDate(startCal);
      }
      // show runs on each tap, whether the picker was just built or reused.
      activity.helper.show();
    }
  }
}
