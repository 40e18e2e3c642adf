/*
 * Shows dial color choices in a sectioned grid, each drawn as a two-tone circle with a ring that
 * marks the selected entry. The constructor registers the header layout as item type -100 next to
 * the given item layout. convert casts each item to BuildColorEntity and parses its top and bottom
 * color strings. It then sets a 4dp stroke on the row background: color_32D74B when the entry is
 * selected and color_33ffffff when it is not.
 */
package app.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.BuildColorBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.control.customview.ColorPickerCircleView;
import com.brirenia.letsfit.settings.R;

import app.dial.market.model.BuildColorEntity;
import app.device6.TimeFormatter;

import java.util.List;

public class ClockDialColorAdapter extends BaseSectionQuickAdapter {

    public Context context;

    public ClockDialColorAdapter(Context context, int headerLayoutId, int layoutResId, @Nullable List<BuildColorEntity> data, ClockDialBean itemData) {
        super(layoutResId, data);
        this.addItemType(-100, headerLayoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        BuildColorEntity buildColorEntity = (BuildColorEntity) o;
        BuildColorBean buildColorBean = buildColorEntity.buildColor;
        ColorPickerCircleView cpcItemDigitalDialColor = baseViewHolder.getView(R.id.cpc_item_digital_dial_color);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // topColor and bottomColor must be valid color strings.
        cpcItemDigitalDialColor.setTopColor(Color.parseColor(buildColorBean.topColor));
        cpcItemDigitalDialColor.setBottomColor(Color.parseColor(buildColorBean.bottomColor));
        View sttvItemDigitalDialColorBg = baseViewHolder.getView(R.id.tv_item_digital_dial_color_bg);
        // The background of tv_item_digital_dial_color_bg must be a GradientDrawable, such as a
        // shape drawable, or this cast fails.
        GradientDrawable drawable = (GradientDrawable) sttvItemDigitalDialColorBg.getBackground();
        if (buildColorEntity.selected) {
            drawable.setStroke(TimeFormatter.dpToPx(4), context.getColor(R.color.color_32D74B));
        } else {
            drawable.setStroke(TimeFormatter.dpToPx(4), context.getColor(R.color.color_33ffffff));
        }
    }

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, SectionEntity item) {
        // Headers show only their layout's static content; nothing is bound here.
        BuildColorEntity buildColorEntity = (BuildColorEntity) item;

    }
}
