package app.feedback.dao;

import com.brirenia.common.net.response.FeedbackTypeBean;

import java.util.List;

/**
 * The feedback categories cached per language (table FeedbackTypeBean of feedback.db).
 */
public interface FeedbackTypeDao {
    /** Inserts all rows in one transaction; a uid of 0 gets a new key. */
    void insertAll(List<FeedbackTypeBean> types);

    /** Deletes every row of one language. */
    void deleteByLanguage(String language);

    /** The rows of one language, in storage order; empty when none (or for a null language). */
    List<FeedbackTypeBean> findByLanguage(String language);
}
