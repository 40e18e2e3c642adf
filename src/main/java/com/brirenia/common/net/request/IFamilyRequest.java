/*
 * Declares family group Retrofit calls, each a form-encoded POST taking a token header plus sign,
 * timeStamp and data fields and returning an unsent Call of ResultBean. The paths have no
 * directory prefix, so each resolves directly under the base URL of whichever Retrofit instance
 * creates this interface. Some method names and paths differ in wording, so the path is the
 * reliable key when tracing a request to the server.
 */
package com.brirenia.common.net.request;

import com.brirenia.common.net.response.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IFamilyRequest {

    /**
     * A null token or a null form value is omitted by Retrofit rather than sent empty, here as in
     * every call below.
     */
    @FormUrlEncoded
    @POST("get-my-family")
    Call<ResultBean> getMyFamily(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("get-invite-code")
    Call<ResultBean> getInvitationCode(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("create-family")
    Call<ResultBean> createFamily(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("join-family")
    Call<ResultBean> joinFamily(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * exitFamily posts to logout-family.
     */
    @FormUrlEncoded
    @POST("logout-family")
    Call<ResultBean> exitFamily(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("delete-my-family")
    Call<ResultBean> deleteFamily(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * upgradeAccount posts to update-account.
     */
    @FormUrlEncoded
    @POST("update-account")
    Call<ResultBean> upgradeAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("create-family-member")
    Call<ResultBean> createFamilyMember(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * This updateAccount posts to update-family-member and is distinct from the method of the same
     * name in IAccountRequest, which posts to user/userinfo. Calling through the other interface
     * reaches the other endpoint.
     */
    @FormUrlEncoded
    @POST("update-family-member")
    Call<ResultBean> updateAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * updateExtendData posts to update-family-member-extend, a separate path from the member
     * update above.
     */
    @FormUrlEncoded
    @POST("update-family-member-extend")
    Call<ResultBean> updateExtendData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    @FormUrlEncoded
    @POST("remove-my-family-member")
    Call<ResultBean> deleteFamilyMember(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * restoreFamilyMember posts to restore-family-member, beside remove-my-family-member used by
     * deleteFamilyMember above.
     */
    @FormUrlEncoded
    @POST("restore-family-member")
    Call<ResultBean> restoreFamilyMember(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * getMemberHealthData posts to family-group-activity-list.
     */
    @FormUrlEncoded
    @POST("family-group-activity-list")
    Call<ResultBean> getMemberHealthData(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp,
                                         @Field("data") String data);

    /**
     * loginFamilyAccount posts to family-other-login.
     */
    @FormUrlEncoded
    @POST("family-other-login")
    Call<ResultBean> loginFamilyAccount(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);

    /**
     * updateHealthSwitch posts to permission-switch.
     */
    @FormUrlEncoded
    @POST("permission-switch")
    Call<ResultBean> updateHealthSwitch(@Header("token") String token, @Field("sign") String sign, @Field("timeStamp") long timeStamp, @Field("data") String data);
}
