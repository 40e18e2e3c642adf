/*
 * Keeps one shared event whose medal list holds the record with the highest sort seen so far, with
 * that sort kept in a static field.
 */
package app.sync.medal;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.event.MedalRecordEvent;
import com.hb.devices.po.medal.HbMedalRecord;

public class MedalRecordCache {
  public static final MedalRecordEvent medalEvent = new MedalRecordEvent();
  public static int latestSort = 0;

  public static void updateLatest(HbMedalRecord medal) {
    MedalRecord medalRecord = MedalRecord.convertMedal(medal);
    // A latestSort of 0 means nothing is stored yet. Otherwise a stored 3 with an incoming 5
    // leaves a one-record list and latestSort 5, while an incoming 3 or 2 is ignored.
    if (latestSort == 0) {
      medalEvent.medalRecords.add(medalRecord);
      latestSort = medalRecord.sort;
    }else {
      if (medalRecord.sort > latestSort) {
        medalEvent.medalRecords.clear();
        medalEvent.medalRecords.add(medalRecord);
        latestSort = medalRecord.sort;
      }
    }
  }
}
