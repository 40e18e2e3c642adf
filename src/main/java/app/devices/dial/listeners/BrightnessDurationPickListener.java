/*
 * Applies a picked screen-on duration. It records the pick on DeviceLightActivity, stores the new
 * value in the cached brightness settings, updates the row text and pushes brightness to the
 * device.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.device6.StringUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceLightActivity;
import app.device.dial.DeviceFacade;

public class BrightnessDurationPickListener implements OnTimeSelectListener {
   public final DeviceLightActivity activity;

   public BrightnessDurationPickListener(DeviceLightActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTimeSelect(int options1, int options2, int options3, View view) {
      this.activity.lastSelectTime = System.currentTimeMillis();
      // durationValues is cleared first so it holds exactly one index, the same one
      // BrightnessIndexClickListener reads back with get(0).
      this.activity.durationValues.clear();
      this.activity.durationValues.add(options1);
      BrightnessBean brightness = DeviceSetCache.getBrightness();
      // The option at the picked index is parsed as a number. For example, picking index 2 whose
      // option reads "10" gives a duration of 10, shown as "10 " followed by the seconds label.
      brightness.duration = StringUtils.parseInt(this.activity.durationOptions.get(options1));
      this.activity.binding.itemDuration.setItemDesc(brightness.duration + " " + this.activity.getString(R.string.pickerview_seconds));
      DeviceSetCache.saveBrightness(brightness);
      DeviceFacade.setBrightness(brightness.dayBright, null);
   }
}
