/*
 * Holds weight readings; ScaleType1BindManager appends each received A3 reading.
 */
package app.scale.model;

import com.calrovia.ble.bean.WeightData_A3;

import java.util.ArrayList;
import java.util.List;

public class WeightDataList {
    public List<WeightData_A3> weightDataList = new ArrayList<>();
}
