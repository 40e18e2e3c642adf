package app.db.dao;

import java.util.List;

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

    void insertDial(HbCloudDial... items);

    void insertDials(List<HbCloudDial> items);

    /**
     * The dial in every language it was stored in for this device.
     */
    List<HbCloudDial> getLocalDades(String skinId, String fwId);

    void deletaDial(String skinId, String fwId, String language);
}
