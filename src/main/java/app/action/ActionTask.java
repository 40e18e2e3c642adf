/*
 * Unit of work whose doAction receives an ActionSource for running callbacks.
 */
package app.action;

public interface ActionTask {

    void doAction(ActionSource source);
}
