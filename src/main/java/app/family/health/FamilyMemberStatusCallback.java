/*
 * Builds or refreshes the family member list on the status edit screen once the member list has
 * loaded. It stores the result on the activity even when null and decides whether the current
 * account owns the family. On first load it wires the RecyclerView with the adapter and spacing,
 * plus swipe gestures for the owner or a chaperone member. Later loads reuse the adapter in edit
 * mode. Nothing is drawn when there are no members.
 */
package app.family.health;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import java.util.List;

import app.sync.callback.FamilyMembersCallback;
import app.account2.UserProfile;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;

public class FamilyMemberStatusCallback implements FamilyMembersCallback {
    public final FamilyMemberStatusEditActivity statusActivity;

    public FamilyMemberStatusCallback(FamilyMemberStatusEditActivity statusActivity) {
        this.statusActivity = statusActivity;
    }

    @Override
    public void onMembersLoaded(FamilyMembers familyMembers) {
        statusActivity.familyMembers = familyMembers;
        if (familyMembers != null) {
            List<FamilyMemberAccountBean> members = familyMembers.members;
            if (members != null && members.size() > 0) {
                if (statusActivity.familyMembers.familyBean != null) {
                    // The owner check compares the family uid, as a string, with the logged-in
                    // account uid. When familyBean is null, dissolveMode keeps its previous value.
                    statusActivity.dissolveMode = new StringBuilder("").append(statusActivity.familyMembers.familyBean.uid).toString().equals(UserProfile.accountInfo.uid);
                }

                if (statusActivity.adapter == null) {
                    statusActivity.adapter = new FamilyItemAdapter(familyMembers, true);
                    statusActivity.recyclerView = statusActivity.listBinding.accountList;
                    statusActivity.recyclerView.setLayoutManager(new LinearLayoutManager(statusActivity));
                    statusActivity.recyclerView.setAdapter(statusActivity.adapter);
                    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(8.0F), false);
                    statusActivity.recyclerView.addItemDecoration(itemDecoration);

                    // Swipe actions are attached only during first setup, so a role change on a
                    // later load does not add or remove them.
                    if (statusActivity.dissolveMode || (statusActivity.familyMembers.currentMember != null && statusActivity.familyMembers.currentMember.family_member.chaperone == 1)) {
                        statusActivity.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(statusActivity));
                    }
                } else {
                    // Reusing the adapter keeps the existing layout manager, decoration and touch
                    // listener, so spacing is not added again on each load.
                    statusActivity.adapter.editMode = true;
                    statusActivity.adapter.updateMembers(familyMembers);
                    statusActivity.adapter.notifyDataSetChanged();
                }
                statusActivity.adapter.notifyDataSetChanged();
            }
        }
    }

}
