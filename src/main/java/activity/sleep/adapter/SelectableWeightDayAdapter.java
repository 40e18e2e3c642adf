/*
 * Renders a sectioned list of weight readings with optional row selection. Header rows show a
 * day's date, and child rows show the weight in the user's unit plus the reading's time. Each
 * SectionItem carries its WeightingItem in `extra`, and both row kinds read the date from it. The
 * two flags set at construction decide whether check marks and the leading icon appear.
 * getSelectedItems later collects the `extra` of every row whose `isSelected` flag is set.
 */
package activity.sleep.adapter;

import com.brirenia.letsfit.activitydata.R;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.bean.SectionItem;
import app.common.CommonUtil;
import app.ble.scan.DeviceHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectableWeightDayAdapter extends BaseSectionQuickAdapter<SectionItem, BaseViewHolder> {

    public List<WeightingItem> weights = new ArrayList<>();

    public Context context;

    /**
     * Stays false with the four-argument constructor, so check marks are hidden unless the
     * six-argument constructor asks for them.
     */
    public boolean selectable;
    public boolean showIcon = true;

    /**
     * With BaseSectionQuickAdapter, the id given to super is the section header layout.
     * childLayoutId becomes the layout of ordinary rows through setNormalLayout.
     */
    public SelectableWeightDayAdapter(Context context, int childLayoutId, int normalItemId, List<SectionItem> sectionItems) {
        super(normalItemId, sectionItems);
        setNormalLayout(childLayoutId);
        this.context = context;
    }

    public SelectableWeightDayAdapter(Context context, int childLayoutId, int normalItemId, List<SectionItem> sectionItems, boolean selectable, boolean showIcon) {
        super(normalItemId, sectionItems);
        setNormalLayout(childLayoutId);
        this.context = context;
        this.selectable = selectable;
        this.showIcon = showIcon;
    }


    @Override
    protected void convert(BaseViewHolder helper, SectionItem item) {
        SectionItem sectionItem = item;
        // A null `extra` skips all text binding below. A non-null `extra` of another type throws
        // ClassCastException here.
        WeightingItem weightingItem = (WeightingItem) sectionItem.extra;
        if (weightingItem!=null){
            if (context!=null){
                double weight = weightingItem.weight;
                String weightVal ;
                // Unit setting 0 means kilograms with two decimals, so 72.456 becomes "72.46". Any
                // other value converts to pounds through kgToPounds.
                if (DeviceFacade.getUnit().weight == 0) {
                    weightVal = AppUtils.appendResourceString(context, R.string.devices_info_unit_item_wight_KG ,new StringBuilder().append(String.format("%.2f",weight)));
                }else{
                    weightVal = AppUtils.appendResourceString(context, R.string.devices_info_unit_item_wight_LB , new StringBuilder().append(TimeFormatter.kgToPounds(weight)).append(""));
                }
                helper.setText(R.id.tv_weight_day_item_tips_value,weightVal);
                // The date string is read as epoch milliseconds. The same parse is used by the
                // header, so a day's rows and its header agree.
                long dateTimesStamp = DeviceHelper.parseLongSafe(weightingItem.date);
                String timeVal = TimeFormatter.formatTime(new Date(dateTimesStamp), context);
                helper.setText(R.id.tv_weight_day_item_value,timeVal);
            }
        }
        // Hides the divider on a section's last row. The check mark is removed entirely when
        // selection is off, while setVisible keeps the icon's space when showIcon is false.
        helper.setGone(R.id.iv_weight_day_item_line,sectionItem.isLast);
        helper.setGone(R.id.iv_weight_day_item_check,!selectable);
        helper.setVisible(R.id.iv_weight_day_item,showIcon);
        // An image is picked only in selectable mode, since the check view is gone otherwise.
        if(selectable){
            helper.setImageResource(R.id.iv_weight_day_item_check,sectionItem.isSelected ?
                    R.mipmap.selected_circle : R.mipmap.unchecked_circle);
        }

    }

    /**
     * The instanceof test skips null or foreign extras, leaving the header text unchanged for that
     * row.
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, SectionItem item) {
        Object object = item.extra;
        if (object instanceof WeightingItem){
            WeightingItem weightingItem = (WeightingItem) object;
            long dateTimesStamp = DeviceHelper.parseLongSafe(weightingItem.date);
            Date dateFromDayTime = new Date(dateTimesStamp);
            helper.setText(R.id.tv_weight_day_item_header, DateUtils2.formatDate(dateFromDayTime,true));
        }
    }

    /**
     * Walks the rows in list order and returns the `extra` of each selected one. Empty data gives
     * a new empty list.
     */
    public List<WeightingItem> getSelectedItems(){
        List<SectionItem> sectionItems = getData();
        ArrayList<WeightingItem> items = new ArrayList<>();
        if(CommonUtil.isEmptyList(sectionItems))return items;
        for (int i = 0; i < sectionItems.size(); i++) {
            SectionItem sectionItem = sectionItems.get(i);
            if(sectionItem.isSelected){
                items.add((WeightingItem) sectionItem.extra);
            }
        }
        return items;
    }

}
