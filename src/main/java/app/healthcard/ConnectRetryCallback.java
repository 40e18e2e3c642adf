/*
 * Permission callback that retries the host fragment's connect-failure handling once permission is
 * granted, and does nothing when it is denied.
 */
package app.healthcard;

import app.device6.BluetoothGpsHelper;

public class ConnectRetryCallback implements BluetoothGpsHelper.PermissionCallback {
    public final HealthCardFragment host;

    public ConnectRetryCallback(HealthCardFragment activity){
        host = activity;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        HealthCardFragment.handleConnectFailure(host);
    }
}
