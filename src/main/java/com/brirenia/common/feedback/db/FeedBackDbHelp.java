/*
 * Declares the Room database for feedback data, with one DAO for stored feedback entries and one
 * for feedback types; the concrete subclass builds both.
 */
package com.brirenia.common.feedback.db;

import androidx.room.RoomDatabase;

import app.feedback.dao.FeedbackBeanDao;
import app.feedback.dao.FeedbackTypeDao;

/**
 * 反馈数据用于存储上传的图片url和提交情况
 */
public abstract class FeedBackDbHelp extends RoomDatabase {
    public volatile static FeedBackDbHelp instance;

    public abstract FeedbackBeanDao feedBackDao();

    public abstract FeedbackTypeDao feedbackTypeDao();

}
