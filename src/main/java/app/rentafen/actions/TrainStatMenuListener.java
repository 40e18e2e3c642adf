/*
 * Popup callbacks for the training-type filter on the statistics screen. While the popup shows,
 * both right-hand title images are hidden. In beforeDismiss the title arrow points down and the
 * title takes the selected type's name. In onDismiss the images return and the week and month
 * statistics reload.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.R;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;

import app.device6.StringUtils;
import app.ui.widget.popup.callback.BasePopupCallback;

/**
 * 训练种类下拉popwindow回调
 */
public class TrainStatMenuListener extends BasePopupCallback {
  public final TrainStatActivity activity;

  public TrainStatMenuListener(TrainStatActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onDismiss() {
    activity.setRightImageVisibility(View.VISIBLE);
    activity.getTitleLayout().getRightExtraImageView().setVisibility(android.view.View.VISIBLE);
    // Each fragment reloads only if it has been created; a null one is skipped.
    if (activity.weekFragment != null) {
      activity.weekFragment.loadStatistics();
    }
    if (activity.monthFragment != null) {
      activity.monthFragment.loadStatistics();
    }
  }

  @Override
  public void onShow() {
    activity.setRightImageVisibility(View.GONE);
    activity.getTitleLayout().getRightExtraImageView().setVisibility(android.view.View.GONE);
  }

  @Override
  public void beforeDismiss() {
    activity.getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.ic_btn_down), null);
    // The title keeps its earlier text when no type is selected or the selected type has an empty
    // name.
    if (activity.filterPopup.getSelectedType() != null && StringUtils.isNotEmpty(activity.filterPopup.getSelectedType().name)) {
      activity.setTitle(activity.filterPopup.getSelectedType().name);
    }
  }

  @Override
  public void onCreated() {

  }
}
