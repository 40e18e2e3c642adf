/*
 * Checked application exception that carries only a plain message string.
 */
package app.errors;

public class AppException extends Exception {
	public AppException(String msg) {
		super(msg);
	}
}
