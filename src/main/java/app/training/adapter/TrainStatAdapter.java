/*
 * Binds stat rows that show a value, a tip and a unit from a TextItem's title, subtitle and
 * detail; header rows use view type -100 and are not bound.
 */
package app.training.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.rentafen.R;

import adapter.section.SectionListAdapter;
import app.common.CommonUtil;
import app.list.item.TextItem;

import java.util.List;

public class TrainStatAdapter extends SectionListAdapter<TextItem> {
    public TrainStatAdapter(int header, int res, @Nullable List<TextItem> data) {
        super(res, data);
        addItemType(-100, header);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TextItem item) {
        TextView valueTv = helper.getView(R.id.tv_item_train_stat_value);
        helper.setText(R.id.tv_item_train_stat_value, item.title);
        // The regular font is applied on every bind, so a recycled row always carries it.
        CommonUtil.applyRegularFont(getContext(), valueTv);
        helper.setText(R.id.tv_item_train_stat_tip, item.subtitle);
        helper.setText(R.id.tv_item_train_stat_unit, item.detail);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, TextItem item) {
        // headers need no binding
    }
}
