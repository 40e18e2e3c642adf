/*
 * Sends the family-group requests of a signed-in account to a remote REST service and reports each
 * outcome to a caller-supplied callback. A single instance, built lazily by getInstance, runs init
 * once to build an OkHttp client and a Retrofit proxy whose endpoints sit under the family-group
 * path. Every public request method follows the same sequence: it returns silently when
 * BaseHttp.accountBean is null and reports offline with code 10000. Otherwise it builds a small
 * JSON object, Base64-encodes its text, signs that text with the current millisecond timestamp and
 * the account token, and enqueues the call asynchronously. All methods read the shared
 * BaseHttp.accountBean, and loginFamilyAccount may also write a fresh token into it.
 */
package com.brirenia.common.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.brirenia.common.bean.FamilyMemberExpandData;
import com.brirenia.common.net.response.FamilyMembersResult;
import com.brirenia.common.net.response.FamilyResult;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.letsfit.LetsfitInfo;

import app.util.AppUtils;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.common.CommonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adds no state of its own beyond the Retrofit proxy; signing, callback wrapping and the current
 * account come from BaseHttp.
 */
public class FamilyHttp extends BaseHttp {

    /**
     * Holds the lazily created singleton; volatile is needed for the double-checked locking in
     * getInstance, so that a thread reading a non-null value also sees the fields that init set.
     */
    private static volatile FamilyHttp accountManager;

    /**
     * Retrofit-generated implementation of IFamilyRequest; every request method calls through it,
     * so it must be set before any of them runs.
     */
    private IFamilyRequest request;
    /**
     * Kept only to create the request proxy; rebuilt whenever init runs.
     */
    private Retrofit       retrofit;

    /**
     * Private so that instances come only from getInstance; running init here guarantees request
     * is non-null for every caller.
     */
    private FamilyHttp() {
        init();
    }

    /**
     * Returns the same instance on every call, creating it on first use.
     */
    public static FamilyHttp getInstance() {
        // Takes the fast path without locking once the instance exists.
        if (accountManager == null) {
            // Only one thread at a time can get past this point during first creation.
            synchronized (FamilyHttp.class) {
                // Checked again under the lock because a second thread may have waited here while
                // the first one created the instance.
                if (accountManager == null) {
                    accountManager = new FamilyHttp();
                }
            }
        }
        return accountManager;
    }

    /**
     * 新建家庭群组
     *
     * @param resultCallback 回调
     */
    public void createFamily(final ResultCallback<Object> resultCallback) {
        // With no signed-in account there is no token to sign with, so the call is dropped and the
        // callback never fires.
        if (BaseHttp.accountBean == null) {
            return;
        }
        // Fails fast without touching the network; 10000 is the code every method in this class
        // uses for "no connection", and a null callback is tolerated.
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        // The request carries an empty JSON object, but it is still encoded and signed like every
        // other payload.
        JsonObject params = new JsonObject();
        // Property order follows insertion order, so the signed text matches the order of the
        // addProperty calls.
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        // The timestamp is in milliseconds and goes both into the signature and into the request,
        // so the two stay consistent.
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        // getSign combines the encoded body, the timestamp and the token; the same three values
        // travel with the call, so changing any one of them after signing would make them
        // disagree.
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.createFamily(token, sign, timestamp, encodeData);
        // enqueue runs the call asynchronously; getCallBack is given the expected result class,
        // the call, a text label and a false flag, and delivers the outcome to resultCallback.
        call.enqueue(getCallBack(resultCallback, Object.class, call, "创建家庭", false));
    }

    /**
     * 创建子成员账号
     *
     * @param accountManager  账户信息
     * @param extendData      用户扩展数据
     * @param resultCallback  回调
     */
    public void createFamilyMember(AccountBean accountManager, String extendData, final ResultCallback<FamilyMembersResult> resultCallback) {
        // Both the signed-in account and the new member's details are required; either being null
        // drops the request with no callback.
        if (BaseHttp.accountBean == null || accountManager == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        // The member's profile fields are copied one by one; email is sent here but not by
        // updateAccount.
        JsonObject params = new JsonObject();
        params.addProperty("name", accountManager.nickName);
        params.addProperty("email", accountManager.email);
        params.addProperty("birthday", accountManager.birthday);
        params.addProperty("gender", accountManager.gender);
        params.addProperty("height", accountManager.height);
        params.addProperty("weight", accountManager.weight);
        params.addProperty("subscribe", accountManager.subscribe);
        // extendData is sent as a plain string field, and no JSON is parsed from it here.
        params.addProperty("extend_data", extendData);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.createFamilyMember(token, sign, timestamp, encodeData);
        // Successful responses are delivered as FamilyMembersResult.
        call.enqueue(getCallBack(resultCallback, FamilyMembersResult.class, call, "更新健康数据开关", false));
    }

    /**
     * 删除家庭群组
     *
     * @param resultCallback 回调
     */
    public void deleteFamily(final ResultCallback<String> resultCallback) {
        // The request sends an empty body, so the server identifies the family from the token
        // alone.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        // An empty object produces the text {} before encoding.
        JsonObject params = new JsonObject();
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.deleteFamily(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "删除家庭", false));
    }

