/*
 * Converts a recorded track into map points and a marker configuration, then hands display to a
 * MainThreadCallback. That callback places a MapSnapshotManager fragment in the R.id.frag_map
 * container, only after checking the activity is still alive.
 */
package training.ui;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.brirenia.common.location.LatLon;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.ZeroLatLonFilterCallback;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.CoordinateUtils;
import app.map.MapOverlayConfig;
import app.map.MapSnapshotManager;

import java.util.List;

/**
 * 绘制地图
 */
public class RouteMapAction implements ActionTask {

    public final ZeroLatLonFilterCallback owner;
    public final List<LatLon> latLons;

    public RouteMapAction(ZeroLatLonFilterCallback owner, List<LatLon> latLons) {
        this.owner = owner;
        this.latLons = latLons;
    }

    @Override
    public void doAction(ActionSource key) {
        int size = latLons.size();
        LatLng[] points = new LatLng[size];
        // The first point decides the coordinate system for the whole track, so latLons must be
        // non-empty: inside China every point is converted from WGS-84 to GCJ-02 (longitude passed
        // first), elsewhere it is used as is.
        boolean inChina = CoordinateUtils.isInChina(latLons.get(0));
        for (int i = 0; i < size; ++i) {
            if (inChina) {
                points[i] = CoordinateUtils.wgs84ToGcj02(latLons.get(i).lon, latLons.get(i).lat);
            } else {
                points[i] = new LatLng(latLons.get(i).lat, latLons.get(i).lon);
            }
        }

        MapOverlayConfig config = new MapOverlayConfig();
        config.points = points;
        // Start and end marker images travel in sizeX and sizeY; anchors (0.5, 1) pin markers at
        // their bottom centre.
        config.sizeX = R.mipmap.starting;
        config.sizeY = R.mipmap.end;
        config.anchorX = 0.5f;
        config.anchorY = 1f;
        config.infoAnchorX = 0;
        config.infoAnchorY = 1f;

        key.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                // The new snapshot is stored on the owner's owner before it replaces the map
                // container.
                if (!owner.fCtx.isDestroyed() && !owner.fCtx.isFinishing()) {
                    owner.owner.mapSnapshot = new MapSnapshotManager(config);

                    FragmentManager manager = owner.baseFragment.getChildFragmentManager();
                    owner.owner.mapSnapshot.setRoute(config);
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.frag_map, owner.owner.mapSnapshot, null);
                    transaction.commit();
                }

            }
        });

    }

}
