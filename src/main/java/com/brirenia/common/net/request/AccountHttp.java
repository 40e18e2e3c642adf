/*
 * Sends the app's signed account, profile, weather, feedback and cloud dial requests and turns the
 * replies into typed results for callers. Almost every public method follows one path. It checks
 * the shared accountBean and the network state, puts the parameters in a JSON object and
 * Base64-encodes it. It then signs the encoded text with the timestamp and token and enqueues a
 * Retrofit call whose callback from getCallBack decodes the reply into the requested result class.
 * The single instance shares one OkHttp client and two Retrofit proxies across all calls, and it
 * reads the inherited accountBean for uid and token, so most calls do nothing until that field is
 * set. A few methods bypass Retrofit and post or get through HttpURLConnection on a background
 * task, and buildWeatherBean converts a list-style forecast into the daily, hourly and current
 * shape callers expect.
 */
package com.brirenia.common.net.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.brirenia.common.net.response.AmazonResult;
import com.brirenia.common.net.response.DialBannerListResult;
import com.brirenia.common.net.response.DialMarketSpecListResult;
import com.brirenia.common.net.response.DialMarketTypeListResult;
import com.brirenia.common.net.response.DialReportBean;
import com.brirenia.common.net.response.DialReportResult;
import com.brirenia.common.net.response.DialSkinDetailResult;
import com.brirenia.common.net.response.DialUserListResult;
import com.brirenia.common.net.response.FeedbackAddResult;
import com.brirenia.common.net.response.FeedbackTypeResult;
import com.brirenia.common.net.response.FeedbackUploadResult;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.common.net.response.RegisteredResult;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.common.net.response.SleepFeelElementResult;
import com.brirenia.common.net.response.SleepFeelListResult;
import com.brirenia.common.net.response.SubAccountAddResult;
import com.brirenia.common.net.response.SubAccountListResult;
import com.brirenia.common.net.response.Weather2Result;
import com.brirenia.common.net.response.WeatherResult;
import com.brirenia.letsfit.LetsfitInfo;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountHttp extends BaseHttp {
    /**
     * Lazily created single instance; it is volatile so the double-checked locking in getInstance
     * never hands another thread a partly constructed object.
     */
    private static volatile AccountHttp accountManager;
    /**
     * Retrofit proxy bound to LetsfitInfo.apiBaseUrl; every method that signs with getSign and
     * enqueues a Retrofit call goes through it.
     */
    private IAccountRequest request;
    /**
     * Proxy with the same interface bound to LetsfitInfo.downloadBaseUrl; only feedbackUpload uses
     * it, for its multipart upload.
     */
    private IAccountRequest uploadRequest;
    /**
     * After init returns, this holds the second instance, the one on apiBaseUrl; the first
     * instance lives on only behind uploadRequest.
     */
    private Retrofit retrofit;

    /**
     * Private so instances come only from getInstance; the client and both proxies are built here
     * once.
     */
    private AccountHttp() {
        init();
    }

    /**
     * Checks twice, outside and inside the class lock, so only the first callers pay for
     * synchronization and at most one instance is created.
     */
    public static AccountHttp getInstance() {
        if (null == accountManager) {
            synchronized (AccountHttp.class) {
                if (null == accountManager) {
                    accountManager = new AccountHttp();
                }
            }
        }
        return accountManager;
    }

    /**
     * Builds one OkHttpClient and one Gson and shares them between two Retrofit instances that
     * differ only in base URL. It is public, so calling it again rebuilds the client and replaces
     * both proxies.
     */
    public void init() {
        // Logs whole request and response bodies, handing each line to LogInterceptor for output.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LogInterceptor());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Allows 15 seconds to connect and 20 seconds each for reads and writes; the
        // HttpURLConnection helpers further down use their own 10-second limits instead.
        httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        // Host lookups for every call through this client go to ApiDns instead of the system
        // resolver.
        httpClientBuilder.dns(ApiDns.getInstance());
        // The header interceptor is an application interceptor and the logger a network
        // interceptor. OkHttp runs network interceptors after application ones, so the logged
        // request already carries the added headers.
        httpClientBuilder.addInterceptor(new AddHeaderInterceptor());
        httpClientBuilder.addNetworkInterceptor(interceptor);

        OkHttpClient httpClient = httpClientBuilder.build();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps whose keys are not strings serialize as arrays of key-value pairs instead of using
        // key.toString().
        gsonBuilder.enableComplexMapKeySerialization();
        Gson gsonHelper = gsonBuilder.create();

        // The first build targets the download host, and its proxy is taken before the field is
        // overwritten.
        retrofit = new Retrofit.Builder()
                .baseUrl(LetsfitInfo.downloadBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonHelper))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        uploadRequest = retrofit.create(IAccountRequest.class);

        // Reassigns the field with the API host, reusing the same client, Gson converter and
        // RxJava call adapter.
        retrofit = new Retrofit.Builder()
                .baseUrl(LetsfitInfo.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonHelper))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        request = retrofit.create(IAccountRequest.class);


    }

    /**
     * 用户是否已注册
     */
    public void isRegistered(String emailOrPhonenum, ResultCallback<RegisteredResult> callback, boolean isShowError) {
        // Empty input returns at once and the callback is never called, so the caller gets no
        // answer at all.
        if (TextUtils.isEmpty(emailOrPhonenum)) {
            return;
        }

        // When offline the callback gets code 10000 and no request is made; the same check and
        // code recur in most methods below.
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        // The token sent and signed is an empty string, so this call needs no accountBean.
        String token = "";
        JsonObject jsonParams = new JsonObject();
        // The value goes out under the key email whether it holds an email address or a phone
        // number.
        jsonParams.addProperty("email", emailOrPhonenum);
        Class<RegisteredResult> baseResultClass = RegisteredResult.class;
        // This is the request shape shared by the signed calls. The JSON text is Base64-encoded,
        // and that one encoded string is both sent as data and fed to getSign with the timestamp
        // and token, so data, sign and timeStamp must all come from the same step.
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.isRegistered(token, getSign(data, timestamp, token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "邮箱是否注册", isShowError));
    }

    /**
     * 用户是否已注册，直接通过 HttpURLConnection 请求
     */
    public void isRegisteredCommon(String emailOrPhonenum, ResultCallback<RegisteredResult> callback) {
        // Unlike isRegistered there is no empty-input or network check. The same request goes
        // through the HttpURLConnection helper, so a transport failure arrives as -1 and a server
        // refusal as its result code.
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", emailOrPhonenum);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        // Retrofit already requires apiBaseUrl to end in a slash, so plain concatenation with the
        // path yields a well-formed URL here too.
        request(LetsfitInfo.apiBaseUrl + "user/is-registered", "", timestamp, data,
                RegisteredResult.class, new ResultCallback<RegisteredResult>() {
                    @Override
                    public void onFail(int error) {
                        // Logs, then forwards; the outer callback may be null, while the one
                        // request() receives is always this wrapper.
                        AppLogger.logInfo("isRegisteredCommon onFail:" + error, true);
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(RegisteredResult result) {
                        AppLogger.logInfo("isRegisteredCommon success:" + result, true);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * 用户注册
     */
    public void register(RequestAccountBean user, boolean isShowError, ResultCallback<RegisterResult> callback) {
        // A null user ends the call silently; no failure is reported.
        if (user == null) {
            return;
        }

        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", user.email);
        jsonParams.addProperty("uuid", user.uuid);
        jsonParams.addProperty("password", user.password);
        jsonParams.addProperty("gender", user.gender);
        // Birthday is turned into text by StringUtils.formatDate before sending, as in
        // updateAccount and the sub-account methods.
        String formatDate = StringUtils.formatDate(user.birthday);
        jsonParams.addProperty("birthday", formatDate);
        jsonParams.addProperty("height", user.height);
        jsonParams.addProperty("weight", user.weight);
        // The language comes from the device settings at call time, not from the user bean.
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        jsonParams.addProperty("subscribe", user.subscribe);
        Class<RegisterResult> baseResultClass = RegisterResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timeStamp = System.currentTimeMillis();
        // Signs and sends with the token held in the passed user, not the shared accountBean.
        Call<ResultBean> call = request.register(user.token, getSign(data, timeStamp, user.token), timeStamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "用户注册", isShowError));
    }

    /**
     * 用户登录
     */
    public void login(List<String> mac, List<String> deviceType, List<String> deviceName, RequestAccountBean user, boolean isShowError, ResultCallback<LoginResult> callback) {
        // A loginType of -1 keeps the loginType key out of the request body.
        login(-1, mac, deviceType, deviceName, user, isShowError, callback);
    }

    /**
     * Logs in with the given credentials and device lists. Each of the three lists is flattened by
     * loginParamFormat and sent only when the result is non-empty. A loginType below zero is left
     * out, so the shorter overload yields a body with just email, uuid, password and any device
     * fields.
     */
    public void login(int loginType, List<String> mac, List<String> deviceType, List<String> deviceName, RequestAccountBean user, boolean isShowError, ResultCallback<LoginResult> callback) {
        if (user == null) {
            return;
        }

        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }

        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", user.email);
        jsonParams.addProperty("uuid", user.uuid);
        jsonParams.addProperty("password", user.password);
        if (loginType >= 0) {
            jsonParams.addProperty("loginType", loginType);
        }
        // Each list is formatted twice, once for the test and once for the value; loginParamFormat
        // reads nothing but its argument, so both calls give the same string.
        if (!TextUtils.isEmpty(loginParamFormat(mac))) {
            jsonParams.addProperty("mac", loginParamFormat(mac));
        }
        if (!TextUtils.isEmpty(loginParamFormat(deviceType))) {
            jsonParams.addProperty("deviceType", loginParamFormat(deviceType));
        }
        if (!TextUtils.isEmpty(loginParamFormat(deviceName))) {
            jsonParams.addProperty("deviceName", loginParamFormat(deviceName));
        }
        Class<LoginResult> baseResultClass = LoginResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, user.token);
        Call<ResultBean> call = request.login(user.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "登录", isShowError));
    }

    /**
     * 用户登录，直接通过 HttpURLConnection 请求
     */
    public void loginCommon(RequestAccountBean user, ResultCallback<LoginResult> callback) {
        // Dereferences user at once, so a null user throws instead of returning quietly. No
        // network check is made and no device fields are sent.
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", user.email);
        jsonParams.addProperty("uuid", user.uuid);
        jsonParams.addProperty("password", user.password);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, user.token);
        request.login(user.token, sign, timestamp, data);
        // request() signs data, timestamp and token again itself; the inputs are the same as for
        // the local sign value.
        request(LetsfitInfo.apiBaseUrl + "user/login", user.token, timestamp, data,
                LoginResult.class, new ResultCallback<LoginResult>() {
                    @Override
                    public void onFail(int error) {
                        AppLogger.logInfo("loginCommon onFail:" + error, true);
                        if (callback != null) {
                            callback.onFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(LoginResult result) {
                        AppLogger.logInfo("loginCommon success:" + result, true);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * Joins the entries with "||", skipping any that are exactly "_". For example, ["AA", "_",
     * "BB"] gives "AA||BB". A null or empty list, or one holding only "_", gives the empty string,
     * which the login callers take as a reason to leave the field out.
     */
    private String loginParamFormat(List<String> macs) {
        String mac = "";
        if (macs == null || macs.size() == 0) {
            return mac;
        }
        for (int i = 0; i < macs.size(); i++) {
            if (!"_".equals(macs.get(i))) {
                // The separator depends on whether anything has been written yet, so an empty
                // first entry adds nothing and the next entry starts without a separator: ["",
                // "BB"] gives "BB". A null entry is appended as the text null.
                if (TextUtils.isEmpty(mac)) {
                    mac = new StringBuilder().append(mac).append(macs.get(i)).toString();
                } else {
                    mac = new StringBuilder().append(mac).append("||").append(macs.get(i)).toString();
                }
            }
        }
        return mac;
    }

    /**
     * 退出登录
     */
    public void logout(ResultCallback<String> callback) {
        // Needs the shared accountBean for uid and token; without it nothing is sent and the
        // callback is not called.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.logout(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "退出登录", false));
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(RequestAccountBean user, String email, ResultCallback<String> callback) {
        // Requires both a non-empty email and a user bean. The email sent is the argument, while
        // the user only supplies the token used for signing and sending.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (user == null) {
            return;
        }

        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }

        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", email);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, user.token);
        Call<ResultBean> call = request.forgetPassword(user.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "忘记密码发送邮件", false));
    }

    /**
     * 修改用户信息
     */
    public void updateAccount(ResultCallback<String> callback) {
        // Sends the profile fields currently held in accountBean. There is no network check here,
        // so when offline the call is still enqueued instead of reporting 10000.
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        // The nickname field is sent under the key name.
        jsonParams.addProperty("name", accountBean.nickName);
        String formatDate = StringUtils.formatDate(accountBean.birthday);
        jsonParams.addProperty("birthday", formatDate);
        jsonParams.addProperty("gender", accountBean.gender);
        jsonParams.addProperty("height", accountBean.height);
        jsonParams.addProperty("weight", accountBean.weight);
        jsonParams.addProperty("subscribe", accountBean.subscribe);
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.updateAccount(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "修改信息"));
    }

    /**
     * 修改用户信息
     */
    public void updateAccount(AccountBean user, ResultCallback<String> callback) {
        // Copies six profile fields from user into the shared accountBean before sending, so the
        // local account holds the edit even if the request later fails. user must be non-null
        // whenever accountBean is set. With no accountBean the callback gets -1.
        RequestAccountBean bean = accountBean;
        if (bean != null) {
            bean.birthday = user.birthday;//出生日期
            bean.gender = user.gender;//性别
            bean.height = user.height;//身高
            bean.weight = user.weight;//体重
            bean.subscribe = user.subscribe;
            bean.nickName = user.nickName;
            updateAccount(callback);
        } else {
            if (callback != null) {
                callback.onFail(-1);
            }
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPassword, String newPassword, ResultCallback<String> callback) {
        // An empty password of either kind, or a missing accountBean, returns without calling
        // back; only the offline case reports 10000.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            return;
        }
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("oldPassword", oldPassword);
        jsonParams.addProperty("newPassword", newPassword);
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.changePassword(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "修改密码"));
    }

    /**
     * 添加活动信息 上传
     */
    public void addSleepFeelData(RequestSleepFeelListBean data, ResultCallback<String> callback) {
        // accountBean, data and data.data must all be non-null, otherwise nothing is sent and no
        // callback fires.
        if (accountBean == null || data == null || data.data == null) {
            return;
        }
        // The body is assembled as text rather than with JsonObject, giving
        // {"uid":"<uid>","data":<elements>}. The uid goes in verbatim between quotes, so it must
        // contain no quote or backslash for the result to stay valid JSON.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"uid\":\"");
        sb.append(accountBean.uid);
        sb.append("\",");
        sb.append("\"data\":");
        // Arrays.toString writes "[" then each element's toString() joined by ", " then "]", so
        // every element's toString must itself produce JSON. Two elements printing {"a":1} and
        // {"a":2} give [{"a":1}, {"a":2}], and an empty array gives [].
        sb.append(Arrays.toString(data.data));
        sb.append("}");

        Class<String> baseResultClass = String.class;
        String dataStr = AppUtils.base64EncodeToString(sb.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.addSleepFeelData(accountBean.token, getSign(dataStr, timestamp, accountBean.token), timestamp, dataStr);
        // getCallBack returns a RetryCallback; its retry setting is applied before enqueue, so the
        // callback is fully configured before any response can reach it.
        RetryCallback retryCallback = getCallBack(callback, baseResultClass, call, "上传活动信息");
        retryCallback.setRetryCount(2, 10000);
        call.enqueue(retryCallback);
    }

    /**
     * 获取活动信息列表
     *
     * @param start    开始时间
     * @param end      结束时间
     */
    public void getSleepFeelData(int start, int end, ResultCallback<SleepFeelListResult> callback) {
        // The bounds go out as start_time and end_time exactly as passed; their order is not
        // checked here.
        if (accountBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        jsonParams.addProperty("start_time", start);
        jsonParams.addProperty("end_time", end);

        Class<SleepFeelListResult> baseResultClass = SleepFeelListResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getSleepFeelData(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "活动信息列表"));
    }

    /**
     * 获取用户配置信息
     */
    public void getUserConfig(ResultCallback<RequestUserConfigBean> callback) {
        // Posts an encoded empty JSON object to the same getUserTarget endpoint that getUserTarget
        // uses, but has getCallBack decode the reply as RequestUserConfigBean.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<RequestUserConfigBean> baseResultClass = RequestUserConfigBean.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.getUserTarget(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新子账号", false));
    }

    /**
     * 获取用户目标信息
     */
    public void getUserTarget(ResultCallback<AccountTargetBean> callback) {
        // This is the same request as getUserConfig; only the result class differs, here
        // AccountTargetBean.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<AccountTargetBean> baseResultClass = AccountTargetBean.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.getUserTarget(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新子账号", false));
    }

    /**
     * 更新用户目标信息
     */
    public void updateUserTarget(AccountTargetBean targetBean, ResultCallback<String> callback) {
        // Sends all five target fields unconditionally, including t_weight, which updateUserConfig
        // never sends.
        if (accountBean == null) {
            return;
        }
        if (targetBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("exercise", targetBean.exercise);
        jsonParams.addProperty("standing", targetBean.standing);
        jsonParams.addProperty("stepCount", targetBean.stepCount);
        jsonParams.addProperty("activity", targetBean.activity);
        jsonParams.addProperty("t_weight", targetBean.t_weight);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.updateUserTarget(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新子账号", false));
    }

    /**
     * 更新用户配置信息
     */
    public void updateUserConfig(RequestUserConfigBean userConfigBean, ResultCallback<String> callback) {
        // Goes to the same updateUserTarget endpoint as updateUserTarget. The four goal fields are
        // always sent, and the optional unit and expand fields are added only when set, as the
        // checks below define.
        if (accountBean == null) {
            return;
        }
        if (userConfigBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("exercise", userConfigBean.exercise);
        jsonParams.addProperty("standing", userConfigBean.standing);
        jsonParams.addProperty("stepCount", userConfigBean.stepCount);
        jsonParams.addProperty("activity", userConfigBean.activity);
        // exerciseweek is normalised: any value of zero or below is sent as -1, so 0 becomes -1
        // while 3 stays 3.
        if (userConfigBean.exerciseweek > 0) {
            jsonParams.addProperty("exerciseweek", userConfigBean.exerciseweek);
        } else {
            jsonParams.addProperty("exerciseweek", -1);
        }
        // expand is left out when null or empty rather than sent as an empty string.
        if (!TextUtils.isEmpty(userConfigBean.expand)) {
            jsonParams.addProperty("expand", userConfigBean.expand);
        }
        // Unit values below zero are left out of the body. Zero and above are sent, so 0 counts as
        // a real value.
        if (userConfigBean.height_unit >= 0) {
            jsonParams.addProperty("height_unit", userConfigBean.height_unit);
        }
        if (userConfigBean.weekStart_unit >= 0) {
            jsonParams.addProperty("weekStart_unit", userConfigBean.weekStart_unit);
        }
        if (userConfigBean.distance_unit >= 0) {
            jsonParams.addProperty("distance_unit", userConfigBean.distance_unit);
        }
        if (userConfigBean.weight_unit >= 0) {
            jsonParams.addProperty("weight_unit", userConfigBean.weight_unit);
        }
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.updateUserTarget(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新子账号", false));
    }

    /**
     * 更新步长
     */
    public void updateStride(float strideWalk, int walkAction, float strideRun, int runAction, ResultCallback<String> callback) {
        // Each stride goes out with its action value only when the stride is positive. With both
        // strides at zero or below, the body is the encoded empty object {} and the request is
        // still sent. There is no network check.
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        if (strideWalk > 0) {
            jsonParams.addProperty("strideWalk", strideWalk);
            jsonParams.addProperty("strideWalkAction", walkAction);
        }
        if (strideRun > 0) {
            jsonParams.addProperty("strideRun", strideRun);
            jsonParams.addProperty("strideRunAction", runAction);
        }
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.updateStride(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新步长"));
    }

    /**
     * 获取天气信息
     */
    public void getWeatherData(RequestWeatherBean weatherBean, ResultCallback<WeatherResult> callback) {
        // Both accountBean and weatherBean are needed. The wrapper below calls callback without a
        // null check, so callback must be non-null.
        if (accountBean == null || weatherBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("city", weatherBean.city);
        jsonParams.addProperty("state_code", weatherBean.state_code);
        jsonParams.addProperty("country_code", weatherBean.country_code);
        jsonParams.addProperty("area", weatherBean.area);
        jsonParams.addProperty("lat", weatherBean.lat);
        jsonParams.addProperty("lon", weatherBean.lon);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getWeatherData(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        // The reply is first taken as a plain String and only then parsed with a fresh Gson, so
        // the conversion to WeatherResult happens here rather than in getCallBack.
        call.enqueue(getCallBack(new ResultCallback<String>() {
            @Override
            public void onFail(int error) {
                callback.onFail(error);
            }

            @Override
            public void onSuccess(String data) {
                // An empty reply body becomes onFail(-1) rather than a success carrying an empty
                // result.
                if(!TextUtils.isEmpty(data)){
                    Gson gson = new Gson();
                    WeatherResult weatherResult = gson.fromJson(data, WeatherResult.class);
                    callback.onSuccess(weatherResult);
                }else{
                    callback.onFail(-1);
                }

            }
        }, String.class, call, "获取天气数据"));
    }

    /**
     * 获取天气信息
     */
    public void getWeatherData2(RequestWeatherBean weatherBean, ResultCallback<WeatherResult> callback) {
        // Sends the same request fields as getWeatherData, but to getWeatherData2. The reply may
        // come in either of two shapes, which are told apart below.
        if (accountBean == null || weatherBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("city", weatherBean.city);
        jsonParams.addProperty("state_code", weatherBean.state_code);
        jsonParams.addProperty("country_code", weatherBean.country_code);
        jsonParams.addProperty("area", weatherBean.area);
        jsonParams.addProperty("lat", weatherBean.lat);
        jsonParams.addProperty("lon", weatherBean.lon);
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getWeatherData2(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(new ResultCallback<String>() {
            @Override
            public void onFail(int error) {
                callback.onFail(error);
            }

            @Override
            public void onSuccess(String data) {
                if(!TextUtils.isEmpty(data)){
                    // Text holding both daily and hourly is taken to be already in WeatherResult
                    // form. Anything else is read as the list-based Weather2Result and rebuilt by
                    // buildWeatherBean. The test is a plain substring match on the raw JSON.
                    if(data.contains("daily") && data.contains("hourly")){
                        Gson gson = new Gson();
                        WeatherResult weatherResult = gson.fromJson(data, WeatherResult.class);
                        callback.onSuccess(weatherResult);
                    }else{
                        Gson gson = new Gson();
                        Weather2Result weather2Result = gson.fromJson(data, Weather2Result.class);
                        WeatherResult result = buildWeatherBean(weather2Result);
                        callback.onSuccess(result);
                    }
                }else{
                    callback.onFail(-1);
                }

            }
        }, String.class, call, "获取天气数据"));
    }

    /**
     * Converts a list of timed forecast items into the current, daily and hourly parts of
     * WeatherResult. One pass groups items into days whenever the hour of day goes backwards and
     * keeps a running min and max temperature plus summed humidity and pressure per day. The same
     * pass picks each day's weather and the current conditions, and expands each item into three
     * hourly entries around its time. Hours are read from Date in the device's local time zone.
     */
    public WeatherResult buildWeatherBean(Weather2Result weather2Result){
        WeatherResult weatherResult = new WeatherResult();
        // A null or empty list returns a WeatherResult on which no daily, hourly or current part
        // has been set.
        if(weather2Result == null || weather2Result.list == null || weather2Result.list.size() <= 0){
            return weatherResult;
        }
        List<WeatherResult.DailyBean> dailyBeans = new ArrayList<>();
        weatherResult.setDaily(dailyBeans);
        List<WeatherResult.HourlyBean> hourlyBeans = new ArrayList<>();
        weatherResult.setHourly(hourlyBeans);
        WeatherResult.CurrentBean currentBean = new WeatherResult.CurrentBean();
        weatherResult.setCurrent(currentBean);

        WeatherResult.DailyBean dailyBean = new WeatherResult.DailyBean();
        // The first day's dt is midnight of the first item's dt_txt as parsed by DateUtils2, in
        // seconds; later days use the item's dt field instead.
        long tt = DateUtils2.startOfDay(DateUtils2.parseDate(weather2Result.list.get(0).dt_txt)).getTime();
        dailyBean.setDt((int)(tt / 1000));
        WeatherResult.DailyBean.TempBean tempBean = new WeatherResult.DailyBean.TempBean();
        dailyBean.setTemp(tempBean);

        // Zero stands for no value yet in minTemp and maxTemp. The checks below replace a running
        // 0 with the item's own value, so a real reading of exactly 0 is lost: a running min of 0
        // with a new temp_min of 3 yields 3.
        double minTemp = 0;
        double maxTemp = 0;
        double sumHumidity = 0;
        double sumPressure = 0;
        // lastHour starts at -1, so the first item can never count as a day change.
        int lastHour = -1;
        int daySize = 0;
        int hourlySize = 0;
        // localtimeWeather marks that the current conditions are filled, and midnoonWeather marks
        // that the open day already has its weather.
        boolean localtimeWeather = false;
        boolean midnoonWeather = false;
        Date date = new Date();
        // The current hour and the current time in seconds are read once, so every item is judged
        // against the same moment.
        int hours = date.getHours();
        int sTime = (int) (date.getTime() / 1000);
        for(int i = 0 ; i < weather2Result.list.size() ; i ++){
            Weather2Result.Weather2Item item = weather2Result.list.get(i);
            Date itemDate = new Date(item.dt * 1000L);
            // Current conditions come from the first item whose hour of day is at or after the
            // current hour; only the hour is compared, not the date. With the clock at 14:20 and
            // items at 12:00, 15:00 and 18:00, the 15:00 item is used.
            if(!localtimeWeather){
                if(itemDate.getHours() >= hours){
                    currentBean.setWeather(item.weather);
                    currentBean.setHumidity(item.main.humidity);
                    currentBean.setPressure(item.main.pressure);
                    if(item.clouds != null){
                        currentBean.setClouds(item.clouds.all);
                    }
                    if(item.wind != null){
                        currentBean.setWind_deg(item.wind.deg);
                        currentBean.setWind_gust(item.wind.gust);
                        currentBean.setWind_speed(item.wind.speed);
                    }
                    currentBean.setTemp(item.main.temp);
                    localtimeWeather = true;
                }
            }
            // An hour smaller than the previous one means the list has crossed midnight, for
            // example 21 followed by 0. The open day is then closed and a new one is started with
            // this item.
            if (lastHour > itemDate.getHours()) {
                // daySize is zero only when no item has been counted yet, and this guard keeps the
                // averages from dividing by it.
                if (daySize > 0) {
                    dailyBean.setHumidity(sumHumidity / daySize);
                    dailyBean.setPressure(sumPressure / daySize);
                }
                // The closing day's min and max are also compared with this new day's first item
                // before they are stored.
                double min = minTemp == 0 ? item.main.temp_min : minTemp;
                double max = maxTemp == 0 ? item.main.temp_max : maxTemp;
                min = Math.min(min, item.main.temp_min);
                max = Math.max(max, item.main.temp_max);
                tempBean.setMax(max);
                tempBean.setMin(min);
                // The finished bean is added to the list, and a new bean with this item's midnight
                // as its dt takes its place.
                dailyBeans.add(dailyBean);
                dailyBean = new WeatherResult.DailyBean();
                tt = DateUtils2.startOfDay(itemDate).getTime();
                dailyBean.setDt((int)(tt / 1000));
                tempBean = new WeatherResult.DailyBean.TempBean();
                dailyBean.setTemp(tempBean);

                //新的一天
                sumHumidity = item.main.humidity;
                // The accumulators restart from this item alone, so it counts once toward the new
                // day.
                sumPressure = item.main.pressure;
                minTemp = item.main.temp_min;
                maxTemp = item.main.temp_max;
                daySize = 1;
                midnoonWeather = false;
            } else {
                // For an item on the same day, the running range is widened and the humidity and
                // pressure sums grow.
                double min = minTemp == 0 ? item.main.temp_min : minTemp;
                double max = maxTemp == 0 ? item.main.temp_max : maxTemp;
                minTemp = Math.min(min, item.main.temp_min);
                maxTemp = Math.max(max, item.main.temp_max);
                sumHumidity += item.main.humidity;
                sumPressure += item.main.pressure;
                daySize ++;
                // The last item closes the open day and adds it. When no item of that day reached
                // noon, the last item's weather becomes the day's weather.
                if (i == weather2Result.list.size() - 1) {
                    if (daySize > 0) {
                        dailyBean.setHumidity(sumHumidity / daySize);
                        dailyBean.setPressure(sumPressure / daySize);
                    }
                    tempBean.setMax(maxTemp);
                    tempBean.setMin(minTemp);
                    if (!midnoonWeather){
                        dailyBean.setWeather(item.weather);
                    }

                    dailyBeans.add(dailyBean);
                }
            }
            // lastHour is updated before the midday and hourly steps, and only the day-change test
            // above reads it.
            lastHour = itemDate.getHours();
            long itemDt = itemDate.getTime();
            // Items with a dt of zero or below get no midday or hourly entries, though they have
            // already counted toward the day totals above.
            if(itemDt > 0){
                // The first item at or after 12:00 on each day sets that day's weather;
                // midnoonWeather is cleared whenever a new day starts.
                if(!midnoonWeather && itemDate.getHours() >= 12){
                    dailyBean.setWeather(item.weather);
                    midnoonWeather = true;
                }
                int time =itemDate.getHours();
                // Each item adds up to three entries, one hour before its time, one at its time
                // and one after, all with the item's readings. hourlySize counts entries built,
                // not entries kept, and grows by 3 per item, so at most 16 items (48 entries) are
                // expanded.
                if(hourlySize < 48){
                    WeatherResult.HourlyBean hourlyBean = new WeatherResult.HourlyBean();
                    hourlyBean.setDt((int) ((itemDt - 60 * 60 * 1000) / 1000));
                    hourlyBean.setTemp(item.main.temp);
                    hourlyBean.setPressure(item.main.pressure);
                    hourlyBean.setHumidity(item.main.humidity);
                    hourlyBean.setWeather(item.weather);
                    // An entry is kept when its time is not in the past, or when its hour of day
                    // equals the current hour. At 14:20 an item at 15:00 yields a 14:00 entry kept
                    // by the hour match, plus 15:00 and 16:00 entries kept as future times.
                    if(hourlyBean.getDt() >= sTime || (time - 1) == hours){
                        hourlyBeans.add(hourlyBean);
                    }
                    hourlySize ++;

                    hourlyBean = new WeatherResult.HourlyBean();
                    hourlyBean.setDt((int) (itemDt/ 1000));
                    hourlyBean.setTemp(item.main.temp);
                    hourlyBean.setPressure(item.main.pressure);
                    hourlyBean.setHumidity(item.main.humidity);
                    hourlyBean.setWeather(item.weather);
                    if(hourlyBean.getDt() >= sTime || time == hours){
                        hourlyBeans.add(hourlyBean);
                    }
                    hourlySize ++;

                    hourlyBean = new WeatherResult.HourlyBean();
                    hourlyBean.setDt((int) ((itemDt + 60 * 60 * 1000) / 1000));
                    hourlyBean.setTemp(item.main.temp);
                    hourlyBean.setPressure(item.main.pressure);
                    hourlyBean.setHumidity(item.main.humidity);
                    hourlyBean.setWeather(item.weather);
                    if(hourlyBean.getDt() >= sTime || (time + 1) == hours){
                        hourlyBeans.add(hourlyBean);
                    }
                    hourlySize ++;

                    // This is a second chance to fill the current conditions when no item has
                    // qualified yet. An item whose hour lies within one of the current hour fills
                    // currentBean, for example 21:00 with the clock at 22:xx.
                    if(!localtimeWeather){
                        if(time == hours || (time - 1) == hours || (time + 1) == hours){
                            currentBean.setWeather(item.weather);
                            currentBean.setHumidity(item.main.humidity);
                            currentBean.setPressure(item.main.pressure);
                            if(item.clouds != null){
                                currentBean.setClouds(item.clouds.all);
                            }
                            if(item.wind != null){
                                currentBean.setWind_deg(item.wind.deg);
                                currentBean.setWind_gust(item.wind.gust);
                                currentBean.setWind_speed(item.wind.speed);
                            }
                            currentBean.setTemp(item.main.temp);
                            localtimeWeather = true;
                        }
                    }
                }
            }
        }
        return weatherResult;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(ResultCallback<LoginResult> callback) {
        // Looks the account up by the email held in accountBean and decodes the reply as
        // LoginResult, the same type login returns.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", accountBean.email);
        Class<LoginResult> baseResultClass = LoginResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.getUserInfo(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "获取用户信息", false));
    }

    /**
     * Posts a signed, encoded empty JSON object for the shared account; the body carries no uid,
     * only the token ties it to the account.
     */
    public void revokeagree(ResultCallback<String> callback) {
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.revokeagree(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更改邮箱", false));
    }

    /**
     * 注销取消
     */
    public void logoffCancel(ResultCallback<String> callback) {
        // Unlike logoff there is no network check here; the body carries both email and uid.
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", accountBean.email);
        jsonParams.addProperty("uid", accountBean.uid);
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.logoffCancel(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "取消用户注销"));
    }

    /**
     * 注销用户发送者邮件
     */
    public void logoff(ResultCallback<String> callback) {
        // Offline reports 10000; otherwise uid and language code go to the logoffEmail endpoint.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.logoffEmail(accountBean.token, sign, timestamp, data);//注销账号发送邮件
        call.enqueue(getCallBack(callback, baseResultClass, call, "注销账户发送邮件", false));
    }

    /**
     * 更改email
     */
    public void changeEmail(RequestAccountBean user, String newEmail, ResultCallback<String> callback) {
        // The new address is trimmed before sending. An empty argument returns silently, while one
        // made only of spaces passes the check and goes out as an empty string.
        if (TextUtils.isEmpty(newEmail)) {
            return;
        }
        if (user == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", newEmail.trim());
        // The password and token come from the passed user, not from the shared accountBean.
        jsonParams.addProperty("password", user.password);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.changeEmail(user.token, getSign(data, timestamp, user.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更改邮箱", false));
    }

    /**
     * 子账号列表
     */
    public void getSubAccounts(ResultCallback<SubAccountListResult> callback) {
        // Sends an empty data string instead of an encoded empty object and signs that same
        // string; there is no network check.
        if (accountBean == null) {
            return;
        }
        Class<SubAccountListResult> baseResultClass = SubAccountListResult.class;
        long timestamp = System.currentTimeMillis();
        String data = "";
        String sign = getSign(data, timestamp, accountBean.token);
        Call<ResultBean> call = request.getSubAccounts(accountBean.token, sign, timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "子账号列表"));
    }

    /**
     * 添加子账号
     */
    public void addSubAccount(AccountBean accountBean, ResultCallback<SubAccountAddResult> callback) {
        // The parameter shadows the field. this.accountBean supplies the token used to sign and
        // send, while the parameter supplies the new sub-account's fields.
        if (this.accountBean == null || accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("name", accountBean.nickName);
        // type is always 1 for sub-accounts sent here and in updateSubAccount.
        jsonParams.addProperty("type", 1);
        jsonParams.addProperty("birthday", StringUtils.formatDate(accountBean.birthday));
        jsonParams.addProperty("gender", accountBean.gender);
        jsonParams.addProperty("height", accountBean.height);
        // targe_weight goes out as t_weight only when it is above zero, so 0 means not set.
        if (accountBean.targe_weight > 0) {
            jsonParams.addProperty("t_weight", accountBean.targe_weight);
        }
        Class<SubAccountAddResult> baseResultClass = SubAccountAddResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.addSubAccount(this.accountBean.token, getSign(data, timestamp, this.accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "新增子账号", false));
    }

    /**
     * 删除子账号
     */
    public void deleteSubAccount(AccountBean accountBean, ResultCallback<String> callback) {
        // Only the uid of the passed account goes in the body; the main account's token signs and
        // sends it.
        if (this.accountBean == null || accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.deleteSubAccount(this.accountBean.token, getSign(data, timestamp, this.accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "删除子账号", false));
    }

    /**
     * 更新子账号
     */
    public void updateSubAccount(AccountBean accountBean, ResultCallback<String> callback) {
        // Delegates with the bean's own uid; the overload runs the same null checks again.
        if (this.accountBean == null || accountBean == null) {
            return;
        }
        updateSubAccount(accountBean.uid, accountBean, callback);
    }

    /**
     * 更新子账号
     */
    public void updateSubAccount(String uid, AccountBean accountBean, ResultCallback<String> callback) {
        // The uid argument is sent in place of the bean's uid, so the record to change can be
        // named separately from the bean carrying the new values.
        if (this.accountBean == null || accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", uid);
        jsonParams.addProperty("name", accountBean.nickName);
        jsonParams.addProperty("type", 1);
        jsonParams.addProperty("birthday", StringUtils.formatDate(accountBean.birthday));
        jsonParams.addProperty("gender", accountBean.gender);
        jsonParams.addProperty("height", accountBean.height);
        if (accountBean.targe_weight > 0) {
            jsonParams.addProperty("t_weight", accountBean.targe_weight);
        }
        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.updateSubAccount(this.accountBean.token, getSign(data, timestamp, this.accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更新子账号", false));
    }

    /**
     * 通过 HttpURLConnection 异步发送 POST 请求，结果回调到主线程
     *
     * @param strUrl   请求的链接
     * @param resClass 接受的请求类型
     */
    public <T> void request(final String strUrl, final String token, final long timeStamp,
                            final String data, final Class<T> resClass, final ResultCallback<T> callback11) {

        // The network work runs inside the task given to runAsyncFlow, and results are handed back
        // through source.subscribe; the caller returns before any I/O happens.
        CommonUtil.runAsyncFlow(String.class, new ActionTask() {
            public void doAction(ActionSource source) {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(strUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    // Connect and read limits are 10 seconds each, separate from the OkHttp
                    // client's timeouts.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");

                    OutputStream output = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
                    // Here timeStamp, token, sign and data travel together in one JSON body, while
                    // the Retrofit methods pass them as separate arguments. The sign is recomputed
                    // from the arguments, so it is built from the exact data being sent.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("timeStamp", timeStamp);
                    jsonObject.put("token", token);
                    jsonObject.put("sign", getSign(data, timeStamp, token));
                    jsonObject.put("data", data);
                    writer.write(jsonObject.toString());
                    writer.close();
                    output.close();

                    // getInputStream throws for HTTP error statuses and for I/O failures; either
                    // lands in the catch below and is reported as -1.
                    InputStream input = connection.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    final StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the lines are joined into one string, which
                    // does not change the meaning of JSON text.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    // The body is fully read before this callback is posted, so the disconnect in
                    // the finally block does not affect it.
                    source.subscribe(new MainThreadCallback() {
                        public void runMainThread() {
                            T result = null;
                            // error starts at -1 and takes the server code once the envelope
                            // parses; onFail receives this value if a later step fails.
                            int error = -1;
                            boolean success = true;
                            if (response != null) {
                                try {
                                    ResultBean resultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                                    if (resultBean != null) {
                                        error = resultBean.code;
                                        int code = resultBean.code;
                                        // Code 0 means success. A non-empty data field is decoded
                                        // by base64DecodeShuffled and parsed as resClass. An empty
                                        // one yields resClass.newInstance(), which needs an
                                        // accessible no-argument constructor; for String.class it
                                        // gives "".
                                        if (code == 0) {
                                            if (!TextUtils.isEmpty(resultBean.data)) {
                                                byte[] stringAfterDecode = AppUtils.base64DecodeShuffled(resultBean.data, true);
                                                String strTemp = "";
                                                // A null decode leaves strTemp empty, and Gson turns
                                                // empty text into a null result, which is still
                                                // passed to onSuccess.
                                                if (stringAfterDecode != null) {
                                                    strTemp = new String(stringAfterDecode);
                                                }
                                                result = new Gson().fromJson(strTemp, resClass);
                                            } else {
                                                result = resClass.newInstance();
                                            }
                                            callback11.onSuccess(result);
                                        } else {
                                            // A non-zero server code goes straight to onFail, and
                                            // the return skips the fall-through check below.
                                            callback11.onFail(code);
                                            return;
                                        }
                                    } else {
                                        success = false;
                                    }
                                } catch (JsonSyntaxException e) {
                                    // A parse failure reports whatever error holds: -1 if the
                                    // envelope itself was malformed, or 0 if only the decoded data
                                    // failed to parse after code 0 was read.
                                    e.printStackTrace();
                                    success = false;
                                } catch (InstantiationException e2) {
                                    e2.printStackTrace();
                                    success = false;
                                } catch (IllegalAccessException e3) {
                                    e3.printStackTrace();
                                    success = false;
                                }
                            } else {
                                success = false;
                            }

                            if (!success) {
                                if (response != null) {
                                    callback11.onFail(error);
                                } else {
                                    callback11.onFail(-1);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception during connect, write, read or JSON building is logged and
                    // reported to the callback as -1.
                    AppLogger.logInfo("request exception:" + e.toString(), true);
                    source.subscribe(new MainThreadCallback() {
                        public void runMainThread() {
                            if (callback11 != null) {
                                callback11.onFail(-1);
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 通过 HttpURLConnection 异步发送 GET 请求，结果回调到主线程
     *
     * @param strUrl   请求的链接
     * @param resClass 接受的请求类型
     */
    public <T> void requestGet(final String strUrl,
                               final Class<T> resClass, final ResultCallback<T> callback11) {

        // Unlike request(), this parses the body straight into resClass, with no result envelope,
        // Base64 step or signature.
        CommonUtil.runAsyncFlow(String.class, new ActionTask() {
            public void doAction(ActionSource source) {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(strUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setRequestProperty("Content-Type", "application/json");

                    InputStream input = connection.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    final StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    AppLogger.logInfo("requestGet response:" + response, false);
                    source.subscribe(new MainThreadCallback() {
                        public void runMainThread() {
                            T result = null;
                            if (response != null) {
                                try {
                                    // A malformed body is only printed; result stays null and
                                    // onSuccess still fires with null, so callers must check for
                                    // null.
                                    result = new Gson().fromJson(response.toString(), resClass);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (callback11 != null) {
                                callback11.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.logInfo("request exception:" + e.toString(), true);
                    source.subscribe(new MainThreadCallback() {
                        public void runMainThread() {
                            if (callback11 != null) {
                                callback11.onFail(-1);
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
    /**
     * Blocking form of requestGet that opens the connection on the calling thread, so it must not
     * run on the Android main thread, where network access throws. It returns the parsed object,
     * or null after any exception or malformed body.
     */
    public <T> T requestGet(final String strUrl,
                               final Class<T> resClass) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.setRequestProperty("Content-Type", "application/json");

                InputStream input = connection.getInputStream();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                final StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                AppLogger.logInfo("requestGet response:" + response, false);
                try {
                    return new Gson().fromJson(response.toString(), resClass);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                AppLogger.logInfo("request exception:" + e.toString(), true);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        return null;
    }

    /**
     * Sends uid and language to sendActUserEmailNew. There is no network check, and a missing
     * accountBean returns silently.
     */
    public void sendActUserEmail(ResultCallback<String> callback) {
        if (accountBean == null) {
            return;
        }

        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("uid", accountBean.uid);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());

        Class<String> baseResultClass = String.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.sendActUserEmailNew(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "发送激活账号邮件"));
    }

    /**
     * 清空用户的云数据
     */
    public void clearCloudData(ResultCallback<String> callback) {
        // Posts a signed, encoded empty JSON object; the body has no uid, so only the token ties
        // the request to the account.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.clearCloudData(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更改邮箱", false));
    }

    /**
     * 用户反馈文件上传
     * <p>
     * sign        签名
     * timeStamp   时间戳
     * uid         用户ID
     * type        固定为 feedback
     * imgs[]      图片文件
     * log         日志文件
     * usedFileName 固传1
     */
    public void feedbackUpload(List<String> heads, List<String> headNames,
                               File logFile,
                               String logFileName,
                               ResultCallback<FeedbackUploadResult> callback) {
        // heads and headNames must be non-null lists of equal length; a size mismatch returns
        // without calling back. heads holds the paths of the files to upload, and headNames the
        // names to send for them.
        if (accountBean == null) {
            return;
        }
        if (heads.size() != headNames.size()) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        ArrayList<MultipartBody.Part> partList = new ArrayList<>();
        if (heads.size() > 0) {
            for (int i = 0; i < heads.size(); i++) {
                // Each path becomes one imgs[] part whose filename is the last segment of the
                // matching name, so "/tmp/pics/a.png" is sent as "a.png".
                File headFile = new File(heads.get(i));
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
                String fileName = "";
                if (headNames.size() >= i) {
                    fileName = headNames.get(i);
                }
                MultipartBody.Part imgPart = MultipartBody.Part.createFormData("imgs[]" , new File(fileName).getName(), requestBody);
                partList.add(imgPart);
            }
        }
        // The log part is added only when the file exists and a name was given; otherwise the
        // upload carries images only.
        if(logFile != null && logFile.exists() && !TextUtils.isEmpty(logFileName)){
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("log" , new File(
                    logFileName).getName(), requestBody);
            partList.add(imgPart);
        }

        // Plain form fields go in a map of text bodies. The signature comes from getUploadSign,
        // which takes only the timestamp, rather than from getSign over encoded data.
        HashMap<String, RequestBody> reqestBodyMap = new HashMap();
        reqestBodyMap.put("sign",
                RequestBody.create(MediaType.parse("multipart/form-data"), getUploadSign(timestamp)));
        reqestBodyMap.put("timeStamp",
                RequestBody.create(MediaType.parse("multipart/form-data"), timestamp + ""));
        reqestBodyMap.put("uid",
                RequestBody.create(MediaType.parse("multipart/form-data"), accountBean.uid));
        reqestBodyMap.put("type",
                RequestBody.create(MediaType.parse("multipart/form-data"), "feedback"));
        reqestBodyMap.put("usedFileName",
                RequestBody.create(MediaType.parse("multipart/form-data"), "1"));
        // Goes through uploadRequest, the proxy on downloadBaseUrl, with the token passed as its
        // own argument.
        Call<ResultBean> call = uploadRequest.feedbackUpload(accountBean.token, reqestBodyMap, partList);
        // The wrapper forwards both outcomes unchanged; callback must be non-null.
        RetryCallback retryCallback = getCallBack(new ResultCallback<FeedbackUploadResult>() {
            @Override
            public void onFail(int error) {
                callback.onFail(error);
            }

            @Override
            public void onSuccess(FeedbackUploadResult data) {
                callback.onSuccess(data);
            }
        }, FeedbackUploadResult.class, call, "用户反馈上传接口");
        retryCallback.setRetryCount(2, 10000);
        call.enqueue(retryCallback);
    }

    /**
     * 获取用户反馈类型列表
     */
    public void feedbackTypeList(ResultCallback<FeedbackTypeResult> callback) {
        // The body carries only the device language code.
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());

        Class<FeedbackTypeResult> baseResultClass = FeedbackTypeResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.feedbackTypeList(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "获取用户反馈类型列表"));
    }

    /**
     * 添加用户反馈
     */
    public void feedbackAdd(String heads, String deviceType, String
            content, String feedback_cate_id,
                            boolean showLogPath, List<String> headNames,
                            String cmail,
                            ResultCallback<FeedbackAddResult> callback) {
        // heads is sent as text under the extend field rather than as files.
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("feedback_cate_id", feedback_cate_id);
        jsonParams.addProperty("content", content);
        jsonParams.addProperty("extend", heads);
        // datetime is the current time as formatted by DateUtils2 from its millisecond string.
        String datetime = DateUtils2.formatTimestamp(System.currentTimeMillis() + "");
        jsonParams.addProperty("datetime", datetime);
        if (showLogPath) {
            jsonParams.addProperty("log_file_suffix", "zip");
        }
        // Adds one url<i> key per name, each mapped to png, and stores the object as a string
        // value. Two names give imgs_suffix set to the text {"url0":"png","url1":"png"}, escaped
        // inside the outer JSON.
        if(headNames != null && headNames.size() > 0){
            JsonObject imgParams = new JsonObject();
            for (int i = 0; i < headNames.size(); i++) {
                String imgName = "url" + i;
                imgParams.addProperty(imgName, "png");
            }
            jsonParams.addProperty("imgs_suffix", imgParams.toString());
        }

        jsonParams.addProperty("email", cmail);
        jsonParams.addProperty("deviceType", deviceType);
        // Device model, brand and OS release are read from android.os.Build at call time.
        jsonParams.addProperty("model", android.os.Build.MODEL);
        jsonParams.addProperty("brand", Build.BRAND);
        jsonParams.addProperty("sdkVersion", Build.VERSION.RELEASE);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        Class<FeedbackAddResult> baseResultClass = FeedbackAddResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.feedbackAdd(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "获取用户反馈类型列表"));
    }

    /**
     * 亚马逊评论
     */
    public void feedbackAmazon(int status, String deviceType, String
            deviceName, int target, ResultCallback<String> callback) {
        // Delegates with platform -1, which leaves the platform key out of the body.
        feedbackAmazon(status,deviceType,deviceName,target,-1,callback);
    }

    /**
     * Reports a status together with the phone's OS release and model and the device type, name
     * and target. platform is sent only when it is zero or above.
     */
    public void feedbackAmazon(int status, String deviceType, String
            deviceName, int target,int platform, ResultCallback<String> callback) {
        if (accountBean == null) {
            return;
        }
        Class<String> baseResultClass = String.class;
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("status", status);//评论状态
        jsonParams.addProperty("phoneSys", android.os.Build.VERSION.RELEASE);//手机系统
        jsonParams.addProperty("phoneMode", android.os.Build.MODEL);//手机型号

        jsonParams.addProperty("deviceType", deviceType);
        jsonParams.addProperty("deviceName", deviceName);
        jsonParams.addProperty("target", target);

        if(platform >= 0){
            jsonParams.addProperty("platform",platform);
        }

        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.feedbackAmazon(accountBean.token, getSign(data,
                timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "亚马逊评论"));

    }

    /**
     * 获取亚马逊网址
     */
    public void getAmazonWebSite(String deviceType, String country, ResultCallback<AmazonResult> callback) {
        // Delegates with platform -1, so the platform key is omitted.
        getAmazonWebSite(deviceType, country, -1, callback);
    }

    /**
     * Requests the AmazonResult for a country and device type, following the same platform rule as
     * feedbackAmazon.
     */
    public void getAmazonWebSite(String deviceType, String country,int platform, ResultCallback<AmazonResult> callback) {
        if (accountBean == null) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("country", country);
        jsonParams.addProperty("deviceType", deviceType);
        if(platform >= 0){
            jsonParams.addProperty("platform",platform);
        }
        Class<AmazonResult> baseResultClass = AmazonResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.getAmazonWebSite(accountBean.token,
                getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "亚马逊网址"));
    }


    /**
     * 云表盘相关inter
     */

    /**
     * deviceThemeList    云表盘主题列表
     */
    public void getMarketCloudDialList(int pageSize, int pageIndex, RequestCloudDialBean dialBean, ResultCallback<DialMarketTypeListResult> callback) {
        // Needs both dialBean and accountBean. It sends firmware id and version, device type,
        // language and the paging values exactly as passed.
        if (dialBean == null || accountBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("fwId", dialBean.fwId);
        jsonParams.addProperty("fwVer", dialBean.fwVer);
        jsonParams.addProperty("deviceType", dialBean.deviceType);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        // isDiff goes out as the string "1", not as a number.
        jsonParams.addProperty("isDiff", "1");
        jsonParams.addProperty("pageSize", pageSize);
        jsonParams.addProperty("pageIndex", pageIndex);

        Class<DialMarketTypeListResult> resultClass = DialMarketTypeListResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getDeviceThemeList(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘主题列表"));
    }

    /**
     * getDeviceList    云表盘图案列表
     */
    public void getCloudListByTypeId(String typeId, int pageSize, int pageIndex, RequestCloudDialBean dialBean, ResultCallback<DialMarketSpecListResult> callback) {
        // Sends the same fields as getMarketCloudDialList plus typeId, to getDeviceList, and
        // decodes the reply as DialMarketSpecListResult.
        if (dialBean == null || accountBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("fwId", dialBean.fwId);
        jsonParams.addProperty("fwVer", dialBean.fwVer);
        jsonParams.addProperty("deviceType", dialBean.deviceType);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        jsonParams.addProperty("pageSize", pageSize);
        jsonParams.addProperty("pageIndex", pageIndex);
        jsonParams.addProperty("isDiff", "1");
        jsonParams.addProperty("typeId", typeId);
        Class<DialMarketSpecListResult> resultClass = DialMarketSpecListResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getDeviceList(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘皮肤列表"));
    }

    /**
     * getMyCloudDialList    我的云表盘列表
     */
    public void getMyCloudDialList(int type, RequestCloudDialBean
            dialBean, ResultCallback<DialUserListResult> callback) {
        // Lists by device: adds d_mac and type but sends no paging values.
        if (dialBean == null || accountBean == null) {
            return;
        }
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("fwId", dialBean.fwId);
        jsonParams.addProperty("fwVer", dialBean.fwVer);
        jsonParams.addProperty("deviceType", dialBean.deviceType);
        jsonParams.addProperty("language", CommonUtil.getLanguageCode());
        jsonParams.addProperty("d_mac", dialBean.d_mac);
        jsonParams.addProperty("type", type);

        Class<DialUserListResult> resultClass = DialUserListResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getMySkinList(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘皮肤列表"));
    }

    /**
     * upateSkinReport   皮肤下载上报数据
     */
    public void upateSkinReport(RequestCloudList pageBean, ResultCallback<DialReportResult> callback) {
        // The whole RequestCloudList is serialized by a default Gson, so its field names become
        // the JSON keys and null fields are left out.
        if (pageBean == null || accountBean == null) {
            return;
        }
        Class<DialReportResult> resultClass = DialReportResult.class;
        String data = AppUtils.base64EncodeToString(new Gson().toJson(pageBean));
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.upateSkinReport(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘下载安装上报"));
    }

    /**
     * deviceSkinDel   云表盘删除
     */
    public void deviceSkinDel(RequestCloudList pageBean, ResultCallback<DialReportBean> callback) {
        // Uses the same serialization as upateSkinReport, sends it to deviceSkinDel and decodes
        // the reply as DialReportBean.
        if (pageBean == null || accountBean == null) {
            return;
        }
        Class<DialReportBean> resultClass = DialReportBean.class;
        String data = AppUtils.base64EncodeToString(new Gson().toJson(pageBean));
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.deviceSkinDel(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘皮肤排序"));
    }


    /**
     * updateSkinSort   皮肤排序
     */
    public void updateSkinSort(RequestCloudList pageBean, ResultCallback<String> callback) {
        // Uses the same serialization again, with the reply taken as a String.
        if (pageBean == null || accountBean == null) {
            return;
        }
        Class<String> resultClass = String.class;
        String data = AppUtils.base64EncodeToString(new Gson().toJson(pageBean));
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.updateSkinSort(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘皮肤排序"));
    }

    /**
     * getSkinDetail   云表盘皮肤详情
     */
    public void getSkinDetail(String skinId, RequestCloudDialBean pageBean, ResultCallback<DialSkinDetailResult> callback) {
        // language is fixed to "us" here and in getMarketDialBannerList, while the list calls send
        // the device language code.
        if (pageBean == null || accountBean == null) {
            return;
        }
        Class<DialSkinDetailResult> resultClass = DialSkinDetailResult.class;
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("fwId", pageBean.fwId);
        jsonParams.addProperty("fwVer", pageBean.fwVer);
        jsonParams.addProperty("deviceType", pageBean.deviceType);
        jsonParams.addProperty("language", "us");
        jsonParams.addProperty("skinId", skinId);

        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getSkinDetail(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘皮肤详情"));
    }

    /**
     * getMarketDialBannerList   云表盘banner列表
     */
    public void getMarketDialBannerList(RequestCloudDialBean pageBean, ResultCallback<DialBannerListResult> callback) {
        // Sends only firmware id, firmware version, device type and the fixed language.
        if (pageBean == null || accountBean == null) {
            return;
        }
        Class<DialBannerListResult> resultClass = DialBannerListResult.class;
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("fwId", pageBean.fwId);
        jsonParams.addProperty("fwVer", pageBean.fwVer);
        jsonParams.addProperty("deviceType", pageBean.deviceType);
        jsonParams.addProperty("language", "us");

        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        long timestamp = System.currentTimeMillis();
        Call<ResultBean> call = request.getMarketDialBannerList(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, resultClass, call, "云表盘banner列表"));
    }

    /**
     * sleepFeelElements 活动信息相关配置
     */
    public void sleepFeelElements(String sfe_version_no, ResultCallback<SleepFeelElementResult> callback) {
        // Sends the version string as passed; when offline the callback gets 10000 and nothing is
        // sent.
        if (accountBean == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
            if (callback != null) {
                callback.onFail(10000);
            }
            return;
        }
        long timestamp = System.currentTimeMillis();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("sfe_version_no", sfe_version_no);
        Class<SleepFeelElementResult> baseResultClass = SleepFeelElementResult.class;
        String data = AppUtils.base64EncodeToString(jsonParams.toString());
        Call<ResultBean> call = request.sleepFeelElements(accountBean.token, getSign(data, timestamp, accountBean.token), timestamp, data);
        call.enqueue(getCallBack(callback, baseResultClass, call, "更改邮箱", false));
    }


}
