/*
 * Declares storage operations for WeightingItem weighings: bulk insert, plus delete and update
 * that return an int. Deletes and earliest lookups go by wId. Counts and date-range, paged and
 * recent-before lists are keyed by two user ids. It also finds the latest item in a date range for
 * a device name and MAC.
 */
package app.db.weighting;

import app.model.weight.WeightingItem;

import java.util.List;

/**
 * Access to the HbHealthWeightingItem table: the weighings (weight and body composition) of each user.
 */
public interface ScaleDaoMarker {
    void insert(List<WeightingItem> list);

    int delete(WeightingItem... weightingItemArr);

    int update(WeightingItem... weightingItemArr);

    void deleteByWId(String wId);

    int countByUids(String uid, String altUid);

    List<WeightingItem> findByUidsInRange(String uid, String altUid, String startDate, String endDate);

    List<WeightingItem> findPageByUids(String uid, String altUid, int offset, int limit);

    WeightingItem findEarliestByWId(String wId);

    List<WeightingItem> findRecentBefore(String uid, String altUid, String beforeDate, int limit);

    WeightingItem findLatestInRange(String dName, String dMac, String startDate, String endDate);
}
