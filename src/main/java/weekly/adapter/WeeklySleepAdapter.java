/*
 * Binds one row per weekly report day for sleep. The day's timestamp is formatted as a date for
 * the text. The icon shows a finished or unfinished mark depending on whether that day has sleep
 * data.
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

public class WeeklySleepAdapter extends BaseQuickAdapter<WeeklyReportBean, BaseViewHolder> implements com.chad.library.adapter.base.module.DraggableModule {

    public Activity activity;

    public WeeklySleepAdapter(Activity activity, List<WeeklyReportBean> list) {
        super(R.layout.item_weekly_sleep, list);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, WeeklyReportBean data) {
        TextView textView =  (TextView) helper.getView(R.id.weekly_sleep_list_date);
        ImageView imageView = (ImageView) helper.getView(R.id.weekly_sleep_list_iv);
        // new Date reads data.date as epoch milliseconds; both formatting flags are passed as
        // false.
        String date=DateUtils2.formatDate(new Date(data.date),false,false);
        textView.setText(date + "");
        // Days with sleep get the blue finished icon; all other days get the unfinished one.
        if (data.hasSleep) {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_finished_l_blue));
        } else {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_unfinished_l));
        }
    }

}
