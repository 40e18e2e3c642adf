package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.data.manage.database.HealthSleep;

/**
 * 睡眠
 */
public interface SleepApi extends EntityQueryApi<HealthSleep> {
}
