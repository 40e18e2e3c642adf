/*
 * Finds the family record for the given uid, then loads the account stored under that family's own
 * uid. The account is emitted only when both lookups succeed, and the stream always completes.
 */
package app.account;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.net.request.AccountBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FamilyAccountQuery implements ObservableOnSubscribe<AccountBean> {

    public final String uid;

    public FamilyAccountQuery(String str) {
        this.uid = str;
    }

    @Override
    public void subscribe(ObservableEmitter<AccountBean> emitter) throws Exception {
        if (FamilyAccountDaoUtil.database != null) {
            FamilyBean familyByUid = FamilyAccountDaoUtil.database.getAccountTargetDao().getFamilyByUid(this.uid);
            if (familyByUid != null) {
                // The family uid is turned into a string for the lookup, so a uid of 42 becomes
                // "42".
                AccountBean account = FamilyAccountDaoUtil.database.getAccountDao().findByUid(new StringBuilder("").append(familyByUid.uid).toString());
                if (account != null) {
                    emitter.onNext(account);
                }
            }
        }
        emitter.onComplete();
    }
}
