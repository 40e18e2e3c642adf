/*
 * Completes a failed type-0 login offline. The account row loaded by email is compared with the
 * password just tried. A match is turned into a LoginResult with an empty token and passed to
 * onLoginSuccess, while a miss reports the original server error code.
 */
package app.account;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.LoginResult;

import app.sync.callback.AccountBeanCallback;
import app.ble.scan.DeviceHelper;
import app.device6.TimeFormatter;

/**
 * 本地密码回调处理
 */
public class LocalPasswordCallback implements AccountBeanCallback {
    public final LoginResponseHandler handler;
    public final int errorCode;

    public LocalPasswordCallback(LoginResponseHandler handler, int errorCode) {
        this.handler = handler;
        this.errorCode = errorCode;
    }

    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        // A null row counts as a mismatch; the stored strings are compared as they are.
        if (accountBean != null 
            && accountBean.password.equals(handler.account.password)) {
            // 构造本地登录结果
            LoginResult result = new LoginResult();
            result.email = accountBean.email;
            result.name = accountBean.nickName;
            result.weight = accountBean.weight;
            result.height = accountBean.height;
            result.birthday = accountBean.birthday;
            result.status = accountBean.status;
            result.uid = accountBean.uid;
            // A local match has no token, so onLoginSuccess stores an empty one.
            result.token = "";

            DeviceHelper.logObject("使用本地密码登录成功", result, false);
            handler.owner.onLoginSuccess(handler.account.password, result, handler.callback);
        } else {
            // 密码不匹配
            handler.owner.authenticating = false;
            if (handler.callback != null) {
                handler.callback.onFail(errorCode, TimeFormatter.getErrorMessage(errorCode));
            }
        }
    }
}
