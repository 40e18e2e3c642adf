/*
 * Loads the short list of local medals to display and reduces it to one medal per category. The
 * converted list goes to the callback on the main-thread path subscribed to the action source.
 */
package app.medal.db;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.po.medal.HbMedalRecord;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载最近的奖牌勋章
 */
public class ShortMedalLoader implements ActionTask {
    public final ResultCallback callback;

    public ShortMedalLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        final List<HbMedalRecord> records = MedalDao.getInstance().getDeviceDb().medalRecordDao().getShortLocalMedalsToDisplay();

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                List<MedalRecord> medals = new ArrayList<>();
                if (records != null) {
                    // 每个勋章类别（achievementType / 100）只保留第一条
                    List<Integer> types = new ArrayList<>();
                    // Query order decides which medal survives. Types 203 and 250 both give
                    // category 2 under integer division, so only whichever comes first is kept.
                    // Null entries are skipped and do not claim a category.
                    for (HbMedalRecord medal : records) {
                        if (medal != null) {
                            if (!types.contains(medal.achievementType / 100)) {
                                types.add(medal.achievementType / 100);
                                medals.add(MedalRecord.convertMedal(medal));
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(medals);
                }
            }
        });
    }
}
