package app.db.dao2;

import com.hb.devices.po.medal.HbMedalRecord;

import java.util.List;

/**
 * Access to the HbMedalRecord table: the medals the user achieved and the progress towards them.
 */
public interface MedalRecordDao {
    void insert(HbMedalRecord... hbMedalRecordArr);

    HbMedalRecord getLatestByTypes(int... achievementTypes);

    void update(HbMedalRecord... hbMedalRecordArr);

    void deleteByTypeBefore(String lastTime, int achievementType);

    /**
     * The achieved medals, the latest first.
     */
    List<HbMedalRecord> getShortLocalMedalsToDisplay();

    HbMedalRecord queryByLastTimeAndType(String lastTime, int achievementType);
}
