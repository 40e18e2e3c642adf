package app.listener2;

/**
 * Empty marker interface that declares no methods.
 */
public interface Marker {

}
