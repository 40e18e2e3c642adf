/*
 * ActionTask that also exposes a reset() operation next to doAction.
 */
package app.action;

public interface ResettableAction extends ActionTask {

    void reset();
}
