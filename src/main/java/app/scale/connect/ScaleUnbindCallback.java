/*
 * Handles the unbind result, ignoring its arguments: it resets the stored refresh time and the DAO
 * cache, restarts the connector's lifecycle delegate, and then clears the scale database
 * asynchronously.
 */
package app.scale.connect;

import com.hb.scale.db.ScaleDeviceDbHelp;

import app.common.CommonUtil;
import app.scale.ScaleConnector;
import app.scale.db.ClearScaleDbAction;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

public class ScaleUnbindCallback implements NamedIntCallback {

    @Override
    public void onNamedValue(int i, String str) {
        //清除当前刷新记录的时间
        ScaleCache.saveRefreshTime(0L);
        ScaleDeviceDbHelp.getInstance(CommonUtil.application).resetDaoCache();
        ScaleConnector.getInstance().onStart();
        ScaleDeviceDbHelp help = ScaleDeviceDbHelp.getInstance(CommonUtil.application);
        // The clear is scheduled only when the static instance field is set after the getInstance
        // call.
        if (ScaleDeviceDbHelp.instance != null) {
            CommonUtil.runAsyncFlow(ScaleDeviceDbHelp.class, new ClearScaleDbAction(help));
        }
    }
}
