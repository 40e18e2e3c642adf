package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hb.devices.po.dial.HbCloudDialUser;

import java.util.List;

/**
 * Status values 10 and 2 are excluded from listings but still found by findUser.
 */
@Dao
public interface HbCloudDialUserDao {
	@Query("select * from HbCloudDialUser where deviceType = ? and fwId=? and status !=10 and status !=2 order by id")
	List<HbCloudDialUser> findUsers(String deviceType,String fwId);

	/**
	 * limit 1 keeps the result single even if duplicates exist for the same triple.
	 */
	@Query("select * from HbCloudDialUser where  deviceType =? and skin_id = ? and fwId=? limit 1")
	HbCloudDialUser findUser( String deviceType, String skin_id, String fwId);


	/**
	 * One varargs call inserts every entity in a single transaction; any conflict aborts all.
	 */
	@Insert(onConflict = OnConflictStrategy.ABORT)
	public void insertUsers(HbCloudDialUser ... hbUser);

	/**
	 * Matches rows by id only; entities with null id change nothing.
	 */
	@Update(onConflict = OnConflictStrategy.ABORT)
	public void updateUsers(HbCloudDialUser ... hbUser);

    /**
     * The dial changes not yet sent to the server.
     */
    @Query("select * from HbCloudDialUser where isUpLoad = 0")
    List<HbCloudDialUser> getAllUnUpload();

    /**
     * Forgets the dials of one device (by its id).
     */
    @Query("delete from HbCloudDialUser where fwId = ?")
    void deleteByUUid(String fwId);

    /**
     * Forgets the dials of one device type.
     */
    @Query("delete from HbCloudDialUser where deviceType = ?")
    void deleteByDeviceType(String deviceType);
}
