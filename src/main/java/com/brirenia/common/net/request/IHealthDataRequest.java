/*
 * Declares health record Retrofit calls for activities, medals, trend views, training records and
 * weight entries, each a form-encoded POST returning an unsent Call of ResultBean. Unlike the
 * account, family and device interfaces, the token here travels as a form field next to sign,
 * timeStamp and data rather than as a header, so it lands in the encoded request body. A null
 * token or data value is left out of the form instead of being sent empty.
 */
package com.brirenia.common.net.request;

import com.brirenia.common.net.response.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * With no Header annotation in this interface, moving token back to a header would change how
 * every method here reaches the server.
 */
public interface IHealthDataRequest {
    /**
     * Retrofit writes the form fields in parameter order, so the body reads token, sign,
     * timeStamp, data, with timeStamp as the decimal text of the long.
     */
    @FormUrlEncoded
    @POST("healthy/activity-list")
    Call<ResultBean> activityList(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/activity-add")
    Call<ResultBean> activityAdd(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * The medal calls pair healthy/medal-add here with healthy/medal-view below, and the trend
     * calls pair healthy/trend-view-add with healthy/trend-view.
     */
    @FormUrlEncoded
    @POST("healthy/medal-add")
    Call<ResultBean> addMedalView(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/medal-view")
    Call<ResultBean> getMedalView(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/trend-view-add")
    Call<ResultBean> addTrendView(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/trend-view")
    Call<ResultBean> getTrendView(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * The training record calls use four paths under healthy/train-record-: add here, then info,
     * list and del below.
     */
    @FormUrlEncoded
    @POST("healthy/train-record-add")
    Call<ResultBean> trainRecordAdd(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);
    @FormUrlEncoded
    @POST("healthy/train-record-info")
    Call<ResultBean> trainRecordInfo(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/train-record-list")
    Call<ResultBean> trainRecordList(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthy/train-record-del")
    Call<ResultBean> trainRecordDel(@Field("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);
    //-------------------------sub-account
    @FormUrlEncoded
    @POST("user-family/weight-delete")
    Call<ResultBean> deleteWeightInfos(@Field("token") String token, @Field("sign") String sign,
                                             @Field("timeStamp") long now, @Field("data") String json);

    /**
     * The parameters are named now and json, but the form keys stay timeStamp and data because the
     * annotation values decide the field names.
     */
    @FormUrlEncoded
    @POST("user-family/weight-update")
    Call<ResultBean> updateWeightInfos(@Field("token") String token, @Field("sign") String sign,
                                             @Field("timeStamp") long now, @Field("data") String json);

    /**
     * getWeightInfos and addWeightInfos use the user-family/user-weight- prefix, while the update
     * and first delete calls drop the user- part.
     */
    @FormUrlEncoded
    @POST("user-family/user-weight-list")
    Call<ResultBean> getWeightInfos(@Field("token") String token, @Field("sign") String sign,
                                    @Field("timeStamp") long now, @Field("data") String json);

    @FormUrlEncoded
    @POST("user-family/user-weight-add")
    Call<ResultBean> addWeightInfos(@Field("token") String token, @Field("sign") String sign,
                                    @Field("timeStamp") long now, @Field("data") String json);

    /**
     * deleteWeightInfosBySubUid posts to user-family/user-weight-delete, while deleteWeightInfos
     * posts to user-family/weight-delete. Both take the same fields, so only the path tells them
     * apart.
     */
    @FormUrlEncoded
    @POST("user-family/user-weight-delete")
    Call<ResultBean> deleteWeightInfosBySubUid(@Field("token") String token, @Field("sign") String sign,
                                    @Field("timeStamp") long now, @Field("data") String json);
}
