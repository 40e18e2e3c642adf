/*
 * Closes the RequestBackgroundLocationActivity whenever a Long emission arrives; the emitted
 * number is ignored, so any arrival at all ends the screen.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.RequestBackgroundLocationActivity;
import io.reactivex.functions.Consumer;

public class CloseAfterDelayConsumer implements Consumer<Long> {
    public final RequestBackgroundLocationActivity activity;

    public CloseAfterDelayConsumer(RequestBackgroundLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        activity.finish();
    }
}
