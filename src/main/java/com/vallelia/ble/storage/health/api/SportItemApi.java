package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.data.manage.database.HealthSportItem;

/**
 * 运动详细
 */
public interface SportItemApi extends EntityItemQueryApi<HealthSportItem> {
}