    /**
     * 删除家庭成员
     *
     * @param uid            成员uid
     * @param resultCallback 回调
     */
    public void deleteFamilyMember(String uid, final ResultCallback<String> resultCallback) {
        // uid is not checked for empty here, unlike loginFamilyAccount and restoreFamilyMember.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        // Identifies the member to remove; no other field is sent.
        params.addProperty("uid", uid);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.deleteFamilyMember(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "删除家庭成员", false));
    }


    /**
     * 退出家庭
     *
     * @param resultCallback 回调
     */
    public void exitFamily(final ResultCallback<String> resultCallback) {
        // Leaving uses the same empty-body pattern as createFamily and deleteFamily, so the server
        // infers who is leaving from the token.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.exitFamily(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "退出家庭", false));
    }

    /**
     * 查询成员数据（多天清单）
     *
     * @param uid            成员uid
     * @param resultCallback 回调
     */
    public void getAccountHealthData(String uid, int dateStart, int dateEnd, final ResultCallback<HealthActivityListResult> resultCallback) {
        // dateStart and dateEnd are sent as given, with no check of their order or range.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        // For uid "42", start 1 and end 7, the text before encoding is
        // {"uid":"42","start":1,"end":7}.
        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        params.addProperty("start", dateStart);
        params.addProperty("end", dateEnd);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        // Sent through the getMemberHealthData endpoint and delivered as HealthActivityListResult.
        Call<ResultBean> call = request.getMemberHealthData(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, HealthActivityListResult.class, call, "查询成员数据", false));
    }

    /**
     * 查看邀请码
     *
     * @param resultCallback 回调
     */
    public void getInvitationCode(final ResultCallback<FamilyResult> resultCallback) {
        // No parameters are needed because the code belongs to the caller's own family.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.getInvitationCode(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, FamilyResult.class, call, "获取邀请码", false));
    }

    /**
     * 查看我的家庭
     *
     * @param resultCallback 回调
     */
    public void getMyFamily(final ResultCallback<FamilyMembersResult> resultCallback) {
        // The result type is FamilyMembersResult, the same type that createFamilyMember and
        // joinFamily deliver.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.getMyFamily(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, FamilyMembersResult.class, call, "获取家庭成员列表", false));
    }

    /**
     * Public, so calling it again replaces both the Retrofit instance and the request proxy; calls
     * already enqueued keep the client they were built with.
     */
    public void init(){
        HttpLoggingInterceptor httpInterceptor = new HttpLoggingInterceptor(new LogInterceptor());
        // BODY level logs headers and full bodies of every request and response, and the output
        // goes through LogInterceptor.
        httpInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // timeouts in seconds, then DNS, header interceptor and logging interceptor
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting gets 15 seconds, while reading and writing each get 20.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(20L, unit);
        builder.writeTimeout(20L, unit);
        // Host names are resolved through ApiDns instead of the system resolver.
        builder.dns(ApiDns.getInstance());
        // Added as an application interceptor, so it runs once per call, before the network layer.
        builder.addInterceptor(new AddHeaderInterceptor());
        // As a network interceptor, the logger sees the request as it goes out, including headers
        // added by AddHeaderInterceptor.
        builder.addNetworkInterceptor(httpInterceptor);
        OkHttpClient httpClient = builder.build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps with non-string keys are serialized as arrays of key/value pairs instead of through
        // the key's toString.
        gsonBuilder.enableComplexMapKeySerialization();
        Gson gson = gsonBuilder.create();

        // Retrofit requires a base URL ending in a slash; the trailing slash after family-group
        // makes the relative endpoint paths in IFamilyRequest resolve beneath it.
        retrofit = new Retrofit.Builder()
                .baseUrl(LetsfitInfo.apiBaseUrl + "family-group/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // The request methods in this class all return Call and use enqueue; the RxJava adapter is
        // only needed for endpoints that return Observable.
        request = retrofit.create(IFamilyRequest.class);
    }

    /**
     * 加入家庭
     *
     * @param inviteCode     邀请码
     * @param resultCallback 回调
     */
    public void joinFamily(String inviteCode, final ResultCallback<FamilyMembersResult> resultCallback) {
        // inviteCode is sent unchecked, so a null or empty code still reaches the server.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }
        JsonObject params = new JsonObject();
        // The JSON key is spelled invit_code, and the server reads it under that exact name.
        params.addProperty("invit_code", inviteCode);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.joinFamily(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, FamilyMembersResult.class, call, "加入家庭", false));
    }

    /**
     * 登录子成员账号
     *
     * @param uid            子成员UId
     * @param resultCallback 回调
     */
    public void loginFamilyAccount(String uid, final ResultCallback<LoginResult> resultCallback) {
        // Here an empty uid also returns silently, before the network check, so the callback is
        // not called.
        if (BaseHttp.accountBean == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(uid)){
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }
        // The token is recovered before signing, because getSign and the request both need it.
        if (TextUtils.isEmpty(BaseHttp.accountBean.token)) {
            // Writes the recovered token back into the shared accountBean, so later requests from
            // any class that reads it reuse it.
            BaseHttp.accountBean.token = getToken(BaseHttp.accountBean.email);
        }
        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.loginFamilyAccount(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, LoginResult.class, call, "登录子成员账号", false));
    }

    /**
     * 恢复子账号
     *
     * @param uid            子成员UId
     * @param resultCallback 回调
     */
    public void restoreFamilyMember(String uid, final ResultCallback<String> resultCallback) {
        // Same guards as loginFamilyAccount, but no token recovery is attempted.
        if (BaseHttp.accountBean == null) {
            return;
        }
        // A null or empty uid ends the call without a callback.
        if (TextUtils.isEmpty(uid)){
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.restoreFamilyMember(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "恢复子账号", false));
    }

    /**
     * 更新子账号信息
     *
     * @param accountManager 更新的成员信息
     * @param resultCallback 回调
     */
    public void updateAccount(AccountBean accountManager, final ResultCallback<String> resultCallback) {
        // accountManager is dereferenced below without a null check, unlike createFamilyMember.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        // uid selects which member to update; the other fields are the new values.
        JsonObject params = new JsonObject();
        params.addProperty("uid", accountManager.uid);
        params.addProperty("name", accountManager.nickName);
        params.addProperty("birthday", accountManager.birthday);
        params.addProperty("gender", accountManager.gender);
        params.addProperty("height", accountManager.height);
        params.addProperty("weight", accountManager.weight);
        params.addProperty("subscribe", accountManager.subscribe);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.updateAccount(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "更新成员信息", false));
    }

    /**
     * 更新监护开关
     *
     * @param uid            成员uid
     * @param chaperone      chaperone
     * @param resultCallback 回调
     */
    public void updateChaperone(String uid, int chaperone, final ResultCallback<String> resultCallback) {
        // chaperone is sent as an int exactly as given.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        // The body holds only uid and chaperone, and it is sent through the updateHealthSwitch
        // endpoint.
        params.addProperty("chaperone", chaperone);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        // Shares the endpoint with updateHealthSwitch, which sends active_status and health_status
        // instead.
        Call<ResultBean> call = request.updateHealthSwitch(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "更新健康数据开关", false));
    }

    /**
     * 更新扩展数据
     *
     * @param data           扩展数据
     * @param resultCallback 回调
     */
    public void updateExtendData(FamilyMemberExpandData data, final ResultCallback<String> resultCallback) {
        // data is converted with toString below, so its string form decides what the server
        // stores.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        // The extend data is embedded as a JSON string, not as a nested object; if data.toString()
        // returns {"a":1}, the body becomes {"extend_data":"{\"a\":1}"}.
        params.addProperty("extend_data", data.toString());
        String dataStr = params.toString();
        String encodeData = AppUtils.base64EncodeToString(dataStr);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.updateExtendData(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "更新扩展数据", false));
    }

    /**
     * 更新健康数据开关
     *
     * @param uid            成员uid
     * @param activeStatus   活动数据
     * @param healthStatus   体征数据
     * @param resultCallback 回调
     */
    public void updateHealthSwitch(String uid, int activeStatus, int healthStatus,
                                   final ResultCallback<String> resultCallback) {
        // Both status values are sent as ints, exactly as given.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        // uid is left out when it matches the signed-in user, so the server applies the switches
        // to the token's owner. For example, with the current uid "7" and uid "7", the body is
        // {"active_status":1,"health_status":0} for statuses 1 and 0. A different uid is included,
        // so the switches target that member.
        if (!UserProfile.accountInfo.uid.equals(uid)){
            params.addProperty("uid", uid);
        }
        params.addProperty("active_status", activeStatus);
        params.addProperty("health_status", healthStatus);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.updateHealthSwitch(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "更新健康数据开关", false));
    }

    /**
     * 升级账户
     *
     * @param email          邮箱
     * @param password       密码
     * @param subscribe      订阅
     * @param resultCallback 回调
     */
    public void upgradeAccount(String email, String password, String subscribe,
                               final ResultCallback<String> resultCallback) {
        // email, password and subscribe are sent without emptiness checks.
        if (BaseHttp.accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (resultCallback != null) {
                resultCallback.onFail(10000);
            }
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("email", email);
        // The raw password is never sent: its MD5 digest is passed through AppUtils.encrypt and
        // then AppUtils.decrypt, and that result becomes the field value.
        params.addProperty("password", AppUtils.decrypt(AppUtils.encrypt(AppUtils.md5(password))));
        params.addProperty("subscribe", subscribe);
        String data = params.toString();
        String encodeData = AppUtils.base64EncodeToString(data);
        long timestamp = System.currentTimeMillis();
        String token = BaseHttp.accountBean.token;
        String sign = getSign(encodeData, timestamp, token);
        Call<ResultBean> call = request.upgradeAccount(token, sign, timestamp, encodeData);
        call.enqueue(getCallBack(resultCallback, String.class, call, "升级账户", false));
    }
}
