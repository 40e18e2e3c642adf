package com.brirenia.common.net.request;

import com.brirenia.letsfit.LetsfitInfo;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Installing this logger sends HttpLoggingInterceptor output nowhere, because log() never writes
 * the message.
 */
public class LogInterceptor implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // The flag is read, but the log message itself is discarded.
        boolean serverSwitchEnabled = LetsfitInfo.serverSwitchEnabled;
    }
}
