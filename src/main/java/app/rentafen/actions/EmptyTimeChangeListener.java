/*
 * Options listener whose constructor discards the activity it is given and whose change callback
 * ignores all three column indices.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OptionsSelectListener;

/**
 * OptionsSelectListener 的空实现
 */
public class EmptyTimeChangeListener implements OptionsSelectListener {
  public EmptyTimeChangeListener(RentaFenAddActivity activity) {

  }

  @Override
  public void onOptionsSelectChanged(int i, int i1, int i2) {

  }
}
