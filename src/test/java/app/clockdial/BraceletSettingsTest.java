package app.clockdial;

import static org.junit.Assert.assertEquals;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a watch face on an N07 band: the band is asked for the face's id. */
@RunWith(RobolectricTestRunner.class)
public class BraceletSettingsTest {

    @Test
    public void aNonDefaultFaceIsAskedForByItsOwnId() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceCache.saveBindDeviceType("N07");
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        ZhDeviceManager.braceletService = service;
        // a built-in cloud face, its id its own
        ClockDialBean dial = new ClockDialBean();
        dial.clockType = 6;
        dial.subStyle = 0x07000010;
        try {
            BraceletSettings.getInstance().setClockDial(dial, null);
        } finally {
            ZhDeviceManager.braceletService = null;
        }

        assertEquals("" + 0x07000010, service.watchFaceName);
    }
}
