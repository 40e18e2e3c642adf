/*
 * Abstract base for DeviceApi that implements none of that interface's methods itself. It adds an
 * abstract syncAccount and reply defaults that ignore their data and, when given a callback,
 * answer onNamedValue(0, "").
 */
package app.device.control;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.brirenia.common.net.request.AccountTargetBean;

import device.callback.MarkerCallback;
import device.callback.NamedIntCallback;
import app.device.control.api.DeviceApi;

import java.util.List;

public abstract class DeviceApiBase implements DeviceApi {
    /**
     * Static, so one value is shared across every subclass.
     */
    public static boolean enabled;
    public abstract void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback namedIntCallback);

    /**
     * Default only: the item is not sent anywhere, and a null callback is skipped without error.
     * The other reply methods below follow the same pattern.
     */
    public void replyClockFace(ClockFaceItem clockFaceItem, NamedIntCallback namedIntCallback) {
        if (namedIntCallback != null) {
            namedIntCallback.onNamedValue(0, "");
        }
    }

    public void replyClockFaceList(List<ClockFaceItem> list, NamedIntCallback namedIntCallback) {
        if (namedIntCallback != null) {
            namedIntCallback.onNamedValue(0, "");
        }
    }

    public void replyString(String value, NamedIntCallback namedIntCallback) {
        if (namedIntCallback != null) {
            namedIntCallback.onNamedValue(0, "");
        }
    }

    public void replyBoolean(boolean enabled, NamedIntCallback namedIntCallback) {
        if (namedIntCallback != null) {
            namedIntCallback.onNamedValue(0, "");
        }
    }

    public void replyWeather(DeviceWeatherBean deviceWeatherBean, NamedIntCallback namedIntCallback) {
        if (namedIntCallback != null) {
            namedIntCallback.onNamedValue(0, "");
        }
    }

    /**
     * No-op default; the given callback is never called.
     */
    public void onEventReceived(MarkerCallback markerCallback) {
    }
}
