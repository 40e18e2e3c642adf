/*
 * Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit, not served): one value
 * over a time interval, with its field values.
 */
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private long startTimeNanos;
    private long endTimeNanos;
    private final Map<Field, Object> values = new LinkedHashMap<>();

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * Returns the raw Integer, Float or String, or null for an unset field, while Google Fit
     * returns a Value to read with asInt or asFloat.
     */
    public Object getValue(Field field) {
        return values.get(field);
    }

    /** Sets the interval; the start must not be after the end. */
    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        if (startTime > endTime) {
            throw new IllegalArgumentException("start time after end time");
        }
        this.startTimeNanos = timeUnit.toNanos(startTime);
        this.endTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /** Values in the order of the data type's fields. */
    public DataPoint setFloatValues(float... floats) {
        setValues(floats.length, floats, null);
        return this;
    }

    public DataPoint setIntValues(int... ints) {
        setValues(ints.length, null, ints);
        return this;
    }

    private void setValues(int count, float[] floats, int[] ints) {
        java.util.List<Field> fields = getDataType().getFields();
        if (count != fields.size()) {
            throw new IllegalArgumentException("Attempting to insert " + count + " values, but needed " + fields.size());
        }
        for (int i = 0; i < count; i++) {
            values.put(fields.get(i), floats != null ? (Object) floats[i] : (Object) ints[i]);
        }
    }

    public static final class Builder {
        private final DataPoint dataPoint;

        Builder(DataSource dataSource) {
            dataPoint = new DataPoint(dataSource);
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            dataPoint.setTimeInterval(startTime, endTime, timeUnit);
            return this;
        }

        /**
         * Puts the value under any field without checking that the field belongs to the data type
         * or is an int field, both of which Google Fit checks.
         */
        public Builder setField(Field field, int value) {
            dataPoint.values.put(field, value);
            return this;
        }

        public Builder setField(Field field, float value) {
            dataPoint.values.put(field, value);
            return this;
        }

        /** An activity type, stored as its name's value in FIELD_ACTIVITY. */
        public Builder setActivityField(Field field, String activity) {
            // Stores the string as given, while Google Fit stores the activity's int code.
            dataPoint.values.put(field, activity);
            return this;
        }

        public Builder setFloatValues(float... values) {
            dataPoint.setFloatValues(values);
            return this;
        }

        public Builder setIntValues(int... values) {
            dataPoint.setIntValues(values);
            return this;
        }

        public DataPoint build() {
            return dataPoint;
        }
    }
}
