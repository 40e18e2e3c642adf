/*
 * Callback for loaded track points that drops each point at latitude and longitude 0. The
 * remaining list goes to a MapRouteDrawTask run through CommonUtil.runAsyncFlow. Nothing is drawn
 * once the map screen is finishing or destroyed, or when no points remain.
 */
package app.rentafen.actions;

import com.brirenia.common.location.LatLon;
import com.brirenia.letsfit.rentafen.activity.TrainingMapActivity;

import app.common.CommonUtil;
import app.map.MapOverlayConfig;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 轨迹点加载回调
 * 过滤经纬度均为 0 的轨迹点后绘制路线
 */
public class TrackPointFilter implements ResultCallback {
  public final TrainingMapActivity activity;

  public TrackPointFilter(TrainingMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object o) {
    List<LatLon> list = (List<LatLon>) o;
    if(activity.isDestroyed() || activity.isFinishing()){
      return;
    }
    try {
      for (int i = 0; i < list.size(); i++) {
        LatLon latLon = list.get(i);
        if (latLon != null && latLon.lat == 0 && latLon.lon == 0) {
          list.remove(latLon);
          // Removal shifts later points left, so the index steps back to check the element that
          // moved into this slot. Null entries are kept.
          i--;
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }

    // A null list makes the loop throw, the catch absorbs it, and this check then returns.
    if (list == null || list.size() == 0) {
      return;
    }
    CommonUtil.runAsyncFlow(MapOverlayConfig.class, new MapRouteDrawTask(this, list));
  }
}
