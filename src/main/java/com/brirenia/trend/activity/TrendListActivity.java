/*
 * Lists trend items in a vertical RecyclerView backed by a TrendAdapter. The adapter starts with
 * an empty list and has separate layouts for normal and header items. onCreate registers the page
 * on the default EventBus, adds an explanation icon to the title bar, and starts
 * TrendHelper.loadTrendList with a TrendListResultHandler kept in dataObserver. Each
 * TrendPlaceholder event reloads the list through that same handler. onDestroy unregisters from
 * EventBus.
 */
package com.brirenia.trend.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;

import app.trend.TrendHelper;
import app.trend.model.TrendPlaceholder;
import app.trend.monthlyshare.OpenFunctionDescriptionTask;
import app.trend.monthlyshare.TrendListItemClickListener;
import app.trend.monthlyshare.TrendListResultHandler;
import trend.model.TrendItemBean;
import trend.adapter.TrendAdapter;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path so the list can be opened by path.
 */
@Route(path = "/TrendAnalyze/TrendListActivity")
public class TrendListActivity extends BaseActivity {
    public RecyclerView recyclerView;

    public TrendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_list;
    }

    @Override
    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public String getPageName() {
        return "趋势";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = findViewById(R.id.rcv_trend_list);
        setTitle(getString(R.string.trend));
        setRightImage2(R.mipmap.explanation);
        HbTitleLayout titleLayout = getTitleLayout();
        if (titleLayout != null) {
            titleLayout.setIsHaveLine(true);
        }
        // The explanation icon set by setRightImage2 opens the function description through
        // OpenFunctionDescriptionTask.
        setRightImgClickListener(new OpenFunctionDescriptionTask(TrendListActivity.this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TrendListActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<TrendItemBean> trendMainBeans = new ArrayList<>();
        // The list passed in is empty, so no rows show until the load below produces results.
        adapter = new TrendAdapter(TrendListActivity.this, R.layout.trend_normal_item, R.layout.trend_header_item, trendMainBeans);
        recyclerView.setAdapter(adapter);
        // The handler is stored in dataObserver inside the call so refresh events can reuse it;
        // both loads pass false as the first argument.
        TrendHelper.loadTrendList(false, dataObserver = new TrendListResultHandler(this));
        adapter.setOnItemClickListener(new TrendListItemClickListener(TrendListActivity.this));
    }

    /**
     * Null until onCreate assigns it; onRefreshTrendEvent skips reloading while it is null.
     */
    public ResultCallback<List<TrendMainBean>> dataObserver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching the activity after it is
        // destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A TrendPlaceholder posted on the default EventBus starts a fresh list load; the event's
     * contents are never read.
     */
    @Subscribe
    public void onRefreshTrendEvent(TrendPlaceholder placeholder){
        if(dataObserver != null) {
            TrendHelper.loadTrendList(false, dataObserver);
        }
    }
}
