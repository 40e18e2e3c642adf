/*
 * Replays buffered analytics counters by sending each bean's event to AppUtils.analytics once per
 * counted occurrence. Event names are the menu code plus an optional suffix.
 */
package app.log;

import android.os.Bundle;
import android.text.TextUtils;

import com.brirenia.common.bean.BuriedPointBean;

import app.action.ActionSource;
import app.action.ActionTask;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;

public class BuriedPointAction implements ActionTask {
    public final List beanList;
    public final String suffix;

    public BuriedPointAction(List beanList, String suffix) {
        this.beanList = beanList;
        this.suffix = suffix;
    }

    @Override
    public void doAction(ActionSource source) {
        AppLogger.logInfo(AppUtils.analytics + " ---设备埋点上报数量---> " + beanList.size(), false);

        String suffix = this.suffix;

        // A null or empty suffix becomes empty, so no "null" text is glued onto event names.
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }

        Iterator iterator = beanList.iterator();
        while (iterator.hasNext()) {
            BuriedPointBean bean = (BuriedPointBean) iterator.next();
            if (bean.count == 0) {
                continue;
            }

            // For example, count 3 with menuCode A and suffix _x sends three A_x events, each
            // carrying eventCode under the key 类型. A zero or negative count sends nothing.
            for (int j = 0; j < bean.count; ++j) {
                final Bundle bundle = new Bundle();
                bundle.putString("类型", bean.eventCode);
                AppUtils.analytics.logEvent(bean.menuCode + suffix, bundle);
            }
        }
    }
}
