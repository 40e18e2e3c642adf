/*
 * Groups a list of workout rows with a separate totalCount that the list does not set.
 */
package com.hb.devices.bo;

import java.util.LinkedList;
import java.util.List;

public class HealthTrainCardBean {
    public List<HealthTrainBean> list = new LinkedList<>();
    public int totalCount;
}
