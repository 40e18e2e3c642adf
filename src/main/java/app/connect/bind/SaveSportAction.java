package app.connect.bind;

import java.util.ArrayList;

import app.action.ActionSource;
import app.action.ActionTask;
import app.health.sync.store.HealthDataSyncer;
import app.util.AppUtils;

/**
 * Runs when the sport records of a sync are in: refreshes today's exercise heart rate from the
 * stored records, as the ZH sync does at its sport end.
 */
public class SaveSportAction implements ActionTask {
    public final FitnessSyncManager host;

    public SaveSportAction(FitnessSyncManager host) {
        this.host = host;
    }

    @Override
    public void doAction(ActionSource source) {
        HealthDataSyncer.getInstance().insertExerciseHeartRate(false, AppUtils.startOfDayMillis(), new ArrayList<>(0), null);
    }
}
