/*
 * A popup callback for the training-type filter. Before the popup closes, it pushes the chosen
 * type into the training fragment and reloads the fragment. Once the popup is closed, it puts the
 * down arrow back on the title. It then rewrites the title from the activity's statusFlag, which
 * it first copies from the fragment's queryType.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.RentaFenActivity;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import app.device.dial.AppHelper;
import app.ui.widget.popup.callback.BasePopupCallback;
import train.stat.ui.HealthTrainingFragment;

/**
 * 选择类型后刷新数据的实现
 */
public class RentaFenFilterListener extends BasePopupCallback {

    public final RentaFenActivity activity;

    public RentaFenFilterListener(RentaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        // 恢复图标
        activity.getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                null, null, activity.getDrawable(R.drawable.ic_btn_down), null);
        HealthTrainingFragment fragment = activity.trainingFragment;
        if (fragment != null) {
            // Copies the fragment's current queryType, which onSelected may have just changed.
            activity.statusFlag = fragment.queryType;
        }
        // A statusFlag of 0 shows the tab_2 string; any other value shows that sport's name.
        activity.setTitle(activity.statusFlag == 0 ? activity.getString(R.string.tab_2) :
                AppHelper.getSportName(activity.statusFlag));
    }

    /** The popup closes on a selection: the list follows the chosen type. */
    @Override
    public void beforeDismiss() {
        onSelected(true);
    }

    public void onSelected(boolean selectModelChange) {
        TrainingFilterAdapter.TrainingFilter selectedType = activity.popupView.getSelectedType();
        if (selectedType != null) {
            HealthTrainingFragment fragment = activity.trainingFragment;
            if (fragment != null) {
                // 类型变化时通知列表刷新数据
                int type = selectedType.type;
                // Choosing the current type again, or passing false, leaves the fragment and its
                // data untouched.
                if (type != fragment.queryType && selectModelChange) {
                    fragment.trainingFilter = selectedType;
                    fragment.queryType = type;
                    // The adapter's sportType is kept equal to queryType before the reload.
                    fragment.adapter.sportType = type;
                    fragment.refreshData(false);
                }
            }
        }
    }

}
