/*
 * Deletes a single stored training when run as an ActionTask, through the training DAO of the
 * repository's device database.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ActionTask;
import app.db.dao.TrainingDao;

public class TrainingDeleteAction implements ActionTask {
    public final TrainingRepository manager;
    public final HbHealthTraining training;

    public TrainingDeleteAction(TrainingRepository trainingRepository, HbHealthTraining healthTraining) {
        manager = trainingRepository;
        training = healthTraining;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no device database the action does nothing and reports no error.
        if (manager.getDeviceDb() != null) {
            TrainingDao trainingDao = manager.getDeviceDb().trainingDao();
            HbHealthTraining[] arg2 = new HbHealthTraining[]{training};
            trainingDao.delete(arg2);
        }

    }
}
