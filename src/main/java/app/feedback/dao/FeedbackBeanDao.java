package app.feedback.dao;

import com.brirenia.common.feedback.db.FeedBackBean;

/**
 * The stored feedback submissions (table FeedBackBean of feedback.db).
 */
public interface FeedbackBeanDao {
    /** Inserts the rows; a feedbackId of 0 gets a new id. */
    void insert(FeedBackBean... beans);

    /** Deletes the rows with this log file and content (a null value matches nothing). */
    void deleteByLogFileAndContent(String logFile, String content);
}
