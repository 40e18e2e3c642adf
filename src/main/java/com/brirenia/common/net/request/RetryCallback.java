/*
 * Wraps a Retrofit callback with timed retries and handling of server result codes. A failed call
 * or a non-2xx response is retried by cloning the call and enqueuing the clone on a Timer after
 * mRetryInterval, up to mRetryCount times counted across both cases. Each retry first calls
 * onStartRetry. Once retrying ends, the timer is cancelled and onRequestFail or onRequestResponse
 * runs; a response that arrives after the session token has changed is dropped with neither. For
 * ResultBean bodies it also logs an analytics timing bucket and posts EventBus events for certain
 * result codes.
 */
package com.brirenia.common.net.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.brirenia.common.net.response.ResultBean;
import com.brirenia.common.net.response.HttpErrorCode;
import com.brirenia.letsfit.LetsfitInfo;

import app.util.AppUtils;
import app.feedback.model.SyncState;
import app.feedback.model.ChangeState;
import app.feedback.model.RetryState;
import app.feedback.model.ParamLostEvent;
import app.log.AppLogger;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class RetryCallback<T> implements Callback<T> {
    private static final String TAG = RetryCallback.class.getSimpleName();
    /**
     * Counts retries used so far. Failures and unsuccessful responses share it, and it is never
     * reset, so the limit covers the whole life of this callback.
     */
    private int mCurrentRetryCount;

    // setting default retry count is 5
    private int mRetryCount = 5;

    // set retry Interval default 10 seconds
    private long mRetryInterval = 10 * 1000;
    /**
     * Runs delayed retries on its own background thread. After cancel() a java.util.Timer rejects
     * new tasks, so it is cancelled only on terminal paths or by cancelCall.
     */
    private Timer timer = new Timer();
    /**
     * True while a request is in flight and false from a callback until the retry task enqueues
     * the clone. cancelCall uses it to choose what to cancel. It starts true, so a cancel before
     * any callback cancels mCall.
     */
    private boolean isExecuting = true;
    /**
     * The latest attempt, replaced by each clone so that cancelCall reaches the request actually
     * running.
     */
    private Call<T> mCall;
    private String apiName;
    /**
     * The session token captured at construction. It is compared with BaseHttp.getToken() to tell
     * whether the session changed while the request was pending.
     */
    private String token;

    /**
     * retryCount counts extra attempts, so 2 allows up to three requests in all. retryInterval is
     * in milliseconds. The call is only logged here, not enqueued.
     */
    public RetryCallback(Call<T> call, int retryCount, long retryInterval, String apiName, String token) {
        mCall = call;
        mRetryCount = retryCount;
        mRetryInterval = retryInterval;
        this.apiName = apiName;
        this.token = token;
        if (call != null && call.request() != null) {
            AppLogger.logTagInfo(TAG, "RetryCallback :" + call.request().url(), false);
        }
    }

    /**
     * Keeps the defaults of 5 retries, 10 seconds apart.
     */
    public RetryCallback(Call<T> call, String apiName, String token) {
        mCall = call;
        this.apiName = apiName;
        this.token = token;
        if (call != null && call.request() != null) {
            AppLogger.logTagInfo(TAG, "RetryCallback :" + call.request().url(), false);
        }


    }

    /**
     * A Retrofit Call can run only once, so the task enqueues a clone. It locks the same monitor
     * as cancelCall, so a cancel never sees mCall mid-swap. onStartRetry runs on the calling
     * thread before the delay starts.
     */
    private void retryRequest(final Call<T> call) {
        if (call != null && call.request() != null) {
            AppLogger.logTagInfo(TAG, "retryRequest :" + call.request().url(), false);
        }
        onStartRetry();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (RetryCallback.this) {
                    mCall = call.clone();
                    mCall.enqueue(RetryCallback.this);
                    isExecuting = true;

                }
            }
        };

        timer.schedule(task, mRetryInterval);
    }

    /**
     * Affects only later retry decisions, and retries already used still count. For example,
     * setting 2 after 3 retries stops any further retry.
     */
    public void setRetryCount(int retryCount, long retryInterval) {
        mRetryCount = retryCount;
        mRetryInterval = retryInterval;
    }

    /**
     * Between attempts this stops the pending retry. During an attempt it cancels the live call,
     * whose onFailure then sees isCanceled and ends without retrying.
     */
    public void cancelCall() {
        synchronized (RetryCallback.this) {
            if (!isExecuting) {
                timer.cancel();
            } else {
                mCall.cancel();
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        AppLogger.logTagInfo(TAG, "onFailure", false);
        // Cleared first so that a cancelCall during the retry delay cancels the timer rather than
        // a call that has already finished.
        isExecuting = false;
        // If the call was cancelled or the token changed since the request was made, this fails
        // at once instead of retrying with a stale session.
        boolean stale = call.isCanceled() || !TextUtils.equals(token, BaseHttp.getToken());
        // With a limit of 5, the sixth failure in a row reaches onRequestFail.
        if (!stale && mCurrentRetryCount < mRetryCount) {
            mCurrentRetryCount++;
            retryRequest(call);
            return;
        }
        timer.cancel();
        onRequestFail(call, t);
    }

    /**
     * Maps a duration to a bucket from 1 to 5 using upper bounds of 3, 6, 10 and 20. For example,
     * 4.5 gives 2, 20 gives 4 and 20.1 gives 5. Negatives give 1, and NaN fails every test and
     * gives 5.
     */
    public static int getTimeSort(float retryTime) {
        if (retryTime <= 3) {
            return 1;
        } else if (3 < retryTime && retryTime <= 6) {
            return 2;
        } else if (6 < retryTime && retryTime <= 10) {
            return 3;
        } else if (10 < retryTime && retryTime <= 20) {
            return 4;
        }
        return 5;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        AppLogger.logTagInfo(TAG, "onResponse:" + (response != null ? response.body() : ""), false);
        isExecuting = false;
        // A late response from an old session is dropped: the timer stops and neither hook runs.
        // An empty captured token skips this check.
        if (!TextUtils.isEmpty(token) && !token.equals(BaseHttp.getToken())) {
            timer.cancel();
            return;
        }

        // Non-2xx responses are retried like failures. Once retries run out, the response falls
        // through; Retrofit leaves its body null, so the code handling below is skipped.
        if (!response.isSuccessful()) {
            if (mCurrentRetryCount < mRetryCount) {
                mCurrentRetryCount++;
                retryRequest(call);
                return;
            }
        }
        // Only ResultBean bodies get code handling. The events posted here do not stop
        // onRequestResponse from running afterwards.
        if (null != response.body() && response.body() instanceof ResultBean) {
            ResultBean bean = (ResultBean) response.body();
            // bean.time is bucketed by getTimeSort before logging, so 7 becomes 3.
            boolean serverSwitch = LetsfitInfo.serverSwitchEnabled;

            //Report correlation statistics http
            logEventHttpTime(apiName, getTimeSort(bean.time), serverSwitch);


            AppLogger.logInfo("formatHttpError " + bean.code, false);
            // Codes without a case here post nothing.
            switch (bean.code) {
                // Code 1000 asks for a re-login; onRequestResponse runs right away for this
                // response.
                case HttpErrorCode.TOKEN_TIME_OUT:
                    //onTokenTimeOut should autoLogin
                    AppLogger.logInfo("onTokenTimeOut should autoLogin", false);
                    // Posts a ChangeState with no fields set, unlike the account cases below.
                    EventBus.getDefault().post(new ChangeState());
                    break;
                case HttpErrorCode.PARAM_LOST:
                    EventBus.getDefault().post(new ParamLostEvent());
                    break;
                case HttpErrorCode.ACCOUNT_LOGOFF:
                case HttpErrorCode.ACCOUNT_LOGIN_OTHER_DEVICE:
                case HttpErrorCode.ACCOUNT_STATUS_ERROR:
                case HttpErrorCode.EMAIL_PASSWORD_ERROR:
                    // For the three api names listed, no event is posted, and the code reaches
                    // them only through onRequestResponse.
                    if ("登录".equals(apiName) || "退出登录".equals(apiName) || "忘记密码发送邮件".equals(apiName)) {
                        //表示这是登录的接口不需要提醒
                    } else {
                        ChangeState changeState = new ChangeState();
                        changeState.changed = true;
                        changeState.reason = bean.msg;
                        changeState.count = bean.code;
                        EventBus.getDefault().post(changeState);
                    }
                    break;
                case HttpErrorCode.POLICY_HAS_UPDATE:
                    RetryState retryState = new RetryState();
                    retryState.retried = true;
                    retryState.detail = bean.msg;
                    retryState.attempts = bean.code;
                    EventBus.getDefault().post(retryState);
                    break;
                case HttpErrorCode.EMAIL_HAS_CONFIRM:
                    if ("登录".equals(apiName) || "退出登录".equals(apiName) || "忘记密码发送邮件".equals(apiName)) {
                        //表示这是登录的接口不需要提醒
                    } else {
                        SyncState syncState = new SyncState();
                        syncState.synced = true;
                        syncState.message = bean.msg;
                        syncState.code = bean.code;
                        EventBus.getDefault().post(syncState);
                    }
                    break;
            }
        }

        // Cancelling before the subclass hook means no retry can still fire after
        // onRequestResponse.
        timer.cancel();
        onRequestResponse(call, response);
    }

    /**
     * Logs only when AppUtils.analytics is set. spendTime is the getTimeSort bucket sent as a
     * string, such as "3".
     */
    private void logEventHttpTime(String apiName, int spendTime, boolean serverSwitch) {
        if (AppUtils.analytics != null) {
            AppLogger.logInfo("logEventHttpTime apiName:" + apiName + "," + "spendTime:" + spendTime, false);
            Bundle bundle = new Bundle();
            bundle.putString("spendTime", spendTime + "");
            bundle.putString("api", apiName);
            AppUtils.analytics.logEvent("APP网络接口耗时", bundle);
        }
    }

    /**
     * Called on each retry, before the delayed resend is scheduled.
     */
    public abstract void onStartRetry();

    /**
     * Called once retries are used up, the call was cancelled, or the token changed.
     */
    public abstract void onRequestFail(Call call, Throwable t);

    /**
     * Called for the final response, successful or not, unless the token changed while it was
     * pending.
     */
    public abstract void onRequestResponse(Call call, Response<T> response);
}
