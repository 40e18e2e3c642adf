/*
 * Runs the weather chain end to end for a paired N07. setUp starts a local CloudServer and points
 * the app's server URLs at it. It then registers and signs in an account, grants location and
 * Bluetooth, clears cached place data and pairs the watch with the weather off. The test switches
 * the weather on and feeds a network location fix. It then waits until the watch holds weather,
 * and if it never does, it reports the state of each stage.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.location.LocationHelper;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import app.weather.WeatherFacade;
import cloudstub.CloudServer;
import devices.Iw1WatchJobsTest;
import devices.Iw4Watch;

/**
 * The weather of a paired N07 watch (the ZH watch whose weather the app pushes): switching the weather on finds the
 * phone's place (its location and the Geocoder's address), asks the cloud stand-in for its weather, shows it for that
 * city and pushes today's weather and the forecast to the watch, which keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherSwitchTest.PhoneGeocoder.class)
public class WeatherSwitchTest {
    private CloudServer server;
    /**
     * The same N07 type is passed again to pair in setUp.
     */
    private final Iw4Watch watch = new Iw4Watch("C4:7C:8D:6A:07:01", "N07");

    /** The phone's Geocoder: the address of a point is the place the phone stands at. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("Lyon");
            address.setAdminArea("Auvergne-Rhone-Alpes");
            address.setCountryCode("FR");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // The order matters: the cloud.server property is set before initServerUrls and
        // AccountHttp.init run, and tearDown clears it and reruns initServerUrls.
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        String account = signIn("eve@example.org");
        shadowOf(CommonUtil.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(CommonUtil.application).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Removing the cached city and last GPS fix means the city can only come from this test's
        // fix and Geocoder, not from MMKV data left by an earlier run.
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{"weather_data_city", "gps_last_success_location_lat",
                "gps_last_success_location_lon", "gps_last_success_location_address"});
        DeviceWeatherBean weather = WeatherFacade.getInstance().getWeatherBean();
        weather.isOpen = false;
        WeatherFacade.getInstance().updateWeatherBean(weather);
        DeviceScanActivityTest.pair(watch, "N07", account);
    }

    /** Registers and signs in as the app does (the weather is asked for with the account's token); its id. */
    private static String signIn(String email) throws InterruptedException {
        RequestAccountBean user = new RequestAccountBean();
        user.email = email;
        // The password is md5-hashed, then encrypted; the token stays empty until login returns
        // one.
        user.password = AppUtils.encrypt(AppUtils.md5("secret"));
        user.token = "";
        // A one-slot array lets the anonymous callbacks store the login result; both onFail bodies
        // are empty, so a failure shows only as login[0] staying null.
        LoginResult[] login = new LoginResult[1];
        AccountHttp.getInstance().register(user, false, new ResultCallback<RegisterResult>() {
            public void onSuccess(RegisterResult data) {
                AccountHttp.getInstance().login(null, null, null, user, false, new ResultCallback<LoginResult>() {
                    public void onSuccess(LoginResult data) { login[0] = data; }
                    public void onFail(int code) { }
                });
            }
            public void onFail(int code) { }
        });
        // Up to 500 rounds of 10 ms, about 5 s, each idling the main looper so callbacks posted
        // there run; if login never arrives, login[0].token below throws a NullPointerException.
        for (int i = 0; i < 500 && login[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        user.token = login[0].token;
        user.uid = login[0].uid;
        BaseHttp.setRequestAccount(user);
        return user.uid;
    }

    @After
    public void tearDown() {
        // Clearing the property and rerunning initServerUrls after stopping the server keeps later
        // tests from calling a stopped server.
        server.stop();
        System.clearProperty("cloud.server");
        LetsfitInfo.initServerUrls();
    }

    @Test
    public void switchingTheWeatherOnPushesTheWeatherOfThePhonesPlaceToTheWatch() throws Exception {
        // the main screen under the weather screen hands new weather to the watch
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<WeatherForecastActivity> controller = Robolectric.buildActivity(WeatherForecastActivity.class).setup();
        WeatherForecastActivity screen = controller.get();

        // The switch starts off, from setUp, so this click turns it on; idling runs what the click
        // posted before the fix arrives.
        screen.binding.weatherSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(45.76);
        fix.setLongitude(4.84);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) CommonUtil.application.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        try {
            // On timeout the AssertionError is wrapped in one that names each stage's state,
            // keeping the original as its cause.
            Iw1WatchJobsTest.runUntil(() -> watch.weather.size() > 0, 60);
        } catch (AssertionError timedOut) {
            // where the chain stopped: the place's lookup, the city, the cloud's weather, the push's gate
            DeviceWeatherBean kept = WeatherFacade.getInstance().getWeatherBean();
            LocationHelper lookup = LocationHelper.getInstance(CommonUtil.application);
            throw new AssertionError("no weather on the watch: locating " + lookup.locating + " for "
                    + lookup.networkCallback + ", city '" + MMKV.defaultMMKV().getString("weather_data_city", "")
                    + "', today " + (kept.todayWeather != null) + ", push enabled "
                    + WeatherFacade.getInstance().isWeatherEnabled(), timedOut);
        }

        assertEquals("Lyon", screen.binding.cityItem.descText.getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(watch.weather.get(0), watch.weather.get(0).startsWith(today + " "));
        assertEquals(7, watch.weather.size()); // today and six days of forecast
        // The third space-separated field holds high/low: a field of 24/15 gives degrees[0] = 24
        // and degrees[1] = 15.
        String[] degrees = watch.weather.get(0).split(" ")[2].split("/"); // today's highest and lowest, in °C
        // The low must be at most the high, with the low above -40 and the high below 50, so 24/15
        // passes while 15/24 or 55/20 fails.
        assertTrue(watch.weather.get(0), Integer.parseInt(degrees[1]) <= Integer.parseInt(degrees[0])
                && Integer.parseInt(degrees[1]) > -40 && Integer.parseInt(degrees[0]) < 50);
        controller.pause().stop().destroy();
    }
}
