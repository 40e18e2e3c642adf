/*
 * Declares no fields or methods; only the type itself is usable.
 */
package app.utils;

public class EmptyMarker {
}
