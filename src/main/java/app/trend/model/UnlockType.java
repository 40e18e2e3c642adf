/*
 * Maps stored unlock codes to three states: 0 none, 1 weekly, 2 monthly.
 */
package app.trend.model;

public enum UnlockType {

    NOT_UNLOCK(0), //未解锁
    WEEK_UNLOCK(1), //周解锁
    MONTH_UNLOCK(2);//月解锁

    private int command;

    UnlockType(int command) {
        this.command = command;
    }

    /**
     * Any code other than 1 or 2, such as 0 or -1, falls back to NOT_UNLOCK.
     */
    public static UnlockType getUnLockTypeEnum(int command) {
        if (command == UnlockType.WEEK_UNLOCK.getCommand()) {
            return WEEK_UNLOCK;
        } else if (command == UnlockType.MONTH_UNLOCK.getCommand()) {
            return MONTH_UNLOCK;
        } else {

            return NOT_UNLOCK;
        }
    }

    public int getCommand() {
        return command;
    }
}
