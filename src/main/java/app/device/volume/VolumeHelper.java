/*
 * Declares an empty class with no fields or methods.
 */
package app.device.volume;

public class VolumeHelper  {
}
