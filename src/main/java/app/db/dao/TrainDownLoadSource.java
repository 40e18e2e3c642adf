/*
 * Provides a memberless public interface, usable only as a type or marker.
 */
package app.db.dao;

public interface TrainDownLoadSource {

}
