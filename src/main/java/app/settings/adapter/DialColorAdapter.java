/*
 * Binds a sectioned list of colour swatches: each normal row fills its swatch from the item's
 * colour string and rings it in a colour that shows whether the entry is selected, while header
 * rows are left as inflated. getSelectedPosition reads the same selected flags back.
 */
package app.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.dial.market.model.PhotoColorEntity;
import app.device6.TimeFormatter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import java.util.List;

public class DialColorAdapter extends BaseSectionQuickAdapter<PhotoColorEntity, BaseViewHolder> {

    public Context context;

    /**
     * resId is registered as the section header layout and dialStyle as the layout for normal
     * rows.
     */
    public DialColorAdapter(Context context, int dialStyle, int resId, List<PhotoColorEntity> data, ClockDialBean clockDial) {
        super(resId, data);
        // 普通条目（类型 -100）的布局
        addItemType(com.chad.library.adapter.base.entity.SectionEntity.NORMAL_TYPE, dialStyle);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoColorEntity item) {
        PhotoColorItem colorItem = item.photoColor;
        // Both backgrounds must be GradientDrawable shapes for these casts, and colorBg must be a
        // string Color.parseColor accepts, or binding throws.
        View color = helper.getView(R.id.tv_item_dial_time_color);
        ((GradientDrawable) color.getBackground()).setColor(Color.parseColor(colorItem.colorBg));
        GradientDrawable stroke = (GradientDrawable) helper.getView(R.id.tv_item_dial_time_color_bg).getBackground();
        stroke.setStroke(TimeFormatter.dpToPx(4.0F), context.getColor(item.selected ? R.color.color_32D74B : R.color.color_33ffffff));
    }

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, PhotoColorEntity item) {
    }

    /**
     * Returns the first selected index, or 0 when the list is empty or nothing is selected; flags
     * false, true, true give 1.
     */
    public int getSelectedPosition() {
        if (!CommonUtil.isEmptyList(getData())) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).selected) {
                    return i;
                }
            }
        }
        return 0;
    }
}
