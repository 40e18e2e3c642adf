/*
 * Click handler that closes the add-training screen after setting result code -1, which equals
 * Android's Activity.RESULT_OK, so the caller sees a successful result.
 */
package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

public class CancelTrainingClickListener implements View.OnClickListener {
  public final RentaFenAddActivity activity;

  public CancelTrainingClickListener(RentaFenAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.setResult(-1);
    activity.finish();
  }
}
