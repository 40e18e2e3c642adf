/*
 * Stand-in for com.google.android.gms.fitness.data.DataSet (Google Fit, not served): the data
 * points of one data source.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        if (dataSource == null) {
            throw new NullPointerException("DataSource should be specified");
        }
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** Adds a point of this set's source. */
    public void add(DataPoint dataPoint) {
        // Compares sources by reference, so an equal but separate source is refused, while Google
        // Fit compares their stream identifiers.
        if (dataPoint.getDataSource() != dataSource) {
            throw new IllegalArgumentException("Conflicting data sources found");
        }
        dataPoints.add(dataPoint);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }
}
