/*
 * Declares an abstract subtype of BaseDbAccess that adds no members.
 */
package app.sync.base;

import app.health.weight.task.BaseDbAccess;

public abstract class SyncRecordBase extends BaseDbAccess {

}
