package com.vallelia.ble.event.stat.one;

public class FeedbackEvent {
    public static j.a.a.a.a.c.a createFeedbackLog(final String feedbackType, final String feedbackExtra) {
        j.a.a.a.a.c.a log = new j.a.a.a.a.c.a();
        log.a(StatKeys.LOG_TYPE, StatKeys.FEEDBACK);
        log.a(StatKeys.FEEDBACK_TYPE, feedbackType);
        log.a(StatKeys.FEEDBACK_EXTRA, feedbackExtra);
        // Common fields are added after the feedback fields, so a common field with the same key
        // would overwrite them.
        AppHolder.fillCommonFields(log);
        return log;
    }
}
