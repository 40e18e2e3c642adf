/*
 * Shows a sectioned list of weight readings without selection. Header rows show the day's date,
 * and child rows show the weight in the user's unit, the time and, when present, the body fat
 * percentage. Each row's WeightingItem sits in SectionItem.extra. The check mark is always hidden.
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

public class WeightDayAdapter extends BaseSectionQuickAdapter<SectionItem, BaseViewHolder> {

    public List<WeightingItem> weights = new ArrayList<>();

    public Context context;


    /**
     * The id given to super is the section header layout. childLayoutId becomes the ordinary row
     * layout.
     */
    public WeightDayAdapter(Context context, int childLayoutId,int normalItemId, List<SectionItem> sectionItems) {
        super(normalItemId, sectionItems);
        setNormalLayout(childLayoutId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionItem item) {
        // A null `extra` skips text binding. Only the divider and check visibility are set then.
        WeightingItem weightingItem = (WeightingItem) item.extra;
        if (weightingItem!=null){
            if (context!=null){
                double weight = weightingItem.weight;
                double pbf = weightingItem.pbf;
                String weightVal ;
                // Unit setting 0 formats kilograms with two decimals. Any other value converts
                // through kgToPounds.
                if (DeviceFacade.getUnit().weight == 0) {
                    weightVal = AppUtils.appendResourceString(context, R.string.devices_info_unit_item_wight_KG ,new StringBuilder().append(String.format("%.2f",weight)));
                }else{
                    weightVal = AppUtils.appendResourceString(context, R.string.devices_info_unit_item_wight_LB , new StringBuilder().append(TimeFormatter.kgToPounds(weight)).append(""));
                }

                // A nonzero value is rounded half up to one decimal, so 23.45 shows "23.5%". Zero
                // removes the block. Both branches set visibility, so a recycled row never keeps
                // an old state.
                if (pbf !=0.0){
                    helper.setVisible(R.id.ll_weight_day_item_tips_pbf_value,true);
                    helper.setText(R.id.tv_weight_day_item_tips_pbf_value,CommonUtil.roundHalfUp(pbf,1) +"%");
                }else{
                    helper.setGone(R.id.ll_weight_day_item_tips_pbf_value,true);
                }
                helper.setText(R.id.tv_weight_day_item_tips_value,weightVal);
                long dateTimesStamp = DeviceHelper.parseLongSafe(weightingItem.date);
                String timeVal = TimeFormatter.formatTime(new Date(dateTimesStamp), context);
                helper.setText(R.id.tv_weight_day_item_value,timeVal);
            }
        }
        // The divider is hidden on each section's last row. The check mark is always removed.
        helper.setGone(R.id.iv_weight_day_item_line,item.isLast);
        helper.setGone(R.id.iv_weight_day_item_check,true);

    }

    /**
     * The header reads the date from `extra` as epoch milliseconds. A null or foreign `extra`
     * leaves the text unchanged.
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

}
