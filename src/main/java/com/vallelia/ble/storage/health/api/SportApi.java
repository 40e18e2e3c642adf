package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.data.manage.database.HealthSport;

/**
 * 运动
 */
public interface SportApi extends EntityQueryApi<HealthSport> {
}
