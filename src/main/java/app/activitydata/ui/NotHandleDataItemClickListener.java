/*
 * Toggles selection of a weight row on the unhandled-data screen. The right button stays enabled
 * only while at least one row is selected.
 */
package app.activitydata.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.bean.SectionItem;
import app.common.CommonUtil;

public class NotHandleDataItemClickListener implements OnItemClickListener {
    public final NotHandleDataActivity activity;

    public NotHandleDataItemClickListener(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        SectionItem sectionItem = this.activity.adapter.getData().get(position);
        // Section headers cannot be selected.
        if (sectionItem.isHeader) {
            return;
        }
        sectionItem.isSelected = !sectionItem.isSelected;
        this.activity.adapter.notifyDataSetChanged();
        // Recomputed after every toggle, so deselecting the last row disables the button.
        this.activity.binding11.rightButton.setEnabled(!CommonUtil.isEmptyList(this.activity.adapter.getSelectedItems()));
    }
}
