package device.db.executor;

/**
 * 数据库任务: the result type that database tasks run through CommonUtil.runDbTask are filed under;
 * such a task returns nothing, so the type has no members.
 */
public final class DbExecutor {
    private DbExecutor() {
    }
}
