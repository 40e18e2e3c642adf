/*
 * Shared base for the app's HTTP clients: it signs request payloads, turns Retrofit results into
 * ResultCallback calls, and keeps the current account plus per-email token and password caches in
 * static fields. Subclasses build a Call and pass it to getCallBack, whose RetryCallback sends a
 * response to setResult or a failure to getErrorCode before the caller's callback hears onSuccess
 * or onFail. setRequestAccount must run before account-dependent requests, because accountBean
 * stays null until then and the token helpers fall back to empty strings.
 */
package com.brirenia.common.net.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brirenia.common.net.response.ResultBean;
import com.brirenia.letsfit.LetsfitInfo;

import app.action.ActionSource;
import app.action.ActionTask;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.log.AppLogger;
import app.sport.SportTypeUtils;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.Call;
import retrofit2.Response;

public class BaseHttp {

    /**
     * Static, so every BaseHttp subclass instance shares one email-to-token cache. setToken never
     * stores an empty key or value, so getToken's containsKey check only finds non-empty tokens.
     */
    private static HashMap<String, String> mapToken = new HashMap<>();
    /**
     * Same sharing and non-empty rule as mapToken, keyed by email. getPassword() reads it when the
     * current account bean carries no password.
     */
    private static HashMap<String, String> mapPassword = new HashMap<>();

    /**
     * Current account set by setRequestAccount. It is null until then, and in that case the token
     * readers here return an empty string.
     */
    public static RequestAccountBean accountBean;

    /**
     * Joins token, app key, data and timestamp in that fixed order and hashes the text with
     * AppUtils.sha1. For token "t1", data "d" and timeStamp 1000 the input is
     * token=t1&appkey=<key>&data=d&timeStamp=1000, so callers pass the same data string and
     * timestamp that go into the request.
     */
    public String getSign(String data, long timeStamp, String token) {
        String appKey = LetsfitInfo.getAesKey();
        StringBuilder sb = new StringBuilder().append("token").append("=").append(token).append("&").append("appkey");
        sb.append("=").append(appKey).append("&").append("data");
        sb.append("=").append(data).append("&").append("timeStamp");
        sb.append("=").append(timeStamp);
        return AppUtils.sha1(sb.toString());
    }

    /**
     * Signs only the app key and timestamp, with no token or payload. For example, it hashes
     * appkey=<key>&timeStamp=1000.
     */
    public String getUploadSign(long timeStamp) {
        String appKey = LetsfitInfo.getAesKey();
        StringBuilder sb = new StringBuilder().append("appkey").append("=").append(appKey).append("&").append("timeStamp");
        sb.append("=").append(timeStamp);
        return AppUtils.sha1(sb.toString());
    }

    /**
     * Defaults hasRetry to true.
     */
    public <T> RetryCallback<ResultBean> getCallBack(final ResultCallback<T> callBack, final Class<T> clazz, Call<ResultBean> call, final String apiName) {
        return getCallBack(callBack, clazz, call, apiName, true);
    }

    /**
     * Both branches install the same handlers. A response goes to setResult, and a failure is
     * mapped by getErrorCode, logged and passed to callBack.onFail. They differ only in the
     * RetryCallback constructor used: the false branch passes 0 and 0L explicitly. The account
     * token is read once here, so a later setRequestAccount does not change the token held by this
     * callback.
     */
    public <T> RetryCallback<ResultBean> getCallBack(final ResultCallback<T> callBack, final Class<T> clazz, Call<ResultBean> call, final String apiName, boolean hasRetry) {
        RetryCallback<ResultBean> retryCallback = null;
        if (hasRetry) {
            retryCallback = new RetryCallback<ResultBean>(call, apiName, accountBean != null ? accountBean.token : "") {
                @Override
                public void onStartRetry() {
                }

                @Override
                public void onRequestResponse(Call call, Response<ResultBean> response) {
                    setResult(callBack, clazz, response, apiName);
                }

                @Override
                public void onRequestFail(Call call, Throwable t) {
                    int errorCode = getErrorCode(apiName, t);
                    AppUtils.logNetworkError(apiName, errorCode);
                    // callBack may be null; the failure has already been logged either way.
                    if (callBack != null) {
                        callBack.onFail(errorCode);
                    }
                }
            };
        } else {
            retryCallback = new RetryCallback<ResultBean>(call, 0, 0L, apiName, accountBean != null ? accountBean.token : "") {
                @Override
                public void onStartRetry() {
                }

                @Override
                public void onRequestResponse(Call call, Response<ResultBean> response) {
                    setResult(callBack, clazz, response, apiName);
                }

                @Override
                public void onRequestFail(Call call, Throwable t) {
                    int errorCode = getErrorCode(apiName, t);
                    AppUtils.logNetworkError(apiName, errorCode);
                    if (callBack != null) {
                        callBack.onFail(errorCode);
                    }
                }
            };
        }
        return retryCallback;
    }

