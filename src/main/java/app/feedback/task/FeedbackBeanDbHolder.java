/*
 * Lazily creates one shared holder of the feedback database. getInstance locks the class through
 * the synchronized method and again, reentrantly, in its block, so concurrent first calls still
 * build one instance.
 */
package app.feedback.task;

public class FeedbackBeanDbHolder extends FeedbackDbBase {
    public static FeedbackBeanDbHolder instance;

    public static synchronized FeedbackBeanDbHolder getInstance() {
        FeedbackBeanDbHolder feedbackBeanDbHolder;
        synchronized (FeedbackBeanDbHolder.class) {
            if (instance == null) {
                instance = new FeedbackBeanDbHolder();
            }
            feedbackBeanDbHolder = instance;
        }
        return feedbackBeanDbHolder;
    }
}
