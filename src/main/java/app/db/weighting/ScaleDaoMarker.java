package app.db.weighting;

/**
 * Marker interface with no members.
 */
public interface ScaleDaoMarker {

}