    //获取网络错误码
    private int getErrorCode(String apiName, Throwable t) {
        // Stays -1 when t is null or matches none of the exception types below.
        int errorCode = -1;
        if (t != null) {
            // Checks run in order and the first matching type wins. For example, a
            // SocketTimeoutException yields 10004 and an IllegalStateException yields 10005.
            if (t instanceof UnknownHostException) {
                //DNS解析错误，无法解析主机名。
                errorCode = 10001;
            } else if (t instanceof UnknownServiceException) {
                errorCode = 10006;
            } else if (t instanceof ConnectException) {
                //连接错误或者超时，连接被拒绝。
                errorCode = 10002;
            } else if (t instanceof SSLPeerUnverifiedException) {
                //cer不匹配
                errorCode = 10003;
            } else if (t instanceof SocketTimeoutException) {
                //连接超时
                errorCode = 10004;
            } else if (t instanceof JsonSyntaxException || t instanceof IllegalStateException) {
                //数据解析错误
                errorCode = 10005;
            }
            // Diagnostics are wrapped so that an exception while logging cannot stop the error
            // code from being returned.
            try {
                t.printStackTrace();

                AppLogger.logInfo("apiName:" + apiName, true);
                AppLogger.logInfo("t:" + t.toString(), true);
                AppLogger.logInfo("msg:" + t.getMessage(), true);
                AppLogger.logInfo("localizedMsg:" + t.getLocalizedMessage(), true);
                Throwable cause = t.getCause();
                if (cause != null) {
                    AppLogger.logInfo("cause:" + cause.toString(), true);
                    AppLogger.logInfo("cause msg:" + cause.getMessage(), true);
                    AppLogger.logInfo("cause localizedMsg:" + cause.getLocalizedMessage(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs once for each failure that carries a throwable, adding device and network
            // details to the log.
            printSysInfo();
        }

        AppLogger.logInfo("errorCode:" + errorCode, true);
        return errorCode;
    }

    /**
     * Collects brand, OS release, SIM and network country codes, the link properties of connected
     * networks, the public IP and the resolved API host addresses, and writes them to AppLogger.
     * The work is handed to CommonUtil.runAsyncFlow. One catch covers the whole block, so an
     * exception part-way skips the remaining lines.
     */
    private static void printSysInfo() {
        CommonUtil.runAsyncFlow(String.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.application.getSystemService(Context.TELEPHONY_SERVICE);
                    StringBuilder sb = new StringBuilder();
                    sb.append("brand").append(":").append(Build.BRAND).append("\n");
                    sb.append("systemVersion").append(":").append(Build.VERSION.RELEASE).append("\n");
                    sb.append("simCountryISO").append(":").append(telephonyManager.getSimCountryIso()).append("\n");
                    sb.append("networkCountryISO").append(":").append(telephonyManager.getNetworkCountryIso()).append("\n");
                    ConnectivityManager connectivityManager = (ConnectivityManager) CommonUtil.application.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network[] networks = connectivityManager.getAllNetworks();
                    for (Network network : networks) {
                        if (connectivityManager.getNetworkInfo(network).isConnected()) {
                            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                            sb.append("linkProperties").append(":").append(linkProperties).append("\n");
                        }
                    }

                    // The public IP is logged from its own callback, so that line may appear
                    // before or after the printSysInfo block.
                    DeviceHttp.getInstance().getNetWorkIp(new ResultCallback<String>() {
                        @Override
                        public void onFail(int errorCode) {
                            AppLogger.logInfo("getNetWorkIp errorCode:" + errorCode, true);
                        }

                        @Override
                        public void onSuccess(String msg) {
                            AppLogger.logInfo("getNetWorkIp success:" + msg, true);
                        }
                    });

                    AppLogger.logInfo("printSysInfo\n" + sb.toString(), true);

                    // Resolves the host the app currently targets: the test host when
                    // serverSwitchEnabled is true, otherwise the normal API host.
                    String host = LetsfitInfo.serverSwitchEnabled ? LetsfitInfo.testApiHost : LetsfitInfo.apiHost;
                    String[] ips = getIpByHost(host);
                    if (ips != null) {
                        for (String ip : ips) {
                            AppLogger.logInfo("host ip:" + ip, true);
                        }
                    } else {
                        AppLogger.logInfo("get host ip fail", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the textual address of each resolved InetAddress in lookup order; for example, two
     * records give a two-element array. The lookup blocks the calling thread. Returns null when
     * the name cannot be resolved, so callers check for null rather than an empty array.
     */
    public static String[] getIpByHost(String hostName) {
        String[] ips = null;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(hostName);
            if (addresses != null && addresses.length > 0) {
                ips = new String[addresses.length];
                for (int i = 0; i < addresses.length; i++) {
                    ips[i] = addresses[i].getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ips;
    }

    /**
     * Answers a non-null callback once: onSuccess with the parsed payload, onFail with the server
     * code when it is non-zero, otherwise onFail with the HTTP status, or -1 when there is no
     * response. callbacked records whether an earlier branch already answered. Nothing happens
     * when callback is null.
     */
    private <T> void setResult(ResultCallback<T> callback, Class<T> clazz, Response<ResultBean> response, String apiName) {
        boolean callbacked = false;
        if (callback != null) {
            if (response != null) {
                ResultBean resultBean = response.body();
                if (resultBean != null) {
                    int code = resultBean.code;
                    // Only code 0 counts as success. Any other value is passed to onFail as is;
                    // for example, a body with code 3 gives onFail(3).
                    if (code == 0) {
                        // On success, data is Base64-encoded JSON. Decoding failure falls back to
                        // "". A JsonSyntaxException during parsing is swallowed and falls through to the
                        // HTTP-status failure below.
                        if (!TextUtils.isEmpty(resultBean.data)) {
                            byte[] dataB = AppUtils.base64DecodeShuffled(resultBean.data, true);
                            String data = dataB == null ? "" : new String(dataB);
                            try {
                                Gson gson = new Gson();
                                T t = gson.fromJson(data, clazz);
                                callback.onSuccess(SportTypeUtils.classOf(clazz).cast(t));
                                callbacked = true;
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no data, a fresh instance of clazz is delivered, which needs an
                            // accessible no-argument constructor. If creation fails, the HTTP
                            // status path below answers instead.
                            try {
                                callback.onSuccess(clazz.newInstance());
                                callbacked = true;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        callback.onFail(code);
                        AppUtils.logNetworkError(apiName, code);
                        callbacked = true;
                    }
                }
            }
            // Reached after a parse or instantiation failure, a null body or a null response. For
            // example, a 500 with no body gives onFail(500), and a code-0 body whose data cannot
            // be parsed gives onFail with that response's HTTP status.
            if (!callbacked) {
                if (response != null) {
                    callback.onFail(response.code());
                    AppUtils.logNetworkError(apiName, response.code());
                } else {
                    // No network error is logged on this path, unlike the branch above.
                    callback.onFail(-1);
                }
            }
        }
    }

    //保存token
    public static void setToken(String email, String token) {
        // Empty values are ignored rather than stored, so an existing entry for the email is never
        // cleared here.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(token)) {
            return;
        }

        mapToken.put(email, token);
    }

    //获取token
    public static String getToken(String email) {
        // An empty email and an unknown email both give an empty string, never null.
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        if (mapToken.containsKey(email)) {
            return mapToken.get(email);
        }

        return "";
    }

    //保存password
    public static void setPassword(String email, String password) {
        // Same rule as setToken: an empty email or password leaves the map unchanged.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }

        mapPassword.put(email, password);
    }

    //获取password
    public static String getPassword(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        if (mapPassword.containsKey(email)) {
            return mapPassword.get(email);
        }

        return "";
    }

    //设置用户基本信息
    public static void setRequestAccount(RequestAccountBean requestAccountBean) {
        // requestAccountBean must be non-null, since its fields are read next. The bean replaces
        // the current account, and its token and password are also cached by email, skipping empty
        // values.
        accountBean = requestAccountBean;
        setToken(accountBean.email, accountBean.token);
        setPassword(accountBean.email, accountBean.password);
    }

    //获取当前token
    public static String getToken() {
        // Reads only the current bean, with no fallback to mapToken.
        return accountBean != null ? accountBean.token : "";
    }

    //获取当前password
    public static String getPassword() {
        // Prefers the current bean's password. When it is empty, falls back to the value cached
        // for the same email by an earlier setRequestAccount or setPassword.
        return accountBean == null ? "" : (TextUtils.isEmpty(accountBean.password) ? getPassword(accountBean.email) : accountBean.password);
    }

}
