package com.brirenia.common.net.request;

import com.brirenia.common.net.response.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * These paths have no section prefix such as user/, so the base URL given to this interface must
 * already hold the family route.
 */
public interface IFamilyRequest {

    @FormUrlEncoded
    @POST("get-my-family")
    Call<ResultBean> getMyFamily(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("get-invite-code")
    Call<ResultBean> getInvitationCode(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("create-family")
    Call<ResultBean> createFamily(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("join-family")
    Call<ResultBean> joinFamily(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("logout-family")
    Call<ResultBean> exitFamily(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("delete-my-family")
    Call<ResultBean> deleteFamily(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("update-account")
    Call<ResultBean> upgradeAccount(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("create-family-member")
    Call<ResultBean> createFamilyMember(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("update-family-member")
    Call<ResultBean> updateAccount(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("update-family-member-extend")
    Call<ResultBean> updateExtendData(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("remove-my-family-member")
    Call<ResultBean> deleteFamilyMember(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("restore-family-member")
    Call<ResultBean> restoreFamilyMember(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("family-group-activity-list")
    Call<ResultBean> getMemberHealthData(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j,
                                         @Field("data") String str3);

    @FormUrlEncoded
    @POST("family-other-login")
    Call<ResultBean> loginFamilyAccount(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);

    @FormUrlEncoded
    @POST("permission-switch")
    Call<ResultBean> updateHealthSwitch(@Header("token") String str, @Field("sign") String str2, @Field("timeStamp") long j, @Field("data") String str3);
}
