/*
 * A ClockDialAdapter listener for InstalledDialDetailActivity that adds no behaviour of its own.
 */
package app.devices.dial.listeners;

import app.settings.adapter.ClockDialAdapter;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

/**
 * Empty dial adapter listener for InstalledDialDetailActivity
 */
public class InstalledDialCallback implements ClockDialAdapter.ClockDialListener {
    /**
     * The activity argument is accepted but not stored.
     */
    public InstalledDialCallback(InstalledDialDetailActivity activity) {
    }
}
