/*
 * Bundles a cropped image Uri with a ClockDialBean, both passed in through the single constructor.
 */
package com.hb.devices.bo.clockdial;

import android.net.Uri;

import com.hb.devices.bo.set.ClockDialBean;

public class BuildWallpaperBean {
    public Uri cropUri;
    public ClockDialBean dialBean;

    public BuildWallpaperBean(Uri cropUri, ClockDialBean dialBean) {
        this.cropUri = cropUri;
        this.dialBean = dialBean;
    }

}
