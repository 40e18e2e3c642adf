/*
 * Empty interface in the database access package; it declares no methods.
 */
package app.db.dao;

public interface DeviceEntityQuery {}
