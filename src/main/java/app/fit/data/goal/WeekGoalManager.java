package app.fit.data.goal;

import com.brirenia.common.net.request.AccountTargetBean;

import app.account.AccountManager;
import app.account2.UserProfile;

/**
 * The weekly exercise goal's range depends on the user's age (minors get a higher one): after the
 * profile changed, a stored goal outside the range of the current age is replaced by the goal the
 * app shows for it (AccountTargetBean.getWeekExercise) and saved.
 */
public class WeekGoalManager {
    private static final WeekGoalManager INSTANCE = new WeekGoalManager();

    public static WeekGoalManager getInstance() {
        return INSTANCE;
    }

    public void checkGoal() {
        AccountTargetBean target = UserProfile.accountTarget;
        int legal = target.getWeekExercise();
        if (legal != target.exerciseweek) {
            target.exerciseweek = legal;
            AccountManager.syncStepTarget(target, 6, null);
        }
    }
}
