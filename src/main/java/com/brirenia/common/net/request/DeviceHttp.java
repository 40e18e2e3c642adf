/*
 * Singleton client for device requests: binding a device to the account, checking for and
 * reporting firmware updates, fetching update info from a second firmware service, and reading the
 * reply of an IP service. init builds one OkHttpClient and three Retrofit service instances on it,
 * one per base URL. The bind and OTA calls Base64-encode their JSON parameters, sign them with
 * BaseHttp.getSign and hand the Call to BaseHttp's callback wrapper. getLatestV2 and getNetWorkIp
 * send or read raw bodies and answer their callbacks directly, with -1 for any failure.
 */
package com.brirenia.common.net.request;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.response.IdoUpdateResult;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.letsfit.LetsfitInfo;

import app.callback2.ResultCallback;
import app.callback2.UpdateCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sport.SportTypeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeviceHttp extends BaseHttp {

    /**
     * volatile so that the double-checked getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile DeviceHttp deviceHttp;
    /**
     * Service on the firmware base URL, used by getLatestV2.
     */
    private IDeviceRequest requestIdo;
    /**
     * Service on LetsfitInfo.apiBaseUrl, used by the signed bind and OTA calls.
     */
    private IDeviceRequest request;
    /**
     * Built without a converter factory, so its calls return a raw ResponseBody; used by
     * getNetWorkIp.
     */
    private IDeviceRequest requestIP;

    /**
     * The null check is repeated inside the lock, so only one instance is created.
     */
    public static DeviceHttp getInstance() {
        if (deviceHttp == null) {
            synchronized (DeviceHttp.class) {
                if (deviceHttp == null) {
                    deviceHttp = new DeviceHttp();
                }
            }
        }
        return deviceHttp;
    }

    /**
     * Private, so getInstance is the only way to get an instance; all services are built during
     * construction.
     */
    private DeviceHttp() {
        init();
    }

    /**
     * Reassigned three times in init, so it ends up holding the IP service's Retrofit. Each
     * service keeps its own reference.
     */
    private Retrofit retrofit;

    /**
     * Calling init again rebuilds the client and replaces all three services.
     */
    public void init() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new LogInterceptor());
        // BODY level logs full request and response bodies through LogInterceptor. As a network
        // interceptor it sees each request after AddHeaderInterceptor has run.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These timeouts apply to all three services, since they share this client.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // Host lookups for every service go through ApiDns instead of the default resolver.
        ApiDns apiDns = ApiDns.getInstance();
        builder.dns(apiDns);
        builder.addInterceptor(new AddHeaderInterceptor());
        builder.addNetworkInterceptor(httpLoggingInterceptor);
        OkHttpClient httpClient = builder.build();
        // The cloud.server system property, when set, overrides the default base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cloud.server", "https://veryfitproapi.veryfitplus.com/firmware/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        requestIdo = retrofit.create(IDeviceRequest.class);

        retrofit = new Retrofit.Builder()
                .baseUrl(LetsfitInfo.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        request = retrofit.create(IDeviceRequest.class);

        // Reads the same cloud.server property as requestIdo, so setting that property points both
        // services at one base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cloud.server", "https://checkip.amazonaws.com/"))
                .client(httpClient)
                .build();
        requestIP = retrofit.create(IDeviceRequest.class);
    }

    //设备绑定
    public void bindDevice(RequestDeviceBean requestDeviceBean, ResultCallback<ResultBean> callback) {
        // Without an account the method returns without contacting the server or calling the
        // callback.
        if (accountBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        jsonParams.addProperty("deviceInfo", requestDeviceBean.deviceInfo);
        jsonParams.addProperty("deviceType", requestDeviceBean.deviceType);
        jsonParams.addProperty("mac", requestDeviceBean.mac);
        jsonParams.addProperty("status", requestDeviceBean.status);
        // The server field "type" carries seriesType, not deviceType.
        jsonParams.addProperty("type", requestDeviceBean.seriesType);
        jsonParams.addProperty("brand", Build.BRAND);
        jsonParams.addProperty("model", Build.MODEL);
        jsonParams.addProperty("sdkVersion", Build.VERSION.RELEASE);
        Class<ResultBean> clazz = ResultBean.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        // The same timestamp feeds both the signature and the request, so the two agree.
        long timestamp = System.currentTimeMillis();
        // The account token goes both into the request and into the signature.
        Call<ResultBean> call = request.bindDevice(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        // Uses the retrying path. clazz is ResultBean, so the decoded data is parsed back into a
        // ResultBean.
        call.enqueue(getCallBack(callback, clazz, call, "绑定设备"));
    }

    //检查设备版本
    public void checkOTAVersion(RequestDeviceUpdateBean requestDeviceUpdateBean, ResultCallback<OTAUpdateResult> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("appVer", requestDeviceUpdateBean.appVersionCode);
        jsonParams.addProperty("appType", "0");
        jsonParams.addProperty("fwId", requestDeviceUpdateBean.firmwareId);
        // fwVer is the version normalized by StringUtils.parseVersion, whereas updateOTAStatus
        // sends version unchanged.
        jsonParams.addProperty("fwVer", StringUtils.parseVersion(requestDeviceUpdateBean.version));
        jsonParams.addProperty("deviceName", requestDeviceUpdateBean.deviceName);
        jsonParams.addProperty("deviceType", requestDeviceUpdateBean.deviceType);
        // deviceType must be non-null here because toLowerCase is called on it. "iw1" selects mode
        // 2 and everything else mode 1.
        jsonParams.addProperty("fwMode", ("iw1".equals(requestDeviceUpdateBean.deviceType.toLowerCase())) ? "2" : "1");
        jsonParams.addProperty("os", requestDeviceUpdateBean.os);
        jsonParams.addProperty("age", requestDeviceUpdateBean.age);
        jsonParams.addProperty("gender", requestDeviceUpdateBean.gender);
        jsonParams.addProperty("mac", requestDeviceUpdateBean.mac);
        jsonParams.addProperty("appLan", CommonUtil.getLanguageCode());
        Class<OTAUpdateResult> clazz = OTAUpdateResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        // Sent without an account token: an empty string is used both in the request and in the
        // signature. appVersionCode and app type "0" are also passed as separate arguments.
        Call<ResultBean> call = request.checkOTAVersion("", getSign(data, timestamp, ""), timestamp, data, requestDeviceUpdateBean.appVersionCode, "0");
        // hasRetry is false, so the RetryCallback is built with explicit 0 and 0L settings.
        call.enqueue(getCallBack(callback, clazz, call, "检查OTA升级", false));
    }

    //上报设备升级状态
    public void updateOTAStatus(RequestDeviceUpdateStatusBean updateBean, ResultCallback<String> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("appVer", updateBean.appVersionCode);
        jsonParams.addProperty("appType", "0");
        // The first matching device family decides fwMode, so a type that passes more than one
        // check gets the earlier mode. Unknown types fall back to 1.
        if (SelroVikType.isIDooDevice(updateBean.deviceType)) {
            jsonParams.addProperty("fwMode", "1");
        } else if (SelroVikType.isLXDevice(updateBean.deviceType)) {
            // This must run before fwId is added below. An iw1 device with no positive firmwareId
            // is sent as 437, and the caller's updateBean is changed as well.
            if ("iw1".equals(updateBean.deviceType.toLowerCase()) && updateBean.firmwareId <= 0) {
                updateBean.firmwareId = 437;
            }
            jsonParams.addProperty("fwMode", "2");
        } else if (SelroVikType.isXJDevice(updateBean.deviceType)) {
            jsonParams.addProperty("fwMode", "3");
        } else if (SelroVikType.isZHDevice(updateBean.deviceType)) {
            jsonParams.addProperty("fwMode", "4");
        } else {
            jsonParams.addProperty("fwMode", "1");
        }
        jsonParams.addProperty("fwId", updateBean.firmwareId);
        jsonParams.addProperty("fwVer", updateBean.version);
        // The device name gets a space and a MAC-derived suffix from StringUtils.formatMac(mac,
        // 4).
        jsonParams.addProperty("deviceName", updateBean.deviceName + " " + StringUtils.formatMac(updateBean.mac, 4));
        jsonParams.addProperty("deviceType", updateBean.deviceType);
        jsonParams.addProperty("status", updateBean.status);
        jsonParams.addProperty("mac", updateBean.mac);
        jsonParams.addProperty("phoneMode", Build.MODEL);
        jsonParams.addProperty("phoneSys", Build.VERSION.RELEASE);
        // failSche is sent as text with a percent sign; for example, 35 becomes "35%".
        jsonParams.addProperty("failSche", updateBean.failSche + "%");
        jsonParams.addProperty("preVer", updateBean.preVer);
        jsonParams.addProperty("errorCode", updateBean.errorCode);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        // Logs the unencoded JSON so that the reported status is readable in the log.
        AppLogger.logInfo(new StringBuilder("updateOTAStatus:").append(jsonParams.toString()).toString(), false);
        Class<String> clazz = String.class;
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.updateOTAStatus("", getSign(data, timestamp, ""), timestamp, data, updateBean.appVersionCode, "0");
        call.enqueue(getCallBack(callback, clazz, call, "OTA升级状态", false));
    }

    /**
     * Returns without calling callBack when requestDeviceUpdateBean is null.
     */
    public void getLatestV2(RequestDeviceUpdateBean requestDeviceUpdateBean, UpdateCallback callBack) {
        JsonObject jsonParams;
        if (requestDeviceUpdateBean == null) {
            return;
        }
        jsonParams = new JsonObject();
        jsonParams.addProperty("firmwareId", requestDeviceUpdateBean.firmwareId);
        jsonParams.addProperty("appVersionCode", requestDeviceUpdateBean.appVersionCode);
        jsonParams.addProperty("version", requestDeviceUpdateBean.version);
        jsonParams.addProperty("os", requestDeviceUpdateBean.os);
        jsonParams.addProperty("age", requestDeviceUpdateBean.age);
        jsonParams.addProperty("gender", requestDeviceUpdateBean.gender);
        jsonParams.addProperty("mac", requestDeviceUpdateBean.mac);
        jsonParams.addProperty("mobileBrand", requestDeviceUpdateBean.mobileBrand);
        jsonParams.addProperty("phoneModel", requestDeviceUpdateBean.phoneModel);

        // Unlike the other calls, the JSON goes out as a plain UTF-8 body to the firmware service,
        // with no Base64 encoding or signature.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        Call<ResponseBody> updateBeanCall = requestIdo.getLatestV2(body);
        updateBeanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Gson gson = new Gson();
                    // A null body throws and is caught here. In that case, and on any parse error,
                    // onFail is called.
                    String data = new String(response.body().bytes());
                    // The body is parsed straight into IdoUpdateResult rather than through
                    // ResultBean, so no server code is checked here.
                    Object t = gson.fromJson(data, IdoUpdateResult.class);
                    IdoUpdateResult result = SportTypeUtils.classOf(IdoUpdateResult.class).cast(t);
                    AppLogger.logInfo(result.toString(), false);
                    if (null != callBack) {
                        callBack.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callBack) {
                        callBack.onFail(-1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures are reported as -1, without mapping through getErrorCode.
                if (null != callBack) {
                    callBack.onFail(-1);
                }
            }
        });
    }

    /**
     * Reads the IP service's plain-text reply and passes it on unchanged, including any
     * surrounding whitespace. BaseHttp.printSysInfo calls this for its diagnostics log.
     */
    public void getNetWorkIp(ResultCallback<String> callBack) {
        Call<ResponseBody> ipCall = requestIP.getIp();
        ipCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status, a missing body or an unreadable body is reported through onFail.
                String ip = "";
                if (response != null && response.isSuccessful() && response.body() != null) {
                    try {
                        // string() consumes the body, so it is read only once here.
                        ip = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFail(-1);
                        }
                        return;
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1);
                    }
                    return;
                }

                if (callBack != null) {
                    callBack.onSuccess(ip);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Every failure path reports -1, so callers cannot tell a transport error from a
                // bad response.
                if (callBack != null) {
                    callBack.onFail(-1);
                }
            }
        });
    }

}
