/*
 * Callback that receives the FamilyMembers once they have been loaded.
 */
package app.sync.callback;

import com.brirenia.common.bean.FamilyMembers;

public interface FamilyMembersCallback{
    void onMembersLoaded(FamilyMembers familyMembers);
}
