/*
 * Passes request results on to an IEventStatCallBack by calling onSuccess or onFailed, without
 * handing over the request, response or failure; with a null callback both paths do nothing.
 */
package com.vallelia.ble.event.stat.one;

import stat.sdk.core.log.event.net.LogRequest;
import stat.sdk.core.log.event.net.LogResponse;
import stat.sdk.core.log.event.net.Request;
import stat.sdk.core.log.event.net.RequestFailure;
import stat.sdk.core.log.event.net.Response;

public final class StatCallbackAdapter {

    public final IEventStatCallBack callback;

    public StatCallbackAdapter(IEventStatCallBack callback) {
        this.callback = callback;
    }

    public void onSuccessResponse(Request request, Response response) {
        // The casts throw ClassCastException unless the request is a LogRequest and the response
        // is a LogResponse.
        notifySuccess((LogRequest) request, (LogResponse) response);
    }

    public void onFailureResponse(Request request, RequestFailure failure) {
        notifyFailure((LogRequest) request, failure);
    }

    public void notifySuccess(LogRequest request, LogResponse response) {
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    public void notifyFailure(LogRequest request, RequestFailure failure) {
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }
}
