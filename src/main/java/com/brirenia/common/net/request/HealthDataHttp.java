/*
 * Builds signed, Base64-encoded requests for weight, trend, medal, activity and training records
 * and sends them through a Retrofit interface held by the singleton. Each public method first
 * returns silently when accountBean is null. Otherwise it turns its arguments into JSON text,
 * encodes that text, and reads the clock once. It then passes the token, the signature, the time
 * and the encoded params to the matching IHealthDataRequest method. Responses come back through
 * getCallBack wrappers, and some of these get retry settings. The trend and medal reads parse a
 * JSON string field into a bean before the caller sees it.
 */
package com.brirenia.common.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.common.net.response.HealthTrainingListResult;
import com.brirenia.common.net.response.HealthTrainingResult;
import com.brirenia.common.net.response.MedalViewResult;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.common.net.response.TrendViewResult;
import com.brirenia.common.net.response.WeightInfosAddResult;
import com.brirenia.common.net.response.WeightInfosResult;
import com.brirenia.letsfit.LetsfitInfo;

import app.util.AppUtils;
import app.log.LogUtil;
import app.log.AppLogger;
import app.callback2.ResultCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton over one Retrofit client for health records; every request below is encoded with
 * AppUtils.base64EncodeToString, signed from the encoded params, the current time and the account token, then
 * enqueued asynchronously.
 */
public class HealthDataHttp extends BaseHttp {
    /**
     * Log tag, used in this class only by the payload log in addTraining.
     */
    private static final String TAG = "HealthDataHttp";

    /**
     * Created lazily by getInstance. The constructor runs init, so the instance already has its
     * client and request proxy when another thread first sees it.
     */
    private static volatile HealthDataHttp healthDataHttp;

    private Retrofit retrofit;
    /**
     * Set together by init. Every public method calls request, so calling init again only affects
     * calls made afterwards; Call objects already enqueued keep the old client.
     */
    private IHealthDataRequest request;

    private HealthDataHttp() {
        init();
    }

