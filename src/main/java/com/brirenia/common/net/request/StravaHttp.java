/*
 * Provides one shared Retrofit client for Strava calls. The private constructor builds the OkHttp
 * client and the IStravaRequest proxy once, and getInstance hands out that instance. authToken and
 * createActivity each enqueue one request and report through a ResultCallback: transport errors
 * and empty bodies become onFail(-1), and a present body goes to onSuccess. The base URL comes
 * from getHost when init runs.
 */
package com.brirenia.common.net.request;

import android.text.TextUtils;

import com.brirenia.common.net.response.StravaAuthResult;
import com.brirenia.common.net.response.StravaCreateActivityResult;

import app.log.AppLogger;
import app.callback2.ResultCallback;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class StravaHttp extends BaseHttp {

    private IStravaRequest request;
    private Retrofit retrofit;

    /**
     * volatile, so other threads see the fully built instance that getInstance publishes.
     */
    private static volatile StravaHttp stravaHttp;

    /**
     * The null check is repeated inside the lock, so only one instance is created.
     */
    public static StravaHttp getInstance() {
        if (stravaHttp == null) {
            synchronized (StravaHttp.class) {
                if (stravaHttp == null) {
                    stravaHttp = new StravaHttp();
                }
            }
        }
        return stravaHttp;
    }


    /**
     * An empty token returns without calling the callback at all. The interface receives url,
     * client_id, access_token and a fixed grant type string, in that order.
     */
    public void authToken(String url, final String access_token, final String client_id, final ResultCallback<StravaAuthResult> callBack) {
        if (TextUtils.isEmpty(access_token)) return;
        request.authToken(url,client_id,access_token,"authorization_code").enqueue(new Callback<StravaAuthResult>() {
            @Override
            public void onFailure(Call<StravaAuthResult> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFail(-1);
                }
            }

            @Override
            public void onResponse(Call<StravaAuthResult> call, Response<StravaAuthResult> response) {
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors also end in
                // onFail(-1), and the status code is not passed on.
                if (response == null || response.body() == null) {
                    if (callBack != null) {
                        callBack.onFail(-1);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }
            }
        });
    }




    /**
     * Every value is passed as a string and sent as given; nothing here checks or converts it.
     */
    public void createActivity(String name,String type,String start_date_local,String elapsed_time,String description, String distance ,String trainer, String commute ,String access_token, final ResultCallback<StravaCreateActivityResult> callBack) {
        // The log lists every argument except access_token.
        AppLogger.logInfo("Strava createActivity "+"name="+name+";type="+type+";start_date_local="+start_date_local+";elapsed_time="+elapsed_time+
                ";description="+description+";distance="+distance+";trainer="+trainer+";commute="+commute,false);
        request.createActivity(name,type,start_date_local,elapsed_time,description,distance,trainer,commute,access_token).enqueue(new Callback<StravaCreateActivityResult>() {
            @Override
            public void onFailure(Call<StravaCreateActivityResult> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFail(-1);
                }
            }

            @Override
            public void onResponse(Call<StravaCreateActivityResult> call, Response<StravaCreateActivityResult> response) {
                if (response == null || response.body() == null) {
                    if (callBack != null) {
                        callBack.onFail(-1);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }
            }
        });
    }
    /** Strava's address; a run points it at this machine with -Dcloud.server, as LetsfitInfo does. */
    public static String getHost() {
        String server = System.getProperty("cloud.server");
        // Retrofit requires a base URL that ends in "/", so a cloud.server value must end in one
        // too.
        return server != null ? server : "https://www.strava.com/";
    }

    /**
     * Calling init again replaces retrofit and request with newly built ones; calls already
     * enqueued keep the old client.
     */
    public void init() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LogInterceptor());
        // Level.BODY logs full request and response bodies through LogInterceptor.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        // Host lookups go through ApiDns instead of OkHttp's default resolver.
        clientBuilder.dns(ApiDns.getInstance());
        // As an application interceptor, AddHeaderInterceptor runs before the network interceptor,
        // so the body log shows the added headers.
        clientBuilder.addInterceptor(new AddHeaderInterceptor());
        clientBuilder.addNetworkInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();

        // getHost is read only here, so a changed property takes effect only when init runs again.
        // The Rx adapter lets interface methods return Rx types as well as Call.
        retrofit = new Retrofit.Builder().baseUrl(getHost()).addConverterFactory(GsonConverterFactory.create()).client(client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        request = retrofit.create(IStravaRequest.class);
    }

    private StravaHttp() {
        // Building in the constructor means request is ready as soon as getInstance returns.
        init();
    }
}
