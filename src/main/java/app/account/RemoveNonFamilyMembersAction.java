/*
 * Clears local data for the family found by uid: every member other than the current user has
 * their per-user device database emptied, then the family row and its member rows are deleted. The
 * stream completes with no items whether or not the family exists.
 */
package app.account;

import app.account2.UserProfile;
import app.log.AppLogger;
import com.hb.devices.db.DeviceDbHelp;
import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.FamilyMemberBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class RemoveNonFamilyMembersAction implements ObservableOnSubscribe<String> {
    public final String familyUid;

    public RemoveNonFamilyMembersAction(String familyUid) {
        this.familyUid = familyUid;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        if (FamilyAccountDaoUtil.database != null) {
            FamilyBean familyByUid = FamilyAccountDaoUtil.database.getAccountTargetDao().getFamilyByUid(this.familyUid);
            if (familyByUid != null) {
                // Members are queried by the family id in string form, so an id of 12 is passed as
                // "12".
                List<FamilyMemberBean> members = FamilyAccountDaoUtil.database.getAccountTargetDao().getMembersByFamilyId(new StringBuilder("").append(familyByUid.familyId).append("").toString());
                if (members.size() > 0) {
                    for (FamilyMemberBean next : members) {
                        // A member is cleared only when its uid is positive and, as a string,
                        // differs from the current user's uid. For example, with members 0, 5 and
                        // 7 and a current uid of "5", only member 7 is cleared.
                        if (next.uid > 0 && !new StringBuilder("").append(next.uid).append("").toString().equals(UserProfile.accountInfo.uid)) {
                            StringBuilder message = new StringBuilder("删除不在家庭的成员数据：");
                            message.append(next);
                            AppLogger.logInfo(message.toString(), false);
                            DeviceDbHelp.getOrCreateForUser(next.uid + "").clearAllTables();
                        }
                    }
                }
                // Family and member rows are removed only after the loop has read the member list.
                FamilyAccountDaoUtil.database.getAccountTargetDao().deleteFamilyById(familyByUid.familyId);
                FamilyAccountDaoUtil.database.getAccountTargetDao().deleteMembersByFamilyId(familyByUid.familyId);
            }
        }
        emitter.onComplete();
    }
}
