/*
 * Holds the context, the registration result and a later callback for one account flow. When its
 * result arrives, it starts the scale device rename for result.uid and hands over an
 * AccountSyncCallback that carries this object and the reported flag as the next step. The value
 * must be a Boolean or null, because it is cast.
 */
package app.account;

import android.content.Context;

import com.hb.scale.db.ScaleDeviceDbHelp;
import com.brirenia.common.net.response.RegisterResult;

import device.callback.ResultCallback;

public class RegisterCallback implements ResultCallback {


    public final Context context;
    public final ResultCallback next;
    public final RegisterResult result;
    public final AccountManager owner;

    public RegisterCallback(AccountManager owner,
                     Context context,
                     RegisterResult result,
                     ResultCallback next) {
        this.owner = owner;
        this.result = result;
        this.next = next;
        this.context = context;
    }

    @Override
    public void onResult(Object value) {
        Boolean flag = (Boolean) value;

        ScaleDeviceDbHelp.getInstance(context)
                .renameBeforeConnectScale(result.uid,
                        context,
                        new AccountSyncCallback(this, flag));

    }
}
