/*
 * Covers three BraceletSettings calls: choosing a watch face, turning raise-to-wake off, and
 * answering a weather request. Tests that need a band service build one and put it in
 * ZhDeviceManager's static braceletService. They clear it in finally so later tests start without
 * one; the weather test sets it to null itself. Results are read from the service's fields or
 * protocol queue, or from the callback.
 */
package app.clockdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.DeviceWeatherItemBean;
import com.hb.devices.cache.DeviceCache;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Choosing a watch face on an N07 band: the band is asked for the face's id. */
@RunWith(RobolectricTestRunner.class)
public class BraceletSettingsTest {

    @Test
    public void aNonDefaultFaceIsAskedForByItsOwnId() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceCache.saveBindDeviceType("N07");
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        // BraceletSettings reaches the band through this static field, which is why the finally
        // below resets it even when the call throws.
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

        // The band is asked for the face by its subStyle written in decimal: 0x07000010 is
        // 117440528.
        assertEquals("" + 0x07000010, service.watchFaceName);
    }

    @Test
    public void turningRaiseToWakeOffSendsItOff() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        ZhDeviceManager.braceletService = service;
        try {
            BraceletSettings.getInstance().setHandFlip(false, null);
        } finally {
            ZhDeviceManager.braceletService = null;
        }

        // The last frame in the protocol's command queue is the one this call produced, compared
        // byte for byte.
        List<byte[]> frames = service.protocol.commandQueue;
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 0, 10, 0, 0, 0, 0, 1, 0, 0x3B, 0, 5, 0, 0, 0, 0, 0},
                frames.get(frames.size() - 1));
    }

    @Test
    public void weatherWhileNoBandServiceIsBoundIsStillAnswered() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        HbBleDevice band = new HbBleDevice();
        band.deviceType = "N07";
        DeviceCache.saveBindDevice(band);
        ZhDeviceManager.braceletService = null;
        DeviceWeatherBean weather = new DeviceWeatherBean();
        weather.isOpen = true;
        weather.todayWeather = new DeviceWeatherItemBean();
        List<Integer> answers = new ArrayList<>();

        // With no service bound, the callback is still called once, with value 1.
        BraceletSettings.getInstance().replyWeather(weather, (value, name) -> answers.add(value));

        assertEquals("[1]", answers.toString());
    }
}
