/*
 * Static, process-wide upgrade state: a busy flag, a listener and progress starting at 0.
 */
package app.bracelet.session;

import com.hb.devices.downfile.UpgradeListener;

public class UpgradeState {
    public static boolean upgrading;

    public static UpgradeListener upgradeListener;

    public static int upgradeProgress = 0;
}
