/*
 * Mutable holder pairing a list of SleepInfoDayBean entries with an integer dayCount.
 */
package app.data.holder;

import com.hb.devices.bo.SleepInfoDayBean;

import java.util.List;

public class SleepInfoHolder {

    public List<SleepInfoDayBean> sleepInfoList;

    public int dayCount;
}
