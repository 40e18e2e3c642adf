/*
 * Fills a sectioned trend list from TrendItemBean rows, where each row's data field decides what
 * is shown. Normal rows holding a TrendMainBean get icon, name, value, unit and color from
 * AppUtils. Sleep rows also get minute value and unit views, NOT_UNLOCK trends get a per-type tip,
 * and a hot marker shows while hasRead is 0. Header rows show either their String data or, for a
 * TrendMainBean, the example string plus a description view.
 */
package trend.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import app.util.AppUtils;
import app.trend.model.UnlockType;
import trend.model.TrendItemBean;

import java.util.List;

public class TrendAdapter extends BaseSectionQuickAdapter {
    public Context context;

    public TrendAdapter(Context context ,int headLayout,int itemLayout, List<TrendItemBean> data) {
        super(itemLayout, data);
        addItemType( -100, headLayout);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException for other item types. Rows whose data is not a
        // TrendMainBean get no changes and keep whatever a recycled view last showed.
        TrendItemBean entity = (TrendItemBean) item;
        Object o = entity.data;
        if (o instanceof TrendMainBean) {
            TrendMainBean bean = (TrendMainBean) o;
            helper.setImageResource(R.id.iv_trend_normal, AppUtils.getTrendIcon(bean));
            helper.setText(R.id.tv_trend_normal_name, AppUtils.getTrendTitle(context,bean.trendType));
            helper.setText(R.id.tv_trend_normal_value, AppUtils.formatTrendValue(bean,bean.currentValue));
            helper.setText(R.id.tv_trend_normal_unit,AppUtils.getTrendPerUnit(context,bean));
            // Only sleep shows the minute value and unit. Every other type hides them, so a
            // recycled sleep row does not carry them into another trend.
            if(bean.trendType == TrendTypeEnum.sleep){
                helper.findView(R.id.card_sleep_time_minute_value).setVisibility(View.VISIBLE);
                helper.findView(R.id.tv_fg_sleep_day_time_minute_unit).setVisibility(View.VISIBLE);
                String value = AppUtils.getTrendValueText(bean,bean.currentValue);
                // A value text of "0" hides the minute views; any other text is shown in the
                // minute value view.
                if("0".equals(value)){
                    helper.findView(R.id.card_sleep_time_minute_value).setVisibility(View.GONE);
                    helper.findView(R.id.tv_fg_sleep_day_time_minute_unit).setVisibility(View.GONE);
                }else{
                    helper.setText(R.id.card_sleep_time_minute_value, value);
                    helper.findView(R.id.card_sleep_time_minute_value).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tv_fg_sleep_day_time_minute_unit).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_fg_sleep_day_time_minute_unit, context.getString(R.string.minute));
                // A current value of 0 overrides the branch above: the minute views are hidden,
                // and the main value and unit show the value text and the minute string. For
                // example, currentValue 0 shows the text for 0 followed by the minute unit in the
                // main views.
                if(bean.currentValue==0){
                    helper.findView(R.id.card_sleep_time_minute_value).setVisibility(View.GONE);
                    helper.findView(R.id.tv_fg_sleep_day_time_minute_unit).setVisibility(View.GONE);
                    helper.setText(R.id.tv_trend_normal_value, AppUtils.getTrendValueText(bean,bean.currentValue));
                    helper.setText(R.id.tv_trend_normal_unit, getContext().getString(R.string.minute));
                }
            }else {
                helper.findView(R.id.card_sleep_time_minute_value).setVisibility(View.GONE);
                helper.findView(R.id.tv_fg_sleep_day_time_minute_unit).setVisibility(View.GONE);
            }
            int trendColor=  AppUtils.getTrendColor(context,bean);
            helper.setTextColor(R.id.tv_trend_normal_value,trendColor);
            helper.setTextColor(R.id.tv_trend_normal_unit,trendColor);
            // Passing false to setGone shows the tip, and only NOT_UNLOCK trends reach this
            // branch; every other status hides it.
            if (bean.unLockStatus== UnlockType.NOT_UNLOCK){
                helper.setGone(R.id.tv_trend_normal_tips, false);
                String content = "";
                // Trend types without a case keep the empty content, so the tip view is shown with
                // no text.
                switch (bean.trendType){
                    case steps:
                        content = context.getString(R.string.steps_item_desc);
                        break;
                    case execMin:
                        content = context.getString(R.string.workout_item_desc);
                        break;
                    case activeHours:
                        content = context.getString(R.string.stand_item_desc);
                        break;
                    case calories:
                        content = context.getString(R.string.dynamic_consumption_item_desc);
                        break;
                    case runPaceKM:
                    case runPaceMI:
                        content = context.getString(R.string.run_pace_item_desc);
                        break;
                    case walkPaceKM:
                    case walkPaceMI:
                        content = context.getString(R.string.walk_pace_item_desc);
                        break;
                    case silentHeart:
                        content = context.getString(R.string.heart_static_item_desc);
                        break;
                    case weight:
                        content = context.getString(R.string.user_weight_item_desc);
                        break;
                    case bmi:
                        content = context.getString(R.string.weight_bmi_item_desc);
                        break;
                    case bf:
                        content = context.getString(R.string.weight_pbf_item_desc);
                        break;
                    case sleep:
                        content = context.getString(R.string.sleep_item_desc);
                        break;
                }
                helper.setText(R.id.tv_trend_normal_tips, content);
            }else {
                helper.setGone(R.id.tv_trend_normal_tips, true);
            }
            // The hot marker is hidden once hasRead is nonzero and shown while it is 0.
            helper.setGone(R.id.iv_trend_normal_name_hot,bean.hasRead!=0);
        }

    }


    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity t) {
        TrendItemBean entity = (TrendItemBean) t;
        Object o = entity.data;
        // Hidden first, so a recycled header that showed a TrendMainBean description does not keep
        // it for a String header.
        helper.setGone(R.id.tv_trend_header_item_des,true);
        // Data of any other type leaves the name as the recycled view had it.
        if(o instanceof String){
            String header = (String) o;
            helper.setText(R.id.tv_trend_header_item_name, header);
        }else if(o instanceof TrendMainBean){
            helper.setText(R.id.tv_trend_header_item_name, context.getString(R.string.example));
            helper.setGone(R.id.tv_trend_header_item_des,false);
        }
    }
}
