/*
 * Carries one WeightingItem; ScaleType1BindManager posts it on EventBus per reading.
 */
package app.scale.model;

import app.model.weight.WeightingItem;

public class WeightRecordWrapper {
    public WeightingItem weightingItem;
}
