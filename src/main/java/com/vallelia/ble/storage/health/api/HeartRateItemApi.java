package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;

/**
 * 心率详细
 */
public interface HeartRateItemApi extends EntityItemQueryApi<HealthHeartRateItem> {
}
