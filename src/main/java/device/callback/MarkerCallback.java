/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package device.callback;

public interface MarkerCallback {
}
