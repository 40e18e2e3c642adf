/*
 * Shows the host's guide popup when its item arrives and, unless skipReminder is set, saves true
 * under "fist_install_reminder_sycn" in MMKV.
 */
package app.healthcard;

import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Consumer;

public class InstallReminderConsumer implements Consumer<Long> {
    public final HealthCardFragment host;
    public final boolean skipReminder;
    public InstallReminderConsumer(HealthCardFragment activity, boolean skipReminder){
        host = activity;
        this.skipReminder = skipReminder;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        host.guidePopup.show();
        if (!skipReminder) {
            MMKV.defaultMMKV().putBoolean("fist_install_reminder_sycn", true);
        }
    }

}
