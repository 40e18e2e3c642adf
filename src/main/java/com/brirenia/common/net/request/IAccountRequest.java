/*
 * Declares Retrofit calls for account, weather, sleep, feedback, skin, user target and family
 * sub-account endpoints. Each is a POST whose relative path resolves against the base URL of the
 * Retrofit instance that creates the proxy. Every method except feedbackUpload sends a token
 * request header plus the form fields sign, timeStamp and data, so callers supply all four for
 * each request; feedbackUpload sends a multipart body with only the token header. Each method
 * returns an unsent Call of ResultBean that does nothing until execute or enqueue, and a Call
 * instance runs once, so it must be cloned to retry.
 */
package com.brirenia.common.net.request;

import com.brirenia.common.net.response.ResultBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the annotation values
 * decide the request on the wire. Renaming a Java parameter changes nothing, while editing a path
 * or a Field annotation value changes what the server receives.
 */
public interface IAccountRequest {

    /**
     * Retrofit leaves out a header or form field whose value is null, so a null token or sign is
     * dropped rather than sent empty. The primitive timeStamp is always sent in decimal, so 123456
     * becomes timeStamp=123456 in the encoded body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ResultBean> login(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/register")
    Call<ResultBean> register(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/send-act-user-email")
    Call<ResultBean> sendActUserEmail(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * Takes the same parameters and encoding as sendActUserEmail; only the path,
     * user/send-act-user-email-new, differs.
     */
    @FormUrlEncoded
    @POST("user/send-act-user-email-new")
    Call<ResultBean> sendActUserEmailNew(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                         @Field("data") String data);

    @FormUrlEncoded
    @POST("user/is-registered")
    Call<ResultBean> isRegistered(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * forgetPassword maps to user/password-reset-email, so search server logs by that path rather
     * than by the method name.
     */
    @FormUrlEncoded
    @POST("user/password-reset-email")
    Call<ResultBean> forgetPassword(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/get-user-info")
    Call<ResultBean> getUserInfo(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/change-password")
    Call<ResultBean> changePassword(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/change-email")
    Call<ResultBean> changeEmail(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/logout")
    Call<ResultBean> logout(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/weather-data")
    Call<ResultBean> getWeatherData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * getWeatherData2 posts to user/forecast-weather-data, while getWeatherData above posts to
     * user/weather-data; the four parameters are identical.
     */
    @FormUrlEncoded
    @POST("user/forecast-weather-data")
    Call<ResultBean> getWeatherData2(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/sleep-log-add")
    Call<ResultBean> addSleepFeelData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * getSleepFeelData posts to healthy/sleep-log, beside healthy/sleep-log-add used by
     * addSleepFeelData, and sleepFeelElements below uses healthy/sleep-feel-element.
     */
    @FormUrlEncoded
    @POST("healthy/sleep-log")
    Call<ResultBean> getSleepFeelData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * clearCloudData targets a healthy/ path, healthy/clear-cache, even though it sits among the
     * user/ calls here.
     */
    @FormUrlEncoded
    @POST("healthy/clear-cache")
    Call<ResultBean> clearCloudData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/sleep-feel-element")
    Call<ResultBean> sleepFeelElements(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/revoke-agree")
    Call<ResultBean> revokeagree(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/logoff-email")
    Call<ResultBean> logoffEmail(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);
    /**
     * logoffCancel and logoffEmail above share the user/logoff- prefix and the same four
     * parameters.
     */
    @FormUrlEncoded
    @POST("user/logoff-cancel")
    Call<ResultBean> logoffCancel(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("feedback/tags")
    Call<ResultBean> feedbackTypeList(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * feedbackAmazon posts to reviews/count-num and getAmazonWebSite below posts to reviews/site,
     * so neither path sits under feedback/.
     */
    @FormUrlEncoded
    @POST("reviews/count-num")
    Call<ResultBean> feedbackAmazon(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);
    @FormUrlEncoded
    @POST("feedback/add")
    Call<ResultBean> feedbackAdd(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data) ;
    /**
     * Posts to upload.php as multipart/form-data. Each map entry becomes a part named by its key
     * with the RequestBody as content, and each list element is added unchanged, so file parts
     * must already carry their form-data name and filename. Retrofit rejects a null map, or a map
     * with a null key or value, with IllegalArgumentException, while a null list adds no parts. No
     * sign or timeStamp travels with this call.
     */
    @Multipart
    @POST("upload.php")
    Call<ResultBean> feedbackUpload(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> list);

    @FormUrlEncoded
    @POST("reviews/site")
    Call<ResultBean> getAmazonWebSite(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);


    //------------------- device --------------
    @FormUrlEncoded
    @POST("skin/list")
    Call<ResultBean> getDeviceList(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    /**
     * getMySkinList uses skin/user-list, while getDeviceList just above uses skin/list; both take
     * the same form parameters.
     */
    @FormUrlEncoded
    @POST("skin/user-list")
    Call<ResultBean> getMySkinList(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    @FormUrlEncoded
    @POST("skin/theme-list")
    Call<ResultBean> getDeviceThemeList(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                        @Field("data") String data);

    @FormUrlEncoded
    @POST("skin/banner-list")
    Call<ResultBean> getMarketDialBannerList(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    @FormUrlEncoded
    @POST("skin/detail")
    Call<ResultBean> getSkinDetail(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    @FormUrlEncoded
    @POST("skin/del")
    Call<ResultBean> deviceSkinDel(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    @FormUrlEncoded
    @POST("skin/sort")
    Call<ResultBean> updateSkinSort(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    /**
     * upateSkinReport posts to skin/report, next to the skin/del and skin/sort calls above.
     */
    @FormUrlEncoded
    @POST("skin/report")
    Call<ResultBean> upateSkinReport(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    //---------- user target -------------

    @FormUrlEncoded
    @POST("user-family/user-extend-data")
    Call<ResultBean> getUserTarget(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long now,
                                   @Field("data") String json);

    /**
     * Here and in getUserTarget and updateStride, the Java parameters are named now and json. The
     * form keys remain timeStamp and data because the annotation values name the fields.
     */
    @FormUrlEncoded
    @POST("user-family/extend-data-set")
    Call<ResultBean> updateUserTarget(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long now,
                                      @Field("data") String json);

    // stride
    @FormUrlEncoded
    @POST("user/stride-update")
    Call<ResultBean> updateStride(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long now,
                                    @Field("data") String json);


    //------------- sub-account
    @FormUrlEncoded
    @POST("user/userinfo")
    Call<ResultBean> updateAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                   @Field("data") String data);

    /**
     * The sub-account list, add, update and delete calls all use user-family/ paths, whereas
     * updateAccount just above posts to user/userinfo.
     */
    @FormUrlEncoded
    @POST("user-family/user-family-list")
    Call<ResultBean> getSubAccounts(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                    @Field("data") String data);
    @FormUrlEncoded
    @POST("user-family/user-family-add")
    Call<ResultBean> addSubAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                    @Field("data") String data);
    @FormUrlEncoded
    @POST("user-family/user-family-update")
    Call<ResultBean> updateSubAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                      @Field("data") String data);
    /**
     * deleteSubAccount posts to user-family/user-delete, the only sub-account path whose last
     * segment lacks the user-family- prefix.
     */
    @FormUrlEncoded
    @POST("user-family/user-delete")
    Call<ResultBean> deleteSubAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                      @Field("data") String data);
}
