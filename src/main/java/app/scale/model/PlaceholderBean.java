/*
 * Empty class with no fields or methods.
 */
package app.scale.model;

public class PlaceholderBean {
}
