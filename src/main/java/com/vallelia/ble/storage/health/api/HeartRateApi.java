package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.data.manage.database.HealthHeartRate;

/**
 * 心率
 */
public interface HeartRateApi extends EntityQueryApi<HealthHeartRate> {
}
