/*
 * Declares an empty public interface with no methods or constants, so implementers owe nothing.
 */
package app.db.dao;

public interface DownLoadDao {

}
