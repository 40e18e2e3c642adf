/*
 * Binds one row per weekly report day for training. The date text comes from the day's timestamp.
 * The icon shows finished when the day has any training sessions and unfinished otherwise.
 */
package weekly.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.weeklyreport.WeeklyReportBean;
import com.brirenia.trend.R;

import app.device6.DateUtils2;

import java.util.Date;
import java.util.List;

public class WeeklyTrainingAdapter extends BaseQuickAdapter<WeeklyReportBean, BaseViewHolder> implements com.chad.library.adapter.base.module.DraggableModule {
    public Activity activity;

    public WeeklyTrainingAdapter(Activity activity, List<WeeklyReportBean> list) {
        super(R.layout.item_weekly_training, list);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, WeeklyReportBean data) {
        // In this training layout, the date text and icon are looked up by the weekly_sleep_list
        // ids.
        TextView textView =  (TextView) helper.getView(R.id.weekly_sleep_list_date);
        ImageView imageView = (ImageView) helper.getView(R.id.weekly_sleep_list_iv);
        String date=DateUtils2.formatDate(new Date(data.date),false,false);
        textView.setText(date + "");
        // A training count above zero marks the day finished; zero or below shows unfinished.
        if (data.totalTrainingCount > 0) {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_finished_l));
        } else {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_unfinished_l));
        }
    }

}
