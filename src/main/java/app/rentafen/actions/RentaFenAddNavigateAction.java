/*
 * A throttled click handler on the list screen that starts the add screen through
 * CommonUtil.startActivity, with no extras.
 */
package app.rentafen.actions;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

import com.brirenia.letsfit.rentafen.activity.RentaFenActivity;
import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

/**
 * RentaFenActivity 打开新建页面
 */
public class RentaFenAddNavigateAction extends ThrottledClickListener {

    /**
     * Serves as the context that launches the add screen.
     */
    public final RentaFenActivity activity;

    public RentaFenAddNavigateAction(RentaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // 跳转到新建页面
        CommonUtil.startActivity(activity,
                RentaFenAddActivity.class);
    }
}
