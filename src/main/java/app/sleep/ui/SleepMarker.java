/*
 * Empty marker interface that declares no methods and adds no behaviour.
 */
package app.sleep.ui;

public interface SleepMarker {
}
