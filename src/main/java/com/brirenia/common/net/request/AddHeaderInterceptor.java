/*
 * Adds the same client headers to each outgoing OkHttp request: app name, version, bound device
 * type, language, flavor, phone model and OS release. It also sets a User-agent built from those
 * same values.
 */
package com.brirenia.common.net.request;

import android.os.Build;

import app.bootstrap.AppFlavor;
import app.common.CommonUtil;

import com.brirenia.letsfit.LetsfitInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头
 */
public class AddHeaderInterceptor implements Interceptor {

    /**
     * appType=app类型
     * appVer=app版本
     * devModel=设备型号
     * appLan=语言
     * brand=品牌
     * phoneMode=手机型号
     * phoneSys=手机系统版本
     * User-agent
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().addHeader("appType", LetsfitInfo.getClientName())
                .addHeader("appVer", CommonUtil.getAppVersionName())
                .addHeader("devModel", LetsfitInfo.bindDeviceType)
                .addHeader("appLan", CommonUtil.getLanguageCode())
                .addHeader("brand", AppFlavor.getFlavor())
                .addHeader("phoneMode", Build.MODEL)
                .addHeader("phoneSys", Build.VERSION.RELEASE);
        // addHeader appends, so any User-agent already on the request is removed first to leave
        // only this one. OkHttp matches header names without regard to case.
        builder.removeHeader("User-agent");
        builder.addHeader("User-agent", getUserAgent());

        request = builder.build();
        return chain.proceed(request);
    }

    /**
     * 获取user-agent, 非可打印ASCII字符会被转义
     *
     * @return user-agent字符串
     */
    private static String getUserAgent() {
        // Format is client/version(deviceType;language;flavor;model;release), with no space before
        // the parenthesis.
        StringBuilder ua = new StringBuilder();
        ua.append(LetsfitInfo.getClientName());
        ua.append("/").append(CommonUtil.getAppVersionName());
        ua.append("(");
        ua.append(LetsfitInfo.bindDeviceType);
        ua.append(";").append(CommonUtil.getLanguageCode());
        ua.append(";").append(AppFlavor.getFlavor());
        ua.append(";").append(Build.MODEL);
        ua.append(";").append(Build.VERSION.RELEASE);
        ua.append(")");

        StringBuffer unicodeBuffer = new StringBuffer();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char charAt = ua.charAt(i);
            boolean valid = charAt > 31 && charAt < 127;
            if (valid) {
                //是可打印ASCII码
                unicodeBuffer.append(charAt);
            } else {
                //不是可打印ASCII码
                unicodeBuffer.append(String.format("\\u%04x", (int) charAt));
            }

        }
        return unicodeBuffer.toString();
    }
}
