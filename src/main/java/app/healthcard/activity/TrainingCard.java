/*
 * Shows the home-screen training card: a nested RecyclerView of training entries, a "more" link
 * and a notice button. The constructor and setCount both query the training overview, and the card
 * itself receives the HealthTrainCardBean in onResult. onResult copies the list into adapter3 and
 * refreshes the "more" link through the view references kept from the last bind. The card also
 * listens on EventBus for BackgroundRunSettingEvent, which can show the position notice once,
 * guarded by an MMKV flag.
 */
package app.healthcard.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainCardBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.event.BackgroundRunSettingEvent;
import com.brirenia.control.customview.dialog.PositionNoticeView;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.TrainOverviewCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;
import app.common.CommonUtil;
import app.healthcard.cardlist.TrainingCardAdapter;
import app.trend.base.BaseCardAdapter;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainingCard extends BaseCardAdapter implements ResultCallback {

  /**
   * Created once in the constructor and reused by every bind, so the list survives rebinds and
   * only its contents are replaced in onResult.
   */
  public TrainingCardAdapter adapter3;
  /**
   * The views from the most recent bind are kept so onResult and the update methods can change
   * them later; both stay null until the first bind, and the update methods return or skip when
   * they are null.
   */
  public TextView moreView;
  public Button noticeButton;

  public TrainingCard(Activity activity) {
    super(activity);
    this.adapter3 = new TrainingCardAdapter(null);
    AppHelper.queryHealthTrainOverview(0, 0L, 2,
        new TrainOverviewCallback(this));
    // Registering here is what lets onBackground receive BackgroundRunSettingEvent posts for as
    // long as the card is registered.
    EventBus.getDefault().register(this);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return new TrainingCardHolder(this.inflater.inflate(R.layout.layout_card_training, parent, false));
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
    if (viewHolder instanceof TrainingCardHolder) {
      TrainingCardHolder holder = (TrainingCardHolder) viewHolder;
      // Each bind sets a new layout manager; the spacing decoration is added only once per holder.
      holder.trainingList.setLayoutManager(new LinearLayoutManager(activity));
      holder.trainingList.setAdapter(this.adapter3);
      holder.trainingList.setNestedScrollingEnabled(false);
      if (holder.trainingList.getItemDecorationCount() == 0) {
        SpaceItemDecoration decoration = new SpaceItemDecoration(
            DensityUtils.dpToPx(8.0f), false);
        holder.trainingList.addItemDecoration(decoration);
      }
      this.moreView = holder.moreText;
      this.noticeButton = holder.noticeBtn;
      // Runs on every bind because cardBean may have arrived before any view existed.
      this.updateMoreVisibility();
      holder.moreText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ARouter.getInstance().build("/rentafen/RentaFenActivity")
            .withTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.common.R.anim.move_left_out_activity)
            .navigation(activity);
        }
      });
      this.updateNoticeVisibility();
    }
  }

  @Override
  public void setCount(int position) {
    // adapter3 is assigned in the constructor, so this re-query runs on each refresh; the position
    // is not used, since the result reaches onResult and adapter3 directly.
    if (this.adapter3 != null) {
      AppHelper.queryHealthTrainOverview(0, 0L, 2,
          new TrainOverviewCallback(this));
    }
  }

  /**
   * The button is shown only when device settings exist with musicEnabled set, a device is bound,
   * and the phone passes one of the three CommonUtil brand checks. In every other case it is
   * hidden.
   */
  public void updateNoticeVisibility() {
    if (noticeButton == null) {
      return;
    }
    WatchSettings settings = DeviceFacade.getDeviceService();
    if (settings != null && settings.musicEnabled
            && ConnectCache.isBinded()
            && (CommonUtil.isXiaomiBrand()
            || CommonUtil.isHuaweiDevice()
            || CommonUtil.isSamsungBrand())) {
      noticeButton.setVisibility(View.VISIBLE);
      noticeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showPositionNotice(false);
        }
      });
    } else {
      noticeButton.setVisibility(View.GONE);
    }
  }

  public PositionNoticeView noticeView;
  public HealthTrainCardBean cardBean;

  /**
   * The notice view is created lazily and reused. When viaBus is true, the notice is shown and the
   * "show_position_notice" flag is cleared, so later events return early in onBackground. A button
   * tap instead toggles the notice between shown and dismissed and leaves the flag alone.
   */
  public final void showPositionNotice(boolean viaBus) {
    if (noticeView == null) {
      noticeView = new PositionNoticeView(activity);
    }
    if (viaBus) {
      noticeView.show();
      MMKV.defaultMMKV().putBoolean("show_position_notice", false);
    } else if (noticeView.isShowing()) {
      noticeView.dismiss();
    } else {
      noticeView.show();
    }
  }

  /**
   * Whatever isHealthSeriesShown returns, the link becomes visible once a bean with totalCount of
   * at least 1 has arrived and a view is bound; otherwise it is hidden when a view exists.
   */
  public final void updateMoreVisibility() {
    boolean hasHealthData = AppHelper.isHealthSeriesShown();
    if (moreView != null && cardBean != null && cardBean.totalCount >= 1 && hasHealthData) {
      moreView.setVisibility(View.VISIBLE);
    } else {
      if (moreView != null && cardBean != null && cardBean.totalCount >= 1 && !hasHealthData) {
        moreView.setVisibility(View.VISIBLE);
      } else {
        if (moreView != null) {
          moreView.setVisibility(View.GONE);
        }
      }
    }
  }

  @Subscribe
  public void onBackground(BackgroundRunSettingEvent event) {
    // The flag defaults to true, so the notice can appear on the first event even if the key was
    // never written.
    if (!MMKV.defaultMMKV().getBoolean("show_position_notice", true)) {
      return;
    }
    // The flag is cleared only once the device checks pass and the notice is shown.
    WatchSettings settings = DeviceFacade.getDeviceService();
    if (settings != null && settings.musicEnabled
            && ConnectCache.isBinded()
            && (CommonUtil.isXiaomiBrand()
            || CommonUtil.isHuaweiDevice()
            || CommonUtil.isSamsungBrand())) {
      showPositionNotice(true);
    }
  }

  @Override
  public void onResult(Object o) {
    // A null bean skips the list update but is still stored, which hides the "more" link below.
    HealthTrainCardBean bean = (HealthTrainCardBean) o;
    this.cardBean = bean;
    if (adapter3 != null && bean != null) {
      List<HealthTrainBean> list = bean.list;
      // A bean with a null list keeps the previous entries but still notifies the list.
      if (list != null) {
        this.adapter3.trainings.clear();
        this.adapter3.trainings.addAll(list);
      }
      adapter3.notifyDataSetChanged();
    }
    this.updateMoreVisibility();
  }

  public class TrainingCardHolder extends RecyclerView.ViewHolder {
    public RecyclerView trainingList;
    public TextView moreText;
    public Button noticeBtn;

    public TrainingCardHolder(View view) {
      super(view);
      this.trainingList = view.findViewById(R.id.rcv_card_training);
      this.moreText = view.findViewById(R.id.tv_training_more);
      this.noticeBtn = view.findViewById(R.id.btn_notice);
    }
  }
}
