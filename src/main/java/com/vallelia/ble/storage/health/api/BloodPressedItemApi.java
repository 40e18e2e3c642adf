package com.vallelia.ble.storage.health.api;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;

/**
 * 血压详细
 */
public interface BloodPressedItemApi extends EntityItemQueryApi<HealthBloodPressedItem> {
}
