package app.healthcard.flag;

/**
 * Empty class with no members; nothing in this package references it.
 */
public class Placeholder {
}
