package com.vallelia.ble.business.sync;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityV3;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthSilentHR;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepV3;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportV3;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;

import java.util.List;

/**
 * STAND-IN (band SDK core not in the tree): the records a sync hands to the app, by kind.
 */
public interface ISyncDataListener {
    void onGetSportData(HealthSport section, List<HealthSportItem> items, boolean more);

    void onGetSleepData(HealthSleep sleep, List<HealthSleepItem> items);

    void onGetHeartRateData(HealthHeartRate section, List<HealthHeartRateItem> items, boolean more);

    void onGetBloodPressureData(HealthBloodPressed section, List<HealthBloodPressedItem> items, boolean more);

    void onGetGpsData(HealthGps gps, List<HealthGpsItem> items, boolean more);

    void onGetActivityData(HealthActivity activity);

    void onGetHealthSpO2Data(HealthSpO2 section, List<HealthSpO2Item> items, boolean more);

    void onGetHealthPressureData(HealthPressure section, List<HealthPressureItem> items, boolean more);

    void onGetHealthHeartRateSecondData(HealthHeartRateSecond section, boolean more);

    void onGetHealthSwimmingData(HealthSwimming swimming);

    void onGetHealthActivityV3Data(HealthActivityV3 activity);

    void onGetHealthSleepV3Data(HealthSleepV3 sleep);

    void onGetHealthSportV3Data(HealthSportV3 sport);

    void onGetHealthSilentHR(HealthSilentHR silentHR);
}
