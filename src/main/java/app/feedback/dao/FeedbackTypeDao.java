package app.feedback.dao;

/**
 * Marker type; the tasks cast it to the implementation to reach the adapters.
 */
public interface FeedbackTypeDao {
}
