package com.vallelia.ble.event.stat.one;

public final class StatCallbackAdapter {

    public final IEventStatCallBack callback;

    public StatCallbackAdapter(IEventStatCallBack callback) {
        this.callback = callback;
    }

    public void onSuccessResponse(j.a.a.a.a.a.a request, j.a.a.a.a.a.b response) {
        // The casts throw ClassCastException if the request or response is not of the expected
        // subtype.
        notifySuccess((j.a.a.a.a.d.a) request, (j.a.a.a.a.e.a) response);
    }

    public void onFailureResponse(j.a.a.a.a.a.a request, j.a.a.a.a.g_2 failure) {
        notifyFailure((j.a.a.a.a.d.a) request, failure);
    }

    public void notifySuccess(j.a.a.a.a.d.a request, j.a.a.a.a.e.a response) {
        // A null callback is allowed; the result is then dropped.
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    /**
     * Failure details are not passed on; the callback only learns that the send failed.
     */
    public void notifyFailure(j.a.a.a.a.d.a request, j.a.a.a.a.g_2 failure) {
        if (this.callback != null) {
            this.callback.onFailed();
        }
    }
}
