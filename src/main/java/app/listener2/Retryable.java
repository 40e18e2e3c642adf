/*
 * Marker interface with no methods; it only tags implementing classes.
 */
package app.listener2;

public interface Retryable {
	
}
