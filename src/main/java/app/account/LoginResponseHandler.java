/*
 * Receives the server's login answer for loginInternal. On success it tags analytics with the uid
 * and with gender and age groups, runs onLoginSuccess, then stores the password used in the
 * database. When a type-0 login fails with any code other than the four listed credential or
 * account codes, it falls back to LocalPasswordCallback; otherwise authenticating is cleared and
 * the error is passed on.
 */
package app.account;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.HttpErrorCode;

import app.sync.callback.RequestCallback;
import app.callback2.ResultCallback;
import app.device.dial.AppHelper;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.log.AppLogger;

/**
 * 登录响应处理类
 */
public class LoginResponseHandler implements ResultCallback<LoginResult> {
    public final AccountManager owner;
    public final AccountBean account;
    public final RequestCallback callback;
    public final int loginType;

    public LoginResponseHandler(AccountManager manager, AccountBean account, 
                               RequestCallback callback, int loginType) {
        this.owner = manager;
        this.account = account;
        this.callback = callback;
        this.loginType = loginType;
    }

    @Override
    public void onFail(int code) {
        // Only type 0 falls back to the local check; doAutoLogin uses type 1, so its failures
        // always go straight to the callback.
        if (loginType == 0 
            && !(code == HttpErrorCode.EMAIL_PASSWORD_ERROR 
                || code == HttpErrorCode.ACCOUNT_LOGOFF 
                || code == HttpErrorCode.EMAIL_UN_REGISTERED 
                || code == HttpErrorCode.EMAIL_CHANGING)) {
            // 本地密码验证逻辑
            AccountDaoUtil.getAccount(account.email, 
                new LocalPasswordCallback(this, code));
        } else {
            owner.authenticating = false;
            if (callback != null) {
                callback.onFail(code, TimeFormatter.getErrorMessage(code));
            }
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        LoginResult result = loginResult;
        
        // 设置统计的用户ID
        String userId = result.uid;
        if (AppUtils.analytics != null) {
            AppLogger.logInfo("setUserId=" + userId, false);
            AppUtils.analytics.setUserId(userId);
        }

        // 性别标签处理
        String genderGroup = "";
        // Gender values 0, 1 and 2 get labels; any other value is sent as an empty string.
        switch(result.gender) {
            case 0: genderGroup = "保密"; break;
            case 1: genderGroup = "男"; break;
            case 2: genderGroup = "女"; break;
        }
        AppHelper.setUserProperty("性别L", genderGroup);
        AppHelper.logAnalyticsEventString("性别L", "类型", genderGroup);

        // 年龄标签处理
        String ageGroup = "";
        int age = DateUtils2.calculateAge(result.birthday);
        // Ages map to brackets; for example, 30 lands in the 25 to 34 group, and anything from 65
        // up falls into the last group.
        if (age < 18) ageGroup = "小于18";
        else if (age >= 18 && age <= 24) ageGroup = "18到24岁";
        else if (age >= 25 && age <= 34) ageGroup = "25到34岁";
        else if (age >= 35 && age <= 44) ageGroup = "35到44岁";
        else if (age >= 45 && age <= 54) ageGroup = "45到54岁";
        else if (age >= 55 && age <= 64) ageGroup = "55到64岁";
        else ageGroup = "大于65岁";
        AppHelper.setUserProperty("年龄L", ageGroup);
        AppHelper.logAnalyticsEventString("年龄L", "类型", ageGroup);

        // 处理登录成功逻辑
        owner.onLoginSuccess(account.password, result, callback);
        
        // 更新本地密码
        String email = account.email;
        String password = account.password;
        // Written after onLoginSuccess, so the row keeps the password held by this login's account
        // copy, which the local check later compares against.
        AccountDaoUtil.updatePassword(email, password);
    }
}
