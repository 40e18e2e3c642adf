package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter.TrainingFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.chart.model.BaseDataSet;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.list.item.TextItem;
import app.rentafen.actions.ShareLayoutClickListener;
import app.rentafen.actions.ShareWeekStatCallback;
import app.training.adapter.TrainStatAdapter;
import training.databinding.ShareCardBinding;

/**
 * Share preview of a week of training statistics: the week's chart, total and per-type list, laid
 * out in share_layout, which the share button sends as an image.
 */
public class TrainStatShareWeekActivity extends BaseActivity {
    public ShareCardBinding binding;
    /** The training type the statistics are filtered by; -1 for all. */
    public int filterType = -1;
    /** One value per day of the week. */
    public List<Float> yValues = new ArrayList<>();
    public TrainStatAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_stat_week_share;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return "训练统计周分享";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ShareCardBinding) dataBinding;
        setTitle(getString(R.string.share));
        Bundle extras = getIntent().getExtras();
        Date firstDate = new Date(extras == null ? System.currentTimeMillis() : extras.getLong("firstDate", System.currentTimeMillis()));
        TrainingFilter type = extras == null ? null : extras.getParcelable("selectedType");
        if (type != null) {
            filterType = type.type;
            binding.sportTypeText.setText(type.name);
        }
        if (extras != null) {
            binding.sportTimeText.setText(extras.getString("time"));
        }
        for (int i = 0; i < 7; i++) {
            yValues.add(0f);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TrainStatAdapter(R.layout.item_training_stat, 0, new ArrayList<TextItem>());
        binding.recyclerView.setAdapter(adapter);
        String startTime = DateUtils2.formatDate(DateUtils2.getWeekStart(firstDate));
        String endTime = DateUtils2.formatDate(DateUtils2.getWeekEnd(firstDate));
        AppHelper.querySportStatistics(startTime, endTime, filterType, new ShareWeekStatCallback(this));
        binding.shareButton.setOnClickListener(new ShareLayoutClickListener(this));
    }

    /**
     * Divides every value by factor (metres to kilometres or feet to miles) and rounds the axis top
     * up to a multiple of 5.
     */
    public void updateYAxis(BaseDataSet dataSet, int factor) {
        yValues = CommonUtil.divideFloats(yValues, factor);
        dataSet.yMaxValue = CommonUtil.roundUpToMultiple(5, Collections.max(yValues), 0f);
    }
}
