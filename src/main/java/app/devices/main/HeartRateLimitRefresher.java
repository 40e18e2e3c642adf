/*
 * A Runnable that refreshes the heart rate warning row from the cached warning setting and an
 * optional zone. It stops if the fragment is detached, and it copies the cached maximum into the
 * fragment's zone when isIW1LiteDevice holds. It then writes the row text in up to two passes, and
 * the later pass decides what stays shown.
 */
package app.devices.main;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;

public class HeartRateLimitRefresher implements Runnable {

    public final DeviceMainFragment.HeartRateOwner owner;
    public final HeartValueZoneBean zone;

    public HeartRateLimitRefresher(DeviceMainFragment.HeartRateOwner heartRateOwner, HeartValueZoneBean tmpBean) {
        this.owner = heartRateOwner;
        this.zone = tmpBean;
    }

    @Override
    public void run() {
        // A detached fragment cannot resolve strings and has no live binding, so the refresh ends
        // here.
        if (!owner.fragment.isAdded()) {
            return;
        }

        if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
            HeartRateWarnBean bean = DeviceSetCache.getHeartRateWarn();
            owner.fragment.heartValueZone.limit = bean.maxValue;
        }
        if(owner.fragment.deviceConfig.heartAlertEnabled) {
            HeartRateWarnBean bean = DeviceSetCache.getHeartRateWarn();
            if(bean.isOpen){
                owner.fragment.binding.heartRateWarnItem.setItemDesc(bean.maxValue + " " + owner.fragment.getString(R.string.unit_per_min));
            } else {
                owner.fragment.binding.heartRateWarnItem.setItemDesc("");
            }

        }
        // This block runs whatever the config flag says, so it replaces any description written
        // above. Example: the warning is on, isFollowAge is set and a zone with limit 150 is
        // given, so the row shows 150 followed by the per-minute unit. Without the zone, maxValue
        // is shown instead.
        HeartRateWarnBean heartRateWarnBean = DeviceSetCache.getHeartRateWarn();
        if (heartRateWarnBean.isOpen) {
            if (heartRateWarnBean.isFollowAge && zone != null) {
                owner.fragment.binding.heartRateWarnItem.setItemDesc(zone.limit + " " + owner.fragment.getString(R.string.unit_per_min));
            } else {
                owner.fragment.binding.heartRateWarnItem.setItemDesc(heartRateWarnBean.maxValue + " " + owner.fragment.getString(R.string.unit_per_min));
            }
        } else {
            owner.fragment.binding.heartRateWarnItem.setItemDesc("");
        }
    }
}
