package app.account.dao;

import com.brirenia.common.net.response.SleepFeelElement;

import java.util.List;

/**
 * Access to the SleepFeelElement table: the choices offered by the sleep diary.
 */
public interface SleepFeelElementDao {
    List<SleepFeelElement> getElementsByLanguage(String language);

    List<SleepFeelElement> findAll();

    SleepFeelElement findElementById(String language, String elementId);

    void insertAll(List<SleepFeelElement> elements);

    void deleteAll(List<SleepFeelElement> elements);
}
