package app.healthcard.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.honfit.healthcard.R;

import app.device.dial.AppHelper;
import device.callback.ResultCallback;
import app.device6.ThrottledClickListener;
import app.healthcard.cardlist.TrendCardAdapter;
import app.trend.TrendHelper;
import app.trend.UnreadCheckCallback;
import app.trend.base.BaseCardAdapter;
import app.trend.model.RefreshTrendEvent;
import app.ble.scan.DeviceHelper;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home-screen card showing top trends plus an unread marker. It listens for RefreshTrendEvent and
 * reloads the list when one arrives.
 */
public class TrendCard extends BaseCardAdapter implements ResultCallback {

  public TextView moreView;
  public ImageView hotIcon;
  public TrendCardAdapter trendCardAdapter;
  public List<TrendMainBean> trendList;

  public TrendCard(Activity activity) {
    super(activity);
    this.trendCardAdapter = new TrendCardAdapter(null);

    if (this.trendCardAdapter != null) {
      // The adapter was just created, so this check always passes.
      TrendHelper.loadTopTrends(false, this);
    }

    EventBus.getDefault().register(this);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return new TrendCardHolder(this.inflater.inflate(R.layout.layout_card_trend, parent, false));
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
    if (viewHolder instanceof TrendCardHolder) {
      TrendCardHolder holder = (TrendCardHolder) viewHolder;
      holder.recycler.setLayoutManager(new LinearLayoutManager(activity));
      holder.recycler.setAdapter(this.trendCardAdapter);
      holder.recycler.setNestedScrollingEnabled(false);
      if (holder.recycler.getItemDecorationCount() == 0) {
        SpaceItemDecoration decoration = new SpaceItemDecoration(
            DensityUtils.dpToPx(8.0f), false);
        holder.recycler.addItemDecoration(decoration);
      }
      this.moreView = holder.moreText;
      this.hotIcon = holder.hotImage;
      // Checks for unread items again and sets "more" from the last loaded list on every bind.
      loadTrendData();
      holder.moreText.setOnClickListener(new ThrottledClickListener() {
        @Override
        public void onThrottledClick() {
          AppHelper.logAnalyticsEvent("APP首页趋势更多");

          ARouter.getInstance().build("/TrendAnalyze/TrendListActivity")
            .withTransition(com.brirenia.common.R.anim.move_right_in_activity,
                com.brirenia.common.R.anim.move_left_out_activity).navigation(activity);
        }
      });
    }
  }

  @Override
  public void setCount(int position) {
    if (trendCardAdapter != null) {
      TrendHelper.loadTopTrends(false, this);
    }
  }

  public final void loadTrendData() {
    // Each call starts a new unread check; the marker is set only when a holder has already been
    // bound.
    TrendHelper.loadTrendList(false, new UnreadCheckCallback(new ResultCallback() {
      @Override
      public void onResult(Object result) {
        Boolean hasUnread = (Boolean) result;
        if (hotIcon != null) {
          // Unboxing a null result here would throw.
          if (hasUnread) {
            hotIcon.setVisibility(View.VISIBLE);
          } else {
            hotIcon.setVisibility(View.GONE);
          }
        }
      }
    }));
    // "more" is shown only when a bound view exists and the last result held at least one trend.
    if (moreView == null || trendList == null || trendList.size() <= 0) {
      if (moreView != null) {
        moreView.setVisibility(View.GONE);
      }
    } else {
      moreView.setVisibility(View.VISIBLE);
    }
  }

  @Subscribe
  public void onRefreshTrend(RefreshTrendEvent event) {
    if (trendCardAdapter != null) {
      TrendHelper.loadTopTrends(false, this);
    }
  }

  @Override
  public void onResult(Object result) {
    // A null result clears trendList, which hides "more", but keeps the adapter's old entries on
    // screen.
    List<TrendMainBean> list = (List<TrendMainBean>) result;
    this.trendList = list;
    DeviceHelper.logObject("TrendViewCard", trendList, false);
    if (trendCardAdapter != null && list != null) {
      this.trendCardAdapter.items.clear();
      this.trendCardAdapter.items.addAll(list);
      this.trendCardAdapter.notifyDataSetChanged();

    }
    loadTrendData();
  }

  public class TrendCardHolder extends RecyclerView.ViewHolder {
    public RecyclerView recycler;
    public TextView moreText;
    public ImageView hotImage;

    public TrendCardHolder(View view) {
      super(view);
      this.recycler = view.findViewById(R.id.rcv_card_trend_view);
      this.moreText = view.findViewById(R.id.tv_trendview_more);
      this.hotImage = view.findViewById(R.id.trend_hot);
    }
  }
}
