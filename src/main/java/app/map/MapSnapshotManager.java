/*
 * Prepares a map for a still image and keeps the picture. Once the map is ready it turns off all
 * gestures and replaces the marker, map, my-location and info-window click handlers. Once the map
 * reports it has loaded, it zooms out one step, waits 500 ms and stores the captured bitmap in the
 * public snapshot field. Readers find snapshot null until that capture completes. The map used
 * throughout is an inherited field.
 */
package app.map;

import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.brirenia.common.map.HbGMapMangment;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.log.AppLogger;

import java.util.concurrent.TimeUnit;

public class MapSnapshotManager extends HbGMapMangment {
    /**
     * Null until onSnapshotReady assigns it, so a reader must check before use.
     */
    public Bitmap snapshot;

    public MapSnapshotManager(MapOverlayConfig mapOverlayConfig) {
        super(mapOverlayConfig, 30);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Keeps user touches from panning, zooming, tilting or rotating the camera.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                AppLogger.logInfo("", false);
                // Returning true consumes the tap, so the Maps SDK skips its default of centring
                // on the marker and opening its info window.
                return true;
            }
        });
        // These no-op listeners replace any handler set earlier for map, my-location and
        // info-window taps, so those taps do nothing.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
        map.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(Location location) {
            }
        });
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback(){

            @Override
            public void onMapLoaded() {
                map.moveCamera(CameraUpdateFactory.zoomOut());
                // 延时 500ms 后在主线程截图
                CommonUtil.runDelayed(500, TimeUnit.MILLISECONDS, new ActionTask() {
                    @Override
                    public void doAction(ActionSource actionSource) {
                        actionSource.subscribe(new MainThreadCallback() {
                            @Override
                            public void runMainThread() {
                                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                    @Override
                                    public void onSnapshotReady(Bitmap bitmap) {
                                        snapshot = bitmap;
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
