/*
 * Holds the feedback_tags array; toString labels it data and lists each element through
 * Arrays.toString.
 */
package com.brirenia.common.net.response;

import java.util.Arrays;

public class FeedbackTypeResult {
    public FeedbackTypeBean[] feedback_tags;

    @Override
    public String toString() {
        return "{" +
                "\"data\":" + Arrays.toString(feedback_tags) +
                '}';
    }
}
