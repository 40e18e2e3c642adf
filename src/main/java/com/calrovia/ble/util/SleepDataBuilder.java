/*
 * Converts pedometer records, each with a date string, sleep status and intensity level, into
 * sleep sessions. Record times are snapped down to 5-minute check points between the earliest and
 * latest record, and each slot takes the status and intensity of the last record that falls in it.
 * Empty slots are filled by advancing the previous status: 1 becomes 2, 2 becomes 3, and anything
 * else becomes 0. A session runs from a slot with status 1 to the next slot with status 3. Its
 * intensity digits are then scored into minute totals, a count of wake-up runs and an average
 * level.
 */
package com.calrovia.ble.util;

import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.SleepData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SleepDataBuilder {
    /**
     * Parses in the default locale and time zone, which therefore decide the epoch time of every
     * check point.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Returns null for a string that does not parse, after printing the stack trace.
     */
    private static Date parseDate(String dateStr) {
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List buildSleepRecords(List pedometerDataList) {
        if (pedometerDataList == null || pedometerDataList.size() <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();

        // The first record seeds both bounds; if its date does not parse, the result is null.
        Date d = parseDate(((PedometerData) pedometerDataList.get(0)).getDate());
        if (d == null) {
            return null;
        }
        long lowTime = d.getTime();
        long upperTime = lowTime;
        long startTime;

        // determine the low time  and top time;
        Iterator timeIterator = pedometerDataList.iterator();
        // The continue skips the upper check after a new low is found, because a new minimum
        // cannot exceed the current maximum.
        while (timeIterator.hasNext()) {
            startTime = parseDate(((PedometerData) timeIterator.next()).getDate()).getTime();
            // update lowTime
            if (startTime < lowTime) {
                lowTime = startTime;
                continue;
            }
            // update upperTime
            if (startTime > upperTime) {
                upperTime = startTime;
            }
        }
        // init the calendar
        calendar.setTimeInMillis(lowTime);

        // set the minute value to be 0 ,5 , 10,... 55 ;
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);

        // clear  the second and millisecond value ;
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // aligned time of the first check point
        startTime = calendar.getTimeInMillis();

        //  compute the check point count
        // retrieve the upper time , get the last summary
        calendar.setTimeInMillis(upperTime);

        // set the minute value to be 0 ,5 , 10,... 55 ;
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);

        // clear  the second and millisecond value ;
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // determine the check points count
        int checkCount = (int) ((calendar.getTimeInMillis() - startTime) / 300000L) + 1;

        // allocate array to save the check points
        long[] checkTimes = new long[checkCount];
        int[] sleepStatus = new int[checkCount];
        int[] intensityArray = new int[checkCount];

        // compute each summary to see  which the check point belongs to
        Iterator iterator2 = pedometerDataList.iterator();

        while (iterator2.hasNext()) {
            PedometerData pedometerData = (PedometerData) iterator2.next();
            Date date2 = parseDate(pedometerData.getDate());
            // If this date fails to parse, the calendar keeps the previous record's snapped time,
            // so this record overwrites that record's slot.
            if (date2 != null) {
                // update the calendar
                calendar.setTime(date2);
            }

            // set the minute value to be 0 ,5 , 10,... 55 ;
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);

            // clear  the second and millisecond value ;
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // retrieve the time value
            long valTime = calendar.getTimeInMillis();
            // A later record in the same slot overwrites an earlier one.
            int index = (int) ((valTime - startTime) / 300000L);
            if (index >= 0 && index < checkCount) {
                checkTimes[index] = valTime;
                sleepStatus[index] = pedometerData.getSleepStatus();
                intensityArray[index] = pedometerData.getIntensityLevel();
            }

        }
        // Starts at 1 because slot 0 holds the earliest record.
        for (int index = 1; index < checkCount; index++) {
            // A zero time marks a slot that no record reached. It gets the previous slot's time
            // plus five minutes, and its status steps forward, so statuses 1, gap, gap become 1,
            // 2, 3.
            if (checkTimes[index] <= 0) {
                checkTimes[index] = checkTimes[index - 1] + 300000L;
                if (sleepStatus[index - 1] == 1) {
                    sleepStatus[index] = 2;
                } else if (sleepStatus[index - 1] == 2) {
                    sleepStatus[index] = 3;
                } else {
                    sleepStatus[index] = 0;
                }
            }
        }

        List sleepDataList = new ArrayList();

        int index = 0;
        // Scans for status 1; the inner loop then walks forward to close the session.
        while (index < checkCount) {
            if (sleepStatus[index] == 1) {
                SleepData sleepData = new SleepData();
                StringBuffer buffer = new StringBuffer();
                for (int index2 = index; index2 < checkCount; index2++) {
                    // A 0 before any 3 drops the session without adding it, and the outer scan
                    // resumes one slot after that 0.
                    if (sleepStatus[index2] == 0) {
                        index = index2;
                        break;
                    } else if (sleepStatus[index2] == 1) {
                        // A repeated 1 moves the start time forward, so the session starts at the
                        // last status-1 slot before its end.
                        sleepData.setStartTime(checkTimes[index2]);
                        buffer.append(intensityArray[index2]);
                    } else if (sleepStatus[index2] != 3) {
                        buffer.append(intensityArray[index2]);
                    } else {
                        // Status 3 closes the session with its own intensity included, and the
                        // scan resumes after this slot.
                        sleepData.setEndTime(checkTimes[index2]);
                        buffer.append(intensityArray[index2]);
                        sleepData.setSleepStatus(buffer.toString());
                        computeSleepStats(sleepData);
                        sleepDataList.add(sleepData);
                        index = index2;
                        break;
                    }
                }
            }
            // If the inner loop reached the end without a 0 or 3, index is unchanged and no
            // session is added; the scan continues at the next slot.
            index++;
        }
        return sleepDataList;
    }

    private static void computeSleepStats(SleepData sleepData) {
        if (sleepData == null) {
            return;
        }
        int deepCount = 0;
        int egressCount = 0;
        int sleepCount = 0;
        // Each character is the intensity digit of one 5-minute slot.
        char[] statusChars = sleepData.getSleepStatusArray();
        int length = statusChars.length;
        int j = 0;
        while (true) {
            if (j >= length) {
                sleepData.setDeepSleep(deepCount);
                sleepData.setSomnolence(egressCount);
                sleepData.setWakeUp(sleepCount);
                break;
            }
            char c = statusChars[j];
            // 48 and 49 are the characters '0' and '1', and every other character counts toward
            // wakeUp. For example, "0012" gives deepSleep 10, somnolence 5 and wakeUp 5.
            if (c == 48) {
                deepCount += 5;
            } else if (c == 49) {
                egressCount += 5;
            } else {
                sleepCount += 5;
            }
            j++;
        }
        // Counts runs of two or more consecutive digits from 2 to 5; "0223015542" has the runs
        // "223" and "5542", so the count is 2.
        Pattern wakeUpPatten = Pattern.compile("[2-5][2-5]+");
        int wakeUpTimes = 0;
        Matcher matcher = wakeUpPatten.matcher(sleepData.getSleepStatus());
        while (matcher.find()) {
            wakeUpTimes++;
        }
        sleepData.setTimeWakeUp(wakeUpTimes);
        // The denominator is the session's total minutes, at least 5 because the closing slot is
        // always included. A ratio of 0.9 gives level 0, 0.7 gives 1 and 0.5 gives 2.
        double deepRatio = (double) sleepData.getDeepSleep() / (double) (sleepData.getSomnolence() + (sleepData.getWakeUp() + sleepData.getDeepSleep()));
        if (deepRatio > 0.85D) {
            sleepData.setAvgLevel(0);
        } else if (deepRatio > 0.65D) {
            sleepData.setAvgLevel(1);
        } else {
            sleepData.setAvgLevel(2);
        }
    }
}
