/*
 * Decides what a throttled tap on a cloud dial's button does, based on the selected dial's status.
 * It returns early while a sync runs, while NewDialActivity.tipsShown is set or a BLE connection
 * is active, or when no dial is selected. Status 0 starts a download, 1 uploads and 3 applies the
 * dial to the watch. Statuses 5, 6, 7 and any other value do nothing.
 */
package app.devices.dial.listeners;

import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.CoverDialDetailActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.bind.model.ObjectHolder;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import device.callback.NamedIntCallback;
import device.sync.SyncHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * 云端表盘点击事件。
 *
 */
public class DialCloudAction extends ThrottledClickListener {
  public final CoverDialDetailActivity activity;

  public DialCloudAction(CoverDialDetailActivity activity, long intervalMillis) {
    super(intervalMillis);
    this.activity = activity;
  }

  @Override
  public void onThrottledClick() {
    if (SyncHelper.isSyncingWithToast(true)) return;

    // tipsShown is a static flag on NewDialActivity. This listener sets it when a download starts
    // and clears it once status 3 applies the dial; while it is set, each tap only shows the tip.
    if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
      ToastUtils.showWithContext(activity, activity.getString(R.string.dial_replaceing_tips));
      return;
    }
    if (activity.selectedDial == null) {
      return;
    }
    final DialCloudBean dial = activity.selectedDial;
    int status = dial.status;
    if (status == 5) {
      return;
    }
    if (status == 3) {
      // The device reply is ignored. The status becomes 5 right away, and the dial is posted on
      // EventBus so subscribers see the updated status.
      DeviceFacade.setClockDial(AppHelper.toClockDialBean(dial), new NamedIntCallback() {
        @Override
        public void onNamedValue(int value, String name) {
        }
      });
      activity.selectedDial.status = 5;
      NewDialActivity.tipsShown = false;
      activity.refreshButtonState();
      EventBus.getDefault().post(new ObjectHolder(activity.selectedDial));
    } else if (status == 1) {
      CoverDialDetailActivity.uploadDial(activity);

    } else if (status == 6) {
      return;
    } else if (status == 7) {
      return;
    } else if (status == 0) {
      if (!CommonUtil.isNetworkAvailable(activity)) {
        ToastUtils.showWithContext(activity, activity.getString(R.string.netword_not_connected));
        return;
      }
      activity.selectedDial.status = 7;
      NewDialActivity.tipsShown = true;
      AppHelper.downloadDialFile(activity.selectedDial);
      activity.refreshButtonState();
    }
  }
}
