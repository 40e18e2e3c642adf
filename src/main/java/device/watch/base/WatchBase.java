/*
 * Declares an empty abstract base type with no fields or methods.
 */
package device.watch.base;

public abstract class WatchBase {

}
