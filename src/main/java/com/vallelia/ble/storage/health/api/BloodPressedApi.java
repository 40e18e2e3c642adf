package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;

/**
 * 血压
 */
public interface BloodPressedApi extends EntityQueryApi<HealthBloodPressed> {
}
