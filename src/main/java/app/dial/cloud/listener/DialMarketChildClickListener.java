/*
 * Handles child-view taps in the dial market list. The header's "more" view opens
 * DialTypeListActivity for that type, and a row's action button acts on its DialCloudBean status.
 * Taps are throttled through the fragment's lastLoadTime. The action button is refused during a
 * reported scale sync, while a connection is active, or while NewDialActivity.tipsShown is set.
 * Status 0 starts a download after a network check, status 3 applies the dial to the watch, status
 * 1 goes to DialMarketFragment.clickDialItem, and other values are ignored.
 */
package app.dial.cloud.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketListResult;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import java.io.Serializable;

import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.dial.market.model.DialMarketEntity;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

/**
 * 表盘商城中表盘子项点击事件类
 */
public class DialMarketChildClickListener implements OnItemChildClickListener {
    public final DialMarketFragment fragment;

    public DialMarketChildClickListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Drops taps that come within 500 ms of the last one. For a tap at 2300 after one at 2000,
        // the difference of 300 is at most 500, so nothing happens. The timestamp is updated
        // before the view id is checked, so any child tap restarts the window.
        if (fragment.lastLoadTime != 0 && Math.abs(System.currentTimeMillis() - fragment.lastLoadTime) <= 500) {
            return;
        }
        fragment.lastLoadTime = System.currentTimeMillis();

        // The entity's data holds either a DialMarketListResult or a DialCloudBean. The instanceof
        // checks below make each branch skip rows of the other kind.
        DialMarketEntity entity = ((DialMarketEntity) fragment.adapter.getData().get(position));

        if (view.getId() == R.id.tv_item_dial_market_head_more) {
            Object data = entity.data;
            if (!(data instanceof DialMarketListResult)) return;

            DialMarketListResult listResult = (DialMarketListResult) data;

            Intent intent = new Intent(fragment.getContext(), DialTypeListActivity.class);
            intent.putExtra("type_name", listResult.typeName);
            intent.putExtra("type_id", listResult.typeId);
            // The adapter's whole list of cloud beans is passed on, cast to Serializable, so the
            // returned list must actually be serializable or the extra cannot be stored.
            intent.putExtra("source_list", (Serializable) fragment.adapter.getDialCloudBeans());

            CommonUtil.startActivityWithAnim(fragment.getContext(), intent);
        } else if (view.getId() == R.id.apb_item_dial_market) {
            if (ScaleCache.isSyncingWithToast(true)) return;

            if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
                ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.dial_replaceing_tips));
                return;
            }

            Object data = entity.data;
            if (!(data instanceof DialCloudBean)) {
                return;
            }

            DialCloudBean cloudBean = (DialCloudBean) data;

            if (cloudBean.status == 5) {
                return;
            } else if (cloudBean.status == 3) {
                // The dial is applied with an empty callback. This bean gets status 5 only after
                // resetDialStatus runs, and tipsShown is cleared because this tap starts no
                // transfer.
                DeviceFacade.setClockDial(AppHelper.toClockDialBean(cloudBean), new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int what, String msg) {
                    }
                });
                fragment.resetDialStatus();
                cloudBean.status = 5;
                fragment.adapter.notifyItemChanged(position, 901);
                NewDialActivity.tipsShown = false;
            } else if (cloudBean.status == 1) {
                DialMarketFragment.clickDialItem(fragment, position);
            } else if (cloudBean.status == 6) {
                return;
            } else if (cloudBean.status == 7) {
                return;
            } else if (cloudBean.status == 0) {
                if (!CommonUtil.isNetworkAvailable(fragment.getContext())) {
                    ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.netword_not_connected));
                    return;
                }

                // Setting status 7 and tipsShown before the download gives instant feedback. The
                // flag also blocks further action taps through the check above until a listener
                // clears it.
                cloudBean.status = 7;
                fragment.adapter.notifyItemChanged(position, 901);
                NewDialActivity.tipsShown = true;
                // 开始下载
                AppHelper.downloadDialFile(cloudBean);
            }
        }
    }
}
