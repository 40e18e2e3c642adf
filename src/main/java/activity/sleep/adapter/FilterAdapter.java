/*
 * Shows filter choices in a multi-type list where each TypedItem's type picks its row layout.
 * Normal rows show a tick only when selected. The add-account row turns gray once the list is
 * full. The dividerVisible flag, set through the second constructor, changes how both kinds of row
 * draw their divider.
 */
package activity.sleep.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.activitydata.R;

import app.bean.TypedItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Filter list with two row types: 1 is BaseMultiItemQuickAdapter normal selectable entry, 2 is the add-account row.
 */
public class FilterAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {
    /**
     * Gray is used both for the full add-account title and for repainting dividers when
     * dividerVisible is false.
     */
    public int grayColor = Color.parseColor("#626262");
    public int greenColor = Color.parseColor("#72b849");
    /**
     * Read on every bind, so changing it takes effect only for rows bound afterwards.
     */
    public boolean dividerVisible = true;

    public FilterAdapter(List<TypedItem> data) {
        // This constructor starts with the given data.
        super(data);
        // 设置同一个布局的类型。
        addItemType(1, R.layout.item_filter_normal);
        addItemType(2, R.layout.item_filter_add_account);
    }
    public FilterAdapter(List<TypedItem> data,boolean dividing) {
        super(data);
        // 设置同一个布局的类型。
        addItemType(1, R.layout.item_filter_normal);
        addItemType(2, R.layout.item_filter_add_account);
        this.dividerVisible = dividing;

    }


    @Override
    protected void convert(BaseViewHolder helper, TypedItem item) {
        TypedItem typedItem = item;
        // Any type other than 1 or 2 gets no binding and keeps its layout's defaults.
        switch (helper.getItemViewType()) {
            case 1:
                // Unselected entries hide the tick view entirely, so it takes no space.
                helper.setGone(R.id.img_tick, !typedItem.selected);
                helper.setText(R.id.txt_title, typedItem.content);
                if (!dividerVisible) {
                    helper.setBackgroundColor(R.id.v_item_filter_normal_dividing, grayColor);
                }
                break;
            case 2:
                // The count includes every row, the add row too: with nine accounts plus the add
                // row the size is 10, so the title turns gray; with eight accounts it stays green.
                if (getData().size() > 9) {
                    helper.setTextColor(R.id.txt_title, grayColor);
                } else {
                    helper.setTextColor(R.id.txt_title, greenColor);
                }

                // With dividers off, the add row's divider view is hidden and also repainted gray.
                helper.setVisible(R.id.v_filter_add_account, dividerVisible);
                if (!dividerVisible) {
                    helper.setBackgroundColor(R.id.v_filter_add_account, grayColor);
                }
                break;
            default:
                break;
        }
    }
}
