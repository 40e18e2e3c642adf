/*
 * Has no fields, constructors or methods, so instances carry no state.
 */
package app.model3;

public class FallbackParser {
}
