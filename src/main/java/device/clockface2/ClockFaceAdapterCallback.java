/*
 * Implements ClockDialListener without overriding any method, and it does not keep the helper
 * argument.
 */
package device.clockface2;

import app.settings.adapter.ClockDialAdapter;

public class ClockFaceAdapterCallback implements ClockDialAdapter.ClockDialListener {

    public ClockFaceAdapterCallback(ClockFaceHelper helper) {

    }
}
