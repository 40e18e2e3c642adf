/*
 * Tests the weather screen's temperature-unit row. setUp saves a bound MAC and, through
 * WeatherFacade, turns the weather on in centigrade. The test opens the screen, taps the unit row,
 * checks the picker's layout and taps °F. The new unit must appear both in the facade's stored
 * bean and in the screen's own weather field.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.TempType;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.weather.WeatherFacade;
import devices.Iw1WatchJobsTest;
import ui.dialog.CommonDialog;

/**
 * The device tab's weather screen: with the weather on, the temperature unit row offers °C and °F,
 * and the choice is kept for the bound watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceCache.saveBindMac("C0:11:22:33:44:55");
        // The bean is read, changed and written back, so the screen opens in °C and the later
        // switch to °F is a change the test can see.
        DeviceWeatherBean weather = WeatherFacade.getInstance().getWeatherBean();
        weather.isOpen = true;
        weather.tempType = TempType.CENTIGRADE;
        WeatherFacade.getInstance().updateWeatherBean(weather);
    }

    @Test
    public void theChosenTemperatureUnitIsKept() {
        WeatherForecastActivity screen = Robolectric.buildActivity(WeatherForecastActivity.class).setup().get();

        // Both heights are read after setup() has laid the screen out, so equal values compare
        // real measured rows.
        assertEquals("the unit row is as high as the city row", screen.binding.cityItem.getHeight(), screen.binding.tempUnitItem.getHeight());
        screen.binding.tempUnitItem.performClick();
        CommonDialog units = (CommonDialog) screen.pickerDialog;
        // The picker is shown by the click; idling the main looper lets its layout finish before
        // the buttons' positions are compared.
        shadowOf(Looper.getMainLooper()).idle();
        // Equal tops mean the two choices sit in one row, not stacked.
        assertEquals("°C and °F side by side", units.confirmView.getTop(), units.cancelView.getTop());
        assertTrue("the line between them", Iw1WatchJobsTest.onScreen(units.verticalLine));
        Iw1WatchJobsTest.tap(units.getWindow().getDecorView(), "°F");

        assertEquals(TempType.FAHRENHEIT, WeatherFacade.getInstance().getWeatherBean().tempType);
        // The facade's stored bean and the screen's field are checked separately, so the choice
        // must reach both storage and the screen's state.
        assertEquals(TempType.FAHRENHEIT, screen.weather.tempType);
    }
}
