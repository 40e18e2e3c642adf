/*
 * Declares an empty result type with no fields or methods.
 */
package com.brirenia.common.net.response;

public class FeedbackUploadResult {
}
