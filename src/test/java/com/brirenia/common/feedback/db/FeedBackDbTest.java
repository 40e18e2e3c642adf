package com.brirenia.common.feedback.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;

import com.brirenia.common.net.response.FeedbackTypeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** feedback.db through Room: submissions and the per-language category cache stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDbTest {
    private FeedBackDbHelp db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FeedBackDbHelp.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static FeedbackTypeBean type(long id, String name, String language) {
        FeedbackTypeBean bean = new FeedbackTypeBean();
        bean.id = id;
        bean.category_id = 7;
        bean.type = 1;
        bean.name = name;
        bean.language = language;
        bean.channel = "app";
        bean.order_sort = (int) id;
        return bean;
    }

    private int feedbackRows() {
        Cursor cursor = db.query("select count(*) from FeedBackBean", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void feedbackIsStoredWithItsColumnsAndDeletedByLogFileAndContent() {
        FeedBackBean bean = new FeedBackBean();
        bean.email = "ann@example.org";
        bean.feedbackCateId = "3";
        bean.content = "The band does not vibrate";
        bean.logFile = "/logs/a.zip";
        bean.imgUrls = "a.png";
        bean.deviceType = "ID205L";
        db.feedBackDao().insert(bean);
        FeedBackBean other = new FeedBackBean();
        other.content = "other";
        other.logFile = "/logs/b.zip";
        db.feedBackDao().insert(other);

        Cursor cursor = db.query("select id, email, feedback_cate_id, content, deviceType, isUpLoad from FeedBackBean where logFile = '/logs/a.zip'", null);
        try {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) > 0);
            assertEquals("ann@example.org", cursor.getString(1));
            assertEquals("3", cursor.getString(2));
            assertEquals("The band does not vibrate", cursor.getString(3));
            assertEquals("ID205L", cursor.getString(4));
            assertEquals(0, cursor.getInt(5));
        } finally {
            cursor.close();
        }

        db.feedBackDao().deleteByLogFileAndContent("/logs/a.zip", "The band does not vibrate");
        assertEquals(1, feedbackRows());
        db.feedBackDao().deleteByLogFileAndContent("/logs/b.zip", "not its content");
        assertEquals(1, feedbackRows());
    }

    @Test
    public void typesAreKeptPerLanguage() {
        db.feedbackTypeDao().insertAll(Arrays.asList(type(1, "Sync", "en"), type(2, "Battery", "en")));
        db.feedbackTypeDao().insertAll(Arrays.asList(type(1, "Synchronisation", "fr")));

        List<FeedbackTypeBean> english = db.feedbackTypeDao().findByLanguage("en");
        assertEquals(2, english.size());
        assertEquals("Sync", english.get(0).name);
        assertEquals(7, english.get(0).category_id);
        assertEquals("app", english.get(0).channel);
        assertEquals(2, english.get(1).id);
        assertTrue(english.get(0).uid > 0);

        db.feedbackTypeDao().deleteByLanguage("en");
        assertEquals(0, db.feedbackTypeDao().findByLanguage("en").size());
        assertEquals("Synchronisation", db.feedbackTypeDao().findByLanguage("fr").get(0).name);
        assertEquals(0, db.feedbackTypeDao().findByLanguage(null).size());
    }
}
