/*
 * Declares two calls against an OAuth-based activity API, with responses converted straight into
 * StravaAuthResult and StravaCreateActivityResult instead of ResultBean. authToken sends client
 * credentials, a code and a grant type, and createActivity passes a token as the access_token form
 * field.
 */
package com.brirenia.common.net.request;

import com.brirenia.common.net.response.StravaAuthResult;
import com.brirenia.common.net.response.StravaCreateActivityResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IStravaRequest {

    /**
     * All four values are sent as URL query parameters, and the POST body is left empty.
     */
    @POST("oauth/token")
    Call<StravaAuthResult> authToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Every value, including elapsed_time and distance, is a String, so numbers must be formatted
     * by the caller; a null argument drops that field.
     */
    @POST("api/v3/activities")
    @FormUrlEncoded
    Call<StravaCreateActivityResult> createActivity(@Field("name") String name,
                                                    @Field("type")String type, @Field("start_date_local") String dateLocal, @Field("elapsed_time") String time,
                                                    @Field("description") String description, @Field("distance") String distance,
                                                    @Field("trainer") String trainer, @Field("commute") String commute,
                                                    @Field("access_token") String accessToken);
}
