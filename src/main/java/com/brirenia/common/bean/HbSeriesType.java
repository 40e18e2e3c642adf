/*
 * Integer codes 0 to 5 identifying device series, from watch to dynamic.
 */
package com.brirenia.common.bean;

public interface HbSeriesType {
    int WATCH = 0;
    int BAND = 1;
    int JUMP = 2;
    int SCALE = 3;
    int TREADMILL = 4;
    int DYNAMIC = 5;
}
