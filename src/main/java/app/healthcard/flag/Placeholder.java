package app.healthcard.flag;

/**
 * Posted when the home cards were edited: the home tab rebuilds its card list.
 */
public class Placeholder {
}
