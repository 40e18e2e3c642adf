/*
 * Receives the heart-rate zone loaded when the service starts. Its only action is
 * Objects.requireNonNull on the manager, which throws NullPointerException if a null manager was
 * passed in.
 */
package app.device.command;

import com.hb.devices.bo.query.HeartValueZoneBean;

import java.util.Objects;

import device.callback.ResultCallback;

public class ZhBraceletInitCallback implements ResultCallback<HeartValueZoneBean> {
    public final ZhBraceletManager manager;

    public ZhBraceletInitCallback(ZhBraceletManager zhBraceletManager) {
        this.manager = zhBraceletManager;
    }

    @Override
    public void onResult(HeartValueZoneBean heartValueZoneBean) {
        HeartValueZoneBean heartValueZoneBean2 = heartValueZoneBean;
        Objects.requireNonNull(this.manager);
    }
}
