package app.healthcard;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.CommonUtil;
import app.ui.widget.popup.callback.ConfirmCallback;

public class RefreshResetListener implements ConfirmCallback {
    public final HealthCardFragment host;
    public RefreshResetListener(HealthCardFragment activity){
        host = activity;
    }
    @Override
    public void onConfirm() {
        // Fast repeat taps are ignored so the refresh reset is not triggered twice.
        if (CommonUtil.isFastDoubleClick()) return;

        host.failDialog = null;
        // The layout's own auto refresh: its default delay, rebound duration and drag rate.
        host.binding.refreshLayout.autoRefresh();
    }
}
