/*
 * A heart-rate progress panel with an initially empty vertical list for progress items. It draws a
 * fixed sample heart-rate curve with average and maximum readings, and a tips text with tappable
 * links. The constructor inflates the layout, finds every view and builds the line chart from
 * hard-coded samples through IntLineChartBuilder. It also attaches click actions that receive this
 * layout. setHeartDemoVisible later shows or hides the tips, and setXLabel needs lineChart already
 * found, since it returns early on null.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import training.ui.HeartIntroOpenCallback;
import training.ui.HeartRateDescAction;
import training.ui.ToggleExpandAction;
import app.training.adapter.JumpProgressAdapter;
import app.ui.widget.UrlSpanHandler;
import app.chart.view.IntLineChartBuilder;
import app.chart.format.IndexFormatter;
import app.chart.model.CircleDataSet;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JumpProgressLayout extends FrameLayout {
    public View rootView;
    public ViewGroup progressParent;
    public RecyclerView recyclerView;
    public JumpProgressAdapter adapter;

    public TextView unitText;
    //demo--------------------------
    public View heartDemoParent;
    public TextView demoTipsText;

    public TextView titleText;
    public TextView avgText;
    public TextView avgTitleText;
    public TextView maxText;

    public TextView maxTitleText;
    public TextView areaTitleText;
    public LineChart lineChart;
    public ImageView demoImage;
    public Context context;

    public View demoTipsLayout;

    public boolean isDemoEnabled = true;

    public JumpProgressLayout(Context context) {
        this(context, null);
    }


    public JumpProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumpProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;

        // The layout is inflated with no parent, so the root element's layout attributes are not
        // applied; addView then gives it this FrameLayout's default parameters.
        rootView = LayoutInflater.from(context).inflate(com.brirenia.letsfit.rentafen.R.layout.jump_progress_layout, null);
        addView(rootView);
        progressParent = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.ll_jump_progress_parent);
        recyclerView = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.rcv_jump_progress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The progress adapter starts with an empty list.
        adapter = new JumpProgressAdapter(com.brirenia.letsfit.rentafen.R.layout.item_jump_progress, 0, new ArrayList<>());
        recyclerView.setAdapter(adapter);


        //公用
        unitText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_unit);

        heartDemoParent = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.ll_jump_heart_demo_parent);
        demoTipsText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.tv_jump_demo_heart_tips);
        demoTipsLayout = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.rl_jump_demo_heart_tips);
        titleText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_title);
        avgText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_avg);
        avgTitleText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_avg_title);
        maxText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_max);
        CommonUtil.applyRegularFont(this.context, maxText);
        CommonUtil.applyRegularFont(this.context, avgText);
        maxTitleText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_jump_max_title);
        areaTitleText = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.txt_heart_area_title1);
        demoImage = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.iv_jump_heart_demo);
        titleText.setText(this.context.getString(com.brirenia.letsfit.rentafen.R.string.heart));
        unitText.setText(AppUtils.newBuilderFromString("(").append(this.context.getString(com.brirenia.letsfit.rentafen.R.string.unit_per_min)).append(")").toString());
        Drawable areaK = this.context.getDrawable(com.brirenia.letsfit.rentafen.R.mipmap.explanation);
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set to 16dp
        // square first; empty bounds would draw nothing.
        areaK.setBounds(0, 0, TimeFormatter.dpToPx(16f), TimeFormatter.dpToPx(16f));
        areaTitleText.setCompoundDrawables(null, null, areaK, null);

        // Heart-rate samples, one per x position: 42 values from 97 to 179.
        List<Integer> data = new ArrayList<>();
        data.add(97);
        data.add(98);
        data.add(106);
        data.add(123);
        data.add(140);
        data.add(147);
        data.add(165);
        data.add(162);
        data.add(159);
        data.add(165);
        data.add(171);
        data.add(179);
        data.add(170);
        data.add(166);
        data.add(163);
        data.add(176);
        data.add(155);
        data.add(148);
        data.add(149);
        data.add(155);
        data.add(157);
        data.add(158);
        data.add(148);
        data.add(155);
        data.add(163);
        data.add(168);
        data.add(173);
        data.add(160);
        data.add(162);
        data.add(158);
        data.add(159);
        data.add(163);
        data.add(164);
        data.add(154);
        data.add(152);
        data.add(151);
        data.add(149);
        data.add(148);
        data.add(139);
        data.add(141);
        data.add(130);
        data.add(129);

        CircleDataSet heartDemoDataSet = new CircleDataSet();
        // The x axis gets one slot per sample, 42 here, and the y axis spans 40 to 220 with a
        // yCount of 4.
        heartDemoDataSet.xCount = data.size();
        heartDemoDataSet.yCount = 4;
        heartDemoDataSet.yMaxValue = 220.0F;
        heartDemoDataSet.yMinValue = 40;
        heartDemoDataSet.dataList = data;
        heartDemoDataSet.itemColorId = this.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330);
        heartDemoDataSet.xTextColor = heartDemoDataSet.rightTextColor = this.context.getResources()
                .getColor(com.brirenia.letsfit.rentafen.R.color.color_727272);
        heartDemoDataSet.isHaveCircle = false;
        heartDemoDataSet.viewBgColorId = this.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.transparent_bg_color);
        lineChart = rootView.findViewById(com.brirenia.letsfit.rentafen.R.id.chart_jump);
        // populateData runs first; updateDataSets then receives the color_ff5330 line color and
        // the fade_heart drawable, and the curve is drawn as a cubic Bezier with IndexFormatter on
        // the right axis.
        IntLineChartBuilder builder = new IntLineChartBuilder(this.context, lineChart, heartDemoDataSet, 40);
        builder.populateData();
        builder.updateDataSets(true, this.context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330), com.brirenia.letsfit.rentafen.R.drawable.fade_heart);
        builder.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
        builder.setRightAxisFormatter(new IndexFormatter());
        setXLabel(heartDemoDataSet.xCount);
        // The maximum comes from the samples (179 here), while the average is fixed text that is
        // not derived from the list.
        int max = (int) Collections.max(data);
        avgText.setText("152");
        AppUtils.setTextWithPrefix(max, "", maxText);
        avgText.setTextColor(heartDemoDataSet.itemColorId);
        maxText.setTextColor(heartDemoDataSet.itemColorId);
        avgTitleText.setText(this.context.getString(com.brirenia.letsfit.rentafen.R.string.only_chart_average_heart));
        maxTitleText.setText(this.context.getString(com.brirenia.letsfit.rentafen.R.string.only_chart_average_max_heart));
        // postInvalidate schedules a redraw so the chart picks up the new data and axis
        // formatters.
        lineChart.postInvalidate();
        demoImage.setOnClickListener(new ToggleExpandAction(this));
        // Html.fromHtml treats raw newlines as spaces, so they are turned into <br> to keep the
        // line breaks; UrlSpanHandler, built around HeartIntroOpenCallback, is the tag handler.
        String forSetTextWhole = this.context.getString(com.brirenia.letsfit.rentafen.R.string.jump_heart_demo_tips).replace("\n", "<br>");
        Spanned spanned = Html.fromHtml(forSetTextWhole, null, new UrlSpanHandler(new HeartIntroOpenCallback(this)));
        demoTipsText.setText(spanned);
        // Link spans respond to taps only with LinkMovementMethod set.
        demoTipsText.setMovementMethod(LinkMovementMethod.getInstance());
        areaTitleText.setOnClickListener(new HeartRateDescAction(this));
    }

    /**
     * Forces three evenly spaced x labels, but the formatter returns text only for an x value of
     * exactly 1: 9:20 formatted by TimeFormatter. Every other position, including dataCount, gets
     * an empty label.
     */
    private void setXLabel(int dataCount) {
        if (lineChart == null) {
            return;
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(3, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 1) {
                    return TimeFormatter.formatTimeFlags(DateUtils2.parseDate("9:20", "HH:mm"), context, false, true);
                }
                if (value == dataCount) {
                    return "";
                }

                return "";
            }
        });
    }


    /**
     * Takes a View visibility constant and applies it to both the tips text and its container;
     * either view is skipped if null.
     */
    public void setHeartDemoVisible(int visible) {
        if (demoTipsText != null) {
            demoTipsText.setVisibility(visible);
        }
        if (demoTipsLayout != null) {
            demoTipsLayout.setVisibility(visible);
        }
    }


}
