/*
 * Builds a StatEvent marked as feedback with the given type and extra text, then adds the common
 * fields through AppHolder.fillCommonFields before returning it.
 */
package com.vallelia.ble.event.stat.one;

import stat.sdk.core.log.event.model.StatEvent;

public class FeedbackEvent {
    public static StatEvent createFeedbackLog(final String feedbackType, final String feedbackExtra) {
        StatEvent log = new StatEvent();
        log.put(StatKeys.LOG_TYPE, StatKeys.FEEDBACK);
        log.put(StatKeys.FEEDBACK_TYPE, feedbackType);
        log.put(StatKeys.FEEDBACK_EXTRA, feedbackExtra);
        AppHolder.fillCommonFields(log);
        return log;
    }
}
