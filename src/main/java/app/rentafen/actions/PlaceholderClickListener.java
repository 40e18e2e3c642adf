/*
 * Click listener that discards the activity passed to its constructor and performs no action when
 * clicked.
 */
package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

/**
 * 空的点击监听，不做任何处理
 */
public class PlaceholderClickListener implements View.OnClickListener {
  public PlaceholderClickListener(RentaFenAddActivity activity) {

  }

  @Override
  public void onClick(View v) {

  }
}
