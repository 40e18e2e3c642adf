/*
 * Receives route points and drops any whose latitude and longitude are both 0.0. A non-empty
 * remainder goes to RouteDrawTask on an async flow. Nothing is drawn once the screen is closing.
 */
package app.rentafen.actions;

import com.brirenia.common.location.LatLon;
import com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity;

import java.util.List;

import app.common.CommonUtil;
import app.map.MapOverlayConfig;
import device.callback.ResultCallback;

/**
 * 过滤GPS无效点的回调实现
 */
public class RoutePointsFilterCallback implements ResultCallback {

    public final TrainingDetailActivity activity;

    public RoutePointsFilterCallback(TrainingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List points = (List) result;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // 过滤经纬度为0的点
        try {
            // i-- rechecks the index that the removal shifted into: in [A, (0,0), B], removing at
            // index 1 steps back, so B, now at index 1, is tested next.
            for (int i = 0; i < points.size(); i++) {
                LatLon p = (LatLon) points.get(i);
                if (p != null && p.lat == 0.0 && p.lon == 0.0) {
                    points.remove(p);
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result fails inside the try above and stops here.
        if (points != null && points.size() != 0) {
            CommonUtil.runAsyncFlow(MapOverlayConfig.class, new RouteDrawTask(this, points));
        }
    }

}
