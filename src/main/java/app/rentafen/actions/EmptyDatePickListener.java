/*
 * Date-change listener whose constructor discards the activity it receives and whose onDateChanged
 * does nothing, so scrolling the date has no effect.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OnDateChangeListener;

import java.util.Date;

/**
 * OnDateChangeListener 的空实现
 */
public class EmptyDatePickListener implements OnDateChangeListener {
  public EmptyDatePickListener(RentaFenAddActivity activity) {

  }

  @Override
  public void onDateChanged(Date date) {

  }
}
