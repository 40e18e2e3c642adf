/*
 * Declares an empty marker interface that types implement without gaining any methods.
 */
package app.callback3;

public interface Marker2 {
}
