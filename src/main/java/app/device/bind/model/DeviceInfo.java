/*
 * Serializable row model for the device list, carrying device identity, connection status and a
 * beanType set to one of the TYPE_ constants.
 */
package app.device.bind.model;

import android.content.Context;

import com.brirenia.letsfit.settings.R;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String deviceType;
    public String deviceName;
    public String version;
    public String mac;
    public int status;
    public int isCurrentBind;

    /**
     * Defaults to 0, which equals TYPE_DEVICE_TITLE_NOW.
     */
    public int beanType = 0;
    public final static int TYPE_DEVICE_TITLE_NOW = 0;
    public final static int TYPE_DEVICE_TITLE_HISTORY = 1;

    public final static int TYPE_DEVICE_DATA_NOW = 2;
    public final static int TYPE_DEVICE_DATA_HISTORY = 3;
    public final static int TYPE_NO_DATA = 4;

    /**
     * Status 7000 maps to connected, 7001 to connecting, and any other value to disconnected.
     */
    public String getStatusText(Context context){
        if(status == 7000){
            return context.getString(R.string.device_connected);
        }else if(status == 7001){
            return context.getString(R.string.device_connecting);
        }else{
            return context.getString(R.string.device_disconnect);
        }
    }
}
