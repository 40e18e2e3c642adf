/*
 * Declares Room access to HbCloudDialSort rows keyed by d_mac and deviceType: look up one row,
 * insert one row that aborts on a constraint conflict, and delete the matching rows.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hb.devices.po.dial.HbCloudDialSort;

@Dao
public interface HbCloudDialSortDao {

	@Query("select * from HbCloudDialSort where d_mac= ? and deviceType = ? ")
	HbCloudDialSort findSort(String d_mac,String deviceType);


	@Insert(onConflict = OnConflictStrategy.ABORT)
	public void insertSort(HbCloudDialSort hbDial);

	@Query("delete  from HbCloudDialSort where d_mac = ? and deviceType =?")
	void deleteSort(String d_mac,String deviceType);
}
