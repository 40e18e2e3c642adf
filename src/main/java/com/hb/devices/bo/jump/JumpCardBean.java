/*
 * Pairs a total training count with one HealthTrainItemBean item.
 */
package com.hb.devices.bo.jump;

import com.hb.devices.bo.HealthTrainItemBean;

public class JumpCardBean {

    public int trainTotalCount;

    public HealthTrainItemBean itemBean;
}
