/*
 * Fills the feedback-type list when the type request succeeds. Each FeedbackTypeBean becomes a
 * SectionItem in pointsAdapter, and the type saved in a draft is preselected.
 */
package app.settings.account.listener;

import com.brirenia.common.net.response.FeedbackTypeBean;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device.bind.model.SectionItem;

import java.util.List;

/**
 * 反馈类型回调
 */
public class FeedbackTypesCallback implements ResultCallback<List<FeedbackTypeBean>> {

    public final FeedbackSubmitActivity activity;

    public FeedbackTypesCallback(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FeedbackTypeBean> feedbackTypeBeans) {
        // The adapter is cleared before the emptiness check. An empty or null result therefore
        // leaves no types, and the right button is not enabled.
        activity.pointsAdapter.getData().clear();
        if (CommonUtil.isNotEmptyList(feedbackTypeBeans)) {
            for (int i = 0; i < feedbackTypeBeans.size(); i++) {
                FeedbackTypeBean bean = feedbackTypeBeans.get(i);
                SectionItem sectionItem = new SectionItem(bean);
                // A saved id of 0 never preselects anything. Otherwise the type whose id equals
                // the draft's id is marked selected.
                if (activity.savedEntity != null && activity.savedEntity.id != 0 && bean.id == activity.savedEntity.id) {
                    sectionItem.selected = true;
                }
                activity.pointsAdapter.addData(sectionItem);
            }
            activity.pointsAdapter.notifyDataSetChanged();
            activity.rightButton.setEnabled(true);
        }
    }

    @Override
    public void onFail(int errorCode) {

    }
}
