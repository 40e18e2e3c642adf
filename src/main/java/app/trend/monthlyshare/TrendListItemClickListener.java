/*
 * Handles taps in the trend list. If the tapped row's payload is a TrendMainBean, it is logged as
 * an analytics event with its trend type command. It is then opened in the weekly or monthly
 * detail screen, depending on its unlock status.
 */
package app.trend.monthlyshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;
import com.brirenia.trend.activity.TrendDetailWeeklyActivity;
import com.brirenia.trend.activity.TrendListActivity;

import app.device.dial.AppHelper;
import app.trend.model.UnlockType;

public class TrendListItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final TrendListActivity activity;

    public TrendListItemClickListener(TrendListActivity trendListActivity) {
        this.activity = trendListActivity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row is read from activity.adapter rather than the adapter argument, and the cast
        // throws ClassCastException if that element is not a TrendItemBean. Rows whose data is not
        // a TrendMainBean are ignored.
        Object item = ((trend.model.TrendItemBean) activity.adapter.getData().get(position)).data;
        if (item instanceof TrendMainBean) {
            TrendMainBean trendMainBean = (TrendMainBean) item;
            AppHelper.logAnalyticsEventString("APP\u9996\u9875\u8d8b\u52bf","\u7c7b\u578b",""+trendMainBean.trendType.getCommand());
            Intent intent;
            // Both fully locked and week-only trends go to the weekly screen; every other status
            // opens the monthly one.
            if (trendMainBean.unLockStatus == UnlockType.NOT_UNLOCK || trendMainBean.unLockStatus == UnlockType.WEEK_UNLOCK) {
                intent = new Intent(activity, TrendDetailWeeklyActivity.class);
            } else {
                intent = new Intent(activity, TrendDetailMonthlyActivity.class);
            }
            Bundle bundle = new Bundle();

            // The detail screen has to read the bean back under this same key.
            bundle.putParcelable("intent_extra", trendMainBean);

            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }


}
