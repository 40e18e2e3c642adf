/*
 * Click listener whose onClick does nothing, and whose constructor ignores its activity. It serves
 * as the date picker's today-button listener.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 不做任何处理的点击监听。
 *
 */
public class MenstrualPeriodNoopClickListener implements View.OnClickListener {
  public MenstrualPeriodNoopClickListener(DeviceMenstrualPeriodActivity activity) { }

  @Override
  public void onClick(View view) {

  }
}
