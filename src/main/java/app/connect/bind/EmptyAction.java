/*
 * An action task that accepts a sync manager but does nothing when run.
 */
package app.connect.bind;

import app.action.ActionSource;
import app.action.ActionTask;

public class EmptyAction implements ActionTask {
    public EmptyAction(FitnessSyncManager reference) {
    }

    @Override
    public void doAction(ActionSource next) {
    }
}
