/*
 * Map fragment that draws a single route on a Google map: a start marker, a line through every
 * point and an end marker, and then moves the camera to fit the route. setRoute stores the route.
 * Until the map is ready, it initialises Maps and requests the map asynchronously; onMapReady then
 * keeps the map, sets mapReady, draws the route and applies a style from a raw resource. Once the
 * map is ready, setRoute removes the previous markers and line before drawing again, so routes do
 * not pile up.
 */
package com.brirenia.common.map;

import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirenia.common.R;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.map.MapOverlayConfig;

import java.util.ArrayList;
import java.util.List;

public class HbGMapMangment extends SupportMapFragment implements OnMapReadyCallback {
    public GoogleMap   map;

    /**
     * Markers added by drawRoute, one at the start and one at the end of each drawing. setRoute
     * removes them from the map and empties the list.
     */
    public List<Marker> markers = new ArrayList<>();

    private Polyline routeLine;

    public boolean mapReady = false;

    public MapOverlayConfig route;

    /**
     * Pixel padding kept between the route bounds and the map edges when the camera is fitted; 200
     * unless the constructor sets another value.
     */
    public int padding = 200;

    public HbGMapMangment() {
    }

    public HbGMapMangment(MapOverlayConfig route, int padding) {
        this.padding = padding;
        this.route   = route;
    }

    public final void drawRoute() {
        // Before onMapReady has run, map is null, so nothing is drawn and only a log line is
        // written.
        if (map == null) {
            AppLogger.logInfo("请先初始化地图", false);
        } else if (route != null && route.points != null && route.points.length != 0) {
            UiSettings settings = map.getUiSettings();
            settings.setCompassEnabled(false);

            {
                MarkerOptions markerOptions = new MarkerOptions();
                // sizeX is used as a drawable resource id for the start icon. At 0, the default
                // marker and default anchor are kept.
                if (route.sizeX != 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(route.sizeX));
                    markerOptions.anchor(route.anchorX, route.anchorY);
                }
                markerOptions.position(route.points[0]);
                markers.add(map.addMarker(markerOptions));
            }

            {
                PolylineOptions options = new PolylineOptions();
                options.add(route.points);
                // getContext() must be non-null here, so the fragment has to be attached when
                // drawing.
                options.color(this.getContext().getResources().getColor(R.color.map_line));

                routeLine = map.addPolyline(options);
            }

            {
                MarkerOptions markerOptions = new MarkerOptions();
                // The end marker uses sizeY as its icon resource and the info anchor pair as its
                // anchor, again only when sizeY is not 0.
                if (route.sizeY != 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(route.sizeY));
                    markerOptions.anchor(route.infoAnchorX, route.infoAnchorY);
                }
                markerOptions.position(route.points[route.points.length - 1]);
                markers.add(map.addMarker(markerOptions));
            }

            // Every point is included, so the bounds cover the whole line and not just the two
            // endpoints.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : route.points) {
                builder.include(point);
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            // moveCamera jumps to the new view without animation.
            map.moveCamera(cameraUpdate);
        }
    }

    public void setRoute(MapOverlayConfig route) {
        this.route = route;
        if (mapReady == false) {
            try {
                // A failure here is only printed; the Play services check still runs.
                MapsInitializer.initialize(CommonUtil.application);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The map is requested only when Play services report SUCCESS. Otherwise the route
            // stays stored but is never drawn, because onMapReady will not be called.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(CommonUtil.application)== ConnectionResult.SUCCESS) {
                getMapAsync(this);
            } else {
                AppLogger.logError("google map初始化失败...", true);
            }
        }

        // A separate check rather than an else: the first branch only starts the async load, and
        // drawing happens later in onMapReady.
        if (mapReady == true) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            if (routeLine != null) {
                routeLine.remove();
                // Cleared so a later redraw does not try to remove the same line again.
                routeLine = null;
            }
            drawRoute();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map      = googleMap;
        mapReady = true;
        // Draws any route that setRoute stored before the map was ready. The style is applied
        // after drawing.
        drawRoute();
        try {
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this.getContext(), R.raw.style_json));

            // setMapStyle returns false when the JSON cannot be parsed. A missing resource instead
            // throws NotFoundException, which is caught below.
            if (!success) {
                AppLogger.logError("Style parsing failed.", true);
            }
        } catch (Resources.NotFoundException e) {
            AppLogger.logError("Can't find style. Error: " + e, true);
        }
    }
}
