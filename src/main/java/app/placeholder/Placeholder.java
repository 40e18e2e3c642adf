/*
 * An empty class that declares no fields, methods or constructors.
 */
package app.placeholder;

public class Placeholder {
}
