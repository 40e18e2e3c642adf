/*
 * Handles a tap on a feedback type row. It marks the form changed when the choice differs, makes
 * the tapped row the only selected item, redraws the list and enables the right button.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import java.util.List;

import app.common.CommonUtil;
import app.settings.adapter.FeedbackTypeAdapter;
import app.device.bind.model.SectionItem;

public class FeedbackItemSelectListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FeedbackSubmitActivity activity;

    public FeedbackItemSelectListener(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int checkedPosition = activity.pointsAdapter.getCheckedPosition();
        // The checked position is read before the flags below change, so tapping the row already
        // checked leaves contentChanged as it was.
        if (checkedPosition == -1 || checkedPosition != position) {
            activity.contentChanged = true;
        }

        FeedbackTypeAdapter pointsAdapter = activity.pointsAdapter;
        List<SectionItem> list = pointsAdapter.getData();
        // With an empty list nothing is selected, yet the button is still enabled below.
        if (!CommonUtil.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Every row's flag is rewritten, so only the tapped row ends up selected.
                if (position == i) {
                    list.get(i).selected = true;

                } else {
                    list.get(i).selected = false;
                }
            }
            pointsAdapter.notifyDataSetChanged();
        }
        activity.rightButton.setEnabled(true);
    }
}
