/*
 * Builds a route overlay from a list of LatLon points off the main thread, then posts the map
 * update to the main thread. doAction converts the points and fills a MapOverlayConfig. It then
 * subscribes a callback that shows the map container, hands the config to the activity's map
 * fragment and shows that fragment. The owner TrackPointFilter supplies the activity whose views
 * the callback changes.
 */
package app.rentafen.actions;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.brirenia.common.location.LatLon;
import com.brirenia.letsfit.rentafen.R;

import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.CoordinateUtils;
import app.map.MapOverlayConfig;

public class MapRouteDrawTask implements ActionTask {

    public final TrackPointFilter owner;
    public final List points;

    public MapRouteDrawTask(TrackPointFilter trackPointFilter, List points) {
        this.owner = trackPointFilter;
        this.points = points;
    }

    @Override
    public void doAction(ActionSource source) {
        // 准备地图数据
        int size = points.size();
        LatLng[] array = new LatLng[size];
        // Only the first point decides the coordinate system for the whole route, so the list must
        // hold at least one point. The GCJ-02 helper takes longitude before latitude.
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
        // The start and end marker images go into sizeX and sizeY.
        config.sizeX = R.mipmap.starting;
        config.sizeY = R.mipmap.end;
        config.anchorX = 0.5f;
        config.anchorY = 1f;
        config.infoAnchorX = 0f;
        config.infoAnchorY = 1f;

        source.subscribe(new MainThreadCallback() {

            @Override
            public void runMainThread() {
                // The callback may run after the screen has closed, and in that case it leaves the
                // views alone.
                if (owner.activity.isDestroyed() || owner.activity.isFinishing()) {
                    return;
                }
                // 设置地图容器可见
                owner.activity.mapBinding.scMap.setVisibility(View.VISIBLE);

                owner.activity.mapFragment.setRoute(config);

                FragmentManager fm = owner.activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.show(owner.activity.mapFragment);
                ft.commit();
            }
        });
    }
}
