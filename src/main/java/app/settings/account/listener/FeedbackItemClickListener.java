/*
 * Passes the position of a tapped item child to the activity's input subject emitter.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

public class FeedbackItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final FeedbackSubmitActivity activity;

    public FeedbackItemClickListener(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // If the subject or its emitter is not set yet, the click is dropped without any error.
        if (activity.inputSubject != null &&
                activity.inputSubject.emitter != null) {
            activity.inputSubject.emitter.onNext(position);
        }
    }
}
