/*
 * Empty class with no fields or methods, holding no state at all.
 */
package app.data.holder;

public class ActivityHostFragment {
}
