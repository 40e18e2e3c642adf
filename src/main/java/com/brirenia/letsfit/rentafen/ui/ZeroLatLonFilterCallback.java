/*
 * Receives the GPS points loaded for a training record and drops any point at exactly (0,0). If
 * points remain, it hands them, together with this callback, to RouteMapAction through
 * CommonUtil.runAsyncFlow. Nothing happens once the activity is destroyed or finishing.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.app.Activity;

import com.brirenia.common.location.LatLon;

import app.common.CommonUtil;
import app.map.MapOverlayConfig;
import app.ui.base.BaseFragment;
import device.callback.ResultCallback;
import training.ui.RouteMapAction;

import java.util.List;

/**
 * 功能描述：过滤掉（0，0）数据
 */
public class ZeroLatLonFilterCallback implements ResultCallback {
    public final ShareTrainView owner;
    public final Activity fCtx;
    public final BaseFragment baseFragment;

    public ZeroLatLonFilterCallback(ShareTrainView view, Activity activity, BaseFragment baseFragment) {
        this.owner = view;
        this.fCtx = activity;
        this.baseFragment = baseFragment;
    }

    @Override
    public void onResult(Object obj) {
        // The result is cast to a list of LatLon without a type check.
        List<LatLon> latLons = (List<LatLon>) obj;
        if (!fCtx.isDestroyed() && !fCtx.isFinishing()) {
            try {
                int i = 0;
                // After a removal the index is stepped back, so the element that shifted into slot
                // i is checked too. Example: (0,0), (0,0), (1,2) becomes (1,2). Null entries are
                // kept.
                while (i < latLons.size()) {
                    LatLon latLon = latLons.get(i);
                    if (latLon != null && latLon.lat == 0.0d && latLon.lon == 0.0d) {
                        latLons.remove(latLon);
                        i--;
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (latLons != null && latLons.size() != 0) {
                CommonUtil.runAsyncFlow(MapOverlayConfig.class, new RouteMapAction(this, latLons));
            }
        }
    }
}
