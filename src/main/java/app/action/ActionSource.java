/*
 * Abstract source that decides where an ActionTask's MainThreadCallback gets run.
 */
package app.action;

public abstract class ActionSource {
    public abstract void subscribe(MainThreadCallback callback);
}
