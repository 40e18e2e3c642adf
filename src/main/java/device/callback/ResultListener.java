package device.callback;

/**
 * 结果回调：the same single-result callback as ResultCallback, under the name its callers use.
 */
public interface ResultListener<T> extends ResultCallback<T> {
}
