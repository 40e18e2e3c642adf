package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;

import activity.sleep.adapter.WeightDayAdapter;
import app.activitydata.databinding.RefreshListBinding;
import app.activitydata.ui.WeightHistoryLoadMoreListener;
import app.activitydata.ui.WeightHistoryRefreshCallback;
import app.activitydata.ui.WeightHistorySyncListener;
import app.activitydata.ui.WeightRecordHistoryItemClickListener;
import app.weight.history.WeightHistoryQuery;
import device.callback.IndexedCallback;

/**
 * The weight records of one user, newest first, grouped by day: pull to reload, scroll to the end for
 * the next page; a record opens its detail.
 */
public class WeightRecordHistoryActivity extends BaseActivity {
    public RefreshListBinding binding18;
    public WeightDayAdapter adapter;
    public IndexedCallback recordCallback;
    /** The account the records belong to, when the opener passed one (ACCOUNT_BEAN). */
    public AccountBean account;
    public String uid;
    public int pageSize = 20;
    /** The total count of records, as the last page load reported it. */
    public int pageIndex;
    /** The time of the oldest record loaded; 0 loads from the newest. */
    public long startTime;
    public boolean isRefreshing;
    /** True when the next page load replaces the list (a reload), false when it appends. */
    public boolean isLoadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_record_history;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding18 = (RefreshListBinding) dataBinding;
        setTitle(getString(R.string.weight_record));
        account = getIntent().getParcelableExtra("ACCOUNT_BEAN");
        uid = getIntent().getStringExtra("uid");

        adapter = new WeightDayAdapter(this, R.layout.weight_day_item_new, R.layout.weight_day_item_header, new ArrayList<>());
        binding18.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding18.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WeightRecordHistoryItemClickListener(this));

        binding18.refreshLayout.setRefreshHeader(new CustomHeader(this));
        binding18.refreshLayout.setOnRefreshListener(new WeightHistorySyncListener(this));
        binding18.refreshLayout.setOnLoadMoreListener(new WeightHistoryLoadMoreListener(this));

        recordCallback = new WeightHistoryRefreshCallback(this);
        isRefreshing = true;
        isLoadingMore = true;
        WeightHistoryQuery.queryWeightHistory(uid, pageSize, startTime, recordCallback);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
