/*
 * Binds training result rows in a sectioned list. Header rows bind nothing, and each item row
 * fills a DailySummaryItemView with the entry's label, hint and note.
 */
package activity.sleep.adapter;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.DailySummaryItemView;

import app.bean.ChartEntry;
import app.device6.StringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * @description 运动结果
 */
public class TrainingDetailAdapter extends BaseSectionQuickAdapter<ChartEntry, BaseViewHolder> {

    public TrainingDetailAdapter(int headerLayoutId, int layoutResId, @Nullable List<ChartEntry> data) {
        super(layoutResId, data);
        // Layout IDs are passed the same way as in AchievementAdapter: layoutResId goes to the
        // super constructor and headerLayoutId goes to setNormalLayout.
        setNormalLayout( headerLayoutId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, ChartEntry item) {
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChartEntry item) {
        ChartEntry entry = item;
        DailySummaryItemView dailySummaryItemView = baseViewHolder.getView(R.id.tiv_item_training_detail);
        // Labels that are not numeric are switched to the default typeface, while numeric labels
        // keep whatever typeface the view already has.
        if (!StringUtils.isNumeric(entry.label)) {
            dailySummaryItemView.labelText.setTypeface(Typeface.DEFAULT);
        }
        dailySummaryItemView.labelText.setText(entry.label);
        dailySummaryItemView.hintText.setText(entry.hint);
        dailySummaryItemView.noteText.setText(entry.note);

    }
}
