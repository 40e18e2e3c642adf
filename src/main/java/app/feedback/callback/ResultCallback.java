/*
 * Single-method callback that receives one result of type T.
 */
package app.feedback.callback;

public interface ResultCallback<T> {
    void onResult(T t);
}
