/*
 * Handles taps on the action button of a dial market list item. After a one-second tap guard, a
 * sync check and a check of the replacing-tips state, it acts on the tapped DialCloudBean's
 * status. Status 3 pushes the dial to the device, status 1 uses a matching local file or downloads
 * it, and status 0 downloads; statuses 5, 6 and 7 are ignored.
 */
package app.devices.dial.listeners;

import app.dial.market.model.DialMarketEntity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.device6.ToastUtils;
import app.common.CommonUtil;
import app.device.bind.model.ObjectHolder;
import device.callback.NamedIntCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class DialMarketItemClickListener implements OnItemChildClickListener {
   public final DialTypeListActivity activity;

   public DialMarketItemClickListener(DialTypeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Only the item's dedicated button is handled; taps on other child views have no effect.
      if (view.getId() == R.id.apb_item_dial_market) {
         // Ignore taps that come within one second of the previous one
         if (this.activity.lastUpdateTime == 0L || Math.abs(System.currentTimeMillis() - this.activity.lastUpdateTime) > 1000L) {
            // Stamped before the checks below, so a tap rejected later still opens a new
            // one-second window.
            this.activity.lastUpdateTime = System.currentTimeMillis();
            if (!ScaleCache.isSyncingWithToast(true)) {
               // While tipsShown is set or a BLE connection is active, any row's tap only shows
               // the replacing-tips toast.
               if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
                  ToastUtils.showWithContext(this.activity, this.activity.getString(R.string.dial_replaceing_tips));
                  return;
               }

               Object itemData = ((DialMarketEntity) this.activity.adapter.getData().get(position)).data;
               // Items whose data is not a DialCloudBean are ignored.
               if (itemData instanceof DialCloudBean) {
                  DialCloudBean bean = (DialCloudBean)itemData;
                  if (bean.status == 5) {
                     return;
                  }

                  boolean fileReady = false;
                  if (bean.status == 3) {
                     // The install callback is empty, so the row moves to status 5 as soon as the
                     // request is sent, not when the device replies.
                     DeviceFacade.setClockDial(AppHelper.toClockDialBean(bean), new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int code, String message) {
                        }
                     });
                     DialTypeListActivity.updateDownloadStatus(this.activity);
                     bean.status = 5;
                     // Payload 901 is passed with the change so the adapter can rebind just this
                     // row.
                     this.activity.adapter.notifyItemChanged(position, 901);
                     NewDialActivity.tipsShown = false;
                     // Posts the bean, wrapped in ObjectHolder, on the default EventBus for
                     // subscribers elsewhere.
                     EventBus.getDefault().post(new ObjectHolder(bean));
                  } else if (bean.status == 1) {
                     // The local file is looked up by URL, bound device type, skin id and version.
                     File dialFile = DeviceHelper.getDialFile(bean.fileUrl, DeviceCache.getBindDeviceType(), bean.skin_id, bean.version);
                     // The file counts as ready only if it is on disk and its MD5 matches
                     if (dialFile.exists()) {
                        if (FileUtil.getFileMD5(dialFile).equals(bean.md5)) {
                           fileReady = true;
                        }
                     }

                     if (fileReady) {
                        DialTypeListActivity.startDownload(this.activity, position);
                     } else {
                        // A download needs a network; without one the status stays unchanged and
                        // only a toast is shown.
                        if (!CommonUtil.isNetworkAvailable(this.activity)) {
                           ToastUtils.showWithContext(this.activity, this.activity.getString(R.string.netword_not_connected));
                           return;
                        }

                        // Setting status 7 and tipsShown before the download blocks further taps
                        // on this row and on every other row until the flag is cleared.
                        bean.status = 7;
                        this.activity.adapter.notifyItemChanged(position, 901);
                        NewDialActivity.tipsShown = true;
                        AppHelper.downloadDialFile(bean);
                     }
                  } else {
                     if (bean.status == 6) {
                        return;
                     }

                     if (bean.status == 7) {
                        return;
                     }

                     // A status not listed in these branches falls through with no action.
                     if (bean.status == 0) {
                        if (!CommonUtil.isNetworkAvailable(this.activity)) {
                           ToastUtils.showWithContext(this.activity, this.activity.getString(R.string.netword_not_connected));
                           return;
                        }

                        bean.status = 7;
                        this.activity.adapter.notifyItemChanged(position, 901);
                        NewDialActivity.tipsShown = true;
                        AppHelper.downloadDialFile(bean);
                     }
                  }
               }
            }
         }
      }

   }
}
