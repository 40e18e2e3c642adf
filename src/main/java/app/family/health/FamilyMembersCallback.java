/*
 * Applies a loaded member set to the family screen. The set is stored on the activity even when
 * null. When it holds members, the screen is marked loaded, isViewing is worked out from the
 * family bean's uid, and the list is either built on first load (adapter, linear layout, 8dp
 * spacing, optional swipe handling) or refreshed through the existing adapter. With no members,
 * loaded is set false. refreshViews runs in both cases.
 */
package app.family.health;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.account2.UserProfile;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

public class FamilyMembersCallback implements app.sync.callback.FamilyMembersCallback {
    public final FamilyActivity activity;

    public FamilyMembersCallback(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersLoaded(FamilyMembers members) {
        activity.familyMembers = members;
        if (members != null && members.members != null && members.members.size() > 0) {
            if (activity.familyMembers.familyBean != null) {
                // Both sides are compared as strings; for example a uid of 1001 becomes "1001" and
                // matches an account uid of "1001". When familyBean is null, isViewing keeps its
                // previous value.
                activity.isViewing = new StringBuilder("").append(activity.familyMembers.familyBean.uid).toString().equals(UserProfile.accountInfo.uid);
            }
            activity.loaded = true;
            if (activity.familyAdapter == null) {
                activity.familyAdapter = new FamilyItemAdapter(members);
                activity.recyclerView = activity.familyBinding.listView;
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.recyclerView.setAdapter(activity.familyAdapter);

                // 创建自定义分隔线对象
                SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                        DensityUtils.dpToPx(8f), false);
                activity.recyclerView.addItemDecoration(spaceItemDecoration);
                // Swipe handling is added only when the list is first built, and only if isViewing
                // is true or the current member's chaperone flag is 1; a non-null currentMember
                // must carry a non-null family_member.
                if (activity.isViewing || (members.currentMember != null && members.currentMember.family_member.chaperone == 1)) {
                    SwipeItemLayout.OnSwipeItemTouchListener touchListener = new SwipeItemLayout.OnSwipeItemTouchListener(activity);
                    activity.recyclerView.addOnItemTouchListener(touchListener);
                }

            } else {
                // Edit mode is switched off before the new members are swapped into the adapter.
                activity.familyAdapter.editMode = false;
                activity.familyAdapter.updateMembers(members);
                activity.familyAdapter.notifyDataSetChanged();
            }

            activity.familyAdapter.notifyDataSetChanged();
        } else {
            activity.loaded = false;
        }
        //更新ui
        activity.refreshViews();
    }
}
