/*
 * When its item arrives, wires the fragment's views: it registers a connection listener, creates
 * the sync progress callback and attaches the scroll and refresh listeners, then refreshes the
 * connect status display.
 */
package app.healthcard;

import app.common.CommonUtil;
import app.device.dial.BleConnectHelper;
import app.log.AppLogger;
import io.reactivex.functions.Consumer;

public class InitViewConsumer implements Consumer<Long>{

    public final HealthCardFragment host;
    public InitViewConsumer(HealthCardFragment activity) {
        host = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // The null check keeps a second run from registering another ConnectionStateListener with
        // BleConnectHelper.
        if (host.connectListener == null) {
            host.connectListener = new ConnectionStateListener(host);
            BleConnectHelper.addConnectListener(host.connectListener);
        }

        // RefreshHandler later hands this callback to DeviceManager when a sync starts.
        host.callback = new SyncProgressCallback(host);
        host.binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(host));
        AppLogger.logTagInfo("swprlCard", " *y* " + (CommonUtil.getViewScreenY(host.binding.container)), false);
        // The refresh layout reports its header moves to a FragmentHolder that wraps this fragment.
        host.binding.refreshLayout.setOnMultiListener(new FragmentHolder(host));

        host.updateConnectStatus(false);
    }
}
