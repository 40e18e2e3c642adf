/*
 * Wraps HealthTrainingResult entries; toString prints only the bracketed element list, without a
 * data key.
 */
package com.brirenia.common.net.response;

import java.util.Arrays;

public class HealthTrainingListResult {

    public HealthTrainingResult[] data;

    @Override
    public String toString() {
        return "" + Arrays.toString(data);
    }
}
