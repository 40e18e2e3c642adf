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
    public void onRefreshReset() {
        // Fast repeat taps are ignored so the refresh reset is not triggered twice.
        if (CommonUtil.isFastDoubleClick()) return;

        host.failDialog = null;
        SmartRefreshLayout refreshLayout = host.binding.refreshLayout;
        int topPercentage = refreshLayout.M0 ? 0 : 400;
        // Multiplying and dividing by r0 leaves the value unchanged; the zero check only stops a
        // division by zero. For example x0 = 1 gives 1.0.
        float resetValue = (refreshLayout.x0 / 2.0f + 0.5f) * refreshLayout.r0 * 1.0f / (refreshLayout.r0 == 0 ? 1 : refreshLayout.r0);
        int current = refreshLayout.j;
        refreshLayout.h(topPercentage,current,resetValue, false, true);
    }
}
