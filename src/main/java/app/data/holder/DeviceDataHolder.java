/*
 * Mutable holder carrying a single WeightingItem in its public deviceData field.
 */
package app.data.holder;

import app.model.weight.WeightingItem;

public class DeviceDataHolder {
    public WeightingItem deviceData;
}
