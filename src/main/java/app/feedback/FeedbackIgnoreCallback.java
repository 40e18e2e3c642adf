/*
 * Receives the boolean result of the feedback-record delete task and does nothing further with it.
 */
package app.feedback;

import app.feedback.callback.ResultCallback;

public class FeedbackIgnoreCallback implements ResultCallback {
    public FeedbackIgnoreCallback(FeedbackAddCallback addCallback) {
    }

    @Override
    public void onResult(Object result) {
        boolean success = (Boolean)result;
    }
}