    public void init() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LogInterceptor());
        // At BODY level, LogInterceptor receives the headers and bodies of every exchange.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // Hostname lookups go through the ApiDns instance instead of the system resolver.
        builder.dns(ApiDns.getInstance());
        builder.addInterceptor(new AddHeaderInterceptor());
        // Because it is a network interceptor, it runs after the application interceptor
        // AddHeaderInterceptor, so the logged request already carries those added headers.
        builder.addNetworkInterceptor(interceptor);
        OkHttpClient client = builder.build();

        retrofit = new Retrofit
                .Builder().baseUrl(LetsfitInfo.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Retrofit generates the IHealthDataRequest implementation here. Each method call on it
        // returns a new Call that has not run yet.
        request = retrofit.create(IHealthDataRequest.class);
    }

    public static HealthDataHttp getInstance() {
        // This is double-checked locking on a volatile field, so no thread sees a partly built
        // instance.
        if (healthDataHttp == null) {
            synchronized (HealthDataHttp.class) {
                if (healthDataHttp == null) {
                    healthDataHttp = new HealthDataHttp();
                }
            }
        }
        return healthDataHttp;
    }

    /**
     * 添加体重记录
     *
     * @param weightInfos
     */
    public void addWeightInfos(RequestWeightListBean weightInfos, final ResultCallback<WeightInfosAddResult> callBack) {

        // With no account there is no token to sign with, so the method returns without invoking
        // callBack; a caller waiting on the callback gets no answer at all.
        if (accountBean == null) {
            return;
        }

        // The request body is whatever the bean's toString returns, so that output is what gets
        // encoded and signed. A null weightInfos throws NullPointerException here.
        String params = AppUtils.base64EncodeToString(weightInfos.toString());
        // The same currTime value is both signed and sent as its own argument, so the two always
        // agree; reading the clock twice could make them differ.
        long currTime = System.currentTimeMillis();
        Call weightInfosAdd = request.addWeightInfos(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        weightInfosAdd.enqueue(getCallBack(callBack, WeightInfosAddResult.class, weightInfosAdd, "添加体重记录"));
    }

    /**
     * 获取体重记录
     *
     * @param callBack
     */
    public void getWeightInfos(int pageSize, int page, String subId, final ResultCallback<WeightInfosResult> callBack) {
        if (accountBean == null) {
            return;
        }

        // JsonObject keeps insertion order, so pageSize 20, page 1 and subId "a" encode
        // {"page_size":20,"page":1,"user_id":"a","sdate":"","edate":""}. Changing the order
        // changes the Base64 text and therefore the signature.
        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("page_size", pageSize);
        hashMap.addProperty("page", page);
        hashMap.addProperty("user_id", subId);
        // Empty sdate and edate are always sent, so no date range is applied from here.
        hashMap.addProperty("sdate", "");
        hashMap.addProperty("edate", "");
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call weightInfos = request.getWeightInfos(accountBean.token
                , getSign(params, currTime, accountBean.token), currTime, params);
        weightInfos.enqueue(getCallBack(callBack, WeightInfosResult.class, weightInfos, "获取体重记录"));
    }

    /**
     * 删除体重记录
     *
     * @param wids     体重数据记录id组
     * @param callBack
     */
    public void deleteWeight(String[] wids, final ResultCallback<String> callBack) {
        // An empty array returns early with no callback, just as a missing account does. A null
        // array throws NullPointerException when length is read.
        if (accountBean == null || wids.length == 0) {
            return;
        }

        LinkedTreeMap hashMap = new LinkedTreeMap<>();
        RequestDeleteWeightListBean bean = new RequestDeleteWeightListBean();
        // Each id is wrapped in its own RequestDeleteWeightBean, in the same order, so ["7","9"]
        // becomes a two-element wids array.
        bean.wids = new RequestDeleteWeightBean[wids.length];
        for (int i = 0; i < wids.length; i++) {
            RequestDeleteWeightBean delWeightBean = new RequestDeleteWeightBean();
            delWeightBean.id = wids[i];
            bean.wids[i] = delWeightBean;
        }
        hashMap.put("wids", new JsonPrimitive(""));

        // Only bean.toString() is encoded, so the ids reach the server solely through that
        // method's output.
        String params = AppUtils.base64EncodeToString(bean.toString());
        long currTime = System.currentTimeMillis();
        Call<ResultBean> weightInfosDel = request.deleteWeightInfos(accountBean.token
                , getSign(params, currTime, accountBean.token), currTime, params);
        weightInfosDel.enqueue(getCallBack(callBack, String.class, weightInfosDel, "删除体能记录", false));
    }

    /**
     * 获取体重相关图表数据
     *
     * @param callBack
     */
    public void getTrendView(final ResultCallback<RequestTrendViewBean> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        // Only the logged-in account's uid is sent, so no sub-account can be chosen here.
        hashMap.addProperty("uid", accountBean.uid);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call trendViewCall = request.getTrendView(accountBean.token
                , getSign(params, currTime, accountBean.token), currTime, params);
        // Wraps callBack so the raw TrendViewResult is converted to a RequestTrendViewBean before
        // the caller sees it. A failure code is passed through unchanged.
        trendViewCall.enqueue(getCallBack(new ResultCallback<TrendViewResult>() {
            @Override
            public void onFail(int code) {
                if (callBack != null) {
                    callBack.onFail(code);
                }
            }

            @Override
            public void onSuccess(TrendViewResult result) {
                RequestTrendViewBean bean = null;
                // When result.data is null or empty, the caller receives onSuccess(null), not
                // onFail, so callers must null-check the bean. Malformed JSON in data makes Gson
                // throw inside this callback.
                if (!TextUtils.isEmpty(result.data)) {
                    bean = new Gson().fromJson(result.data, RequestTrendViewBean.class);
                }
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, TrendViewResult.class, trendViewCall, "更新体重记录", false));
    }

    /**
     * 更新体重相关图表数据接口
     *
     * @param trendBean
     * @param callBack
     */
    public void addTrendView(RequestTrendViewBean trendBean, final ResultCallback<String> callBack) {
        if (accountBean == null || trendBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        // The bean is serialized to JSON and then stored as a string property, so it is sent
        // double-encoded, e.g. {"data":"{\"k\":1}"}. This is the same string shape that
        // getTrendView parses back out of result.data.
        hashMap.addProperty("data", new Gson().toJson(trendBean));
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call<ResultBean> trendViewCall = request.addTrendView(accountBean.token
                , getSign(params, currTime, accountBean.token), currTime, params);
        trendViewCall.enqueue(getCallBack(callBack, String.class, trendViewCall, "更新体重记录", false));
    }

    /**
     * 获取勋章数据
     *
     * @param callBack
     */
    public void getMedalView(final ResultCallback<RequestMedalViewBean> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("uid", accountBean.uid);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call medalViewCall = request.getMedalView(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        // Same unwrapping as getTrendView: a non-empty data string is parsed into a
        // RequestMedalViewBean, and an empty one yields onSuccess(null).
        medalViewCall.enqueue(getCallBack(new ResultCallback<MedalViewResult>() {
            @Override
            public void onFail(int code) {
                if (callBack != null) {
                    callBack.onFail(code);
                }
            }

            @Override
            public void onSuccess(MedalViewResult result) {
                RequestMedalViewBean bean = null;
                if (!TextUtils.isEmpty(result.data)) {
                    bean = new Gson().fromJson(result.data, RequestMedalViewBean.class);
                }
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, MedalViewResult.class, medalViewCall, "获取勋章数据", false));
    }

    /**
     * 上传勋章数据
     *
     * @param medalBean
     * @param callBack
     */
    public void addMedalView(RequestMedalViewBean medalBean, final ResultCallback<String> callBack) {
        if (accountBean == null || medalBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        // Double-encoded like addTrendView, with the medal bean's JSON carried as a string value
        // under "data".
        hashMap.addProperty("data", new Gson().toJson(medalBean));
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call<ResultBean> medalViewCall = request.addMedalView(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        medalViewCall.enqueue(getCallBack(callBack, String.class, medalViewCall, "勋章数据上传", false));
    }

    /**
     * 活动信息列表
     *
     * @param start
     * @param end
     * @param callBack
     */
    public void getActivityList(int start, int end, final ResultCallback<HealthActivityListResult> callBack) {
        // Passing null as the list means no filterparam key is sent.
        getActivityList(start, end, null, callBack);
    }

    /**
     * 活动信息列表
     *
     * @param start
     * @param end
     * @param callBack
     */
    public void getActivityList(int start, int end, List<String> list, final ResultCallback<HealthActivityListResult> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("uid", accountBean.uid);
        hashMap.addProperty("start", start);
        hashMap.addProperty("end", end);
        // filterparam is omitted for a null or empty list; otherwise ["run","walk"] is sent as the
        // single string "run,walk".
        if (list != null && list.size() > 0) {
            hashMap.addProperty("filterparam", TextUtils.join(",", list));
        }
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call activityListCall = request.activityList(accountBean.token
                , getSign(params, currTime, accountBean.token), currTime, params);
        activityListCall.enqueue(getCallBack(callBack, HealthActivityListResult.class
                , activityListCall, "活动信息列表"));
    }

    /**
     * 活动信息上传
     *
     * @param list
     * @param callBack
     */
    public void addActivity(RequestActivityListBean list, final ResultCallback<String> callBack) {
        if (accountBean == null || list == null || list.data == null) {
            return;
        }

        // Built by hand because JsonObject.addProperty would quote data as a string. Here the
        // array goes in as raw JSON, and Arrays.toString joins the elements' toString results with
        // ", " inside brackets. For elements A and B with uid u1 the text is
        // {"uid":"u1","data":[A, B]}.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("\"uid\":\"");
        stringBuffer.append(accountBean.uid);
        stringBuffer.append("\"");
        stringBuffer.append(",");
        stringBuffer.append("\"data\":");
        stringBuffer.append(Arrays.toString(list.data));
        stringBuffer.append("}");
        String params = AppUtils.base64EncodeToString(stringBuffer.toString());
        long currTime = System.currentTimeMillis();
        Call activityCall = request.activityAdd(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        RetryCallback retryCallback = getCallBack(callBack, String.class, activityCall, "上传活动信息");
        // The retry settings are applied before enqueue, so they are already in place when the
        // first response or failure arrives.
        retryCallback.setRetryCount(2, 10000L);
        activityCall.enqueue(retryCallback);
    }

    /**
     * 添加体能记录
     *
     * @param list
     * @param callBack
     */
    public void addTraining(RequestTrainingListBean list, final ResultCallback<String> callBack) {
        if (accountBean == null || list == null) {
            return;
        }

        // Logs the readable payload, since the copy that is sent is Base64.
        AppLogger.logTagInfo(TAG, "addTraining RequestTrainingListBean:" + list, false);

        String uid = accountBean.uid;
        // list.toString() is inserted raw after "data":, so it must produce valid JSON itself for
        // the assembled body to parse.
        String data = list.toString();
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        stringBuffer.append("\"uid\":\"");
        stringBuffer.append(uid);
        stringBuffer.append("\"");
        stringBuffer.append(",");
        stringBuffer.append("\"data\":");
        stringBuffer.append(data);
        stringBuffer.append("}");
        String params = AppUtils.base64EncodeToString(stringBuffer.toString());
        long currTime = System.currentTimeMillis();
        Call addTrainingCall = request.trainRecordAdd(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        RetryCallback retryCallback = getCallBack(callBack, String.class, addTrainingCall, "上传体能记录");
        retryCallback.setRetryCount(2, 10000L);
        addTrainingCall.enqueue(retryCallback);
    }

    /**
     * 体能训练记录列表
     *
     * @param pageSize
     * @param pageIndex
     * @param callBack
     */
    public void getTrainings(int pageSize, int pageIndex, final ResultCallback<HealthTrainingListResult> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("uid", accountBean.uid);
        // This endpoint uses camelCase keys pageSize and pageIndex, unlike page_size and page in
        // getWeightInfos.
        hashMap.addProperty("pageSize", pageSize);
        hashMap.addProperty("pageIndex", pageIndex);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call trainRecordListCall = request.trainRecordList(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        // Uses the same retry settings as the two upload methods above, even though this call only
        // reads data.
        RetryCallback retryCallback = getCallBack(callBack, HealthTrainingListResult.class, trainRecordListCall, "活动体能列表");
        retryCallback.setRetryCount(2, 10000L);
        trainRecordListCall.enqueue(retryCallback);
    }

    /**
     * 体能训练记录详情
     *
     * @param tid
     * @param callBack
     */
    public void getTrainingDetail(String tid, final ResultCallback<HealthTrainingResult> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("uid", accountBean.uid);
        hashMap.addProperty("tid", tid);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call trainRecordInfoCall = request.trainRecordInfo(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        trainRecordInfoCall.enqueue(getCallBack(callBack, HealthTrainingResult.class, trainRecordInfoCall, "体能训练详情"));
    }

    /**
     * 删除体能记录
     *
     * @param tids
     * @param callBack
     */
    public void deleteTraining(String tids, final ResultCallback<String> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("uid", accountBean.uid);
        // tids is sent as one string exactly as given. Unlike deleteWeight there is no splitting
        // and no empty check, so an empty string is still sent.
        hashMap.addProperty("tids", tids);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call trainRecordDelCall = request.trainRecordDel(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        trainRecordDelCall.enqueue(getCallBack(callBack, String.class, trainRecordDelCall, "删除体能记录"));
    }

    /**
     * 删除子账号的体重数据
     *
     * @param subId    子uid
     * @param callBack
     */
    public void deleteWeightBySubUid(String subId, final ResultCallback<String> callBack) {
        if (accountBean == null) {
            return;
        }

        JsonObject hashMap = new JsonObject();
        // The sub-account id, not the account's own uid, fills the uid key, while the token and
        // signature still come from the logged-in account.
        hashMap.addProperty("uid", subId);
        String params = AppUtils.base64EncodeToString(hashMap.toString());
        long currTime = System.currentTimeMillis();
        Call<ResultBean> trainRecordDelCall = request.deleteWeightInfosBySubUid(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        trainRecordDelCall.enqueue(getCallBack(callBack, String.class, trainRecordDelCall, "删除子账号体重数据", false));
    }

    /**
     * Encoded the same way as addWeightInfos, and the reply is parsed as the same
     * WeightInfosAddResult. A null list throws NullPointerException at toString.
     */
    public void updateWeightInfos(RequestWeightListBean list, final ResultCallback<WeightInfosAddResult> callBack) {
        if (accountBean == null) {
            return;
        }

        String params = AppUtils.base64EncodeToString(list.toString());
        long currTime = System.currentTimeMillis();
        Call<ResultBean> updateWeightCall = request.updateWeightInfos(accountBean.token,
                getSign(params, currTime, accountBean.token), currTime, params);
        updateWeightCall.enqueue(getCallBack(callBack, WeightInfosAddResult.class, updateWeightCall, "更新体重记录", false));
    }
}
