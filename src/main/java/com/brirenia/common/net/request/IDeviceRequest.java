/*
 * Declares device-side Retrofit calls. The OTA version check, OTA status update and device binding
 * follow the token header plus sign, timeStamp and data form contract, and the two OTA calls add
 * appVer and appType headers. getLatestV2 and getIp exchange raw bodies with no conversion.
 */
package com.brirenia.common.net.request;

import com.brirenia.common.net.response.ResultBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * appVer is a primitive int, so Retrofit always sends that header as its decimal text; a null
 * appType header is left out.
 */
public interface IDeviceRequest {

    //通用版本检测
    @FormUrlEncoded
    @POST("ota/ota-version")
    Call<ResultBean> checkOTAVersion(@Header("token") String token, @Field("sign") String sign,
                                     @Field("timeStamp") long timeStamp, @Field("data") String data,
                                     @Header("appVer") int appVer, @Header("appType") String appType);
    //更新OTA状态
    @FormUrlEncoded
    @POST("ota/update-status")
    Call<ResultBean> updateOTAStatus(@Header("token") String token, @Field("sign") String sign,
                                     @Field("timeStamp") long timeStamp, @Field("data") String data,
                                     @Header("appVer") int appVer, @Header("appType") String appType);

    //------------------------------device----------------------------------//
    //添加device
    @FormUrlEncoded
    @POST("user/up-device")
    Call<ResultBean> bindDevice(@Header("token") String token, @Field("sign") String sign,
                                @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * The declared Content-Type header overrides whatever media type the passed RequestBody
     * carries. The result is a raw ResponseBody, which the caller must close after reading so the
     * connection is released.
     */
    @POST("getLatestV2")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> getLatestV2(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this against the root of the base URL's host,
     * dropping any path the base URL carries; the reply comes back unconverted.
     */
    @GET("/")
    Call<ResponseBody> getIp();

}
