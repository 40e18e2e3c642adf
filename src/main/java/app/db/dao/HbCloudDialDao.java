package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.hb.devices.po.dial.HbCloudDial;

@Dao
public interface HbCloudDialDao {

	/**
	 * SQL "=" never matches NULL, so a null argument finds no row.
	 */
	@Query("select * from HbCloudDial where skin_id = ? and language = ? and fwId =?")
	HbCloudDial findDial(String skin_id,String language,String fwId);
}
