package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OnDateSelectListener;

import java.util.Date;

/**
 * OnDateSelectListener 的空实现
 */
public class EmptyDatePickListener implements OnDateSelectListener {
  public EmptyDatePickListener(RentaFenAddActivity activity) {

  }

  /**
   * Ignores date wheel changes, so nothing is updated while scrolling.
   */
  @Override
  public void onDateSelect(Date date, View v) {

  }
}
