/*
 * Renders feedback type choices as a sectioned list. Each row shows the type name and a check
 * circle that follows SectionItem.selected. Headers are registered as item type -100 and have
 * nothing bound. getCheckedPosition scans the adapter data for the first selected item.
 */
package app.settings.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.net.response.FeedbackTypeBean;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.device.bind.model.SectionItem;

import java.util.List;

/**
 * 反馈类型选择Adapter
 */

public class FeedbackTypeAdapter extends BaseSectionQuickAdapter {
    public FeedbackTypeAdapter(int headerLayoutId, int layoutResId, @Nullable List<SectionItem> data) {
        super(layoutResId, data);
        this.addItemType(-100, headerLayoutId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        SectionItem sectionItem = (SectionItem) o;
        // Non-header items must hold a FeedbackTypeBean in data, or this cast fails.
        FeedbackTypeBean feedbackTypeBean = (FeedbackTypeBean) sectionItem.data;
        baseViewHolder.setText(R.id.tv_feedback_points_desc, feedbackTypeBean.name);
        baseViewHolder.setImageResource(R.id.iv_feedback_points_check, sectionItem.selected ? R.drawable.ic_selected_circle : R.drawable.ic_no_selected_circle);
    }

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, SectionEntity item) {
        SectionItem sectionItem = (SectionItem) item;

    }

    /**
     * 获取选择的位置，没有选中时返回 -1
     */
    public int getCheckedPosition() {
        // The index counts header entries, since it is taken from getData. For [header, A, B
        // selected] the result is 2. An empty or null list, or no selection, gives -1.
        int index = -1;
        List<SectionItem> list = getData();
        if (!CommonUtil.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).selected) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
