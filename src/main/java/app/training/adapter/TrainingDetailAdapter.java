/*
 * Binds detail rows into a TrainingItemView. The item's title, subtitle and detail fill its three
 * text views, and the title's typeface depends on whether it holds a real value. An image is shown
 * for items whose sortValue is at least 100. Header rows use view type -100 and are not bound.
 */
package app.training.adapter;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.TrainingItemView;

import adapter.section.SectionListAdapter;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.list.item.SortableTextItem;

import java.util.List;

public class TrainingDetailAdapter extends SectionListAdapter<SortableTextItem> {
    public TrainingDetailAdapter(int header, int res, @Nullable List<SortableTextItem> data) {
        super(res, data);
        addItemType(-100, header);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, SortableTextItem item) {
        TrainingItemView view = helper.getView(R.id.tiv_item_training_detail);
        String title = item.title;
        String subTitle = item.subtitle;
        String detail = item.detail;
        // Only a real title gets the default typeface; blank or "--" gets the regular font that
        // TrainingItemView gives it.
        if (!StringUtils.isBlank(title) && !"--".equals(title)) {
            view.topView.setTypeface(Typeface.DEFAULT);
        } else {
            CommonUtil.applyRegularFont(view.getContext(), view.topView);
        }
        view.topView.setText(title);
        view.centerView.setText(subTitle);
        view.bottomView.setText(detail);
        // Visibility is set on both branches, so a recycled view does not keep the image; for
        // example, sortValue 100 shows it and 99 hides it.
        if (item.sortValue >= 100) {
            view.imageView.setVisibility(View.VISIBLE);
        } else {
            view.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, SortableTextItem item) {
        // headers need no binding
    }
}
