package device.task;

/**
 * 数据任务: the result type that data tasks run through CommonUtil.runTask are filed under; such a
 * task returns nothing, so the type has no members.
 */
public final class DataTask {
    private DataTask() {
    }
}
