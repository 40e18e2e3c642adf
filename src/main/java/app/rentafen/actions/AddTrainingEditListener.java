/*
 * Listener for DialogEditTextView text changes that only stores the RentaFenAddActivity it is
 * constructed with and declares no handler code of its own.
 */
package app.rentafen.actions;

import com.brirenia.control.customview.DialogEditTextView;
import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

/**
 * DialogEditTextView.OnEditTextChangeListener 的实现类
 */
public class AddTrainingEditListener implements DialogEditTextView.OnEditTextChangeListener {
  public final RentaFenAddActivity activity;

  public AddTrainingEditListener(RentaFenAddActivity activity) {
    this.activity = activity;

  }

}
