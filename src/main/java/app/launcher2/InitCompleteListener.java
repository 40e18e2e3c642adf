package app.launcher2;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface InitCompleteListener {
}
