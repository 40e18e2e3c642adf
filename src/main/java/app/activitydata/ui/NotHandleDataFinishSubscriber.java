/*
 * Finishes the unhandled-data screen when called; the emitted value, such as a timer tick, is
 * ignored.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import io.reactivex.functions.Consumer;

public class NotHandleDataFinishSubscriber implements Consumer {

    public final NotHandleDataActivity activity;

    public NotHandleDataFinishSubscriber(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.activity.finish();
    }
}
