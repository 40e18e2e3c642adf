/*
 * Declares no methods, so an implementing class gains no callbacks from it.
 */
package app.listener;

public interface SleepListener {
}
