/*
 * Receives the boolean result of saving fetched feedback types to the database and takes no
 * action.
 */
package app.feedback;

import app.feedback.callback.ResultCallback;

public class FeedbackNoopCallback implements ResultCallback {
    public FeedbackNoopCallback(FeedbackTypeLoadCallback loadCallback) {
    }

    @Override
    public void onResult(Object result) {
        boolean success = (Boolean)result;
    }
}
