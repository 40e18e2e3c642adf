/*
 * Lazily creates one shared holder of the feedback database for category work. getInstance locks
 * the class through the synchronized method and again, reentrantly, in its block, so only one
 * instance is built.
 */
package app.feedback.task;

public class FeedbackTypeDbHolder extends FeedbackDbBase {
    public static FeedbackTypeDbHolder instance;

    public static synchronized FeedbackTypeDbHolder getInstance() {
        FeedbackTypeDbHolder feedbackTypeDbHolder;
        synchronized (FeedbackTypeDbHolder.class) {
            if (instance == null) {
                instance = new FeedbackTypeDbHolder();
            }
            feedbackTypeDbHolder = instance;
        }
        return feedbackTypeDbHolder;
    }
}
