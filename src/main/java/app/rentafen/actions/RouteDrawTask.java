/*
 * Draws a training route on the detail screen. doAction converts the LatLon list into map points
 * off the main thread and fills a MapOverlayConfig. On the main thread it then shows the map,
 * moves the chart layout down, hands the route to the map fragment, shows that fragment and forces
 * the distance stat on. A second task, 200 ms later, nudges the camera zoom.
 * RoutePointsFilterCallback creates this task only with a non-empty list.
 */
package app.rentafen.actions;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.brirenia.common.location.LatLon;
import com.brirenia.common.map.HbGMapMangment;
import com.brirenia.letsfit.rentafen.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device6.CoordinateUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.map.MapOverlayConfig;

public class RouteDrawTask implements ActionTask {

    public final RoutePointsFilterCallback owner;
    public final List points;

    public RouteDrawTask(RoutePointsFilterCallback routePointsFilterCallback, List points) {
        this.owner = routePointsFilterCallback;
        this.points = points;
    }

    @Override
    public void doAction(ActionSource source) {
        // 准备地图数据
        int size = points.size();
        LatLng[] array = new LatLng[size];
        // The first point alone chooses GCJ-02 or plain coordinates for every point, and get(0)
        // relies on the non-empty list the caller passes. The GCJ-02 helper takes longitude before
        // latitude.
        boolean isGcj = CoordinateUtils.isInChina((LatLon) points.get(0));
        for (int i = 0; i < size; i++) {
            if (isGcj) {
                array[i] = CoordinateUtils.wgs84ToGcj02(((LatLon) points.get(i)).lon, ((LatLon) points.get(i)).lat);
            } else {
                array[i] = new LatLng(((LatLon) points.get(i)).lat, ((LatLon) points.get(i)).lon);
            }
        }
        MapOverlayConfig config = new MapOverlayConfig();
        config.points = array;
        config.sizeX = R.mipmap.starting;
        config.sizeY = R.mipmap.end;
        config.anchorX = 0.5f;
        config.anchorY = 1f;
        config.infoAnchorX = 0f;
        config.infoAnchorY = 1f;

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                // Guards the posted callback against a screen that closed while the points were
                // being converted.
                if (owner.activity.isDestroyed() || owner.activity.isFinishing()) {
                    return;
                }
                // 设置地图容器可见
                owner.activity.binding29.scMap.setVisibility(View.VISIBLE);

                // 调整内容布局位置
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) owner.activity.binding29.layoutChat.getLayoutParams();
                // Pins the chart layout to the parent's top with a 550 dp margin: -1 clears the
                // top-to-bottom constraint, and 0 is the parent id for topToTop.
                params.topMargin = TimeFormatter.dpToPx(550f);
                params.topToBottom = -1;
                params.topToTop = 0;

                // 设置地图数据外壳可见
                owner.activity.binding29.viewSpace.setVisibility(View.GONE);
                owner.activity.binding29.btnMap.setVisibility(View.VISIBLE);

                owner.activity.mapFragment.setRoute(config);

                // The camera tweak is scheduled 200 ms later and then returns to the main thread
                // through its own subscribe before touching the map.
                CommonUtil.runDelayed(200,
                        TimeUnit.MILLISECONDS, new ActionTask() {
                            @Override
                            public void doAction(ActionSource source) {
                                source.subscribe(new MainThreadCallback() {
                                    @Override
                                    public void runMainThread() {
                                        // 微调缩放后再缩小一级
                                        if (CommonUtil.getScreenSize(owner.activity) != null) {
                                            HbGMapMangment mapFragment = owner.activity.mapFragment;
                                            if (mapFragment != null) {
                                                // If the map has not been created yet, the code only
                                                // writes a log line and does not move the camera.
                                                if (mapFragment.map == null) {
                                                    AppLogger.logInfo("\u8bf7\u5148\u521d\u59cb\u5316\u5730\u56fe", false);
                                                } else {
                                                    // Zooms in by 0.01 and then out by one full level,
                                                    // so the view ends about 0.99 of a level further out
                                                    // than before.
                                                    CameraUpdate zoomBy = CameraUpdateFactory.zoomBy(0.01f);
                                                    mapFragment.map.moveCamera(zoomBy);

                                                    CameraUpdate zoomOut = CameraUpdateFactory.zoomOut();
                                                    mapFragment.map.moveCamera(zoomOut);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });

                // The route is set before the fragment is shown; the commit is queued by the
                // fragment manager and not applied at once.
                FragmentManager fm = owner.activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.show(owner.activity.mapFragment);
                ft.commit();

                // 显示距离统计
                owner.activity.binding29.trainingDetail.setForceShowDistance(true);
            }
        });
    }
}
