/*
 * Builds a share preview of a monthly trend. onCreate takes the trend command and demo flag from
 * the bean in the intent extras and looks up the views. It then asks TrendHelper to load that
 * trend's detail through a MonthlyShareResultBinder that is handed this activity. The share button
 * is wired to a ShareClickListener built on this activity. Callbacks still queued on the
 * main-thread handler are dropped when the page is destroyed.
 */
package com.brirenia.trend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;

import app.ui.util.screen.DensityUtils;
import app.trend.TrendHelper;
import app.trend.monthlyshare.MonthlyShareResultBinder;
import app.trend.monthlyshare.ShareClickListener;
import com.brirenia.trend.activity.widget.XAxisDateView;
import app.common.CommonUtil;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 趋势周维度分享页
 */
/**
 * Share preview of a monthly trend: the trend's value and its month's chart, laid out for an image
 * that the share button sends.
 */
public class TrendDetailMonthlyShareActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public Button shareButton;
    public int screenWidth;

    public TextView sleepMinuteValue;
    public TextView sleepMinuteUnit;


    /**
     * Stays -1 when no bean arrives, which skips both the title and the data load below.
     */
    public int trendCommand = -1;
    /**
     * 是否为演示数据
     */
    public boolean demoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_detail_share_monthly;
    }

    @Override
    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public String getPageName() {
        return "趋势";
    }

    public ArrayList<Float> values;

    /**
     * 日期
     */
    public Date date;
    /**
     * 图标
     */
    public ImageView iconView;
    /**
     * 数值
     */
    public TextView valueView;
    /**
     * 单位
     */
    public TextView unitView;

    /**
     * 纵轴提示
     */
    public TextView yTipsView;
    /**
     * 日期
     */
    public TextView dateView;

    public TextView tipsView;

    public BarChart barChart;

    public LineChart lineChart;

    public int dataCount;

    /** Month of the trend's first day, as the binder reads it from the data. */
    public int chartType;

    /** The dates under the chart. */
    public XAxisDateView dateAxisView;

    /** Runs the chart updates after the chart was laid out. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        // A null token clears every pending callback and message before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read as a Serializable under the key the detail page uses; only its command and demo
        // flag are kept, not the bean itself.
        TrendMainBean trendBean = (TrendMainBean) intent.getSerializableExtra("intent_extra");
        if (null != trendBean) {
            trendCommand = trendBean.trendType.getCommand();
            demoData = trendBean.isDemoData;
        }
        valueView = findViewById(R.id.tv_trend_detail_monthly_value);
        iconView = findViewById(R.id.iv_trend_detail_monthly);
        unitView = findViewById(R.id.tv_trend_detail_monthly_unit);
        tipsView = findViewById(R.id.tv_trend_detail_monthly_tips);
        dateView = findViewById(R.id.tv_trend_detail_monthly_date);
        yTipsView = findViewById(R.id.tv_trend_detail_monthly_y_tips);
        shareButton = findViewById(R.id.bt_share_preview);

        dateAxisView = findViewById(R.id.xdv_train_detail_monthly);
        sleepMinuteUnit = findViewById(R.id.tv_fg_sleep_day_time_minute_unit);
        sleepMinuteValue = findViewById(R.id.card_sleep_time_minute_value);

        shareButton = findViewById(R.id.bt_share_preview);

        valueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        sleepMinuteValue.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));

        // The title is the plain share string whatever the trend type is.
        if (trendCommand != -1) {
            TrendTypeEnum trendTypeEnum = TrendTypeEnum.getTrendType(trendCommand);
            setTitle(getString(R.string.share));
        }
        if (trendCommand != -1) {
            // The demo flag is passed on, so demo data loads as demo data here as well.
            TrendHelper.loadTrendDetail(demoData, TrendTypeEnum.getTrendType(trendCommand), new MonthlyShareResultBinder(TrendDetailMonthlyShareActivity.this));
        }
        screenWidth = CommonUtil.getScreenSize(TrendDetailMonthlyShareActivity.this)[0];
        if (screenWidth > 0) {
            // Same rule as the detail page: screen width less 92 dp, applied only when the width
            // is above 0.
            tipsView.getLayoutParams().width = screenWidth - DensityUtils.dpToPx(92.0F);
        }
        // The listener is given this activity, so it can reach the preview's public views when the
        // button is pressed.
        shareButton.setOnClickListener(new ShareClickListener(TrendDetailMonthlyShareActivity.this));
    }

}
