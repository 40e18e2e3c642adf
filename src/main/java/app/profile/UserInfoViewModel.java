/*
 * Holds a profile AccountBean in LiveData and presents it for display: birthday text, height and
 * weight in metric or imperial units, and gender as a localized string. Setters change the bean in
 * place, then set the same object again so observers are notified. Every getter and setter reads
 * account.getValue(), so the LiveData must hold a bean before any of them is called.
 */
package app.profile;

import android.content.Context;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.theme.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;

public class UserInfoViewModel extends ViewModel {
    public Context context;
    public MutableLiveData<AccountBean> account = new MutableLiveData<>();
    public boolean loading = false;
    public boolean saving = false;
    public boolean changed = false;
    public boolean loaded = false;
    /** Which profile values the registration form has been given; submit needs all four. */
    public boolean birthdayLoaded = false;
    public boolean heightLoaded = false;
    public boolean weightLoaded = false;
    public boolean sexLoaded = false;
    
    public boolean metric = true;
    public boolean weightMetric = true;

    public String getBirthday() {
        return DateUtils2.formatDate(account.getValue().birthday);
    }

    public float getHeight() {
        // The second argument to roundHalfUp is 1 for metric and 5 for imperial heights.
        return (float) CommonUtil.roundHalfUp(
                metric ? account.getValue().height : TimeFormatter.toImperialHeight(account.getValue().height),
                metric ? 1 : 5
        );
    }

    public String getNickName() {
        return account.getValue().nickName;
    }

    public String getGenderText() {
        // Falls back to the application context when no context has been set.
        Context c = context != null ? context : CommonUtil.application;
        // A gender code of 1 gives the man string, 2 gives the women string, and any other value
        // gives the private string.
        if (account.getValue().gender == 1) {
            return c.getString(R.string.gender_man);
        } else if (account.getValue().gender == 2) {
            return c.getString(R.string.gender_women);
        } else {
            return c.getString(R.string.gender_private);
        }
    }

    public float getWeight() {
        return (float) CommonUtil.roundHalfUp(
                weightMetric ? account.getValue().weight :
                        TimeFormatter.toImperialWeight(account.getValue().weight), 1);
    }

    public String getWeightText() {
        return StringUtils.formatNumber(getWeight()) + " ";
    }

    public void setNickName(String nickName) {
        account.getValue().nickName = nickName;
        // Setting the same instance again still notifies observers. As with any LiveData setValue,
        // this must be called on the main thread.
        account.setValue(account.getValue());
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
        // The stored value is unchanged. Re-setting the account makes observers read the getters
        // again in the new units.
        account.setValue(account.getValue());
    }

    public void setWeightMetric(boolean metric) {
        this.weightMetric = metric;
        account.setValue(account.getValue());
    }
}
