package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.data.manage.database.HealthSleepItem;

/**
 * 睡眠详细
 */
public interface SleepItemApi extends EntityItemQueryApi<HealthSleepItem> {
}
